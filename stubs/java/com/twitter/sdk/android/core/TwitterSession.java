/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterSession (not served); only what
 * the code calls.
 */
package com.twitter.sdk.android.core;

/**
 * A signed-in user: the user id and the OAuth token.
 */
public class TwitterSession {

    private final long id;
    private final TwitterAuthToken authToken;

    public TwitterSession(long id, TwitterAuthToken authToken) {
        this.id = id;
        this.authToken = authToken;
    }

    long getId() {
        return id;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
