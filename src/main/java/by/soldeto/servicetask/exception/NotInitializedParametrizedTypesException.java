/*
 * Unchecked error raised when a handle's generic superclass lacks a concrete service task class as
 * its first type argument. The message shows the expected declaration.
 */
package by.soldeto.servicetask.exception;

public class NotInitializedParametrizedTypesException extends RuntimeException {

    public NotInitializedParametrizedTypesException(String serviceTaskClassName) {
        super(serviceTaskClassName + " parametrized types must be initialized:\n" +
                "InjectableServiceTaskInterface " + serviceTaskClassName +
                " = new InjectableServiceTaskInterface<Class<? extends ServiceTask>, RESULT_OBJECT_REFERENCE>");
    }
}
