package ru.sybeto.android.activity;

import android.app.Activity;

import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.window.Window;

/**
 * Locks tablets to landscape and all other devices to portrait. Both activities call this before
 * setContentView.
 */
public class DeviceSettings {
    public static void configure(Activity activity) {
        if (Device.isTablet(activity)) {
            Window.setLockOnLandscapeOrientation(activity);
        } else {
            Window.setLockOnPortraitOrientation(activity);
        }
    }
}
