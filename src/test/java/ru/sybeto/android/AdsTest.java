package ru.sybeto.android;

import android.Manifest;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.data.AdData;
import ru.sybeto.android.service.RadioService;
import ru.sybeto.android.shadows.ShadowAdvertisingIdClient;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Ads before the station, from the radio screen's play button: the own VAST SDK's audio ad and
 * Adman's, taking turns as AdData rotates them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        TestDevice.watchPlayers();
        // A new process reads the last ad from preferences; AdData's static caches would keep the
        // previous test's.
        AdData.create(TestDevice.app()).clear();
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void vastAudioAdPlaysBeforeTheStation() {
        final MainActivity activity = launchRadio();

        // Without the phone permission Adman's turn is passed on: the VAST ad plays first.
        activity.findViewById(R.id.playClickableZone).performClick();
        assertTrue(TestDevice.runUntil(() -> hit("/ad/track/start") > 0, 15000));
        final String vastRequest = server.hits().get(hit("/vast/3364") - 1);
        assertTrue(vastRequest, vastRequest.contains("puid1=335&puid2=1&puid3=1&puid4=2&puid5=1")
                && vastRequest.contains(ShadowAdvertisingIdClient.ADVERTISING_ID)
                && vastRequest.contains("eid1=ru.sybeto.android.nogui"));
        assertTrue(hit("/ad/ad.mp3") > 0);
        assertTrue(TestDevice.service(RadioService.class).isPlaying());
        assertEquals(0, hit("/api/stationinfo/"));

        // The ad's 10 s play out; then the station plays.
        TestDevice.advance(Duration.ofSeconds(11));
        assertTrue(TestDevice.runUntil(AdsTest::stationPlays, 15000));
        for (String event : new String[]{"impression", "creativeView", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete"}) {
            assertTrue(event, hit("/ad/track/" + event) > 0);
        }
        assertTrue(AdData.create(activity).isNextUnisound());
    }

    @Test
    public void admanAnswersNoAdSoTheStationPlaysAndTheVastAdHasTheNextTurn() {
        TestDevice.shadowApp().grantPermissions(Manifest.permission.READ_PHONE_STATE);
        final MainActivity activity = launchRadio();
        // The AdMob banner loads nothing.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());

        activity.findViewById(R.id.playClickableZone).performClick();
        assertTrue(TestDevice.runUntil(AdsTest::stationPlays, 15000));
        assertEquals(0, hit("/vast/"));
        assertFalse(AdData.create(activity).isNextUnisound());

        // Stop, and play again more than a second after the last ad: the VAST ad's turn.
        activity.findViewById(R.id.playClickableZone).performClick();
        assertTrue(TestDevice.runUntil(() -> !TestDevice.service(RadioService.class).isPlaying(), 5000));
        // AdData times the last ad by the wall clock: let a second and a half pass.
        TestDevice.runUntil(() -> false, 1500);
        activity.findViewById(R.id.playClickableZone).performClick();
        assertTrue(TestDevice.runUntil(() -> hit("/ad/track/start") > 0, 15000));
    }

    /** The service plays and the device's player plays the station's stream. */
    private static boolean stationPlays() {
        final ShadowMediaPlayer player = TestDevice.player();
        return TestDevice.service(RadioService.class).isPlaying() && player != null
                && player.getState() == ShadowMediaPlayer.State.STARTED
                && ReflectionHelpers.<String>getField(player.getDataSource(), "dataSource").contains("/stream/");
    }

    private MainActivity launchRadio() {
        final MainActivity activity = TestDevice.launch().get();
        assertTrue(TestDevice.runUntil(() -> activity.findViewById(R.id.playClickableZone) != null, 10000));
        return activity;
    }

    /** Position (1-based) of the first request to the server whose path contains part; 0 if none. */
    private int hit(String part) {
        int i = 0;
        for (String h : server.hits()) {
            i++;
            if (h.contains(part)) {
                return i;
            }
        }
        return 0;
    }
}
