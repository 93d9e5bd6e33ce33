/*
 * Locks an activity to landscape on a device detected as a tablet and to portrait otherwise. Both
 * activities here call it in onCreate before setting their layout.
 */
package ru.sybeto.android.activity;

import android.app.Activity;

import by.soldeto.lib.helper.device.Device;
import by.soldeto.lib.helper.window.WindowHelper;

public class DeviceSettings {
    public static void configure(Activity activity) {
        if (Device.isTablet(activity)) {
            WindowHelper.setLockOnLandscapeOrientation(activity);
        } else {
            WindowHelper.setLockOnPortraitOrientation(activity);
        }
    }
}
