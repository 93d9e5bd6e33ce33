/*
 * Checks the alarm screen's reminder list under Robolectric. Two reminders are stored in the
 * database before MainActivity launches, then the device clock is set to a Monday at 7:00. The
 * test opens the screen from the drawer and reads the rendered rows. It changes one reminder's
 * minutes through its row menu and the minutes dialog, then removes it. After each change it
 * checks the database and the next alarm the shadow AlarmManager holds. reminder builds models
 * through Gson, at computes expected trigger times, and tap and menu run one device step after
 * each click. tearDown resets the clock the test set.
 */
package ru.sybeto.android.fragment.main;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.program.ProgramRemindModel;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm screen's list of program reminders: each stored reminder shows, its menu changes the
 * minutes or removes it, and RemindService plans anew.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentAlarmsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
    }

    @After
    public void tearDown() {
        server.stop();
        TestDevice.resetClock();
    }

    /**
     * Job 3: on a Monday at 7:00 the alarm screen lists both stored reminders; changing "Подъём"
     * (9:00) to 30 minutes moves the plan to 8:30, and removing it leaves only tomorrow's re-plan,
     * since "После полуночи" (0:30) is over for today.
     */
    @Test
    public void reminderListChangesAndRemovesReminders() {
        final DatabaseHelper db = DatabaseHelper.get(TestDevice.app());
        // Reminder 1 has its interval at 9:00 with a 10-minute reminder; reminder 4 has its
        // interval at hour 0 with a 5-minute reminder.
        db.createOrUpdateProgramRemindModel(reminder(1, "Подъём", "Пн–Пт 9:00–10:00", 9, 10));
        db.createOrUpdateProgramRemindModel(reminder(4, "После полуночи", "Пн, Ср 0:30–2:00", 0, 5));
        final MainActivity activity = TestDevice.launch().get();
        // The date is the next Monday on or after today's UTC date, at 7:00, so the 9:00 interval
        // still lies ahead today while the hour-0 one has passed.
        TestDevice.setClock(LocalDateTime.of(LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY)), LocalTime.of(7, 0)));
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));

        openDrawerRow(activity, FragmentAlarms.POSITION);
        // The content view turns visible only once the reminders have been read, so the rows are
        // there when the list is fetched.
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentAlarms
                && activity.getSelectedFragment().getView() != null
                && activity.getSelectedFragment().getView().findViewById(R.id.content).getVisibility() == View.VISIBLE, 15000));
        final ViewGroup list = (ViewGroup) activity.getSelectedFragment().getView().findViewById(R.id.reminderContainer);
        // One row per stored reminder, in the order they were stored.
        assertEquals(2, list.getChildCount());
        assertEquals("Подъём", text(list.getChildAt(0), R.id.program_title));
        assertEquals("Пн–Пт 9:00–10:00", text(list.getChildAt(0), R.id.program_description));
        assertEquals("После полуночи", text(list.getChildAt(1), R.id.program_title));

        // Change opens a list dialog of minutes; the item at adapter position 3 is the one that
        // stores 30, as the next assertion shows.
        menu(list.getChildAt(0), R.id.action_change);
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView()
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.clickableView));
        assertEquals(30, db.getProgramRemindModelById(1).getRemind());
        // 9:00 minus 30 minutes gives 8:30 today. Exact equality holds because at clears the
        // seconds and milliseconds.
        assertTrue(TestDevice.runUntil(() -> nextAlarm(alarms) == at(0, 8, 30), 5000));

        // Remove drops the row from the container at once and the record from the database.
        menu(list.getChildAt(0), R.id.action_remove);
        assertEquals(1, list.getChildCount());
        assertEquals("После полуночи", text(list.getChildAt(0), R.id.program_title));
        assertNull(db.getProgramRemindModelById(1));
        // With only the hour-0 reminder left, the next alarm is the re-plan at the coming
        // midnight. It is compared within one second rather than exactly.
        assertTrue(TestDevice.runUntil(() -> Math.abs(nextAlarm(alarms) - at(1, 0, 0)) < 1000, 5000));
    }

    /** A stored reminder of a program with one interval on Monday at hour:00. */
    private static ProgramRemindModel reminder(long id, String name, String time, int hour, int remind) {
        // The description wraps the time text in u and b tags, and the screen is asserted to show
        // only the time text. The hour goes in as a string with minute "00". Name and time are
        // spliced into the JSON as they are, so they must not contain a double quote.
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\",\"description\":\"<u><b>" + time
                + "</b></u> <p>…</p>\",\"remind\":" + remind + ",\"intervals\":{\"MONDAY\":[{\"FROM\":{\"HOUR\":\""
                + hour + "\",\"MINUTE\":\"00\"}}]}}", ProgramRemindModel.class);
    }

    /** Opens the row's menu and picks the item. */
    private static void menu(View row, int itemId) {
        // The overflow button opens a PopupMenu, which Robolectric records as the latest popup.
        tap(row.findViewById(R.id.action_overflow));
        final PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item's click listener is called directly with the chosen item, because a shadowed
        // popup is not shown for real and has no row to tap.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        TestDevice.step();
    }

    private static long nextAlarm(ShadowAlarmManager alarms) {
        // Returns 0 when nothing is scheduled, so a runUntil condition keeps polling instead of
        // throwing.
        return alarms.peekNextScheduledAlarm() == null ? 0 : alarms.peekNextScheduledAlarm().getTriggerAtMs();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Local time hour:min, days after today, as the device's clock reads it. */
    private static long at(int days, int hour, int min) {
        final Calendar calendar = Calendar.getInstance();
        // Days are added before the time fields are set, so at(1, 0, 0) is the start of tomorrow
        // and at(0, 8, 30) is 8:30 today.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static void openDrawerRow(MainActivity activity, int position) {
        // The drawer's list is the view of the fragment held at navigation_drawer; the row's own
        // view is built from the adapter and its clickable view tapped.
        final ListView menu = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        tap(menu.getAdapter().getView(position, null, menu).findViewById(R.id.clickableView));
    }

    private static void tap(View view) {
        view.performClick();
        TestDevice.step();
    }
}
