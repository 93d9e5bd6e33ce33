/*
 * Stores the user's name, email, phone, a key, an IS string and a logged-in flag in the user_info
 * preferences file. The string getters return an empty string and the flag returns false when
 * nothing is saved, so callers such as the send-to-radio form can fill fields without null checks.
 * Every setter commits and returns the same instance, which allows chained updates.
 */
package ru.sybeto.android;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfo {
    private static final String PREFS_FILENAME = "user_info";

    private static final String NAME = "NAME";
    private static final String EMAIL = "EMAIL";
    private static final String PHONE = "PHONE";
    private static final String KEY = "KEY";
    private static final String IS = "IS";
    private static final String LOGGED_IN = "LOGGED_IN";

    private SharedPreferences prefs;
    private Context context;

    private UserInfo(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_FILENAME, 0);
    }

    public static UserInfo create(Context context) {
        return new UserInfo(context);
    }

    public String getName() {
        return prefs.getString(NAME, "");
    }

    public UserInfo setName(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(NAME, name);
        // commit writes to storage before returning, and each setter commits on its own, so
        // chaining four setters performs four separate writes.
        editor.commit();
        return this;
    }

    public String getEmail() {
        return prefs.getString(EMAIL, "");
    }

    public UserInfo setEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(EMAIL, email);
        editor.commit();
        return this;
    }

    public String getPhone() {
        return prefs.getString(PHONE, "");
    }

    public UserInfo setPhone(String phone) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PHONE, phone);
        editor.commit();
        return this;
    }

    public String getKey() {
        return prefs.getString(KEY, "");
    }

    public UserInfo setKey(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY, key);
        editor.commit();
        return this;
    }

    public boolean getLoggedIn() {
        // The default is false, so a fresh install reads as logged out.
        return prefs.getBoolean(LOGGED_IN, false);
    }

    public UserInfo setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(LOGGED_IN, loggedIn);
        editor.commit();
        return this;
    }
    public String getIs() {
        return prefs.getString(IS, "");
    }

    /**
     * The parameter is named key, but the value is stored under the IS entry, not the KEY entry.
     */
    public UserInfo setIs(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(IS, key);
        editor.commit();
        return this;
    }
}
