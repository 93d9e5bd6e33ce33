package ru.sybeto.android.shadows;

import android.content.Context;
import android.media.session.MediaSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSession;

/**
 * The device's media session service, as far as media keys need it: it knows the media session
 * the app opened last, so TestDevice.mediaButton hands a key to it as the system does. Robolectric
 * has no such service. Tests that press media keys use it with @Config(shadows = ...).
 */
@Implements(MediaSession.class)
public class ShadowMediaSessionKeys extends ShadowMediaSession {

    private static MediaSession last;

    @RealObject
    private MediaSession session;

    @Implementation
    @Override
    protected void __constructor__(Context context, String tag) {
        super.__constructor__(context, tag);
        last = session;
    }

    /** The media session opened last, null before any. */
    public static MediaSession last() {
        return last;
    }
}
