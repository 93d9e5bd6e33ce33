/*
 * Unchecked exception for a method whose return type is not SchemeParams. The message names the
 * method, the required class and the actual return class, or "null" when none is given.
 */
package by.soldeto.schemeinjector.exception;

import by.soldeto.schemeinjector.holder.SchemeParams;

public class ReturnTypeSchemeParamsNotFoundException extends RuntimeException
{
    public ReturnTypeSchemeParamsNotFoundException(String methodName, Class<?> methodClass) {
        super(methodName + " must return " + SchemeParams.class.getName() + "but returns " + (methodClass != null ? methodClass.getName().toString() : "null"));
    }
}
