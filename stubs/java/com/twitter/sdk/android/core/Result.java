/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.Result (not served); only what the
 * code calls.
 */
package com.twitter.sdk.android.core;

/**
 * A successful outcome and its data.
 */
public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
