/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterException (not served); only
 * what the code calls.
 */
package com.twitter.sdk.android.core;

/**
 * A failed Twitter request or sign-in.
 */
public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
