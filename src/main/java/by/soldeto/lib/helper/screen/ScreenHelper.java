/*
 * Turns the screen on by acquiring a full wake lock flagged to cause wakeup and releasing it at
 * once; ON_AFTER_RELEASE keeps the screen on briefly afterwards.
 */
package by.soldeto.lib.helper.screen;

import android.content.Context;
import android.os.PowerManager;

/**
 * Helper for screen
 */
public class ScreenHelper {

    public static void wake (Context ctx) {
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);

        PowerManager.WakeLock mWakelock;
        mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE, "TempWakeLock");
        mWakelock.acquire();
        mWakelock.release();
    }
}
