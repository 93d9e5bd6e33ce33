package by.soldeto.lib.helper.window;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Locks the orientation of an activity's window.
 */
public class WindowHelper {

    /**
     * Either landscape side is allowed; the sensor picks which one.
     */
    public static void setLockOnLandscapeOrientation(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public static void setLockOnPortraitOrientation(Activity activity) {
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
