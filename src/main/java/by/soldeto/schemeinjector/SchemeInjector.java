package by.soldeto.schemeinjector;

import android.app.Activity;
import android.content.Context;

import by.soldeto.lib.helper.reflection.ReflectionHelper;
import by.soldeto.schemeinjector.annotation.InjectScheme;
import by.soldeto.schemeinjector.exception.MethodNotFoundException;
import by.soldeto.schemeinjector.exception.ReturnTypeSchemeParamsNotFoundException;
import by.soldeto.schemeinjector.exception.SchemeParamsNullPointerException;
import by.soldeto.schemeinjector.holder.SchemeParams;
import by.soldeto.schemeinjector.holder.SchemesHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the fields of one target object that carry {@link InjectScheme}: for each such field a new
 * scheme of the annotation's class creates the value, and release() lets every scheme free its
 * value and clears the fields again. Fields declared in the target's own classes are scanned,
 * superclasses included, up to the first platform or support-library class.
 */
public class SchemeInjector {

    private final List<SchemesHolder> schemesHolders = new ArrayList<>();

    private final Context context;
    private final Object target;

    private SchemeInjector(Context context, Object target) {
        this.context = context;
        this.target = target;
    }

    /**
     * Each call creates a new injector with its own holders. The context is handed to the schemes
     * as an Activity, so pass the activity that hosts the target.
     */
    public static SchemeInjector getInstance(Context context, Object target) {
        return new SchemeInjector(context, target);
    }

    /**
     * For each annotated field: reads the params from the method named by paramsMethodName (if
     * any), creates the scheme, stores the scheme's value in the field and keeps a holder for
     * release(). Call it after the views the params methods read are bound.
     *
     * @throws MethodNotFoundException                 if the named params method does not exist
     * @throws ReturnTypeSchemeParamsNotFoundException if it does not return SchemeParams
     * @throws SchemeParamsNullPointerException        if it returns null
     */
    public SchemeInjector inject() {
        final Activity activity = context instanceof Activity ? (Activity) context : null;

        for (Field field : getAnnotatedFields(target.getClass())) {
            final InjectScheme injectScheme = field.getAnnotation(InjectScheme.class);
            final Object[] params = getParams(injectScheme.paramsMethodName());

            final InjectionScheme injectionScheme;
            try {
                injectionScheme = injectScheme.value().newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create scheme " + injectScheme.value().getName()
                        + " for field " + field.getName(), e);
            }

            final Object value = injectionScheme.onInitializeField(activity, field, params);
            ReflectionHelper.initializeField(target, field, value);
            schemesHolders.add(new SchemesHolder(injectionScheme, field));
        }
        return this;
    }

    /**
     * Releases every scheme created by inject() and sets its field to null, then forgets them, so
     * a second call does nothing.
     */
    public void release() {
        for (SchemesHolder schemesHolder : schemesHolders) {
            if (schemesHolder != null) {
                schemesHolder.release(target);
            }
        }
        schemesHolders.clear();
    }

    /**
     * An empty method name means no params: the scheme gets an empty array.
     */
    private Object[] getParams(String methodName) {
        if (methodName == null || methodName.length() == 0) {
            return new Object[0];
        }

        final Method method = findParamsMethod(target.getClass(), methodName);
        if (method == null) {
            throw new MethodNotFoundException(target, methodName);
        }
        if (!SchemeParams.class.isAssignableFrom(method.getReturnType())) {
            throw new ReturnTypeSchemeParamsNotFoundException(methodName, method.getReturnType());
        }

        final SchemeParams schemeParams = (SchemeParams) ReflectionHelper.invoke(target, method);
        if (schemeParams == null) {
            throw new SchemeParamsNullPointerException(methodName);
        }
        return schemeParams.getParams() != null ? schemeParams.getParams() : new Object[0];
    }

    /**
     * The params method takes no arguments; it may be private and may sit in a superclass of the
     * target's own classes.
     */
    private static Method findParamsMethod(Class<?> cls, String methodName) {
        for (Class<?> source = cls; source != null && !isLibraryClass(source); source = source.getSuperclass()) {
            try {
                return source.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException ignored) {
                // Not declared here; look in the superclass.
            }
        }
        return null;
    }

    /**
     * Walks from the target's class up to the first class of the platform, the support libraries
     * or Java itself. Such classes hold no annotated fields, and reading their declared fields is
     * slow and, on newer Android versions, reports hidden API access.
     */
    private static List<Field> getAnnotatedFields(Class<?> cls) {
        final List<Field> fields = new ArrayList<>();
        for (Class<?> source = cls; source != null && !isLibraryClass(source); source = source.getSuperclass()) {
            fields.addAll(ReflectionHelper.getFieldsAnnotatedWith(source, InjectScheme.class, true));
        }
        return fields;
    }

    private static boolean isLibraryClass(Class<?> cls) {
        final String name = cls.getName();
        return name.startsWith("java.")
                || name.startsWith("javax.")
                || name.startsWith("android.")
                || name.startsWith("androidx.")
                || name.startsWith("com.android.")
                || name.startsWith("dalvik.");
    }
}
