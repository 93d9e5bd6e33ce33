package by.soldeto.lib.helper.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static reflection helpers. Fields and methods are read with getDeclared*, so private members are
 * included but inherited public ones are reached only through the superclass walk.
 */
public class ReflectionHelper {

    /**
     * Get list of fields with annotation
     *
     * @param source
     * @param annotation
     * @return list of annotation fields
     */
    public static List<Field> getFieldsAnnotatedWith(Class<?> source, Class<? extends Annotation> annotation, boolean scanOnlyMainClass) {
        final List<Field> annotatedFields = new ArrayList<Field>();

        Class<?> source_ = source;

        // With scanOnlyMainClass the loop runs exactly once, because source_ is set to null after
        // the first pass. Otherwise it stops on reaching Object.
        while (!(scanOnlyMainClass ? (source_ == null) : (source_ == Object.class))) {
            List<Field> fields = new ArrayList<Field>(Arrays.asList(source_.getDeclaredFields()));
            for (Field field : fields) {
                if (field.isAnnotationPresent(annotation))
                    annotatedFields.add(field);
            }

            // With scanOnlyMainClass false, a source that never reaches Object through
            // getSuperclass gets null here, and the next getDeclaredFields call throws.
            source_ = scanOnlyMainClass ? null : source_.getSuperclass();
        }
        return annotatedFields;
    }


    /**
     * find first field with searching class type
     *
     * @param source
     * @param searchForClass
     * @return first field with @param searchForClass type
     */
    public static Field getFieldByType(Class<?> source, Class searchForClass) {
        List<Field> fields = new ArrayList<Field>(Arrays.asList(source.getDeclaredFields()));
        for (Field field : fields) {
            boolean accesibleField = field.isAccessible();

            // The flag is saved first so that a non-matching field gets its previous accessibility
            // back.
            if (!accesibleField)
                field.setAccessible(true);

            Class<?> _fieldClass = field.getType();

            // A match is returned while still accessible, so the caller can read or write it
            // directly.
            if (_fieldClass.equals(searchForClass))
                return field;

            if (!accesibleField) {
                field.setAccessible(false);
            }

        }
        // Null means no declared field has exactly this type.
        return null;
    }

    /**
     * find fields with searching class type
     *
     * @param source
     * @param searchForClass
     * @return List of fields with @param searchForClass type
     */
    public static List<Field> getFieldsByType(Class<?> source, Class searchForClass, boolean scanOnlyMainClass) {
        List<Field> _fields = new ArrayList<Field>();
        Class<?> source_ = source;

        while (!(scanOnlyMainClass ? (source_ == null) : (source_ == Object.class))) {
            List<Field> fields = new ArrayList<Field>(Arrays.asList(source_.getDeclaredFields()));
            for (Field field : fields) {

                Class<?> _fieldClass = field.getType();

                // Types must match exactly, so a field declared as a supertype or interface of
                // searchForClass is not collected.
                if (_fieldClass.equals(searchForClass))
                    _fields.add(field);
            }

            source_ = scanOnlyMainClass ? null : source_.getSuperclass();
        }

        return _fields;
    }

    /**
     * Get list of methods with annotations
     *
     * @param source
     * @param annotation
     * @return list of annotation methods
     */
    public static List<Method> getMethodsAnnotatedWith(Class<?> source, Class<? extends Annotation> annotation, boolean scanOnlyMainClass) {
        final List<Method> methods = new ArrayList<Method>();
        Class<?> source_ = source;

        while (!(scanOnlyMainClass ? (source_ == null) : (source_ == Object.class))) {
            final List<Method> allMethods = new ArrayList<Method>(Arrays.asList(source_.getDeclaredMethods()));
            for (final Method method : allMethods) {
                if (method.isAnnotationPresent(annotation)) {
                    methods.add(method);
                }
            }

            source_ = scanOnlyMainClass ? null : source_.getSuperclass();
        }


        return methods;
    }

    /**
     * initialize field with Object
     *
     * @param field
     * @param classObj
     * @param object
     * @return true if the field was set
     */
    public static boolean initializeField(Object classObj, Field field, Object object) {
        if (field != null) {
            boolean fieldAccessible = field.isAccessible();
            boolean success = false;
            if (!fieldAccessible)
                field.setAccessible(true);
            try {
                field.set(classObj, object);
                success = true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                if (!fieldAccessible) {
                    field.setAccessible(false);
                }
            }

            return success;
        }
        return false;
    }


    /**
     * invoke method on object
     *
     * @param sourceObj
     * @param method
     * @param params
     * @return result of the invocation, or null on error
     */
    public static Object invoke(Object sourceObj, Method method, Object... params) {
        boolean fieldAccessible = method.isAccessible();
        if (!fieldAccessible)
            method.setAccessible(true);
        try {
            // Exceptions thrown by the target method arrive wrapped in InvocationTargetException
            // and are only printed.
            return method.invoke(sourceObj, params);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        if (!fieldAccessible) {
            method.setAccessible(false);
        }
        return null;
    }
}
