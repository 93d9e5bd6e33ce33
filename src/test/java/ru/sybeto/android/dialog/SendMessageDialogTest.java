/*
 * Drives the radio screen's message dialog under Robolectric against the stub server. setUp stores
 * a user name, launches MainActivity and waits for FragmentRadio. It then taps the comment button
 * and keeps the dialog and its name and message fields. Each test fills the fields, presses the
 * positive button through send, and checks the latest toast, whether the dialog is still showing,
 * and what the server recorded. A valid message closes the dialog. A name or message that is too
 * short, or a message the server refuses, keeps the dialog open and records nothing.
 */
package ru.sybeto.android.dialog;

import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.data.UserData;
import ru.sybeto.android.fragment.main.FragmentRadio;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A message to the radio from the radio screen's comment button.
 */
@RunWith(RobolectricTestRunner.class)
public class SendMessageDialogTest {

    private StubServer server;
    private MaterialDialog dialog;
    private EditText name;
    private EditText message;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        // The name is stored before launch so that the dialog's name field starts filled with it,
        // as the first test asserts.
        UserData.create(TestDevice.app()).setName("Анна");
        MainActivity activity = TestDevice.launch().get();
        // The bound is 20 s because FragmentRadio is only selected after the activity's start-up
        // work has run on the device.
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentRadio, 20000));
        activity.findViewById(R.id.actionComment).performClick();
        TestDevice.step();
        // step lets the dialog that the button opens come up, so it is the latest dialog
        // Robolectric has recorded.
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        name = (EditText) dialog.findViewById(R.id.nameEditText);
        message = (EditText) dialog.findViewById(R.id.messageEditText);
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void validMessageIsSentAndClosesTheDialog() {
        assertEquals("Анна", name.getText().toString());
        message.setText("Поставьте Битлз");
        send();
        // The message goes to the server asynchronously, so the test waits for the dialog to close
        // before it reads the toast and the server's records.
        assertTrue(TestDevice.runUntil(() -> !dialog.isShowing(), 10000));
        assertEquals(TestDevice.app().getString(R.string.message_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.messages().size());
        assertArrayEquals(new String[]{"Анна", "Поставьте Битлз"}, server.messages().get(0));
    }

    @Test
    public void shortNameOrMessageKeepsTheDialog() {
        // "А" breaks the name rule while the message is valid. Later "Ан" passes the name rule
        // while "Битлз" (five letters) breaks the message rule. So each send trips exactly one
        // rule.
        name.setText("А");
        message.setText("Поставьте Битлз");
        send();
        assertToastAndOpen(R.string.enter_valid_name);
        name.setText("Ан");
        message.setText("Битлз");
        send();
        assertToastAndOpen(R.string.enter_valid_message);
        assertTrue(server.messages().isEmpty());
    }

    @Test
    public void refusedMessageKeepsTheDialogWithTheError() {
        // six blanks pass the dialog's length rule; the server refuses them with "#"
        message.setText("      ");
        send();
        // The refusal comes back from the server, so the test waits for the first toast before
        // checking its text.
        assertTrue(TestDevice.runUntil(() -> ShadowToast.shownToastCount() > 0, 10000));
        assertToastAndOpen(R.string.err_unknown);
        assertTrue(server.messages().isEmpty());
    }

    /**
     * One step after the click is enough for the dialog's own validation and its toast to have
     * run; the server's answer needs runUntil.
     */
    private void send() {
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestDevice.step();
    }

    private void assertToastAndOpen(int text) {
        assertEquals(TestDevice.app().getString(text), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
