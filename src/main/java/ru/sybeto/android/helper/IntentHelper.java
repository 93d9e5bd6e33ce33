package ru.sybeto.android.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ru.sybeto.android.App;
import ru.sybeto.android.R;

/**
 * Opens other apps: maps, the dialler and the browser. When no app takes an intent, a toast says
 * so instead of the ActivityNotFoundException reaching the caller.
 */
public class IntentHelper {

    /**
     * Turn-by-turn navigation to the point. Without a navigation app it falls back to directions on
     * the maps site, then to the point on a map.
     */
    public static void route(Activity activity, String lat, String lon) {
        if (activity == null || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return;
        }
        final Intent navigation = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + lat + "," + lon));
        if (start(activity, navigation)) {
            return;
        }
        final Intent directions = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://maps.google.com/maps?daddr=" + lat + "," + lon));
        if (start(activity, directions)) {
            return;
        }
        openMap(activity, lat, lon);
    }

    /**
     * Shows the point in a map app. The q parameter puts a marker on it, e.g.
     * "geo:55.75,37.61?q=55.75,37.61".
     */
    public static void openMap(Activity activity, String lat, String lon) {
        if (activity == null || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon));
        startOrToast(activity, intent);
    }

    /**
     * Opens the dialler with the number filled in; the user still presses call, so no CALL_PHONE
     * permission is needed. Spaces are dropped: "+7 495 123" becomes "tel:+7495123".
     */
    public static void openDialler(Activity activity, String phone) {
        if (activity == null || TextUtils.isEmpty(phone)) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace(" ", "")));
        startOrToast(activity, intent);
    }

    /**
     * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which starting from outside an
     * activity requires.
     */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startOrToast(context, intent);
    }

    private static void startOrToast(Context context, Intent intent) {
        if (!start(context, intent)) {
            App.toast(R.string.intent_no_app);
        }
    }

    /**
     * False when no app handles the intent.
     */
    private static boolean start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
