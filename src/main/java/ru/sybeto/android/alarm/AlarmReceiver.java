package ru.sybeto.android.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;

import ru.sybeto.android.data.SettingsData;
import ru.sybeto.android.service.RadioService;

/**
 * Rings the alarm that Alarm.tryInstall scheduled: selects the alarm's station, vibrates if asked
 * and tells RadioService to play it, then schedules the next occurrence.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Three long pulses: wait 0, on 800, off 400, and so on (milliseconds).
     */
    private static final long[] VIBRATION_PATTERN = {0, 800, 400, 800, 400, 800};

    @Override
    public void onReceive(Context context, Intent intent) {
        final Alarm alarm = Alarm.readAlarm(context, null);
        // Switched off or cleared after it was scheduled: nothing rings.
        if (alarm == null || !alarm.enabled) {
            Alarm.tryInstall(context);
            return;
        }

        // RadioService plays the selected station, so the alarm's station is selected first.
        if (alarm.stationId > 0) {
            SettingsData.create(context).setSelectedStationId(alarm.stationId);
        }

        if (alarm.vibrate) {
            vibrate(context);
        }

        startRadio(context);

        if (alarm.repeat == 0) {
            // A one-time alarm has rung: it is switched off, and save cancels the schedule.
            alarm.enabled = false;
            alarm.save(context);
        } else {
            Alarm.tryInstall(context);
        }
    }

    /**
     * ACTION_ALARM plays the selected station, restarting it if it is already playing, or once the
     * stations are loaded if the service has just been created.
     */
    private static void startRadio(Context context) {
        final Intent service = new Intent(context, RadioService.class);
        service.putExtra(RadioService.TYPE, RadioService.ACTION_ALARM);
        try {
            // The exact alarm puts the app on the temporary allow list, so a plain start works
            // from the background too.
            context.startService(service);
        } catch (IllegalStateException e) {
            // Background start refused (API 26+): start it as a foreground service, which
            // RadioService becomes when it plays.
            ContextCompat.startForegroundService(context, service);
        }
    }

    /**
     * Needs the VIBRATE permission; without it the alarm only plays.
     */
    private static void vibrate(Context context) {
        final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(VIBRATION_PATTERN, -1));
            } else {
                vibrator.vibrate(VIBRATION_PATTERN, -1);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
