/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore (not served); only what
 * the code calls.
 */
package com.twitter.sdk.android.core;

/**
 * Holds the one session manager of the process.
 */
public final class TwitterCore {

    private static TwitterCore instance;

    private final SessionManager sessionManager = new SessionManager();

    private TwitterCore() {
    }

    public static synchronized TwitterCore getInstance() {
        if (instance == null) {
            instance = new TwitterCore();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
