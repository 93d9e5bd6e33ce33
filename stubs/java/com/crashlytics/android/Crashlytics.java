/*
 * Stand-in for com.crashlytics.android.Crashlytics (Crashlytics/Fabric, not served); only what
 * the code calls. It collects and sends no crash reports.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash-reporting kit. Handed to Fabric.with, where nothing is done with it.
 */
public class Crashlytics extends Kit {

    public Crashlytics() {
    }
}
