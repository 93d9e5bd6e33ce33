package ru.sybeto.android.shadows;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Google Play services answer with an advertising id (Robolectric has no Play services).
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {

    public static final String ADVERTISING_ID = "38400000-8cf0-11bd-b23e-10b96e40000d";

    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(ADVERTISING_ID, false);
    }
}
