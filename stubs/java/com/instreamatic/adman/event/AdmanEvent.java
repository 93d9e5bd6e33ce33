/*
 * Stand-in for Instreamatic Adman's com.instreamatic.adman.event.AdmanEvent (new API, not
 * served); only what the code calls.
 */
package com.instreamatic.adman.event;

/**
 * A change in the ad player's state, sent to every {@link Listener}.
 */
public class AdmanEvent {

    public enum Type {
        PREPARE,
        FAILED,
        NONE,
        READY,
        SKIPPED,
        STARTED,
        COMPLETED
    }

    public interface Listener {

        void onAdmanEvent(AdmanEvent event);
    }

    private final Type type;

    public AdmanEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
