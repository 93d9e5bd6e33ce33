/*
 * Stores the signed-in user's name, email, server key and logged-in flag in a private
 * SharedPreferences file named after the class, with no caching. Getters read preferences on every
 * call and fall back to an empty string. Each setter commits synchronously and returns this, so
 * calls can be chained: for example, setName(n).setEmail(e).setLoggedIn(true) performs three
 * separate commits.
 */
package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Хранение данных о текущем пользователе
 */
public class UserData {
    private static final String PREFS_FILENAME = UserData.class.getSimpleName();
    private static final String NAME = "NAME";
    private static final String EMAIL = "EMAIL";
    private static final String KEY = "KEY";
    private static final String LOGGED_IN = "LOGGED_IN";

    private final SharedPreferences prefs;

    private final Context context;

    private UserData(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Статическая инициализация
     */
    public static UserData create(Context context) {
        return new UserData(context);
    }

    public String getName(){
        // Like getEmail, returns "" rather than null when nothing is stored.
        return prefs.getString(NAME, "");
    }

    public UserData setName(String name) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(NAME, name);
        edit.commit();

        return this;
    }

    /**
     * Returns an empty string, not null, when no email is stored.
     */
    public String getEmail() {
        return prefs.getString(EMAIL, "");
    }

    public UserData setEmail(String email) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(EMAIL, email);
        edit.commit();

        return this;
    }

    /**
     * Stores the key the server returned on registration.
     */
    public UserData setKey(String key) {
        SharedPreferences.Editor edit = prefs.edit();
        // Written synchronously through commit, like every other field here.
        edit.putString(KEY, key);
        edit.commit();

        return this;
    }

    public UserData setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor edit = prefs.edit();
        // Each setter opens its own editor, so updating several fields at once costs one disk
        // commit per field.
        edit.putBoolean(LOGGED_IN, loggedIn);
        edit.commit();

        return this;
    }

}
