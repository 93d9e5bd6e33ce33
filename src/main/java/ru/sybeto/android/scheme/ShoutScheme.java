/*
 * Injection scheme that creates a Shout from the activity, a String in params[0] and a
 * ShoutListener in params[1], and returns it. onRelease releases it once and clears the reference.
 */
package ru.sybeto.android.scheme;

import android.app.Activity;

import by.soldeto.lib.shout.Shout;
import by.soldeto.lib.shout.listeners.ShoutListener;
import by.soldeto.schemeinjector.InjectionScheme;

import java.lang.reflect.Field;

public class ShoutScheme extends InjectionScheme {
    private Shout shout;

    @Override
    public Object onInitializeField(Activity activity, Field field, Object... params) {
        shout = Shout.create(activity, (String) params[0], (ShoutListener) params[1]);
        return shout;
    }

    @Override
    public void onRelease(Object... params) {
        if (shout != null) {
            shout.release();
            shout = null;
        }
    }
}
