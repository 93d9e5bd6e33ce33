/*
 * Tests the autostart prompt MainActivity shows when a vendor security package is installed, with
 * a StubServer running for the app's requests. setUp clears the stored DialogSecurityData, so each
 * test starts as if the user was never asked. Each test installs a vendor package through
 * TestDevice, launches, and finds the showing MaterialDialog with askDialog. It then presses a
 * button and inspects started activities, the latest toast or the stored requested flag. A second
 * MainActivity built with Robolectric stands in for the app's next start.
 */
package ru.sybeto.android.ownsecurity;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The autostart prompt on a phone with a vendor's security app: asked once, yes opens the vendor's
 * autostart screen (a missing screen gives the app's toast), no asks again at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class AutostartPromptTest {

    private static final String MIUI = "com.miui.securitycenter";
    /**
     * The autostart activity installed with the MIUI package, so the intent sent on "yes" resolves
     * to a real screen.
     */
    private static final String MIUI_AUTOSTART = "com.miui.permcenter.autostart.AutoStartManagementActivity";
    /**
     * Installed with no activity, so pressing "yes" finds no screen to open.
     */
    private static final String HUAWEI = "com.huawei.systemmanager";

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        // A new process: the answer is read from the stored preferences again.
        DialogSecurityData.create(TestDevice.app()).clear();
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void askedOnceYesOpensTheVendorsAutostartScreen() {
        TestDevice.installPackage(MIUI, MIUI_AUTOSTART);
        final MainActivity main = TestDevice.launch().get();
        final MaterialDialog dialog = askDialog();
        assertNotNull(dialog);
        // The prompt's body is exactly the app's autostart_perm_ask string.
        assertEquals(main.getString(R.string.autostart_perm_ask), dialog.getContentView().getText().toString());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestDevice.step();
        assertFalse(dialog.isShowing());
        // started() drains the started-activity queue until it meets the vendor's class name.
        final Intent vendor = started(MIUI_AUTOSTART);
        assertNotNull(vendor);
        assertEquals(MIUI, vendor.getComponent().getPackageName());

        // The next start does not ask again.
        Robolectric.buildActivity(MainActivity.class).create();
        assertNull(askDialog());
    }

    @Test
    public void noAsksAgainNextTimeAndAMissingScreenGivesTheToast() {
        // The vendor's app is there, its protected-apps screen is not.
        TestDevice.installPackage(HUAWEI);
        TestDevice.launch();
        final MaterialDialog first = askDialog();
        first.getActionButton(DialogAction.NEGATIVE).performClick();
        TestDevice.step();
        assertFalse(first.isShowing());
        // A "no" leaves requested false, which is why the next start asks again.
        assertFalse(DialogSecurityData.create(TestDevice.app()).isRequested());

        final MainActivity next = Robolectric.buildActivity(MainActivity.class).create().get();
        final MaterialDialog second = askDialog();
        assertNotNull(second);
        second.getActionButton(DialogAction.POSITIVE).performClick();
        TestDevice.step();
        // A "yes" with no screen to open shows the security_message_error toast instead.
        assertEquals(next.getString(R.string.security_message_error), ShadowToast.getTextOfLatestToast());
        // Even when the screen was missing, the answer still counts as requested, so the app will
        // not ask again.
        assertTrue(DialogSecurityData.create(TestDevice.app()).isRequested());
    }

    /** The prompt showing now, if any. */
    private static MaterialDialog askDialog() {
        // Dismissed dialogs stay in the shown list, so isShowing filters them out; walking from
        // the end makes the most recently shown one win.
        final List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof MaterialDialog && dialogs.get(i).isShowing()) {
                return (MaterialDialog) dialogs.get(i);
            }
        }
        return null;
    }

    private static Intent started(String activity) {
        Intent intent;
        // Each intent inspected is consumed from the queue, so earlier started activities are
        // dropped and a second call cannot see them.
        while ((intent = TestDevice.shadowApp().getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
