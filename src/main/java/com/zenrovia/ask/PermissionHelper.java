/*
 * Asks the user for any runtime permissions in a list that the app does not yet hold, then reports
 * to a Listener which ones ended up granted and which did not. Each permission is checked against
 * the activity's own package through the package manager. This happens both before prompting and
 * again after the prompt returns, so the reported lists reflect the current state rather than the
 * list the prompt callback passes in.
 */
package com.zenrovia.ask;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {


    public static void requestPermissions(final Activity activity, final List<String> requestPermissions, final Listener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<String> notGaranted = getNotGranted(activity, requestPermissions);

            // If nothing is missing, no prompt is shown: the whole request list is reported as
            // passed, with an empty not-passed list and true.
            if (notGaranted.isEmpty()) {
                if (listener != null) listener.onResult(requestPermissions, new ArrayList<String>(), true);
            } else
                Ask.on(activity)
                        .forPermissions(requestPermissions.toArray(new String[0]))
                        .when(new Ask.Permission() {
                            @Override
                            public void granted(List<String> permissions) {
                                if (activity != null) {
                                    // Both lists are rebuilt here. fullPassed compares counts, so
                                    // asking for three permissions with two granted reports false.
                                    List<String> granted = getGranted(activity, requestPermissions);
                                    List<String> notGranted = getNotGranted(activity, requestPermissions);
                                    if (listener != null)
                                        listener.onResult(granted, notGranted, granted.size() == requestPermissions.size());
                                }
                            }

                            @Override
                            public void denied(List<String> permissions) {

                            }

                            @Override
                            public void grantedAll() {

                            }
                        }).go();
        } else if (listener != null) {
            // Below Lollipop nothing is checked, and every requested permission is reported as
            // passed.
            listener.onResult(requestPermissions, new ArrayList<String>(), true);
        }
    }


    private static List<String> getNotGranted(Activity activity, List<String> permissions) {
        List<String> notGaranted = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++){
            final int result = activity.getPackageManager().checkPermission(permissions.get(i), activity.getPackageName());
            if (result != PackageManager.PERMISSION_GRANTED) notGaranted.add(permissions.get(i));
        }
        return notGaranted;
    }

    private static List<String> getGranted(Activity activity, List<String> permissions) {
        List<String> notGaranted = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++){
            final int result = activity.getPackageManager().checkPermission(permissions.get(i), activity.getPackageName());
            if (result == PackageManager.PERMISSION_GRANTED) notGaranted.add(permissions.get(i));
        }
        return notGaranted;
    }

    public interface Listener {
        /**
         * Built from a request list, passedItems and notPassedItems keep that list's order.
         */
        void onResult(List<String> passedItems, List<String> notPassedItems, boolean fullPassed);
    }
}
