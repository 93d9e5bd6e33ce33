/*
 * Reports whether Google Play services are available on the device, returning true only when the
 * availability check gives SUCCESS.
 */
package ru.sybeto.android.gcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GCMHelper {

    public static boolean checkPlayServices(final Context activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        return resultCode == ConnectionResult.SUCCESS;
    }
}
