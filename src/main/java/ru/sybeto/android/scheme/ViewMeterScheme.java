/*
 * Injection scheme that starts a ViewMeter measurement on a view and keeps the returned
 * global-layout listener so release can detach it. onInitializeField reads the view and a
 * ViewMeterListener in the order createSchemeParams packs them, and returns the listener.
 * onRelease needs both references set to undo that registration.
 */
package ru.sybeto.android.scheme;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import by.soldeto.lib.helper.ViewMeter;
import by.soldeto.schemeinjector.InjectionScheme;
import by.soldeto.schemeinjector.holder.SchemeParams;

import java.lang.reflect.Field;

public class ViewMeterScheme extends InjectionScheme {
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private View view;

    public static SchemeParams createSchemeParams(View view, ViewMeter.ViewMeterListener viewMeterListener) {
        return SchemeParams.create(view, viewMeterListener);
    }

    @Override
    public Object onInitializeField(Activity activity, Field field, Object... params) {
        view = (View) params[0];
        onGlobalLayoutListener = ViewMeter.measure(view, false, false, (ViewMeter.ViewMeterListener) params[1]);
        return onGlobalLayoutListener;
    }

    @Override
    public void onRelease(Object... params) {
        if (view != null) {
            if (onGlobalLayoutListener != null) {
                // The observer is fetched again at release time instead of being cached at
                // registration.
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener);
                }
                onGlobalLayoutListener = null;
            }
            view = null;
        }
    }
}
