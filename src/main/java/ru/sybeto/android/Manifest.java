/*
 * Holds the cloud-to-device message permission name as a string constant.
 */
package ru.sybeto.android;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ru.sybeto.android.permission.C2D_MESSAGE";
    }
}
