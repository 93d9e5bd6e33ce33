/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.Twitter, 3.x form (not served); only
 * what the code calls. It starts no network client; sign-in is done by the stand-in
 * identity.TwitterAuthClient.
 */
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Kit start-up.
 */
public final class Twitter {

    private Twitter() {
    }

    /**
     * Makes the shared TwitterCore ready. Nothing is read or sent.
     */
    public static void initialize(Context context) {
        TwitterCore.getInstance();
    }
}
