/*
 * Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served); only what the code calls.
 * It starts no kit and sends nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Entry point that would start the given kits. Here it does nothing.
 */
public final class Fabric {

    private Fabric() {
    }

    /**
     * Does nothing: the kits are not started and no report leaves the device.
     */
    public static void with(Context context, Kit... kits) {
    }
}
