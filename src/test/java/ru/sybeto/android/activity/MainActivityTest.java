/*
 * Checks the launch and the drawer of MainActivity against a stub server, with a new activity
 * launched in each setUp. Drawer rows 1 to 4 must each swap the selected fragment, which is
 * checked by its type and by a text from the stub data, and back must then return to
 * FragmentRadio. Rows 5 to 7 must each ask for a separate activity, which is then launched. Rows
 * are clicked by their position, so the test depends on the drawer's order.
 */
package ru.sybeto.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.sybeto.android.R;
import ru.sybeto.android.ScreenText;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.about.AboutActivity;
import ru.sybeto.android.fragment.main.FragmentAlarms;
import ru.sybeto.android.fragment.main.FragmentDjs;
import ru.sybeto.android.fragment.main.FragmentNews;
import ru.sybeto.android.fragment.main.FragmentPrograms;
import ru.sybeto.android.fragment.main.FragmentRadio;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start and the drawer: the launch reaches the radio screen with the server's first station,
 * each drawer row opens its screen, back returns to the radio.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        activity = TestDevice.launch().get();
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void launchShowsTheRadioWithTheFirstStation() {
        assertTrue(activity.getSelectedFragment() instanceof FragmentRadio);
        // The action bar title carries the name of the first station, "Хиты".
        assertEquals("Хиты", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndBackReturnsToTheRadio() {
        // Each fragment swap is awaited with a limit of 30000, because the screen's text comes
        // from the server.
        clickDrawerRow(1);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentNews
                && ScreenText.shows(activity, "Новый утренний эфир"), 30000));
        clickDrawerRow(2);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentPrograms
                && ScreenText.shows(activity, "Хит-парад недели"), 30000));
        clickDrawerRow(3);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentDjs
                && ScreenText.shows(activity, "Анна"), 30000));
        clickDrawerRow(4);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentAlarms
                && ScreenText.shows(activity, "Хиты"), 30000));

        // Back is pressed while the alarms fragment is selected.
        activity.onBackPressed();
        TestDevice.step();
        assertTrue(activity.getSelectedFragment() instanceof FragmentRadio);

        clickDrawerRow(5);
        // assertStarted takes only the next recorded start, so each click is checked right after
        // it, before the next row is clicked.
        assertStarted(SettingsActivity.class);
        clickDrawerRow(6);
        assertStarted(ContactsActivity.class);
        clickDrawerRow(7);
        assertStarted(AboutActivity.class);
    }

    private void clickDrawerRow(int position) {
        // The drawer fragment's list takes the fragment's id when the layout places it.
        ListView menu = (ListView) activity.findViewById(R.id.navigation_drawer);
        // With a null convertView the adapter builds a new row view; it is a detached copy, not
        // the row on screen.
        View row = menu.getAdapter().getView(position, null, menu);
        View clickable = row.findViewById(R.id.clickableView);
        (clickable != null ? clickable : row).performClick();
        TestDevice.step();
    }

    private void assertStarted(Class<?> cls) {
        Intent intent = TestDevice.shadowApp().getNextStartedActivity();
        // getNextStartedActivity hands out the oldest start not yet taken, and its component must
        // name the expected class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The started activity must also come up when launched.
        assertTrue(TestDevice.launchStartedActivity(intent) != null);
    }
}
