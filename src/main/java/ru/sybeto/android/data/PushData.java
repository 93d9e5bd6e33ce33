/*
 * Holds push-notification preferences and the device token in a private SharedPreferences file
 * named after the class, with no caching. Each getter reads preferences directly, and each setter
 * commits synchronously. The three notification switches default to enabled, the delivered flag to
 * false, and the token to null. clear() writes those defaults back explicitly and leaves the token
 * as it is.
 */
package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Хранение настроек push-уведомлений
 */
public class PushData {
    private static final String PREFS_FILENAME = PushData.class.getSimpleName();
    private static final String PUSH_ENABLED = "PUSH_ENABLED";
    private static final String NEWS_ENABLED = "NEWS_ENABLED";
    private static final String STATUSES_ENABLED = "STATUSES_ENABLED";
    private static final String PUSH_DEVICE_TOKEN_DELIVERED = "PUSH_DEVICE_TOKEN_DELIVERED";
    private static final String TOKEN= "TOKEN";

    private final SharedPreferences prefs;

    private final Context context;

    private PushData(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Статическая инициализация
     */
    public static PushData create(Context context) {
        return new PushData(context);
    }

    public boolean isPushDeviceTokenDelivered() {
        // False until a successful token delivery is recorded.
        return prefs.getBoolean(PUSH_DEVICE_TOKEN_DELIVERED, false);
    }


    public void setPushDeviceTokenDelivered(boolean delivered) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(PUSH_DEVICE_TOKEN_DELIVERED, delivered);
        edit.commit();
    }


    public boolean getPushEnabled() {
        // Defaults to true, so notifications are on for a fresh install.
        return prefs.getBoolean(PUSH_ENABLED, true);
    }


    public void setPushEnabled(boolean pushEnabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(PUSH_ENABLED, pushEnabled);
        edit.commit();
    }

    public boolean getNewsEnabled() {
        return prefs.getBoolean(NEWS_ENABLED, true);
    }


    public void setNewsEnabled(boolean newsEnabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(NEWS_ENABLED, newsEnabled);
        edit.commit();
    }

    public boolean getStatusesEnabled() {
        return prefs.getBoolean(STATUSES_ENABLED, true);
    }


    public void setStatusesEnabled(boolean statusesEnabled) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(STATUSES_ENABLED, statusesEnabled);
        edit.commit();
    }

    /**
     * Сброс настроек к значениям по умолчанию
     */
    public void clear(){
        // Four separate commits restore the defaults that the getters would return for missing
        // keys; the stored token is not reset.
        setPushDeviceTokenDelivered(false);
        setPushEnabled(true);
        setNewsEnabled(true);
        setStatusesEnabled(true);
    }

    public String getPushDeviceToken() {
        // Returns null when no token has been saved.
        return prefs.getString(TOKEN, null);
    }

    public void setPushDeviceToken(String token) {
        SharedPreferences.Editor edit = prefs.edit();
        // Passing null removes the key, so getPushDeviceToken returns null again.
        edit.putString(TOKEN, token);
        edit.commit();
    }

}
