/*
 * Holds the immutable outcome of a service task's work: an integer status code plus an optional
 * message. Instances are built only through the static factories.
 */
package by.soldeto.servicetask.data;

import android.content.Context;

public class ServiceTaskResult {

    /**
     * START and PROGRESS have no factory here, so objects of this class carry only COMPLETE, ERROR
     * or CANCELLED.
     */
    public static final int START = 0;
    public static final int COMPLETE = 1;
    public static final int ERROR = 2;
    public static final int PROGRESS = 3;
    public static final int CANCELLED = 4;

    private final int result;
    private final String message;

    private ServiceTaskResult(int result, String message) {
        this.result = result;
        this.message = message;
    }

    public static ServiceTaskResult onComplete() {
        return new ServiceTaskResult(COMPLETE, null);
    }

    public static ServiceTaskResult onError(String message) {
        return new ServiceTaskResult(ERROR, message);
    }

    /**
     * Resolves the string resource at once, so the stored message no longer depends on the
     * context.
     */
    public static ServiceTaskResult onError(Context context, int messageResId) {
        return new ServiceTaskResult(ERROR, context.getString(messageResId));
    }

    public static ServiceTaskResult onCancelled() {
        return new ServiceTaskResult(CANCELLED, null);
    }

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
