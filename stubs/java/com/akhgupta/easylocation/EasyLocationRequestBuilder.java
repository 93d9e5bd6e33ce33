/*
 * Stand-in for android-easylocation's com.akhgupta.easylocation.EasyLocationRequestBuilder (not
 * served); only what the code calls.
 */
package com.akhgupta.easylocation;

import com.google.android.gms.location.LocationRequest;

/**
 * Builds an {@link EasyLocationRequest}. Unset dialog texts leave that dialog out.
 */
public class EasyLocationRequestBuilder {

    LocationRequest locationRequest;
    long fallBackToLastLocationTime;
    String permissionDialogTitle;
    String permissionDialogMessage;
    String permissionDialogPositiveButtonText;
    String permissionDialogNegativeButtonText;
    String settingsDialogTitle;
    String settingsDialogMessage;
    String settingsDialogPositiveButtonText;
    String settingsDialogNegativeButtonText;

    public EasyLocationRequestBuilder() {
    }

    public EasyLocationRequestBuilder setLocationRequest(LocationRequest locationRequest) {
        this.locationRequest = locationRequest;
        return this;
    }

    /**
     * Milliseconds to wait for a fresh fix before the last known location is used instead.
     */
    public EasyLocationRequestBuilder setFallBackToLastLocationTime(long fallBackToLastLocationTime) {
        this.fallBackToLastLocationTime = fallBackToLastLocationTime;
        return this;
    }

    public EasyLocationRequestBuilder setLocationPermissionDialogTitle(String title) {
        this.permissionDialogTitle = title;
        return this;
    }

    public EasyLocationRequestBuilder setLocationPermissionDialogMessage(String message) {
        this.permissionDialogMessage = message;
        return this;
    }

    public EasyLocationRequestBuilder setLocationPermissionDialogPositiveButtonText(String text) {
        this.permissionDialogPositiveButtonText = text;
        return this;
    }

    public EasyLocationRequestBuilder setLocationPermissionDialogNegativeButtonText(String text) {
        this.permissionDialogNegativeButtonText = text;
        return this;
    }

    public EasyLocationRequestBuilder setLocationSettingsDialogTitle(String title) {
        this.settingsDialogTitle = title;
        return this;
    }

    public EasyLocationRequestBuilder setLocationSettingsDialogMessage(String message) {
        this.settingsDialogMessage = message;
        return this;
    }

    public EasyLocationRequestBuilder setLocationSettingsDialogPositiveButtonText(String text) {
        this.settingsDialogPositiveButtonText = text;
        return this;
    }

    public EasyLocationRequestBuilder setLocationSettingsDialogNegativeButtonText(String text) {
        this.settingsDialogNegativeButtonText = text;
        return this;
    }

    public EasyLocationRequest build() {
        return new EasyLocationRequest(this);
    }
}
