package ru.sybeto.android.shadows;

import android.content.Intent;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The device's system parcels a broadcast intent when it is sent, so a receiver gets a copy of the
 * extras as they were at that moment. Robolectric hands the receiver the sender's own objects;
 * this shadow copies the intent through a Parcel first, as the system does.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ShadowBroadcastParcel extends ShadowContextImpl {

    @Implementation
    @Override
    protected void sendBroadcast(Intent intent) {
        super.sendBroadcast(parcelled(intent));
    }

    @Implementation
    @Override
    protected void sendBroadcast(Intent intent, String receiverPermission) {
        super.sendBroadcast(parcelled(intent), receiverPermission);
    }

    private static Intent parcelled(Intent intent) {
        final Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
