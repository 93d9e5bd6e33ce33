/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterAuthToken (not served); only
 * what the code calls.
 */
package com.twitter.sdk.android.core;

/**
 * OAuth 1.0a access token and secret. Such tokens do not expire.
 */
public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    public boolean isExpired() {
        return false;
    }
}
