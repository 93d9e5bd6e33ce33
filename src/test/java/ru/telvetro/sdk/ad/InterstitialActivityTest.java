/*
 * Runs an ad in GUI mode against StubServer. The loaded listener calls play, the SDK then starts
 * InterstitialActivity, and the test launches that screen. It checks the ad text, the 10 s timer
 * and the close button, then taps close. The close tracking hit and the stopped event arrive
 * asynchronously, so the test waits for both before checking that the SDK holds no ad.
 */
package ru.telvetro.sdk.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.TestDevice;
import ru.sybeto.android.shadows.ShadowAdvertisingIdClient;
import ru.sybeto.android.stubserver.StubServer;
import ru.telvetro.sdk.DigitalBoxSdk;
import ru.telvetro.sdk.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's own ad screen, used as an app would use the SDK in its GUI mode (an ident without
 * ".nogui"): the ad plays and the screen shows its text, timer and close button.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {

    private static final String IDENT = "ru.sybeto.android.gui";

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
    }

    @After
    public void tearDown() {
        DigitalBoxSdk.destroyAll();
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void guiModeShowsTheAdScreenAndItsCloseButtonEndsTheAd() throws Exception {
        final DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(IDENT);
        sdk.onCreate(TestDevice.app());
        sdk.initWithURL(TestDevice.app().getString(ru.sybeto.android.R.string.digitalbox_ad_url) + ShadowAdvertisingIdClient.ADVERTISING_ID);
        final List<String> events = new ArrayList<>();
        // Playback starts only once the ad has loaded, never before.
        sdk.registerListener(DigitalBoxSdk.EVENT_AD_LOADED, name -> sdk.play());
        sdk.registerListener(DigitalBoxSdk.EVENT_AD_STOPPED, events::add);
        sdk.load(sdk.createAdBuilder(IDENT).build());

        // The SDK starts its screen itself: runUntil waits for the start intent, and
        // launchStartedActivity then creates that activity.
        assertTrue(TestDevice.runUntil(() -> TestDevice.shadowApp().peekNextStartedActivity() != null, 15000));
        final Activity screen = TestDevice.launchStartedActivity();
        assertTrue(screen instanceof InterstitialActivity);
        final TextView text = screen.findViewById(R.id.ad_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Реклама", text.getText().toString());
        // The timer starts at the server ad's 10 s length.
        assertEquals("Реклама 00:10", ((TextView) screen.findViewById(R.id.duration_timer)).getText().toString());
        final View close = screen.findViewById(R.id.close);
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertTrue(screen.isFinishing());
        // The close hit and EVENT_AD_STOPPED come later than the finish, hence the wait.
        assertTrue(TestDevice.runUntil(() -> server.hits().contains("/ad/track/close") && !events.isEmpty(), 10000));
        // After closing, the SDK holds neither a playing ad nor a loaded one.
        assertTrue(!sdk.isPlaying() && !sdk.isLoaded());
    }
}
