/*
 * Makes Robolectric report Google Play services as available. The static GooglePlayServicesUtil
 * check and the instance GoogleApiAvailability check both return ConnectionResult.SUCCESS for any
 * context. The outer class only groups the two shadows.
 */
package ru.sybeto.android.shadows;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device has Google Play services installed and up to date.
 */
public final class ShadowGooglePlayServices {

    /**
     * Never instantiated. Only the nested shadows are used.
     */
    private ShadowGooglePlayServices() {
    }

    @Implements(GooglePlayServicesUtil.class)
    public static class ShadowGooglePlayServicesUtil {
        @Implementation
        public static int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(GoogleApiAvailability.class)
    public static class ShadowGoogleApiAvailability {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }
}
