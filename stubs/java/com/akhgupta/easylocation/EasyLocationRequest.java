/*
 * Stand-in for android-easylocation's com.akhgupta.easylocation.EasyLocationRequest (not served);
 * only what the code calls. Made with EasyLocationRequestBuilder.
 */
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

/**
 * What to ask for: the location request (interval, priority), how long to wait for a fresh fix
 * before taking the last known location, and the texts of the permission and settings dialogs.
 * A null dialog title means no dialog of that kind is shown.
 */
public class EasyLocationRequest {

    final LocationRequest locationRequest;
    final long fallBackToLastLocationTime;
    final String permissionDialogTitle;
    final String permissionDialogMessage;
    final String permissionDialogPositiveButtonText;
    final String permissionDialogNegativeButtonText;
    final String settingsDialogTitle;
    final String settingsDialogMessage;
    final String settingsDialogPositiveButtonText;
    final String settingsDialogNegativeButtonText;

    EasyLocationRequest(EasyLocationRequestBuilder builder) {
        locationRequest = builder.locationRequest != null ? builder.locationRequest : LocationRequest.create();
        fallBackToLastLocationTime = builder.fallBackToLastLocationTime;
        permissionDialogTitle = builder.permissionDialogTitle;
        permissionDialogMessage = builder.permissionDialogMessage;
        permissionDialogPositiveButtonText = builder.permissionDialogPositiveButtonText;
        permissionDialogNegativeButtonText = builder.permissionDialogNegativeButtonText;
        settingsDialogTitle = builder.settingsDialogTitle;
        settingsDialogMessage = builder.settingsDialogMessage;
        settingsDialogPositiveButtonText = builder.settingsDialogPositiveButtonText;
        settingsDialogNegativeButtonText = builder.settingsDialogNegativeButtonText;
    }
}
