/*
 * Plays an ad, then stops the server mid-ad so the completion tracking request fails, and checks
 * that the request lands in RequestPool. A new server on the same port then serves the next load,
 * which must send the queued event and remove it from the pool. queued reads the pool through a
 * fresh RequestPool on each check.
 */
package ru.telvetro.sdk.loader;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.TestDevice;
import ru.sybeto.android.shadows.ShadowAdvertisingIdClient;
import ru.sybeto.android.stubserver.StubServer;
import ru.telvetro.sdk.DigitalBoxSdk;
import ru.telvetro.sdk.loader.model.RequestPool;

import static org.junit.Assert.assertTrue;

/**
 * Tracking events that can't be sent wait in RequestPool and go out with the next ad request.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {

    private static final String IDENT = "ru.sybeto.android.nogui";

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
    public void failedTrackingEventIsQueuedAndResentWithTheNextLoad() throws Exception {
        final DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(IDENT);
        sdk.onCreate(TestDevice.app());
        sdk.initWithURL(TestDevice.app().getString(ru.sybeto.android.R.string.digitalbox_ad_url) + ShadowAdvertisingIdClient.ADVERTISING_ID);
        sdk.registerListener(DigitalBoxSdk.EVENT_AD_LOADED, name -> sdk.play());
        sdk.load(sdk.createAdBuilder(IDENT).build());
        // The start hit shows the ad is playing before the server goes away.
        assertTrue(TestDevice.runUntil(() -> server.hits().contains("/ad/track/start"), 15000));

        // The server goes away while the ad plays: its end can't be reported.
        server.stop();
        // 11 s passes the 10 s ad, so the SDK tries to report its completion to the stopped
        // server.
        TestDevice.advance(Duration.ofSeconds(11));
        assertTrue(TestDevice.runUntil(() -> queued("/ad/track/complete"), 10000));

        // Same port and same URL, so the next load reaches the new server.
        server = StubServer.start(StubServer.DEFAULT_PORT);
        sdk.load(sdk.createAdBuilder(IDENT).build());
        // Both conditions are required: the new server received the event, and the pool no longer
        // holds it.
        assertTrue(TestDevice.runUntil(() -> server.hits().contains("/ad/track/complete") && !queued("/ad/track/complete"), 15000));
    }

    private static boolean queued(String path) {
        // Opened for each check and closed in finally, even when a match returns early. An entry
        // matches when its URL ends with the path.
        final RequestPool pool = new RequestPool(TestDevice.app());
        try {
            for (RequestPool.Item item : pool.selectActualRecords()) {
                if (item.url.endsWith(path)) {
                    return true;
                }
            }
            return false;
        } finally {
            pool.close();
        }
    }
}
