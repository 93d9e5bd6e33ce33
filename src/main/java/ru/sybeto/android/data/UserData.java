package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Хранение данных о текущем пользователе
 */
public class UserData {
    private static final String PREFS_FILENAME = UserData.class.getSimpleName();
    private static final String NAME = "NAME";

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

    /**
     * Returns an empty string, not null, when no name is stored.
     */
    public String getName(){
        return prefs.getString(NAME, "");
    }

    public UserData setName(String name) {
        SharedPreferences.Editor edit = prefs.edit();
        // A null name removes the key, so getName() falls back to the default again.
        edit.putString(NAME, name);
        edit.commit();

        return this;
    }

}
