/*
 * Checks the About screen under Robolectric against a stub server, reaching it through the drawer
 * of the launched MainActivity. The write-to-us view must raise the "Отправили" toast and leave
 * the screen open, and the close button must finish it. A second copy opened the same way must
 * finish on back and ask for MainActivity to start.
 */
package ru.sybeto.android.activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.about.AboutActivity;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * About, opened from the drawer: "write to us" answers with its toast; close and back leave the
 * screen, back to the radio.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
    }

    @After
    public void tearDown() {
        // Teardown runs in the reverse order of setUp: the device first, then the server.
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void writeToUsToastsAndCloseAndBackLeave() {
        final MainActivity main = TestDevice.launch().get();
        AboutActivity about = (AboutActivity) ScreenTaps.openFromDrawer(main, "О разработчиках");
        about.findViewById(R.id.write_to_us).performClick();
        assertEquals("Отправили", ShadowToast.getTextOfLatestToast());
        // The toast alone must not close the screen.
        assertFalse(about.isFinishing());

        about.findViewById(R.id.button_close).performClick();
        assertTrue(about.isFinishing());

        // A new About is opened because the first one is already finishing.
        about = (AboutActivity) ScreenTaps.openFromDrawer(main, "О разработчиках");
        about.findViewById(R.id.button_back).performClick();
        // Unlike close, back is checked only after a device step.
        TestDevice.step();
        assertTrue(about.isFinishing());
        assertNotNull(ScreenTaps.started(MainActivity.class));
    }
}
