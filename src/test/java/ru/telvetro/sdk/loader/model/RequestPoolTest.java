/*
 * Checks under Robolectric that RequestPool keeps added events after the pool is closed and a new
 * one is opened on the same application. It also checks that selectActualRecords leaves out an
 * event stamped two days ago, and that delete by id removes the event that was returned.
 */
package ru.telvetro.sdk.loader.model;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.sybeto.android.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The store of tracking events that failed to send, which the SDK's resend reads and empties.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPoolTest {

    @Before
    public void setUp() {
        TestDevice.setUp();
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 = 86400, then × 1000L gives 86,400,000 as a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void keepsFailedEventUntilDeletedAndDropsExpiredOnes() {
        final long now = System.currentTimeMillis();
        RequestPool pool = new RequestPool(TestDevice.app());
        pool.add(now - 2 * DAY, "http://127.0.0.1:18080/event/old");
        pool.add(now, "http://127.0.0.1:18080/event/new");
        pool.close();

        // A fresh instance, so the two records must have been kept beyond the closed pool.
        pool = new RequestPool(TestDevice.app());
        final List<RequestPool.Item> events = pool.selectActualRecords();
        assertEquals(1, events.size());
        assertEquals("http://127.0.0.1:18080/event/new", events.get(0).url);
        // The stored time comes back exactly as given to add.
        assertEquals(now, events.get(0).time);

        pool.delete(events.get(0).id);
        // Neither the deleted event nor the expired one is returned.
        assertTrue(pool.selectActualRecords().isEmpty());
        pool.close();
    }
}
