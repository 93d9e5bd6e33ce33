/*
 * Injection scheme that creates a LoadingWheel for the activity on field initialization and
 * returns it. On release it dismisses the wheel and clears the reference, so a repeated release
 * does nothing.
 */
package ru.sybeto.android.scheme;

import android.app.Activity;

import by.soldeto.schemeinjector.InjectionScheme;

import java.lang.reflect.Field;

import ru.sybeto.android.helper.LoadingWheel;

public class LoadingWheelScheme extends InjectionScheme {
    private LoadingWheel loadingWheel;

    @Override
    public Object onInitializeField(Activity activity, Field field, Object... params) {
        loadingWheel = LoadingWheel.create(activity);
        return loadingWheel;
    }

    @Override
    public void onRelease(Object... params) {
        if (loadingWheel != null) {
            loadingWheel.dismiss();
            loadingWheel = null;
        }
    }
}
