/*
 * Supplies a per-installation identifier, a random UUID generated on first request and stored in a
 * private SharedPreferences file. clear() removes it, so the next getUid() creates and stores a
 * fresh one.
 */
package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Хранение данных о текущем пользователе
 */
public class UidData {
    private static final String PREFS_FILENAME = UidData.class.getSimpleName();
    public static final String UID = "UID";
    private final SharedPreferences prefs;


    private UidData(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Статическая инициализация
     */
    public static UidData create(Context context) {
        return new UidData(context);
    }

    public String getUid(){
        String uid = prefs.getString(UID, null);

        if(uid == null) {
            // First call, or first call after clear(): a new random id is generated, printed to
            // standard output and persisted, so later calls return the same string.
            uid = UUID.randomUUID().toString();
            System.out.println("TOKEN_UNIQUE_ID uid : " + uid);

            setUid(uid);
        }

        return uid;
    }

    public UidData setUid(String accessToken) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(UID, accessToken);
        edit.commit();

        return this;
    }


    /**
     * Очистка
     */
    public void clear(){
        // Storing null removes the key, so the next getUid() generates a new id.
        setUid(null);
    }

}
