/*
 * Unchecked exception for a method that produced no SchemeParams. Its message tells the caller to
 * return SchemeParams.create with the arguments.
 */
package by.soldeto.schemeinjector.exception;

import by.soldeto.schemeinjector.holder.SchemeParams;

public class SchemeParamsNullPointerException extends RuntimeException
{
    public SchemeParamsNullPointerException(String methodName) {
        super(methodName + " must return " + SchemeParams.class.getName() + ".create(Object[]);");
    }
}
