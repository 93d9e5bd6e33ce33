package ru.sybeto.android.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import by.soldeto.lib.helper.DrawableHelper;
import by.soldeto.lib.shout.Shout;
import by.soldeto.lib.shout.listeners.ShoutListener;
import by.soldeto.schemeinjector.SchemeInjector;
import by.soldeto.servicetask.injection.ServiceTaskInjector;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The drawer-less twin of basedrawer/BaseActivityDrawer, for screens opened from the drawer
 * (Settings, Contacts, About). The activity has no toolbar of its own: each fragment passes the one
 * in its layout to setToolBar, and the action-bar helpers act on that one.
 */
public abstract class BaseActivity extends FragmentsNavigationAppCompatActivity {

    private static final String KILL = "ACTION_KILL";
    private final String tag;
    private Activity activity = this;

    private ServiceTaskInjector serviceTaskInjector;
    private SchemeInjector schemeInjector;
    private Shout killListener;
    private Toolbar toolbar;

    public BaseActivity(String tag) {
        this.tag = tag;
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of targetActivity to the top instead of
     * creating another one.
     */
    public static void reorderToTop(Context context, Class targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * The context must itself be a BaseActivity. An application context or a wrapper will throw
     * ClassCastException.
     */
    public static BaseActivity get(Context context) {
        return (BaseActivity) context;
    }

    /**
     * Broadcasts "<tag>_ACTION_KILL". Every live instance built with that tag finishes, and
     * instances with other tags ignore it.
     */
    public static void kill(Context context, String activityTag) {
        Shout.sendShout(context, activityTag + "_" + KILL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed by this instance's tag, so kill() with the same tag reaches it. Released in
        // onDestroy.
        killListener = Shout.create(activity, tag + "_" + KILL, new ShoutListener() {
            @Override
            public void onReceiveShout() {
                finish();
            }
        });
    }

    /**
     * Runs after onCreate, so the subclass's content and fragments exist before the injectors run.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        serviceTaskInjector = ServiceTaskInjector.getInstance(activity, this).inject();
        schemeInjector = SchemeInjector.getInstance(activity, this).inject();
    }

    /**
     * Releases the shout listener and both injectors before super.onDestroy(). After this the
     * activity field and the toolbar are null, so the helpers below must not be called.
     */
    @Override
    protected void onDestroy() {
        activity = null;
        toolbar = null;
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

    /**
     * Makes the fragment's toolbar the support action bar, with the home button on and a
     * transparent action-bar background, so the toolbar's own background shows. The theme must
     * have no window action bar.
     */
    public BaseActivity setToolBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setBackgroundDrawable(DrawableHelper.getDrawableResId(activity, android.R.color.transparent));
                getSupportActionBar().setHomeButtonEnabled(true);
            }
        }
        return this;
    }

    public BaseActivity setHomeIconResId(int iconResId) {
        if (getSupportActionBar() != null) {
            Drawable upArrow = DrawableHelper.getDrawableResId(activity, iconResId);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        return this;
    }

    public BaseActivity setActionBarTitleTextViewColorResId(int colorResId) {
        if (toolbar != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(activity, colorResId));
        }
        return this;
    }

    public BaseActivity setActionBarColorResId(int resId) {
        if (toolbar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                toolbar.setBackground(DrawableHelper.getDrawableResId(activity, resId));
            else
                toolbar.setBackgroundDrawable(DrawableHelper.getDrawableResId(activity, resId));
        }
        return this;
    }

    /**
     * Shows the title in place of any custom view. Resolves the string through the activity
     * field, so this must be called before onDestroy.
     */
    public BaseActivity setActionBarTitle(int resId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(activity.getString(resId));
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }
        return this;
    }

    /**
     * Checks the current state first, so repeated calls do nothing.
     */
    public BaseActivity showActionBar() {
        if (getSupportActionBar() != null) {
            if (!getSupportActionBar().isShowing())
                getSupportActionBar().show();
        }
        return this;
    }

    @Override
    public View onCreateTopContainer(Activity activity) {
        return null;
    }

    @Override
    public void onRestoreFragments(List<BaseFragment> fragment, Bundle arguments) {

    }

    /**
     * Wraps the base context with Calligraphy, so views inflated by this activity get its font
     * handling.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * With no selected fragment, the default back action runs. Otherwise the fragment decides:
     * true lets the activity handle back, false means the fragment consumed it. An empty fragment
     * list counts as no selection (getSelectedFragment cannot be asked at position -1).
     */
    @Override
    public void onBackPressed() {
        final BaseFragment selected = getFragments() != null && getSelectedFragmentPosition() >= 0 ?
                getSelectedFragment() : null;
        if (selected == null || selected.onBackPressed(this)) {
            super.onBackPressed();
        }
    }

}
