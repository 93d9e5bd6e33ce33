/*
 * Injection scheme that builds an AutoOverScrollMode helper for a RecyclerView when a field is
 * initialized and releases it later. createSchemeParams packs the view and then the flag, which is
 * the order onInitializeField casts params[0] and params[1].
 */
package ru.sybeto.android.scheme;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import by.soldeto.schemeinjector.InjectionScheme;
import by.soldeto.schemeinjector.holder.SchemeParams;

import java.lang.reflect.Field;

import ru.sybeto.android.helper.AutoOverScrollMode;

public class AutoOverScrollModeScheme extends InjectionScheme {
    private AutoOverScrollMode autoOverScrollMode;

    public static SchemeParams createSchemeParams(RecyclerView recyclerView, boolean disableAfterCalculate) {
        return SchemeParams.create(recyclerView, disableAfterCalculate);
    }

    public static SchemeParams createSchemeParams(RecyclerView recyclerView) {
        // Shorthand that passes true for disableAfterCalculate.
        return SchemeParams.create(recyclerView, true);
    }

    @Override
    public Object onInitializeField(Activity activity, Field field, Object... params) {
        autoOverScrollMode = new AutoOverScrollMode((RecyclerView) params[0], (boolean) params[1]);
        return autoOverScrollMode;
    }

    @Override
    public void onRelease(Object... params) {
        // The null check makes a repeated release, or one before initialization, do nothing.
        if (autoOverScrollMode != null) {
            autoOverScrollMode.release();
            autoOverScrollMode = null;
        }
    }
}
