/*
 * Stores per-instance SDK settings in the default SharedPreferences. Each key is prefixed with the
 * instance identifier, so several instances can share one file without clashing. The owner URL is
 * stored as a string and the banner color scheme as an enum ordinal. Each save uses commit(),
 * which writes synchronously.
 */
package ru.telvetro.sdk.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ru.telvetro.sdk.DigitalBoxSdk;

public class Settings {

    private static final String OWNER_URL_PREF = "owner_url_pref";
    private static final String COLOR_SCHEME_PREF = "color_scheme_pref";

    /**
     * Example: getKey("main", "owner_url_pref") gives "main.owner_url_pref". A null instanceIdent
     * makes the StringBuilder constructor throw a NullPointerException.
     */
    public static String getKey(String instanceIdent, String preferenceName) {
        return new StringBuilder(instanceIdent).append(".").append(preferenceName).toString();
    }

    public static void saveDigitalBoxUrl(Context context, String instanceIdent, String ownerUrl) {
        SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(getKey(instanceIdent, OWNER_URL_PREF), ownerUrl);
        // commit() blocks until the write finishes; its boolean result is ignored.
        editor.commit();
    }

    public static String getDigitalBoxUrl(Context context, String instanceIdent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns null when no URL has been saved for this instance.
        return preferences.getString(getKey(instanceIdent, OWNER_URL_PREF), null);
    }

    public static void saveColorScheme(Context context, String instanceIdent, DigitalBoxSdk.BannerColorScheme scheme) {
        SharedPreferences.Editor editor =  PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The ordinal is stored, so reordering the enum constants would change what stored values
        // mean.
        editor.putInt(getKey(instanceIdent, COLOR_SCHEME_PREF), scheme.ordinal());
        editor.commit();
    }

    public static DigitalBoxSdk.BannerColorScheme getColorScheme(Context context, String instanceIdent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // DARK is the default. Any stored value other than DARK's ordinal maps to LIGHT, whatever
        // constant it came from.
        int v = preferences.getInt(getKey(instanceIdent, COLOR_SCHEME_PREF), DigitalBoxSdk.BannerColorScheme.DARK.ordinal());
        return v == DigitalBoxSdk.BannerColorScheme.DARK.ordinal() ? DigitalBoxSdk.BannerColorScheme.DARK : DigitalBoxSdk.BannerColorScheme.LIGHT;
    }
}
