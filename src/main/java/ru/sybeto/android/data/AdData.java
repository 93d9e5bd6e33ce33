/*
 * Remembers when an ad last played and which of two ad sources should play next, in a private
 * SharedPreferences file named after the class. Both values are cached in static fields shared by
 * every instance, loaded from preferences on first read. Setters update the cache and write to
 * disk only when the new value differs from the cached one. clear() forgets the cache but leaves
 * the stored values, so the next read reloads them.
 */
package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Хранение локальных данных
 */
public class AdData {
    /**
     * The static cache starts at null, so the stored time is read from preferences on first use
     * and again after clear() has run.
     */
    private static final String PREFS_FILENAME = AdData.class.getSimpleName();
    private static final String LAST_AD_TIME = "LAST_AD_TIME";
    private static final String LAST_AD_TYPE = "LAST_AD_TYPE";
    private SharedPreferences prefs;

    private static Long lastAdTime = null;
    private static Integer lastAdType = null;


    private AdData(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Статическая инициализация
     */
    public static AdData create(Context context) {
        return new AdData(context);
    }

    private long getLastAdTime(){
        // A missing key yields 0, so before any ad is recorded the elapsed-time check sees a very
        // large gap.
        if(lastAdTime == null) {
            lastAdTime = prefs.getLong(LAST_AD_TIME, 0);
        }

        return lastAdTime;
    }

    public AdData setLastAdTime(long lastAdTime) {
        // A null cache always triggers a write; an equal cached value skips the commit entirely.
        if(this.lastAdTime == null || this.lastAdTime != lastAdTime) {
            this.lastAdTime = lastAdTime;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong(LAST_AD_TIME, lastAdTime);
            edit.commit();
        }

        return this;
    }


    private float getLastAdType(){
        if(lastAdType == null) {
            // Stored as an int: 0 means the unisound source is next, 1 the other; a missing key
            // reads as 0.
            lastAdType = prefs.getInt(LAST_AD_TYPE, 0);
        }

        return lastAdType;
    }

    private AdData setLastAdType(int lastAdType) {
        if(this.lastAdType == null || this.lastAdType != lastAdType) {
            this.lastAdType = lastAdType;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(LAST_AD_TYPE, lastAdType);
            edit.commit();
        }

        return this;
    }


    /**
     * Очистка
     */
    public void clear(){
        lastAdTime = null;
        lastAdType = null;
    }


    /**
     * Надо ли воспроизводить еще рекламу
     */
    public boolean isNeedPlayAd(){
        // True once more than 1000 ms have passed since the stored time: stored now-1500 gives
        // true, now-500 gives false.
        return System.currentTimeMillis() - getLastAdTime() > 1000;
    }


    /**
     * Пора ли поочереди воспроизводить рекламу от нескольких версий
     */
    public boolean isNextUnisound(){
        return getLastAdType() == 0;
    }


    public void setNextUnisound(boolean unisound){
        // true stores 0 and false stores 1, matching the check in isNextUnisound.
        setLastAdType(unisound ? 0 : 1);
    }

}
