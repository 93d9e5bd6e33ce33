/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.Callback (not served); only what the
 * code calls.
 */
package com.twitter.sdk.android.core;

/**
 * Receives the outcome of a request: a result or an error.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
