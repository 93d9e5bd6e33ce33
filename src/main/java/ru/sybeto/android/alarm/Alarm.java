package ru.sybeto.android.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

import ru.sybeto.android.db.models.StationModel;

/**
 * The single alarm clock: wake up to a station at hour:min on the selected days. It is kept in
 * its own preferences file, and every save re-arms AlarmManager, so the stored alarm and the
 * scheduled one never differ.
 */
public class Alarm {

    /**
     * Bit flags of the days in repeat, in the order of the day check boxes: Monday first, Sunday
     * last. For example, Monday and Friday give 1 | 16 = 17.
     */
    public static final int[] DAYS = {1, 2, 4, 8, 16, 32, 64};

    /**
     * Calendar's day constants for DAYS, index by index.
     */
    private static final int[] CALENDAR_DAYS = {Calendar.MONDAY, Calendar.TUESDAY,
            Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY,
            Calendar.SUNDAY};

    private static final String[] DAYS_LESS = {"Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс"};
    private static final String NO_REPEAT = "Без повтора";
    private static final String EVERY_DAY = "Каждый день";

    private static final String PREFS_FILENAME = Alarm.class.getSimpleName();
    private static final String HOUR = "HOUR";
    private static final String MIN = "MIN";
    private static final String REPEAT = "REPEAT";
    private static final String STATION_ID = "STATION_ID";
    private static final String ENABLED = "ENABLED";
    private static final String VIBRATE = "VIBRATE";

    /**
     * Request code of the alarm's PendingIntent. There is one alarm, so a new one replaces the old.
     */
    private static final int REQUEST_ALARM = 7;

    public int hour;
    public int min;
    /**
     * Bitmask of DAYS. 0 means no repeat: the alarm rings once at the next hour:min.
     */
    public int repeat;
    public long stationId;
    public boolean enabled;
    public boolean vibrate;

    public Alarm() {
    }

    /**
     * Null when no alarm was ever saved. A stored alarm without a station gets the fallback's id,
     * if a fallback is given.
     */
    public static Alarm readAlarm(Context context, StationModel fallback) {
        final SharedPreferences prefs = getPrefs(context);
        if (!prefs.contains(HOUR)) {
            return null;
        }
        final Alarm alarm = new Alarm();
        alarm.hour = prefs.getInt(HOUR, 0);
        alarm.min = prefs.getInt(MIN, 0);
        alarm.repeat = prefs.getInt(REPEAT, 0);
        alarm.stationId = prefs.getLong(STATION_ID, 0);
        alarm.enabled = prefs.getBoolean(ENABLED, false);
        alarm.vibrate = prefs.getBoolean(VIBRATE, false);
        if (alarm.stationId <= 0 && fallback != null) {
            alarm.stationId = fallback.getId();
        }
        return alarm;
    }

    /**
     * Short names of the selected days in week order, e.g. repeat 21 gives "Пн, Ср, Пт".
     */
    public String getDaysLess() {
        if (repeat == 0) {
            return NO_REPEAT;
        }
        final StringBuilder result = new StringBuilder();
        int count = 0;
        for (int i = 0; i < DAYS.length; i++) {
            if ((repeat & DAYS[i]) == DAYS[i]) {
                if (result.length() > 0) {
                    result.append(", ");
                }
                result.append(DAYS_LESS[i]);
                count++;
            }
        }
        return count == DAYS.length ? EVERY_DAY : result.toString();
    }

    /**
     * Stores every field and re-arms (or cancels) the scheduled alarm.
     */
    public void save(Context context) {
        final SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putInt(HOUR, hour);
        edit.putInt(MIN, min);
        edit.putInt(REPEAT, repeat);
        edit.putLong(STATION_ID, stationId);
        edit.putBoolean(ENABLED, enabled);
        edit.putBoolean(VIBRATE, vibrate);
        edit.commit();
        tryInstall(context);
    }

    /**
     * Schedules AlarmReceiver for the next occurrence of the stored alarm, replacing any earlier
     * one. Nothing stored or a disabled alarm cancels it. Safe to call any number of times (App
     * start, boot, every save, after the alarm rang).
     */
    public static void tryInstall(Context context) {
        final Alarm alarm = readAlarm(context, null);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        final PendingIntent pendingIntent = getPendingIntent(context);
        alarmManager.cancel(pendingIntent);
        if (alarm == null || !alarm.enabled) {
            pendingIntent.cancel();
            return;
        }
        final long time = alarm.getNextTime(System.currentTimeMillis());
        // RTC_WAKEUP wakes the device. From API 23 the while-idle form also rings in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }

    /**
     * The first hour:min strictly after now that falls on a selected day; with no days selected,
     * the next hour:min at all (today or tomorrow). Example: now Monday 08:00, alarm 07:30 on
     * Monday and Wednesday gives Wednesday 07:30.
     */
    long getNextTime(long now) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Today plus the next seven days always holds a selected weekday after now.
        for (int day = 0; day <= 7; day++) {
            if (calendar.getTimeInMillis() > now && (repeat == 0 || isDaySelected(calendar.get(Calendar.DAY_OF_WEEK)))) {
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    private boolean isDaySelected(int calendarDay) {
        for (int i = 0; i < CALENDAR_DAYS.length; i++) {
            if (CALENDAR_DAYS[i] == calendarDay) {
                return (repeat & DAYS[i]) == DAYS[i];
            }
        }
        return false;
    }

    private static PendingIntent getPendingIntent(Context context) {
        final Intent intent = new Intent(context, AlarmReceiver.class);
        return PendingIntent.getBroadcast(context, REQUEST_ALARM, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }
}
