/*
 * Persists the last known coordinates and whether the user has already been asked about location
 * and about the phone, in a private SharedPreferences file named after the class. Getters load
 * lazily: the coordinates go into static fields shared across all instances, while the two
 * question flags are cached per instance, so each create() reloads them. Setters write only when
 * the new value differs from the cache. clear() resets just the coordinate cache and never touches
 * stored data or the question flags.
 */
package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Хранение данных о текущем местоположении
 */
public class LocationData {
    private static final String PREFS_FILENAME = LocationData.class.getSimpleName();
    private static final String LAT = "LAT";
    private static final String LON = "LON";

    private static final String IS_LOCATION_REQUESTED = "IS_LOCATION_REQUESTED";
    private static final String IS_PHONE_REQUESTED = "IS_PHONE_REQUESTED";

    private SharedPreferences prefs;

    /**
     * The static coordinates start at null, so stored values are loaded on first read and
     * again after clear().
     */
    private static Float lat = null;
    private static Float lon = null;
    /**
     * Per-instance caches; null means not yet read from preferences.
     */
    private Boolean requested;
    private Boolean requestedPhone;

    private Context context;


    private LocationData(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Статическая инициализация
     */
    public static LocationData create(Context context) {
        return new LocationData(context);
    }

    public float getLat(){
        if(lat == null) {
            // With nothing stored, latitude reads as 0f; the value then stays cached for every
            // instance until clear().
            lat = prefs.getFloat(LAT, 0f);
        }

        return lat;
    }

    public LocationData setLat(Float lat) {
        // With an empty cache the value is always written; otherwise the commit happens only on a
        // change.
        if( this.lat == null || this.lat != lat) {
            this.lat = lat;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putFloat(LAT, lat);
            edit.commit();
        }

        return this;
    }

    public float getLon(){
        if(lon == null) {
            lon = prefs.getFloat(LON, 0f);
        }

        return lon;
    }

    public LocationData setLon(Float lon) {
        if( this.lon == null || this.lon != lon) {
            this.lon = lon;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putFloat(LON, lon);
            edit.commit();
        }

        return this;
    }


    public boolean isLocationQuestionRequested() {
        if(requested == null) {
            // Read once per instance; a value written through another instance is not seen after
            // this one has loaded.
            requested = prefs.getBoolean(IS_LOCATION_REQUESTED, false);
        }

        return requested;
    }


    public LocationData setLocationQuestionRequested(boolean requested) {
        // Unboxes the cached Boolean for comparison, so an unchanged answer causes no disk write.
        if(this.requested == null || this.requested != requested) {
            this.requested = requested;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(IS_LOCATION_REQUESTED, requested);
            edit.commit();
        }

        return this;
    }

    public boolean isPhoneQuestionRequested() {
        if(requestedPhone == null) {
            requestedPhone = prefs.getBoolean(IS_PHONE_REQUESTED, false);
        }

        return requestedPhone;
    }


    public LocationData setPhoneQuestionRequested(boolean requestedPhone) {
        if(this.requestedPhone == null || this.requestedPhone != requestedPhone) {
            this.requestedPhone = requestedPhone;
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean(IS_PHONE_REQUESTED, requestedPhone);
            edit.commit();
        }

        return this;
    }

    /**
     * Очистка
     */
    public void clear(){
        // Only the static coordinates are dropped, so the next getLat/getLon reads the stored
        // values again.
        lat = null;
        lon = null;
    }


}
