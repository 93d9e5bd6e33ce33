/*
 * Receives the reminder alarm and hands its MODELS list to RemindService, or null when the extra
 * is absent, so the service either shows those reminders or recomputes the schedule.
 */
package ru.sybeto.android.remind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class RemindReceiver extends BroadcastReceiver {

    public static final String MODELS = "MODELS";

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<RemindModel> models = intent.hasExtra(MODELS) ?
                intent.getParcelableArrayListExtra(MODELS) : null;
        RemindService.initialize(context, models);
    }
}
