/*
 * Stand-in for Twitter Kit's com.twitter.sdk.android.core.SessionManager (not served); only what
 * the code calls. Sessions are kept in memory for the life of the process.
 */
package com.twitter.sdk.android.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in sessions, keyed by user id.
 */
public class SessionManager {

    private final Map<Long, TwitterSession> sessions = new LinkedHashMap<>();

    SessionManager() {
    }

    /**
     * A snapshot of the stored sessions in the order they were added.
     */
    public synchronized Map<Long, TwitterSession> getSessionMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sessions));
    }

    /**
     * Stores the session under its user id, replacing one stored for the same user.
     */
    public synchronized void setActiveSession(TwitterSession session) {
        sessions.put(session.getId(), session);
    }
}
