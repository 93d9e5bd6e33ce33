/*
 * Acts as the client-side handle for one service task. It receives the task's callbacks through
 * the inherited listener methods and forwards control calls to the wrapped task. The injector
 * assigns the task through setServiceTask before storing the handle in its field. Every delegating
 * method other than release therefore needs that assignment first, and it throws
 * NullPointerException while the task is null. The run, cancel and listen methods return this so
 * that calls can be chained.
 */
package by.soldeto.servicetask.injection;

import android.content.Context;
import android.os.Bundle;

import by.soldeto.servicetask.ServiceTask;
import by.soldeto.servicetask.listener.ServiceTaskClientListener;

public class InjectableServiceTaskInterface<SERVICE_TASK_TYPE extends ServiceTask, RESULT_OBJECT_TYPE> extends ServiceTaskClientListener<RESULT_OBJECT_TYPE> {

    /**
     * Null until injection, and null again after release.
     */
    private SERVICE_TASK_TYPE serviceTask;

    public SERVICE_TASK_TYPE getServiceTask() {
        return serviceTask;
    }

    public void setServiceTask(SERVICE_TASK_TYPE serviceTask) {
        this.serviceTask = serviceTask;
    }

    public String getFullUniqueId() {
        return serviceTask.getFullUniqueId();
    }

    public String getUniqueId() {
        return serviceTask.getUniqueId();
    }

    public Context getContext() {
        return serviceTask.getContext();
    }

    public void stopAsyncTask() {
        serviceTask.stopAsyncTask();
    }

    /**
     * The return type is raw, so chained calls lose the type parameters.
     */
    public InjectableServiceTaskInterface startListen() {
        serviceTask.startListen();
        return this;
    }

    public InjectableServiceTaskInterface stopListen() {
        serviceTask.stopListen();
        return this;
    }

    public boolean isServiceTaskInQueueOrWork() {
        return serviceTask.isServiceTaskInQueueOrWork();
    }

    public boolean isServiceTaskInQueue() {
        return serviceTask.isServiceTaskInQueue();
    }

    public boolean isServiceTaskOnWork() {
        return serviceTask.isServiceTaskOnWork();
    }

    public InjectableServiceTaskInterface run(Bundle additionalData) {
        serviceTask.run(additionalData);
        return this;
    }

    public InjectableServiceTaskInterface run() {
        serviceTask.run();
        return this;
    }

    public InjectableServiceTaskInterface run(Bundle additionalData, boolean restart) {
        serviceTask.run(additionalData, restart);
        return this;
    }

    public InjectableServiceTaskInterface run(boolean restart) {
        serviceTask.run(restart);
        return this;
    }

    public InjectableServiceTaskInterface cancel() {
        serviceTask.cancel();
        return this;
    }

    public void runAsyncClientSide() {
        serviceTask.runAsyncClientSide();
    }

    public void runAsyncClientSide(Bundle bundle) {
        serviceTask.runAsyncClientSide(bundle);
    }

    /**
     * Releases the task through its no-argument release and then drops the reference, so a second
     * call does nothing.
     */
    public void release() {
        if (serviceTask != null) {
            serviceTask.release();
            serviceTask = null;
        }
    }

}
