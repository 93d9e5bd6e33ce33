/*
 * Unchecked error raised when a second field would inject a service task class that is already
 * injected.
 */
package by.soldeto.servicetask.exception;

public class AlreadyInjectedException extends RuntimeException {

    public AlreadyInjectedException(String serviceTaskClassName) {
        super(serviceTaskClassName + " already injected");
    }
}
