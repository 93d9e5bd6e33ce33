/*
 * Defines the package-private lifecycle callbacks delivered to the client, each carrying the run's
 * extra Bundle. Completion and error also have overloads adding a result object or message text.
 */
package by.soldeto.servicetask.listener;

import android.os.Bundle;

interface ServiceTaskClientInterface<T> {

    void onStart(Bundle additionalData);

    void onComplete(Bundle additionalData);

    void onComplete(Bundle additionalData, T object);

    void onProgress(Bundle additionalData);

    void onError(Bundle additionalData);

    void onError(Bundle additionalData, String text);

    void onCancelled(Bundle additionalData);
}
