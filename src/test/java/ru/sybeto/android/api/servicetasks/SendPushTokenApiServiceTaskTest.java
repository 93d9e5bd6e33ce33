/*
 * Checks, under Robolectric and against the local stub server, that starting MainActivity sends
 * the device's push token to the server and records in PushData that it was delivered. The first
 * test launches twice and expects the server to hold exactly one token, the stored one, after both
 * starts. The second test keeps the server down until the push request has reached it, then checks
 * that the token is stored but not marked delivered. It then brings the server up and waits for a
 * retry to deliver the same token.
 */
package ru.sybeto.android.api.servicetasks;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.data.PushData;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Push registration at the start of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SendPushTokenApiServiceTaskTest {

    private StubServer server;
    private PushData pushData;

    @Before
    public void setUp() {
        // The server is started before TestDevice.setUp so that it is already listening when the
        // app's first request goes out.
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        // PushData is built on the same application the activity runs in, so the test reads the
        // token and the delivered flag that the app stores.
        pushData = PushData.create(TestDevice.app());
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void startDeliversTheTokenOnceAndTheNextStartSendsNothing() {
        ActivityController<MainActivity> first = TestDevice.launch();
        assertTrue(TestDevice.runUntil(pushData::isPushDeviceTokenDelivered, 10000));
        assertNotNull(pushData.getPushDeviceToken());
        assertEquals(Collections.singletonList(pushData.getPushDeviceToken()), server.pushTokens());

        first.pause().stop().destroy();
        TestDevice.launch();
        // A condition that never holds makes runUntil run the device for the whole second, which
        // gives the second launch time to send anything it would send.
        TestDevice.runUntil(() -> false, 1000);
        assertEquals(1, server.pushTokens().size());
    }

    @Test
    public void tokenIsKeptWhileTheServerFailsAndDeliveredOnRetry() {
        server.setDown(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting until the request has hit "/api/push" proves that an attempt was made while the
        // server was down, before the test checks that nothing was marked delivered.
        assertTrue(TestDevice.runUntil(() -> server.hits().contains("/api/push"), 10000));
        assertNotNull(pushData.getPushDeviceToken());
        assertFalse(pushData.isPushDeviceTokenDelivered());

        server.setDown(false);
        assertTrue(TestDevice.runUntil(pushData::isPushDeviceTokenDelivered, 10000));
        assertEquals(Collections.singletonList(pushData.getPushDeviceToken()), server.pushTokens());
    }
}
