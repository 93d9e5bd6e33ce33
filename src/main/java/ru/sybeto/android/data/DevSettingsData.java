/*
 * Keeps two developer switches in a private SharedPreferences file named after the class, with no
 * in-memory cache. Every getter reads preferences directly, and every setter commits synchronously
 * and returns this, so calls can be chained.
 */
package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Хранение данных о Настройках для разработчителей
 */
public class DevSettingsData  {
    private static final String PREFS_FILENAME = DevSettingsData.class.getSimpleName();
    private static final String USE_MOCK = "USE_MOCK";
    private static final String USE_API_IF_MOCK_NOT_EXISTS = "USE_API_IF_MOCK_NOT_EXISTS";
    private SharedPreferences prefs;


    private DevSettingsData(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Статическая инициализация
     */
    public static DevSettingsData create(Context context) {
        return new DevSettingsData(context);
    }


    public boolean isUseMock() {
        // Off until explicitly set.
        return prefs.getBoolean(USE_MOCK, false);
    }


    public DevSettingsData setUseMock(boolean useMock) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(USE_MOCK, useMock);
        edit.commit();

        return this;
    }

    public boolean isUseApiIfMockNotExists() {
        // Unlike the mock switch, this one reads as true while no value has been stored.
        return prefs.getBoolean(USE_API_IF_MOCK_NOT_EXISTS, true);
    }


    /**
     * Always writes, even when the value is unchanged, because nothing is cached.
     */
    public DevSettingsData setUseApiIfMockNotExists(boolean useApiIfMockNotExists) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(USE_API_IF_MOCK_NOT_EXISTS, useApiIfMockNotExists);
        edit.commit();

        return this;
    }
}
