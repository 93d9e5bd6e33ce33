/*
 * Stand-in for Instreamatic Adman's com.instreamatic.adman.Adman (new API, not served); only what
 * the code calls. It asks no ad server: every start() answers "no ad".
 */
package com.instreamatic.adman;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.instreamatic.adman.event.AdmanEvent;
import com.instreamatic.adman.view.BaseAdmanView;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio ad player. start() posts one {@link AdmanEvent.Type#NONE} event on the main thread, so
 * the listeners learn there is no ad and go on without one. Since no ad is ever loaded, pause()
 * and play() have nothing to act on.
 */
public class Adman {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdmanEvent.Listener> listeners = new ArrayList<>();
    private BaseAdmanView view;

    /**
     * The request is not sent anywhere.
     */
    public Adman(Context context, AdmanRequest request) {
    }

    /**
     * Sets the view module the ad would be shown with.
     */
    public void bindModule(BaseAdmanView view) {
        this.view = view;
    }

    public void addListener(AdmanEvent.Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdmanEvent.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Requests an ad. The answer is always "no ad": a NONE event, posted on the main thread.
     */
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(new AdmanEvent(AdmanEvent.Type.NONE));
            }
        });
    }

    /**
     * Drops any event not yet delivered.
     */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
    }

    public void pause() {
    }

    public void play() {
    }

    /**
     * A listener removed by an earlier one during the same dispatch is skipped.
     */
    private void dispatch(AdmanEvent event) {
        for (AdmanEvent.Listener listener : new ArrayList<>(listeners)) {
            if (listeners.contains(listener)) {
                listener.onAdmanEvent(event);
            }
        }
    }
}
