/*
 * Tests program reminders by moving the device clock to just before a reminder is due and letting
 * alarms fire. The first test goes through the UI: drawer row, program row, remind dialog and the
 * 10-minute choice. It then checks the 8:50 alarm, the stored reminder, the notification text, the
 * alarm re-planned for the next midnight, and the notification's tap intent. The second test
 * stores four reminders directly and calls RemindService.initialize, checking tie handling, past
 * times and the empty case. Helpers build reminders from JSON, find notifications by title and
 * compute local epoch times for comparison.
 */
package ru.sybeto.android.remind;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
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

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.program.ProgramRemindModel;
import ru.sybeto.android.fragment.main.FragmentPrograms;
import ru.sybeto.android.fragment.main.FragmentViewProgram;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Program reminders: set on a program's screen, RemindService plans the notification N minutes
 * before the program's next interval today; the device's clock is set just before it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {

    /** A Monday: "Подъём" runs Monday to Friday at 9:00. */
    private static final LocalDate MONDAY = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
    }

    @After
    public void tearDown() {
        // The clock set by the tests is put back so later tests see real time again.
        server.stop();
        TestDevice.resetClock();
    }

    /**
     * Job 2: a reminder of 10 minutes set on the program "Подъём" rings at 8:50 on Monday with
     * "Подъём: Начнётся через 10 мин."; tapping it brings MainActivity to the front; the next
     * plan (tomorrow) is set.
     */
    @Test
    public void programReminderNotifiesBeforeTheProgram() throws Exception {
        final MainActivity activity = TestDevice.launch().get();
        // openDrawerRow taps a drawer row view obtained from the adapter, not the one on screen.
        openDrawerRow(activity, FragmentPrograms.POSITION);
        assertTrue(TestDevice.runUntil(() -> programRow(activity, "Подъём") != null, 15000));
        tap(programRow(activity, "Подъём").findViewById(R.id.clickableView));
        assertTrue(TestDevice.runUntil(() -> activity.isFragmentInStack(FragmentViewProgram.class), 15000));

        // The menu item is clicked through the activity's shadow rather than a toolbar view.
        shadowOf(activity).clickMenuItem(R.id.action_remind);
        TestDevice.step();
        final RecyclerView times = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Moments before 8:50, when the reminder is due.
        TestDevice.setClock(LocalDateTime.of(MONDAY, LocalTime.of(8, 49, 57)));
        // The clock is set before this tap so the service plans from 8:49:57 on Monday, not from
        // the real time.
        tap(times.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clickableView));

        final ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // 9:00 minus 10 minutes gives 8:50 today; exact equality holds because at() zeroes seconds
        // and milliseconds.
        assertTrue(TestDevice.runUntil(() -> nextAlarm(alarms) == at(0, 8, 50), 15000));
        // "Подъём" is stored as program id 1.
        assertEquals(10, DatabaseHelper.get(activity).getProgramRemindModelById(1).getRemind());

        final NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("reminded", TestDevice.runUntil(() -> {
            // Each poll fires the alarms due by the device's clock, until the "Подъём"
            // notification appears.
            TestDevice.fireDueAlarms();
            return shown(notifications, "Подъём") != null;
        }, 10000));
        final Notification notification = shown(notifications, "Подъём");
        assertEquals("Начнётся через 10 мин.", shadowOf(notification).getContentText().toString());
        // Once notified, the next alarm lands within a second of tomorrow's midnight, the next
        // day's plan.
        assertTrue(TestDevice.runUntil(() -> Math.abs(nextAlarm(alarms) - at(1, 0, 0)) < 1000, 15000));

        // Clearing first makes the activity read after send() the one launched by the
        // notification.
        TestDevice.shadowApp().clearNextStartedActivities();
        notification.contentIntent.send();
        TestDevice.step();
        final Intent started = TestDevice.shadowApp().getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * RemindService plans the earliest reminder still ahead today: two programs due at the same
     * moment are notified together, then the next one is planned; one whose time has passed is
     * left out; with no reminders left nothing stays planned.
     */
    @Test
    public void plansTheEarliestReminderAheadAndNotifiesTiesTogether() {
        final DatabaseHelper db = DatabaseHelper.get(TestDevice.app());
        // Worked case at 8:49:57 Monday: "Подъём" 9:00-10 and "Новости" 9:05-15 both fall due at
        // 8:50, a tie; "После полуночи" 0:30-5 = 0:25 has passed; "Обед" 13:00-5 = 12:55 comes
        // next.
        db.createOrUpdateProgramRemindModel(reminder(1, "Подъём", "9", "00", 10));
        db.createOrUpdateProgramRemindModel(reminder(5, "Новости", "9", "05", 15));
        db.createOrUpdateProgramRemindModel(reminder(4, "После полуночи", "0", "30", 5));
        db.createOrUpdateProgramRemindModel(reminder(6, "Обед", "13", "00", 5));
        final ShadowAlarmManager alarms = shadowOf((AlarmManager) TestDevice.app().getSystemService(Context.ALARM_SERVICE));

        TestDevice.setClock(LocalDateTime.of(MONDAY, LocalTime.of(8, 49, 57)));
        // Planning starts here from the stored reminders alone; no activity is launched in this
        // test.
        RemindService.initialize(TestDevice.app());
        assertTrue(TestDevice.runUntil(() -> nextAlarm(alarms) == at(0, 8, 50), 15000));

        final NotificationManager notifications = (NotificationManager) TestDevice.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("reminded", TestDevice.runUntil(() -> {
            TestDevice.fireDueAlarms();
            return shown(notifications, "Подъём") != null && shown(notifications, "Новости") != null;
        }, 10000));
        // After the 8:50 tie is notified, only "Обед" remains ahead, at 12:55.
        assertTrue(TestDevice.runUntil(() -> nextAlarm(alarms) == at(0, 12, 55), 15000));

        for (ProgramRemindModel model : db.getAllProgramRemindModel()) {
            db.deleteProgramRemindModel(model);
        }
        // With every reminder deleted, re-initializing must leave no scheduled alarm at all.
        RemindService.initialize(TestDevice.app());
        assertTrue(TestDevice.runUntil(() -> alarms.getScheduledAlarms().isEmpty(), 15000));
    }

    /** A stored reminder of a program with one interval, on Monday at hour:minute. */
    private static ProgramRemindModel reminder(long id, String name, String hour, String minute, int remind) {
        // Builds an intervals map with one MONDAY entry whose FROM time is given as strings; the
        // name is pasted in unescaped, so it must contain no double quote or backslash.
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\",\"remind\":" + remind
                + ",\"intervals\":{\"MONDAY\":[{\"FROM\":{\"HOUR\":\"" + hour + "\",\"MINUTE\":\"" + minute + "\"}}]}}",
                ProgramRemindModel.class);
    }

    /** The notification shown with that title; null if none. */
    private static Notification shown(NotificationManager notifications, String title) {
        // Returns the first match; String.valueOf turns a missing title into "null" instead of
        // throwing.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (title.equals(String.valueOf(shadowOf(notification).getContentTitle()))) {
                return notification;
            }
        }
        return null;
    }

    private static long nextAlarm(ShadowAlarmManager alarms) {
        // Returns the earliest scheduled trigger, or 0 when none is scheduled, a value no at()
        // result equals.
        return alarms.peekNextScheduledAlarm() == null ? 0 : alarms.peekNextScheduledAlarm().getTriggerAtMs();
    }

    /** Local time hour:min, days after today, as the device's clock reads it. */
    static long at(int days, int hour, int min) {
        final Calendar calendar = Calendar.getInstance();
        // Days are added before the fields are set, so at(1, 0, 0) on Monday gives Tuesday
        // 00:00:00.000 in the default time zone.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static View programRow(MainActivity activity, String name) {
        // Returns null while another fragment is selected or its view does not exist yet, so the
        // caller's poll keeps waiting.
        if (!(activity.getSelectedFragment() instanceof FragmentPrograms) || activity.getSelectedFragment().getView() == null) {
            return null;
        }
        final RecyclerView list = (RecyclerView) activity.getSelectedFragment().getView().findViewById(R.id.recyclerView);
        // Only attached children are searched, so a row that is not laid out is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void openDrawerRow(MainActivity activity, int position) {
        final ListView menu = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        // Asks the adapter for the row view with no recycled view passed, then taps its clickable
        // area.
        tap(menu.getAdapter().getView(position, null, menu).findViewById(R.id.clickableView));
    }

    /**
     * step() after the click lets the work the click posted run before the caller checks results.
     */
    private static void tap(View view) {
        view.performClick();
        TestDevice.step();
    }
}
