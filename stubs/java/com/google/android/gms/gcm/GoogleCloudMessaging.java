/*
 * Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm, not served);
 * only what the code calls. Registration makes a token locally; nothing goes over the network.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * One instance per process. Its token is generated once and handed back by every register call.
 */
public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private final String token;

    private GoogleCloudMessaging() {
        token = UUID.randomUUID().toString().replace("-", "")
                + UUID.randomUUID().toString().replace("-", "");
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    /**
     * Returns the registration token of this instance, the same one for every call.
     *
     * @throws IOException if no sender id is given
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("No sender id");
        }
        return token;
    }
}
