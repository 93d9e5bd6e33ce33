/*
 * Base for drawer-style activities that gives each instance a tag-derived kill channel, wires two
 * injectors after creation, and offers chainable setters for the action bar, toolbar and system
 * bars. onCreate registers a Shout listener named from the tag, and the static kill sends to that
 * same name so that matching activities finish. onPostCreate injects the service task and scheme
 * injectors, and onDestroy releases these and the kill listener before calling super. The
 * chainable setters return this and do nothing when the support action bar or toolbar is null,
 * except setActionBarColor and setActionBarIcon. Back presses are offered to the selected fragment
 * first.
 */
package ru.sybeto.android.activity.basedrawer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import by.soldeto.lib.helper.DrawableHelper;
import by.soldeto.lib.helper.statusbar.SystemBarTintManager;
import by.soldeto.lib.shout.Shout;
import by.soldeto.lib.shout.listeners.ShoutListener;
import by.soldeto.schemeinjector.SchemeInjector;
import by.soldeto.servicetask.injection.ServiceTaskInjector;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivityDrawer extends FragmentsNavigationDrawerAppCompatActivity {

    /**
     * Suffix joined to an activity tag with "_" to form the Shout name that both kill and the
     * listener in onCreate use; for tag "Main" the name is "Main_ACTION_KILL".
     */
    private static final String KILL = "ACTION_KILL";
    /**
     * Every instance built with the same tag listens on the same kill name, so one kill call
     * finishes all of them.
     */
    private final String tag;
    /**
     * Set to null in onDestroy, so helpers that pass it to DrawableHelper, ContextCompat or
     * getString must not run after destruction.
     */
    private Activity activity = this;

    private ServiceTaskInjector serviceTaskInjector;
    private SystemBarTintManager tintManager;
    private SchemeInjector schemeInjector;
    private Shout killListener;

    public BaseActivityDrawer(String tag) {
        this.tag = tag;
    }

    /**
     * Starts the target with a plain intent and no flags, so normal task stacking and transition
     * animations apply.
     */
    public static void start(Context context, Class targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        context.startActivity(intent);
    }

    /**
     * setFlags replaces any existing flags with CLEAR_TOP, and NO_ANIMATION is then added on top
     * of it.
     */
    public static void startNoAnim(Context context, Class targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Brings an existing instance of the target to the front of its task instead of creating a new
     * one when one is already running.
     */
    public static void reorderToTop(Context context, Class targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Plain cast with no check: the context must be a BaseActivityDrawer, or a ClassCastException
     * is thrown.
     */
    public static BaseActivityDrawer get(Context context) {
        return (BaseActivityDrawer) context;
    }

    /**
     * Sends to the name built from the tag and KILL; every live instance whose tag equals
     * activityTag receives it and calls finish.
     */
    public static void kill(Context context, String activityTag) {
        Shout.sendShout(context, activityTag + "_" + KILL);
    }

    public String getTag() {
        return tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is created after super.onCreate and released in onDestroy; its only action
        // is to finish this activity.
        killListener = Shout.create(activity, tag + "_" + KILL, new ShoutListener() {
            @Override
            public void onReceiveShout() {
                finish();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Injection runs in onPostCreate, after onCreate, both here and in subclasses, has
        // completed; the returned injector is kept so onDestroy can release it.
        serviceTaskInjector = ServiceTaskInjector.getInstance(activity, this).inject();
        schemeInjector = SchemeInjector.getInstance(activity, this).inject();
    }

    @Override
    protected void onDestroy() {
        // Releases run before super.onDestroy, and each is guarded by a null check, so a destroy
        // that occurs before onCreate or onPostCreate has set these fields is still handled.
        activity = null;
        tintManager = null;
        if (killListener != null) {
            killListener.release();
            killListener = null;
        }
        if (schemeInjector != null) {
            schemeInjector.release();
            schemeInjector = null;
        }
        if (serviceTaskInjector != null) {
            serviceTaskInjector.release();
            serviceTaskInjector = null;
        }
        super.onDestroy();
    }

    private void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(DrawableHelper.getDrawableResId(activity, android.R.color.transparent));
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Turns off both the up arrow and the home button click, the reverse of what the setHomeIcon
     * methods switch on.
     */
    public BaseActivityDrawer hideHomeButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
        return this;
    }

    /**
     * Both ids are resources: DrawableHelper resolves the icon and the tint colour from them, and
     * the up indicator is then shown and made clickable.
     */
    public BaseActivityDrawer setHomeIconColoredResId(int iconResId, int colorResId) {
        if (getSupportActionBar() != null) {
            Drawable upArrow = DrawableHelper.getColoredDrawableResId(activity, iconResId, colorResId);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        return this;
    }

    public BaseActivityDrawer setHomeIconResId(int iconResId) {
        if (getSupportActionBar() != null) {
            Drawable upArrow = DrawableHelper.getDrawableResId(activity, iconResId);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        return this;
    }

    /**
     * Unlike setHomeIconColoredResId, color is an already resolved colour value, not a resource
     * id.
     */
    public BaseActivityDrawer setHomeIconColored(int iconResId, int color) {
        if (getSupportActionBar() != null) {
            Drawable upArrow = DrawableHelper.getColoredDrawable(activity, iconResId, color);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        return this;
    }

    public BaseActivityDrawer setActionBarTitleTextViewColorResId(int colorResId) {
        if (getToolbar() != null) {
            getToolbar().setTitleTextColor(ContextCompat.getColor(activity, colorResId));
        }
        return this;
    }

    public BaseActivityDrawer setActionBarTitleTextViewColor(int color) {
        if (getToolbar() != null) {
            getToolbar().setTitleTextColor(color);
        }
        return this;
    }

    /**
     * API 16 and above use setBackground; older versions fall back to setBackgroundDrawable.
     */
    public BaseActivityDrawer setActionBarColorResId(int resId) {
        if (getToolbar() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                getToolbar().setBackground(DrawableHelper.getDrawableResId(activity, resId));
            else
                getToolbar().setBackgroundDrawable(DrawableHelper.getDrawableResId(activity, resId));
        }
        return this;
    }

    /**
     * Unlike the resource-based variant, this does not check the toolbar for null first.
     */
    public BaseActivityDrawer setActionBarColor(int color) {
        getToolbar().setBackgroundColor(color);
        return this;
    }

    public BaseActivityDrawer setActionBarDrawableResId(int resId) {
        if (getToolbar() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                getToolbar().setBackground(DrawableHelper.getDrawableResId(activity, resId));
            else
                getToolbar().setBackgroundDrawable(DrawableHelper.getDrawableResId(activity, resId));
        }
        return this;
    }

    public BaseActivityDrawer setActionBarIcon(Drawable drawable) {
        getToolbar().setNavigationIcon(drawable);
        return this;
    }

    /**
     * Showing the title switches off the custom view, so this and setActionBarCustomView each undo
     * the other's display mode.
     */
    public BaseActivityDrawer setActionBarTitle(Spannable actionBarTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(actionBarTitle);
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }
        return this;
    }

    public BaseActivityDrawer setActionBarTitle(String actionBarTitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(actionBarTitle);
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }
        return this;
    }

    /**
     * Hides the title and shows the given view with its layout params in the action bar.
     */
    public BaseActivityDrawer setActionBarCustomView(View customView, ActionBar.LayoutParams params) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            getSupportActionBar().setCustomView(customView, params);
        }
        return this;
    }

    /**
     * Resolves the string through the activity field and delegates to the String overload.
     */
    public BaseActivityDrawer setActionBarTitle(int resId) {
        return setActionBarTitle(activity.getString(resId));
    }

    /**
     * isShowing is checked first, so calling show or hide again when the bar is already in that
     * state does nothing.
     */
    public BaseActivityDrawer showActionBar() {
        if (getSupportActionBar() != null) {
            if (!getSupportActionBar().isShowing())
                getSupportActionBar().show();
        }
        return this;
    }

    public BaseActivityDrawer hideActionBar() {
        if (getSupportActionBar() != null) {
            if (getSupportActionBar().isShowing())
                getSupportActionBar().hide();
        }
        return this;
    }

    /**
     * Default top container is none; subclasses override this to supply one.
     */
    @Override
    public View onCreateTopContainer(Activity activity) {
        return null;
    }

    @Override
    public void onRestoreFragments(List<BaseFragment> fragment, Bundle arguments) {

    }

    /**
     * On API 19 and 20 the colour is applied through a SystemBarTintManager created lazily; from
     * API 21 the window is coloured directly; below 19 the call has no effect.
     */
    public BaseActivityDrawer setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 21) {
            createTintManager();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        }
        return this;
    }

    /**
     * Resolves a colour resource to its value through ContextCompat before applying it.
     */
    public BaseActivityDrawer setStatusBarColorResId(int resId) {
        return setStatusBarColor(ContextCompat.getColor(this, resId));
    }

    /**
     * Receives an already resolved colour value and follows the same API split as
     * setStatusBarColor.
     */
    public void setNavigationBarColorResId(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 21) {
            createTintManager();
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintColor(color);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Creates the manager once and reuses it on later calls; onDestroy clears the field.
     */
    private void createTintManager() {
        if (tintManager == null) {
            tintManager = new SystemBarTintManager(this);
        }
    }

    /**
     * Resolves the resource id to a colour value and passes it on.
     */
    public void setNavigationBarColor(int colorResId) {
        setNavigationBarColorResId(ContextCompat.getColor(this, colorResId));
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Any exception thrown by the launch is printed and not rethrown, so the caller receives no
     * failure signal.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy before it is attached, so that its font handling
        // reaches views inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // When no fragment is selected the default back runs; otherwise the default back runs only
        // if the fragment returns true, and false means the fragment has handled it.
        if (getSelectedFragment() == null ||
                getSelectedFragment().onBackPressed(this)) {
            super.onBackPressed();
        }
    }

}
