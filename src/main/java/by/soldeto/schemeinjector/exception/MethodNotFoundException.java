/*
 * Unchecked exception whose message names the missing method and the runtime class of the object
 * that was searched.
 */
package by.soldeto.schemeinjector.exception;

public class MethodNotFoundException extends RuntimeException
{
    public MethodNotFoundException(Object object, String methodName) {
        super(methodName + " not found in " + object.getClass().getName());
    }
}
