/*
 * Unchecked error naming an injectable field whose value was still null when injection ran.
 */
package by.soldeto.servicetask.exception;

public class NotInitializedException extends RuntimeException {

    public NotInitializedException(String injectableServiceTaskInterfaceFieldName) {
        super(injectableServiceTaskInterfaceFieldName + " not initialized");
    }
}
