package ru.sybeto.android.ownsecurity;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Detects Xiaomi's MIUI by its system properties, without needing a Context.
 * OwnSecurityWarningDialogCreator.isMiui checks the installed security app instead.
 */
public class MIUIUtils {

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * The properties do not change while the process runs, so the answer is computed once.
     */
    private static Boolean miui;

    /**
     * True when any of the MIUI properties is set.
     */
    public static boolean isMIUI() {
        if (miui == null) {
            miui = !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_CODE))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME))
                    || !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_INTERNAL_STORAGE));
        }
        return miui;
    }

    /**
     * Reads android.os.SystemProperties.get(key, "") through reflection, since the class is hidden.
     * Any failure counts as an unset property and gives "".
     */
    private static String getSystemProperty(String key) {
        try {
            final Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            final Method get = systemProperties.getMethod("get", String.class, String.class);
            final Object value = get.invoke(null, key, "");
            return value != null ? value.toString() : "";
        } catch (Throwable ignored) {
            return "";
        }
    }
}
