/*
 * Provides a no-op implementation of each client callback, so subclasses, including the injectable
 * handle, override only the events they need. Being public, it makes these callbacks usable from
 * other packages.
 */
package by.soldeto.servicetask.listener;

import android.os.Bundle;

public class ServiceTaskClientListener<T> implements ServiceTaskClientInterface<T> {

    @Override
    public void onStart(Bundle additionalData) {

    }

    @Override
    public void onComplete(Bundle additionalData) {

    }

    @Override
    public void onComplete(Bundle additionalData, T object) {

    }

    @Override
    public void onProgress(Bundle additionalData) {

    }

    @Override
    public void onError(Bundle additionalData) {

    }

    @Override
    public void onError(Bundle additionalData, String text) {

    }

    @Override
    public void onCancelled(Bundle additionalData) {

    }
}
