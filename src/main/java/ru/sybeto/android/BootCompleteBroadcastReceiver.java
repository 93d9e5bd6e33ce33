/*
 * After a boot broadcast, repeats the alarm installation and reminder initialization that
 * App.onCreate performs, using the receiver's context.
 */
package ru.sybeto.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.sybeto.android.alarm.Alarm;
import ru.sybeto.android.remind.RemindService;

public class BootCompleteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Alarm.tryInstall(context);
        RemindService.initialize(context);
    }
}
