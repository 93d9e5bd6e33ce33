package by.soldeto.lib.helper.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the status and navigation bars on Android 4.4 (API 19 and 20), which can make the bars
 * translucent but cannot colour them. A plain coloured view is laid over the decor view where a
 * translucent bar is, so the colour shows through the bar. A bar that is not translucent (by window
 * flag or theme) gets no view, because its own background would hide it; on other API levels
 * nothing is added at all.
 */
public class SystemBarTintManager {

    private View statusBarTintView;
    private View navigationBarTintView;

    public SystemBarTintManager(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        final Window window = activity.getWindow();
        if (!(window.getDecorView() instanceof ViewGroup)) {
            return;
        }
        final ViewGroup decorView = (ViewGroup) window.getDecorView();
        final Resources resources = activity.getResources();

        final boolean statusBarAvailable = isTranslucent(activity, window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                android.R.attr.windowTranslucentStatus);
        final boolean navigationBarAvailable = hasNavigationBar(activity)
                && isTranslucent(activity, window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                android.R.attr.windowTranslucentNavigation);

        if (statusBarAvailable) {
            final int statusBarHeight = getInternalDimension(resources, "status_bar_height");
            statusBarTintView = createTintView(activity, decorView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight, Gravity.TOP));
        }

        if (navigationBarAvailable) {
            // Phones put the navigation bar on the right in landscape; tablets keep it at the
            // bottom. Example: a 360dp-wide phone turned sideways gets a right-hand bar.
            final Configuration configuration = resources.getConfiguration();
            final boolean portrait = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE;
            final boolean atBottom = portrait || configuration.smallestScreenWidthDp >= 600;
            final FrameLayout.LayoutParams params;
            if (atBottom) {
                final int height = getInternalDimension(resources,
                        portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
            } else {
                final int width = getInternalDimension(resources, "navigation_bar_width");
                params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
            }
            navigationBarTintView = createTintView(activity, decorView, params);
        }
    }

    /**
     * Shows or hides the status bar tint. Does nothing where the status bar cannot be tinted.
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarTintView != null) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The colour is kept while the tint is disabled and shows when it is enabled.
     */
    public void setStatusBarTintColor(int color) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Shows or hides the navigation bar tint. Does nothing on devices without a navigation bar or
     * where it cannot be tinted.
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
        if (navigationBarTintView != null) {
            navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintColor(int color) {
        if (navigationBarTintView != null) {
            navigationBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Added last, so it draws over the content; it starts hidden until its tint is enabled.
     */
    private static View createTintView(Activity activity, ViewGroup decorView, FrameLayout.LayoutParams params) {
        final View view = new View(activity);
        view.setLayoutParams(params);
        view.setVisibility(View.GONE);
        decorView.addView(view);
        return view;
    }

    /**
     * A bar is translucent when the window flag is set or the theme asks for it.
     */
    @TargetApi(19)
    private static boolean isTranslucent(Activity activity, Window window, int windowFlag, int themeAttr) {
        if ((window.getAttributes().flags & windowFlag) != 0) {
            return true;
        }
        final TypedArray typedArray = activity.obtainStyledAttributes(new int[]{themeAttr});
        try {
            return typedArray.getBoolean(0, false);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Devices with hardware keys have no on-screen navigation bar. The platform flag is used when
     * the framework has it, the menu key check otherwise.
     */
    private static boolean hasNavigationBar(Activity activity) {
        final Resources resources = activity.getResources();
        final int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            return resources.getBoolean(id);
        }
        return !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }

    /**
     * Size of a framework dimension in pixels, or 0 if the framework has no such dimension.
     */
    private static int getInternalDimension(Resources resources, String name) {
        final int id = resources.getIdentifier(name, "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
