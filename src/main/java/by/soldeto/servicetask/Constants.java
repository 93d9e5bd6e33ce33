/*
 * Defaults read by ServiceTask: beforeAsyncWorkClientSide returns the first, and the no-argument
 * release passes the second.
 */
package by.soldeto.servicetask;

public class Constants {

    public static final boolean asyncWorkClientSideRunByDefault = true;

    public static final boolean cancelOnReleaseByDefault = true;
}
