/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.identity.TwitterAuthClient (not
 * served); only what the code calls. Sign-in opens no screen and asks no server: it hands back a
 * session with a generated token and secret at once.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

/**
 * Signs the user in to Twitter.
 */
public class TwitterAuthClient {

    public TwitterAuthClient() {
    }

    /**
     * Makes a new session, stores it in the session manager so the next share reuses it, and
     * passes it to the callback before returning.
     */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        final long userId = UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
        final TwitterAuthToken authToken = new TwitterAuthToken(
                userId + "-" + UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", ""));
        final TwitterSession session = new TwitterSession(userId, authToken);
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        if (callback != null) {
            callback.success(new Result<>(session));
        }
    }

    /**
     * Nothing to do: authorize starts no activity, so no result belongs to this client.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
