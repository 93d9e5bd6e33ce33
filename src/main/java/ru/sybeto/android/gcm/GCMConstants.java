/*
 * Shared push setup constants: a sender id, a preferences file name, key names for registration id
 * and app version, and a request code.
 */
package ru.sybeto.android.gcm;

public class GCMConstants {

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    public static final String PREFS_NAME = "GCM";
    public static final String PREFS_PROPERTY_REG_ID = "registration_id";

    public static final String PROPERTY_APP_VERSION = "appVersion";
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

}
