/*
 * Stores playback and app settings in a private SharedPreferences file named after the class. Two
 * storage patterns are mixed. The database-cleared flag, auto-play and the selected station are
 * read and written directly on every call. Stations-learned, Wi-Fi-only, low quality, auto-stop
 * and auto-play-started are cached in per-instance fields, loaded on first read and written only
 * when they change. Because those caches belong to each instance, a change made through one
 * instance is not visible to another that has already loaded its value. The static useAds flag is
 * not persisted.
 */
package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Хранение локальных данных
 */
public class SettingsData {
    private static final String PREFS_FILENAME = SettingsData.class.getSimpleName();
    private String DB_CLEARED = "DB_CLEARED";
    private static final String AUTO_PLAY = "AUTO_PLAY";
    private static final String AUTO_STOP = "AUTO_STOP";
    private static final String WIFI_ONLY = "WIFI_ONLY";
    private static final String STATIONS_LEARNED = "STATIONS_LEARNED";
    private static final String SELECTED_STATION_ID = "SELECTED_STATION_ID";
    private static final String QUALITY_LOW = "QUALITY_LOW";
    private static final String AUTO_PLAY_STARTED = "AUTO_PLAY_STARTED";

    /**
     * Process-wide switch that lives only in memory, starting as true on each launch; it is never
     * saved to preferences.
     */
    public static boolean useAds = true;

    private SharedPreferences prefs;

    /**
     * Per-instance caches for the lazily loaded settings; null means not yet read.
     */
    private Boolean wiFiOnly;
    private Boolean stationsLearned;
    private Boolean qualityLow;
    private Long autoStop;
    private Boolean autoPlayStarted;

    private Context context;


    private SettingsData(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Статическая инициализация
     */
    public static SettingsData create(Context context) {
        return new SettingsData(context);
    }


    public boolean getDbCleared(){
        // Not cached; reads false until setDbCleared(true) has been committed.
        return prefs.getBoolean(DB_CLEARED, false);
    }


    public void setDbCleared(boolean dbCleared) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(DB_CLEARED, dbCleared);
        edit.commit();
    }

    public boolean getAutoPlay(){
        // Read directly each time, so a change from any instance is seen immediately.
        return prefs.getBoolean(AUTO_PLAY, false);
    }


    public void setAutoPlay(boolean autoPlay) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(AUTO_PLAY, autoPlay);
        edit.commit();
    }

    public boolean isStationsLearned(){
        if(stationsLearned == null) {
            stationsLearned = prefs.getBoolean(STATIONS_LEARNED, false);
        }

        return stationsLearned;
    }


    public void setStationsLearned(boolean stationsLearned) {
        // A null cache always forces a write; afterwards only a different value reaches disk.
        if(this.stationsLearned == null || this.stationsLearned != stationsLearned) {
            this.stationsLearned = stationsLearned;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(STATIONS_LEARNED, stationsLearned);
            edit.commit();
        }
    }

    public boolean isWiFiOnly(){
        if(wiFiOnly == null) {
            // Defaults to false, so streaming is allowed on any network until the user restricts
            // it.
            wiFiOnly = prefs.getBoolean(WIFI_ONLY, false);
        }

        return wiFiOnly;
    }


    public void setWiFiOnly(boolean wiFiOnly) {
        if(this.wiFiOnly== null || this.wiFiOnly != wiFiOnly) {
            this.wiFiOnly = wiFiOnly;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(WIFI_ONLY, wiFiOnly);
            edit.commit();
        }
    }

    /**
     * Id радиостанции, запустившейся при старте
     */
    public long getSelectedStationId(){
        // 0 is returned when no station has been saved.
        return prefs.getLong(SELECTED_STATION_ID, 0);
    }


    public void setSelectedStationId(long id) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(SELECTED_STATION_ID, id);
        edit.commit();
    }

    /**
     * Уменьшить ли качество
     */
    public boolean getQualityLow(){
        if(qualityLow == null) {
            qualityLow = prefs.getBoolean(QUALITY_LOW, false);
        }

        return qualityLow;
    }


    public void setQualityLow(boolean qualityLow) {
        if(this.qualityLow== null || this.qualityLow != qualityLow) {
            this.qualityLow = qualityLow;
            SharedPreferences.Editor edit = prefs.edit();
            // Writes the just-updated cached field, which equals the argument at this point.
            edit.putBoolean(QUALITY_LOW, this.qualityLow);
            edit.commit();
        }
    }

    public long getAutoStop(){
        if(autoStop == null) {
            // Defaults to 0 when no auto-stop value has been stored.
            autoStop = prefs.getLong(AUTO_STOP, 0);
        }

        return autoStop;
    }


    public void setAutoStop(long autoStop) {
        if(this.autoStop== null || this.autoStop != autoStop) {
            this.autoStop = autoStop;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong(AUTO_STOP, this.autoStop);
            edit.commit();
        }
    }

    /**
     * Стартанула ли уже он автоматически воспроизведение
     */
    public Boolean isAutoPlayStarted(){
        // Although the return type is boxed, the result is never null, because a missing key is
        // loaded as false.
        if(autoPlayStarted == null) {
            autoPlayStarted = prefs.getBoolean(AUTO_PLAY_STARTED, false);
        }

        return autoPlayStarted;
    }

    public void setAutoPlayStarted(boolean autoPlayStarted) {
        // Same write-on-change rule as the other cached settings.
        if (this.autoPlayStarted== null || this.autoPlayStarted != autoPlayStarted) {
            this.autoPlayStarted = autoPlayStarted;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(AUTO_PLAY_STARTED, this.autoPlayStarted);
            edit.commit();
        }
    }
}
