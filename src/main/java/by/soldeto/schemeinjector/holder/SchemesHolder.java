/*
 * Pairs an InjectionScheme with the field it was injected into. release runs the scheme's
 * onRelease hook when a scheme is present, then passes null to ReflectionHelper.initializeField as
 * the value of that field on the given object. The same holder can therefore detach one injected
 * value from any object that has the field.
 */
package by.soldeto.schemeinjector.holder;

import by.soldeto.lib.helper.reflection.ReflectionHelper;
import by.soldeto.schemeinjector.InjectionScheme;

import java.lang.reflect.Field;

public class SchemesHolder
{
    private final InjectionScheme injectionScheme;
    private final Field annotatedField;

    public SchemesHolder(InjectionScheme injectionScheme, Field field) {
        this.injectionScheme = injectionScheme;
        this.annotatedField = field;
    }

    public Field getAnnotatedField() {
        return this.annotatedField;
    }

    /**
     * A holder built with a null scheme still clears the field; only the hook is skipped.
     */
    public void release(Object object) {
        if (this.injectionScheme != null) {
            this.injectionScheme.onRelease();
        }

        ReflectionHelper.initializeField(object, this.getAnnotatedField(), null);
    }
}
