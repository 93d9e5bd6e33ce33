/*
 * Runs EchoTask through TasksService and checks that its outcome reaches the client interface that
 * ServiceTaskInjector hooks up in Client. The bundle's mode picks the service-side path: write an
 * answer, return an error, or spin until cancelled. On the answer path the client side reads the
 * answer back out as a String. Each test calls run on the injected interface, then lets TestDevice
 * turn until a callback field or the static working flag changes. Setup injects a fresh Client for
 * every test, and teardown releases it and stops the service.
 */
package by.soldeto.servicetask;

import android.os.AsyncTask;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.data.ServiceTaskResult;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;
import by.soldeto.servicetask.injection.ServiceTaskInjector;
import ru.sybeto.android.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A task run through TasksService reports to the client interface injected the way the app's
 * fragments and services inject theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksServiceTest {

    /**
     * Bundle keys: MODE picks the service-side path, TEXT is echoed, and ANSWER carries the result
     * from the service side to the client side.
     */
    private static final String MODE = "mode";
    private static final String TEXT = "text";
    private static final String ANSWER = "answer";
    /** Bound of each wait; the work itself takes well under a second. */
    private static final long TIMEOUT = 30000;

    /**
     * The task under test's plug-in: answers, fails or works until it is cancelled, as the bundle
     * asks. Like the app's API tasks, the service side puts its answer in the bundle and the client
     * side reads it from there.
     */
    public static class EchoTask extends ServiceTask<String> {

        /**
         * Set and cleared on the worker thread and polled from the test thread through runUntil,
         * hence volatile; it is static, so setUp resets it.
         */
        static volatile boolean working;

        @Override
        public ServiceTaskResult asyncWorkServiceSide(Bundle data) {
            if ("fail".equals(data.getString(MODE))) {
                return ServiceTaskResult.onError("no answer");
            }
            if ("wait".equals(data.getString(MODE))) {
                working = true;
                // Polls the cancel flag every 10 ms; returning onCancelled after the loop lets the
                // test see working fall back to false.
                while (!isAsyncTaskCancelled()) {
                    sleep();
                }
                working = false;
                return ServiceTaskResult.onCancelled();
            }
            // With TEXT "hello" this writes "echo hello", which asyncWorkClientSide reads back and
            // the test then finds in onComplete's result.
            data.putString(ANSWER, "echo " + data.getString(TEXT));
            return ServiceTaskResult.onComplete();
        }

        @Override
        public String asyncWorkClientSide(AsyncTask asyncTask, Bundle data) {
            return data.getString(ANSWER);
        }

        private static void sleep() {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Holds its task interface in a field, as the app's fragments do. */
    static final class Client {
        String result;
        String error;

        /**
         * The injector in setUp works from this annotated field; the tests then call run and
         * cancel through it.
         */
        @ServiceTaskConfiguration(uniqueId = "echo")
        InjectableServiceTaskInterface<EchoTask, String> echo = new InjectableServiceTaskInterface<EchoTask, String>() {
            @Override
            public void onComplete(Bundle data, String object) {
                result = object;
            }

            @Override
            public void onError(Bundle data, String text) {
                error = text;
            }
        };
    }

    private Client client;
    private ServiceTaskInjector injector;

    @Before
    public void setUp() {
        TestDevice.setUp();
        // Static, so a true value left by an earlier test would let the wait test pass before its
        // own task starts.
        EchoTask.working = false;
        client = new Client();
        injector = ServiceTaskInjector.getInstance(TestDevice.app(), client).inject();
    }

    @After
    public void tearDown() {
        injector.release();
        TasksService.stopTasksService(TestDevice.app());
        // One turn lets TestDevice destroy the stopped service.
        TestDevice.step();
    }

    private static Bundle request(String mode) {
        Bundle bundle = new Bundle();
        bundle.putString(MODE, mode);
        bundle.putString(TEXT, "hello");
        return bundle;
    }

    @Test
    public void taskResultReachesInjectedInterface() {
        client.echo.run(request("answer"));

        assertTrue(TestDevice.runUntil(() -> client.result != null, TIMEOUT));
        assertEquals("echo hello", client.result);
        assertNull(client.error);
        assertFalse(client.echo.isServiceTaskInQueueOrWork());
    }

    @Test
    public void taskErrorReachesInjectedInterface() {
        client.echo.run(request("fail"));

        assertTrue(TestDevice.runUntil(() -> client.error != null, TIMEOUT));
        assertEquals("no answer", client.error);
        assertNull(client.result);
        assertFalse(client.echo.isServiceTaskInQueueOrWork());
    }

    @Test
    public void cancelStopsTheWorkAndNothingIsDelivered() {
        client.echo.run(request("wait"));
        // Waits until the worker is inside its loop, so cancel reaches a running task rather than
        // a queued one.
        assertTrue(TestDevice.runUntil(() -> EchoTask.working, TIMEOUT));
        assertTrue(client.echo.isServiceTaskOnWork());

        client.echo.cancel();

        assertTrue(TestDevice.runUntil(() -> !EchoTask.working, TIMEOUT));
        assertFalse(client.echo.isServiceTaskInQueueOrWork());
        // The condition never holds, so this just runs the device for about 200 ms; any late
        // callback would then show in the fields checked below.
        TestDevice.runUntil(() -> false, 200);
        assertNull(client.result);
        assertNull(client.error);
    }
}
