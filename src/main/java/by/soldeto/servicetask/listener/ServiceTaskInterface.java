/*
 * Defines the service-side hooks around a task's background work: a step before, the work
 * returning a ServiceTaskResult, and a step after.
 */
package by.soldeto.servicetask.listener;

import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

public interface ServiceTaskInterface {

    void beforeAsyncWorkServiceSide(Bundle additionalData);

    ServiceTaskResult asyncWorkServiceSide(Bundle additionalData);

    void afterAsyncServiceSide(Bundle additionalData);
}
