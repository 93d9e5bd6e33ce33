/*
 * Marks a field for scheme injection: value names the InjectionScheme class to use, and
 * paramsMethodName names a method, empty by default.
 */
package by.soldeto.schemeinjector.annotation;

import by.soldeto.schemeinjector.InjectionScheme;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectScheme {
    String paramsMethodName() default "";
    Class<? extends InjectionScheme> value();
}
