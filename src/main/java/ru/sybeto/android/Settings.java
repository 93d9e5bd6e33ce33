/*
 * Wraps the settings preferences file with typed getters and setters for playback, network,
 * first-run and database-reset flags and several integer choices. Each getter supplies its own
 * default when the key is missing. Each setter opens an editor, writes one key and commits
 * synchronously, so the value is stored before the setter returns. An instance holds only the
 * context and the preferences handle, so callers such as the splash screen create a new one
 * wherever they need it.
 */
package ru.sybeto.android;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    private static final String PREFS_FILENAME = "settings";

    private static final String QUALITY = "QUALITY";
    private static final String WIFI_ONLY = "WIFI_ONLY";
    private static final String FIRST_LOAD = "FIRST_LOAD";
    private static final String STATIONS_LERNED = "STATIONS_LERNED";
    private static final String AUTO_STOP = "AUTO_STOP";

    private static final String SELECTED_STATION = "SELECTED_STATION";
    private static final String SELECTED_STATION_ID = "SELECTED_STATION_ID";
    private static final String AUTO_PLAY = "AUTO_PLAY";
    /**
     * Unlike the other keys this is an instance field, but nothing in this class reassigns it, so
     * every instance uses the same key.
     */
    private String DB_CLEARED = "DB_CLEARED";

    private SharedPreferences prefs;
    private Context context;

    private Settings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_FILENAME, 0);
    }

    public static Settings create(Context context) {
        return new Settings(context);
    }

    public boolean getDbCleared() {
        // The default is false, so a fresh install reports the database as not yet cleared. The
        // splash screen clears the database once on that basis and then sets the flag.
        return prefs.getBoolean(DB_CLEARED, false);
    }

    public void setDbCleared(boolean dbCleared) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(DB_CLEARED, dbCleared);
        editor.commit();
    }

    public boolean getAutoPlay() {
        return prefs.getBoolean(AUTO_PLAY, false);
    }

    public void setAutoPlay(boolean autoPlay) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(AUTO_PLAY, autoPlay);
        editor.commit();
    }

    public boolean getStationsLerned() {
        return prefs.getBoolean(STATIONS_LERNED, false);
    }

    public void setStationsLerned(boolean autoPlay) {
        // Whatever the parameter is named, the value is stored under the learned-stations key.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(STATIONS_LERNED, autoPlay);
        editor.commit();
    }

    public boolean getWiFiOnly() {
        return prefs.getBoolean(WIFI_ONLY, false);
    }

    public void setWiFiOnly(boolean wiFiOnly) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(WIFI_ONLY, wiFiOnly);
        editor.commit();
    }

    public boolean getFirstLoad() {
        // Unlike the other flags this one defaults to true, so a fresh install reads as a first
        // load until false is stored.
        return prefs.getBoolean(FIRST_LOAD, true);
    }

    public void setFirstLoad(boolean firstLoad) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(FIRST_LOAD, firstLoad);
        editor.commit();
    }

    public int getSelectedStation() {
        // Returns 7 when no station has been saved. The station index and the station id are kept
        // under separate keys.
        return prefs.getInt(SELECTED_STATION, 7);
    }

    public void setSelectedStation(int station) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SELECTED_STATION, station);
        editor.commit();
    }

    public int getSelectedStationId() {
        return prefs.getInt(SELECTED_STATION_ID, 0);
    }

    public void setSelectedStationId(int id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(SELECTED_STATION_ID, id);
        editor.commit();
    }

    public int getQuality() {
        return prefs.getInt(QUALITY, 0);
    }

    public void setQuality(int station) {
        SharedPreferences.Editor editor = prefs.edit();
        // The value goes under the quality key; the parameter name does not change which key is
        // written.
        editor.putInt(QUALITY, station);
        editor.commit();
    }

    public int getAutoStop() {
        // The setter's parameter is named mins, and the getter returns 0 when nothing has been
        // stored.
        return prefs.getInt(AUTO_STOP, 0);
    }

    public void setAutoStop(int mins) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(AUTO_STOP, mins);
        editor.commit();
    }
}
