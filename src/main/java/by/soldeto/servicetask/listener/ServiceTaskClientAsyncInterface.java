/*
 * Defines client-side background work hooks: a boolean pre-check, work producing a result object,
 * and a post step that receives that result and returns one.
 */
package by.soldeto.servicetask.listener;

import android.os.AsyncTask;
import android.os.Bundle;

public interface ServiceTaskClientAsyncInterface<T> {

    boolean beforeAsyncWorkClientSide(Bundle additionalData);

    T asyncWorkClientSide(AsyncTask asyncTask, Bundle additionalData);

    T afterAsyncClientSide(AsyncTask asyncTask, Bundle additionalData, T object);
}
