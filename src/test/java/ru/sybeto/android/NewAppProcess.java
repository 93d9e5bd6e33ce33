package ru.sybeto.android;

import butterknife.internal.DebouncingOnClickListener;

import com.twitter.sdk.android.core.TwitterCore;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import twitter4j.TwitterFactory;
import twitter4j.auth.NullAuthorization;

/**
 * Each test is a new process of the app. Robolectric keeps the static state of libraries between
 * the tests of one JVM, so before it creates the app (App.onCreate) for a test, this clears what a
 * new process would not have: the consumer key App.onCreate gave twitter4j's shared Twitter, the
 * Twitter Kit stand-in's sessions (kept in memory) and ButterKnife's pause between two taps (a tap
 * at the end of a test would block every later one).
 * Robolectric finds it through META-INF/services.
 */
public final class NewAppProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setField(TwitterFactory.getSingleton(), "auth", NullAuthorization.getInstance());
        ReflectionHelpers.setStaticField(TwitterCore.class, "instance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
