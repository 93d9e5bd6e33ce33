package by.soldeto.lib.helper.device;

import android.content.Context;

/**
 * Device class checks.
 */
public class Device {

    /**
     * Smallest width from which a device counts as a tablet. It is the same bound as the sw600dp
     * resource qualifier, so this check agrees with a bool resource switched by values-sw600dp.
     */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    /**
     * True when the smallest side of the screen is at least 600dp, whatever the orientation.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }
}
