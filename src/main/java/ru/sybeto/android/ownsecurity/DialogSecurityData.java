/*
 * Stores one boolean under the DELETE_LOGS key in private shared preferences (mode 0) and caches
 * it in a static field, so every instance shares the cached value after the first read. A write
 * reaches the file only when nothing was cached yet or the value differs from the cache, and
 * commit writes synchronously.
 */
package ru.sybeto.android.ownsecurity;

import android.content.Context;
import android.content.SharedPreferences;

public class DialogSecurityData {

    public static final String DELETE_LOGS = "DELETE_LOGS";

    private static Boolean requested = null;
    private static final String PREFS_FILENAME = DialogSecurityData.class.getSimpleName();
    private final SharedPreferences prefs;

    private DialogSecurityData(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILENAME, 0);
    }

    public static DialogSecurityData create(Context context) {
        return new DialogSecurityData(context);
    }

    public boolean isRequested() {
        if (requested == null) {
            requested = prefs.getBoolean(DELETE_LOGS, false);
        }
        return requested;
    }

    public void setRequested(boolean destroyed) {
        if (requested == null || requested != destroyed) {
            requested = destroyed;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(DELETE_LOGS, destroyed);
            editor.commit();
        }
    }

    public void clear() {
        setRequested(false);
    }
}
