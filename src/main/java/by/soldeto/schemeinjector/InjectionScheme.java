package by.soldeto.schemeinjector;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * A plug-in that SchemeInjector runs for each field annotated with
 * {@link by.soldeto.schemeinjector.annotation.InjectScheme}. A new instance is made per field
 * (through the public no-argument constructor), so a scheme may keep what it created and free it
 * in onRelease.
 */
public abstract class InjectionScheme {

    public InjectionScheme() {
    }

    /**
     * Creates the value that is written into the field.
     *
     * @param activity the activity the injection runs for
     * @param field    the annotated field
     * @param params   the objects of the SchemeParams returned by the annotation's
     *                 paramsMethodName method, or none if no method is named
     * @return the value for the field
     */
    public abstract Object onInitializeField(Activity activity, Field field, Object... params);

    /**
     * Frees what onInitializeField created. The injector clears the field afterwards. It may be
     * called with no params, and more than once.
     */
    public abstract void onRelease(Object... params);
}
