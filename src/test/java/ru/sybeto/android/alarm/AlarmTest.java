package ru.sybeto.android.alarm;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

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
import ru.sybeto.android.data.SettingsData;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.program.ProgramRemindModel;
import ru.sybeto.android.fragment.main.FragmentAlarms;
import ru.sybeto.android.remind.RemindReceiver;
import ru.sybeto.android.service.RadioService;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm clock: set on the alarm screen it rings on its day and time with its station, also with
 * the app closed; boot re-arms it; the rules of its next ring. The device's clock is set so that
 * an alarm falls due within seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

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
     * Job 1: the alarm set on the alarm screen (time, two days, vibration, station Рок) rings on
     * its day and time: Рок plays, the phone vibrates, and the alarm is set for its next day.
     */
    @Test
    public void alarmSetOnScreenWakesWithItsStation() {
        final LocalDate today = LocalDate.now(ZoneOffset.UTC);
        final MainActivity activity = TestDevice.launch().get();
        TestDevice.setClock(LocalDateTime.of(today, LocalTime.of(6, 0)));
        View screen = openAlarms(activity);

        tap(screen.findViewById(R.id.alarmHours));
        final TimePickerDialog picker = (TimePickerDialog) activity.getFragmentManager().findFragmentByTag("TimePickerDialog");
        ((RadialPickerLayout) picker.getView().findViewById(R.id.mdtp_time_picker)).setTime(new Timepoint(6, 30));
        tap(picker.getView().findViewById(R.id.mdtp_ok));

        tap(screen.findViewById(R.id.buttonExpand));
        final Calendar day = Calendar.getInstance();
        final ViewGroup days = (ViewGroup) screen.findViewById(R.id.checkboxContainer);
        tap(days.getChildAt(dayIndex(day)));
        day.add(Calendar.DAY_OF_MONTH, 2);
        tap(days.getChildAt(dayIndex(day)));
        tap(screen.findViewById(R.id.checkboxVibration));

        tap(screen.findViewById(R.id.selectStation));
        final RecyclerView stations = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        tap(stations.findViewHolderForAdapterPosition(1).itemView);

        // The switch last: the clock now reads 06:29:58, so the alarm is due in two seconds.
        TestDevice.setClock(LocalDateTime.of(today, LocalTime.of(6, 29, 58)));
        tap(screen.findViewById(R.id.alarmEnable));
        assertEquals(Collections.singletonList(at(0, 6, 30)), triggers(AlarmReceiver.class));

        assertTrue("the alarm rings", TestDevice.runUntil(() -> {
            TestDevice.fireDueAlarms();
            return playing(server, "/api/stationinfo/2617");
        }, 10000));
        assertEquals("Рок", TestDevice.service(RadioService.class).getCurrentStation().getName());
        assertEquals(TestDevice.service(RadioService.class).getCurrentStation().getId(), SettingsData.create(activity).getSelectedStationId());
        assertNotNull(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        assertEquals(Collections.singletonList(at(2, 6, 30)), triggers(AlarmReceiver.class));

        // Opened again, the screen shows what was set.
        openDrawerRow(activity, 0);
        screen = openAlarms(activity);
        assertTrue(((SwitchCompat) screen.findViewById(R.id.alarmEnable)).isChecked());
        assertEquals("06", ((TextView) screen.findViewById(R.id.alarmHours)).getText().toString());
        assertEquals(":30", ((TextView) screen.findViewById(R.id.alarmMinutes)).getText().toString());
        assertEquals("Рок", ((TextView) screen.findViewById(R.id.selectStation)).getText().toString());
        assertTrue(((CheckBox) screen.findViewById(R.id.checkboxVibration)).isChecked());
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertTrue(((CheckBox) days(screen).getChildAt(dayIndex(day))).isChecked());
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(((CheckBox) days(screen).getChildAt(dayIndex(day))).isChecked());
    }

    /**
     * The alarm rings with the app closed: RadioService starts, loads the stations and then plays
     * the alarm's station. A one-time alarm (no days) rings once and switches itself off; without
     * vibration the phone stays still.
     */
    @Test
    public void oneTimeAlarmRingsWithTheAppClosedAndSwitchesOff() {
        TestDevice.setClock(LocalDateTime.of(LocalDate.now(ZoneOffset.UTC), LocalTime.of(6, 29, 58)));
        final Alarm alarm = new Alarm();
        alarm.hour = 6;
        alarm.min = 30;
        alarm.stationId = 3;
        alarm.enabled = true;
        alarm.save(TestDevice.app());

        assertTrue("the alarm rings", TestDevice.runUntil(() -> {
            TestDevice.fireDueAlarms();
            return playing(server, "/api/stationinfo/2618");
        }, 10000));
        assertEquals("Танцы", TestDevice.service(RadioService.class).getCurrentStation().getName());
        assertNull(shadowOf((Vibrator) TestDevice.app().getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
        assertFalse(Alarm.readAlarm(TestDevice.app(), null).enabled);
        assertTrue(triggers(AlarmReceiver.class).isEmpty());
    }

    /**
     * Boot re-arms the enabled alarm and the program reminders; a switched-off alarm is taken out
     * of AlarmManager and boot does not set it.
     */
    @Test
    public void bootRearmsAndSwitchedOffAlarmSetsNothing() {
        final LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        TestDevice.setClock(LocalDateTime.of(monday, LocalTime.of(7, 0)));
        final Alarm alarm = new Alarm();
        alarm.hour = 7;
        alarm.min = 45;
        alarm.repeat = Alarm.DAYS[0];
        alarm.enabled = true;
        alarm.save(TestDevice.app());
        final ProgramRemindModel program = new Gson().fromJson("{\"id\":1,\"name\":\"Подъём\",\"remind\":10,"
                + "\"intervals\":{\"MONDAY\":[{\"FROM\":{\"HOUR\":\"9\",\"MINUTE\":\"00\"}}]}}", ProgramRemindModel.class);
        DatabaseHelper.get(TestDevice.app()).createOrUpdateProgramRemindModel(program);

        TestDevice.reboot();
        assertTrue(TestDevice.runUntil(() -> triggers(AlarmReceiver.class).equals(Collections.singletonList(at(0, 7, 45)))
                && triggers(RemindReceiver.class).equals(Collections.singletonList(at(0, 8, 50))), 5000));

        alarm.enabled = false;
        alarm.save(TestDevice.app());
        assertTrue(triggers(AlarmReceiver.class).isEmpty());
        TestDevice.reboot();
        assertTrue(TestDevice.runUntil(() -> triggers(RemindReceiver.class).equals(Collections.singletonList(at(0, 8, 50))), 5000));
        assertTrue(triggers(AlarmReceiver.class).isEmpty());
    }

    /**
     * The next ring is the first alarm time after now on a selected day, across the week's end;
     * with no days it is the next alarm time at all. The days read as short names.
     */
    @Test
    public void nextTimeIsTheFirstSelectedDayAfterNow() {
        final Alarm alarm = new Alarm();
        alarm.hour = 7;
        alarm.min = 30;
        alarm.repeat = Alarm.DAYS[0] | Alarm.DAYS[2];
        assertEquals(day(Calendar.WEDNESDAY, 7, 30), alarm.getNextTime(day(Calendar.MONDAY, 8, 0)));
        assertEquals(day(Calendar.MONDAY, 7, 30), alarm.getNextTime(day(Calendar.MONDAY, 7, 0)));
        assertEquals(day(Calendar.MONDAY, 7, 30) + WEEK, alarm.getNextTime(day(Calendar.WEDNESDAY, 8, 0)));
        alarm.repeat = Alarm.DAYS[6];
        assertEquals(day(Calendar.SUNDAY, 7, 30) + WEEK, alarm.getNextTime(day(Calendar.SUNDAY, 7, 30)));
        alarm.repeat = 0;
        assertEquals(day(Calendar.TUESDAY, 7, 30), alarm.getNextTime(day(Calendar.MONDAY, 8, 0)));

        assertEquals("Без повтора", alarm.getDaysLess());
        alarm.repeat = Alarm.DAYS[0] | Alarm.DAYS[2] | Alarm.DAYS[4];
        assertEquals("Пн, Ср, Пт", alarm.getDaysLess());
        alarm.repeat = 127;
        assertEquals("Каждый день", alarm.getDaysLess());
    }

    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    /** hour:min on the given day of a fixed week, Monday 2 June 2025 to Sunday 8 June. */
    private static long day(int calendarDay, int hour, int min) {
        final Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2025, Calendar.JUNE, 2 + (calendarDay + 5) % 7, hour, min);
        return calendar.getTimeInMillis();
    }

    /** RadioService plays, and it asked the server about the station with that info path. */
    private static boolean playing(StubServer server, String stationInfo) {
        final RadioService service = TestDevice.service(RadioService.class);
        return service != null && service.isPlaying() && server.hits().contains(stationInfo);
    }

    /** The times of the alarms set for that receiver, earliest first. */
    private static List<Long> triggers(Class<?> receiver) {
        final List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) TestDevice.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                times.add(alarm.getTriggerAtMs());
            }
        }
        Collections.sort(times);
        return times;
    }

    /** A tap, and the device runs what it posted. */
    static void tap(View view) {
        view.performClick();
        TestDevice.step();
    }

    private static ViewGroup days(View screen) {
        return (ViewGroup) screen.findViewById(R.id.checkboxContainer);
    }

    /** The day check boxes run Monday to Sunday. */
    private static int dayIndex(Calendar day) {
        return (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** Local time hour:min, days after today, as the device's clock reads it. */
    private static long at(int days, int hour, int min) {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Drawer row 4, the alarm screen; its content shows once the reminders are read. */
    static View openAlarms(MainActivity activity) {
        openDrawerRow(activity, FragmentAlarms.POSITION);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentAlarms
                && activity.getSelectedFragment().getView() != null
                && activity.getSelectedFragment().getView().findViewById(R.id.content).getVisibility() == View.VISIBLE, 15000));
        return activity.getSelectedFragment().getView();
    }

    static void openDrawerRow(MainActivity activity, int position) {
        final ListView menu = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        tap(menu.getAdapter().getView(position, null, menu).findViewById(R.id.clickableView));
    }
}
