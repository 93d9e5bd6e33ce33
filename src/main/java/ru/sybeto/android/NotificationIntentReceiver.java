/*
 * Handles two custom broadcast actions. The reorder action starts MainActivity with
 * FLAG_ACTIVITY_NEW_TASK, which is required when an activity is started from a non-activity
 * context. The message action is accepted but does nothing.
 */
package ru.sybeto.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.sybeto.android.activity.MainActivity;

public class NotificationIntentReceiver extends BroadcastReceiver {
    public static final String ACTION_REORDER_TO_FRONT =
            "ru.sybeto.android.broadcast.ACTION_REORDER_TO_FRONT";

    public static final String ACTION_MESSAGE =
            "ru.sybeto.android.broadcast.ACTION_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The intent must carry an action, because a switch on a null String throws
        // NullPointerException. Actions that are not listed fall through without effect.
        switch (action) {
            case ACTION_REORDER_TO_FRONT: {
                Intent newIntent = new Intent(context, MainActivity.class);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(newIntent);
                break;
            }
            case ACTION_MESSAGE: {
                break;
            }
        }
    }
}
