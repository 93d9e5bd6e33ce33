/*
 * Posts app notifications on a single channel with rotating integer ids. getInstance lazily
 * creates one shared instance and, on Android O and above, registers the channel at that moment
 * with maximum importance, lights and vibration. Both createInfoNotification variants build the
 * same kind of auto-cancelling notification: the first wraps a plain Intent in a back stack under
 * MainActivity and uses the app name as title, while the second takes a ready PendingIntent and a
 * title. Each posts under lastId, records the notification in notifications, advances the id
 * within 100 to 9999 and returns the id it used. cancelAll removes every notification and restarts
 * the ids.
 */
package ru.sybeto.android.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import by.soldeto.lib.helper.picture.BitmapHelper;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;

public class NotificationUtils {

    /**
     * The same id is used to create the channel and to build every notification, so on O and above
     * they must match.
     */
    private static final String NOTIFICATIONS_CHANNEL_ID = "main";

    /**
     * Ids cycle through 100 to 9999 inclusive; once they wrap, a new notification replaces any
     * still shown under the same id.
     */
    private static final int MIN_ID = 100;
    private static final int MAX_ID = 9999;

    private static NotificationUtils instance;
    /**
     * Keyed by the same id passed to notify, so an entry is overwritten when its id comes round
     * again.
     */
    private final SparseArray notifications = new SparseArray<>();
    private int lastId = MIN_ID;

    private NotificationUtils() {

    }

    /**
     * The context is used for channel setup only on the first call; later calls just return the
     * existing instance.
     */
    public static NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATIONS_CHANNEL_ID,
                        context.getResources().getString(R.string.notifications), NotificationManager.IMPORTANCE_MAX);

                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.colorAccent));
                notificationChannel.enableVibration(true);
                // Android vibration pattern: no delay, vibrate 100 ms, pause 50 ms, vibrate 100
                // ms.
                notificationChannel.setVibrationPattern(new long[]{0, 100, 50, 100});

                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        return instance;
    }

    public int createInfoNotification(final Context context, final String msg, final Intent notificationIntent) {

        PendingIntent pendingIntent;

        // addParentStack puts MainActivity's declared parent activities under the given intent, so
        // going back from the opened screen walks through them.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(notificationIntent);
        // With request code 0 and FLAG_UPDATE_CURRENT, a PendingIntent whose intent matches an
        // earlier one by Intent equality is reused with the new extras, which also changes what
        // already posted notifications open.
        pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        //get a Notification builder
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, NOTIFICATIONS_CHANNEL_ID)

                //add a status bar icon
                .setSmallIcon(R.drawable.ic_notification_small)

                //static icon in the notification bar
                .setLargeIcon(BitmapHelper.getBitmapFromResource(context, R.mipmap.ic_launcher))

                .setAutoCancel(true)

                //set the text in the ticker
                .setTicker(msg)

                //the content
                .setContentText(msg)

                //set the intent
                .setContentIntent(pendingIntent)

                //when it occured
                .setWhen(System.currentTimeMillis())

                //set the title
                .setContentTitle(context.getResources().getString(R.string.app_name))

                .setLocalOnly(false)

                .setVibrate(new long[]{0, 100, 50, 100})

                .setDefaults(Notification.DEFAULT_ALL);

        // Build the notification for the notification bar.
        Notification notification = nb.build();
        // Posting with an id that is already showing replaces that notification instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(lastId, notification);
        notifications.put(lastId, notification);

        // Wrap-around: with lastId at 9999 the notification is posted as 9999, lastId resets to
        // 100 and 9999 is returned; otherwise, for example, 100 is returned and lastId becomes
        // 101.
        if (lastId == MAX_ID) {
            lastId = MIN_ID;
            return MAX_ID;
        }

        return lastId++;
    }

    /**
     * Same as the first variant, except that the caller supplies the title and the PendingIntent,
     * so no back stack is built here.
     */
    public int createInfoNotification(final Context context, final String title, final String msg, final PendingIntent pendingIntent) {

        //get a Notification builder
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, NOTIFICATIONS_CHANNEL_ID)

                //add a status bar icon
                .setSmallIcon(R.drawable.ic_notification_small)

                //static icon in the notification bar
                .setLargeIcon(BitmapHelper.getBitmapFromResource(context, R.mipmap.ic_launcher))

                .setAutoCancel(true)

                //set the text in the ticker
                .setTicker(msg)

                //the content
                .setContentText(msg)

                //set the intent
                .setContentIntent(pendingIntent)

                //when it occured
                .setWhen(System.currentTimeMillis())

                //set the title
                .setContentTitle(title)

                .setLocalOnly(false)

                .setVibrate(new long[]{0, 100, 50, 100})

                .setDefaults(Notification.DEFAULT_ALL);

        // Build the notification for the notification bar.
        Notification notification = nb.build();

        NotificationManagerCompat.from(context).notify(lastId, notification);
        notifications.put(lastId, notification);

        if (lastId == MAX_ID) {
            lastId = MIN_ID;
            return MAX_ID;
        }

        return lastId++;
    }

    /**
     * Clears every notification the app has posted and restarts ids at 100.
     */
    public void cancelAll(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
        lastId = MIN_ID;
    }
}
