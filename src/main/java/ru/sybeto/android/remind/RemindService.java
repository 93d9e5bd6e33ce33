/*
 * Schedules and delivers program reminders for the current day through a loop of alarm, receiver
 * and background work. initialize passes an intent to ServiceManager.runService, and onHandleWork
 * then shows the due reminders or computes the next one, depending on whether the intent carries a
 * MODELS extra. setNextRemind reads every stored program, keeps the earliest upcoming reminder
 * time for today and arms a single alarm slot keyed by REQUEST_REMIND. When that alarm fires,
 * RemindReceiver sends the models back, and notifyReminds posts one notification each and calls
 * setNextRemind again. When nothing is left today, the alarm is set for the next midnight, which
 * restarts the computation.
 */
package ru.sybeto.android.remind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ru.sybeto.android.NotificationIntentReceiver;
import ru.sybeto.android.R;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.db.models.program.Interval;
import ru.sybeto.android.db.models.program.ProgramRemindModel;
import ru.sybeto.android.gcm.NotificationUtils;

import sm.euzee.github.com.servicemanager.CompatService;
import sm.euzee.github.com.servicemanager.ServiceManager;

public class RemindService extends CompatService {

    /**
     * Request code shared by every PendingIntent aimed at RemindReceiver. PendingIntent matching
     * ignores extras, so setReminds, setRemindNextDay and cancelRemind all act on one slot and at
     * most one reminder alarm is pending.
     */
    public static final int REQUEST_REMIND = 6;

    /**
     * Given models, it adds them as MODELS, which makes onHandleWork show them. Given null, it
     * leaves the extra out, and the schedule is recomputed instead.
     */
    public static void initialize(Context context, ArrayList<RemindModel> models) {
        Intent intent = new Intent(context, RemindService.class);
        if (models != null) {
            intent.putParcelableArrayListExtra(RemindReceiver.MODELS, models);
        }
        ServiceManager.runService(context, intent);
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    /**
     * For today's weekday only, takes the start of each interval of each stored program, subtracts
     * that program's lead time and keeps the earliest result that is not yet past. All programs
     * that tie on that time are kept, so they share one alarm.
     */
    private static void setNextRemind(Context context) {
        List<ProgramRemindModel> list = DatabaseHelper.get(context).getAllProgramRemindModel();
        if (list != null && list.size() > 0) {
            ArrayList<RemindModel> closestRemindList = new ArrayList<>();
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and the switch has one case for
            // each of the seven.
            int dayView = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            for (ProgramRemindModel programRemindModel : list) {
                if (programRemindModel != null && programRemindModel.getIntervals() != null) {
                    // The seven cases differ only in which day's interval list they read, so a
                    // change to the filtering must be made in all seven.
                    switch (dayView) {
                        case Calendar.SUNDAY:
                            if (programRemindModel.getIntervals().getSunday() != null) {
                                for (Interval interval : programRemindModel.getIntervals().getSunday()) {
                                    // An interval counts only when its start has both hour and
                                    // minute as non-empty strings, and any other interval is
                                    // skipped silently.
                                    if (interval != null && interval.getFrom() != null && interval.getFrom().getHour() != null && interval.getFrom().getHour().length() > 0 && interval.getFrom().getMinute() != null && interval.getFrom().getMinute().length() > 0) {
                                        try {
                                            // Hour and minute are joined as e.g. "9:30", and a
                                            // ParseException drops only that interval.
                                            long time = parseTime(interval.getFrom().getHour() + ":" + interval.getFrom().getMinute());
                                            checkTimeInList(closestRemindList, programRemindModel, time);
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                        case Calendar.MONDAY:
                            if (programRemindModel.getIntervals().getMonday() != null) {
                                for (Interval interval : programRemindModel.getIntervals().getMonday()) {
                                    if (interval != null && interval.getFrom() != null && interval.getFrom().getHour() != null && interval.getFrom().getHour().length() > 0 && interval.getFrom().getMinute() != null && interval.getFrom().getMinute().length() > 0) {
                                        try {
                                            long time = parseTime(interval.getFrom().getHour() + ":" + interval.getFrom().getMinute());
                                            checkTimeInList(closestRemindList, programRemindModel, time);
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                        case Calendar.TUESDAY:
                            if (programRemindModel.getIntervals().getTuesday() != null) {
                                for (Interval interval : programRemindModel.getIntervals().getTuesday()) {
                                    if (interval != null && interval.getFrom() != null && interval.getFrom().getHour() != null && interval.getFrom().getHour().length() > 0 && interval.getFrom().getMinute() != null && interval.getFrom().getMinute().length() > 0) {
                                        try {
                                            long time = parseTime(interval.getFrom().getHour() + ":" + interval.getFrom().getMinute());
                                            checkTimeInList(closestRemindList, programRemindModel, time);
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                        case Calendar.WEDNESDAY:
                            if (programRemindModel.getIntervals().getWedenesday() != null) {
                                for (Interval interval : programRemindModel.getIntervals().getWedenesday()) {
                                    if (interval != null && interval.getFrom() != null && interval.getFrom().getHour() != null && interval.getFrom().getHour().length() > 0 && interval.getFrom().getMinute() != null && interval.getFrom().getMinute().length() > 0) {
                                        try {
                                            long time = parseTime(interval.getFrom().getHour() + ":" + interval.getFrom().getMinute());
                                            checkTimeInList(closestRemindList, programRemindModel, time);
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                        case Calendar.THURSDAY:
                            if (programRemindModel.getIntervals().getThursday() != null) {
                                for (Interval interval : programRemindModel.getIntervals().getThursday()) {
                                    if (interval != null && interval.getFrom() != null && interval.getFrom().getHour() != null && interval.getFrom().getHour().length() > 0 && interval.getFrom().getMinute() != null && interval.getFrom().getMinute().length() > 0) {
                                        try {
                                            long time = parseTime(interval.getFrom().getHour() + ":" + interval.getFrom().getMinute());
                                            checkTimeInList(closestRemindList, programRemindModel, time);
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                        case Calendar.FRIDAY:
                            if (programRemindModel.getIntervals().getFriday() != null) {
                                for (Interval interval : programRemindModel.getIntervals().getFriday()) {
                                    if (interval != null && interval.getFrom() != null && interval.getFrom().getHour() != null && interval.getFrom().getHour().length() > 0 && interval.getFrom().getMinute() != null && interval.getFrom().getMinute().length() > 0) {
                                        try {
                                            long time = parseTime(interval.getFrom().getHour() + ":" + interval.getFrom().getMinute());
                                            checkTimeInList(closestRemindList, programRemindModel, time);
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                        case Calendar.SATURDAY:
                            if (programRemindModel.getIntervals().getSaturday() != null) {
                                for (Interval interval : programRemindModel.getIntervals().getSaturday()) {
                                    if (interval != null && interval.getFrom() != null && interval.getFrom().getHour() != null && interval.getFrom().getHour().length() > 0 && interval.getFrom().getMinute() != null && interval.getFrom().getMinute().length() > 0) {
                                        try {
                                            long time = parseTime(interval.getFrom().getHour() + ":" + interval.getFrom().getMinute());
                                            checkTimeInList(closestRemindList, programRemindModel, time);
                                        } catch (ParseException ignored) {
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
            }
            // With no reminder left today, the alarm wakes at the next midnight to recompute for
            // the new day.
            if (closestRemindList.size() == 0) {
                setRemindNextDay(context);
            } else {
                setReminds(context, closestRemindList);
            }
        } else {
            // With no stored programs at all, any pending alarm is cancelled and nothing is
            // scheduled.
            cancelRemind(context);
        }
    }

    /**
     * Turns a local "HH:mm" string into epoch milliseconds for that time today, and null gives
     * null.
     */
    public static Long parseTime(String time) throws ParseException {
        if (time == null) return null;
        final SimpleDateFormat TIMER_DATE_FORMAT = new SimpleDateFormat("HH:mm");
        Date parsedTime = TIMER_DATE_FORMAT.parse(time);
        Calendar mCalendar = Calendar.getInstance();
        // the parsed time is local, so the zone offset is added back to get the time of day
        int offset = mCalendar.getTimeZone().getOffset(parsedTime.getTime());
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        // Worked example in a UTC+3 zone: "09:30" parses to 23,400,000 ms (06:30 UTC on the epoch
        // day), and the offset adds 10,800,000. That gives 34,200,000 ms, which is 9 h 30 min past
        // today's local midnight.
        return mCalendar.getTimeInMillis() + parsedTime.getTime() + offset;
    }

    /**
     * Keeps closestRemindList holding only the earliest reminder time seen so far, with every
     * entry sharing that same time.
     */
    private static void checkTimeInList(List<RemindModel> closestRemindList, ProgramRemindModel programRemindModel, long time) {
        long timeNow = Calendar.getInstance().getTimeInMillis();
        // getRemind() is multiplied by 60,000 ms, so it counts minutes: a start at 10:00 with 15
        // gives 9:45.
        long remindTime = time - (programRemindModel.getRemind() * 60000);
        // Times already past are ignored, so after an alarm fires, the reminders just shown drop
        // out once the clock has moved beyond them.
        if (remindTime >= timeNow) {
            if (closestRemindList.size() == 0) {
                closestRemindList.add(new RemindModel(programRemindModel, remindTime));
            } else {
                // An earlier time replaces the whole list, an equal time joins it and a later time
                // changes nothing. For example, 9:45, then 9:30, then 9:30 ends with two entries
                // at 9:30.
                if (closestRemindList.get(0).getTime() > remindTime) {
                    closestRemindList.clear();
                    closestRemindList.add(new RemindModel(programRemindModel, remindTime));
                } else if (closestRemindList.get(0).getTime() == remindTime) {
                    closestRemindList.add(new RemindModel(programRemindModel, remindTime));
                }
            }
        }
    }

    private static void sendNotification(Context context, String message, String description) {
        Intent intent = new Intent("ru.sybeto.android.broadcast.ACTION_REORDER_TO_FRONT")
                .setClass(context, NotificationIntentReceiver.class);
        // A random request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT doesn't make them all share and overwrite one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                new Random().nextInt(Integer.MAX_VALUE), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils
                .getInstance(context)
                .createInfoNotification(context, message, description, pendingIntent);
    }

    private static void notifyReminds(Context context, List<RemindModel> remindModels) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and
        // ON_AFTER_RELEASE keeps it on briefly after release. The lock covers both notifying and
        // rescheduling.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "SybeTo_wake_lock");
        if (!wl.isHeld()) {
            wl.acquire();
        }

        for (RemindModel remindModel : remindModels) {
            // Each notification takes the program name as its message. The description joins the
            // starts_after text, the lead time in minutes and the mins text with spaces.
            sendNotification(
                    context,
                    remindModel.getProgramRemindModel().getName(),
                    context.getString(R.string.starts_after) + ' ' + remindModel.getProgramRemindModel().getRemind() + ' ' + context.getString(R.string.mins)
            );
        }

        // Rescheduling here keeps the loop going, because each alarm carries only the models due
        // at that moment.
        setNextRemind(context);

        if (wl.isHeld()) {
            wl.release();
        }
    }

    /**
     * Arms the shared slot for the first entry's time, which every entry shares, and carries the
     * whole list so every program due then is shown.
     */
    private static void setReminds(Context context, ArrayList<RemindModel> closestRemindList) {
        Intent intent = new Intent(context, RemindReceiver.class);
        intent.putParcelableArrayListExtra(RemindReceiver.MODELS, closestRemindList);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent in this slot, so the new list is the
        // one delivered.
        PendingIntent pending = PendingIntent.getBroadcast(context, REQUEST_REMIND, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pending != null) {
            am.cancel(pending);
        }
        // RTC_WAKEUP wakes a sleeping device, so the alarm is delivered at the reminder time.
        am.set(AlarmManager.RTC_WAKEUP, closestRemindList.get(0).getTime(), pending);
    }

    /**
     * Sets the shared alarm to the start of tomorrow, e.g. from Tuesday 22:15 to Wednesday 00:00.
     * Hour, minute and second are zeroed, then one day is added, and Calendar rolls over month and
     * year ends.
     */
    private static void setRemindNextDay(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // The intent has no MODELS extra, so RemindReceiver passes null and the service recomputes
        // rather than notifying.
        Intent intent = new Intent(context, RemindReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, REQUEST_REMIND, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pending != null) {
            am.cancel(pending);
        }
        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending);
    }

    private static void cancelRemind(Context context) {
        Intent intent = new Intent(context, RemindReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, REQUEST_REMIND, intent,
                PendingIntent.FLAG_NO_CREATE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pending != null) {
            am.cancel(pending);
        }
    }

    /**
     * A MODELS extra means reminders are due and are shown. Without it, the schedule is
     * recomputed, and both paths use the application context.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent.hasExtra(RemindReceiver.MODELS)) {
            notifyReminds(getApplicationContext(),
                    intent.getParcelableArrayListExtra(RemindReceiver.MODELS));
        } else {
            setNextRemind(getApplicationContext());
        }
    }
}
