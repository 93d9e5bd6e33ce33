package by.soldeto.servicetask.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
* [uniqueId] care is at your discretion. The combination of class and [uniqueId] is used as a unique ID of
* the task to be executed
* */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceTaskConfiguration {
    /**
     * Retained at run time so it can be read by reflection. Applies only to fields.
     */
    String uniqueId() default "";
    boolean cancelOnRelease() default true;
}
