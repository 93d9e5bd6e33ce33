/*
 * Saves one latitude and longitude pair as strings in the private location_data preferences file
 * and reads them back as numbers. Each setter commits at once and returns the same instance, so
 * the location tracker can chain setLat and then setLon.
 */
package ru.sybeto.android;

import android.content.Context;
import android.content.SharedPreferences;

public class LocationData {
    private static final String PREFS_FILENAME = "location_data";

    private static final String LAT = "LAT";
    private static final String LON = "LON";

    private SharedPreferences prefs;
    private Context context;

    private LocationData(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_FILENAME, 0);
    }

    public static LocationData create(Context context) {
        return new LocationData(context);
    }

    public double getLat() {
        // Values are stored as text, so a missing key comes back as null and the getter returns 0
        // without parsing anything.
        String lat = prefs.getString(LAT, null);
        return lat != null ? Double.parseDouble(lat) : 0;
    }

    public LocationData setLat(double value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LAT, String.valueOf(value));
        // commit writes to storage before returning, so a chained setLat().setLon() makes two
        // separate writes.
        editor.commit();
        return this;
    }

    public Double getLon() {
        String lon = prefs.getString(LON, null);
        return lon != null ? Double.parseDouble(lon) : 0;
    }

    public LocationData setLon(Double value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(LON, String.valueOf(value));
        editor.commit();
        return this;
    }
}
