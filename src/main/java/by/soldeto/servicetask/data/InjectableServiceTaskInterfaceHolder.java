/*
 * Pairs a service task with the cancel flag chosen at injection, so that release passes that flag
 * to the task. A null task is skipped.
 */
package by.soldeto.servicetask.data;

import by.soldeto.servicetask.ServiceTask;

public class InjectableServiceTaskInterfaceHolder {

    private final ServiceTask serviceTask;
    private final boolean cancelOnRelease;

    public InjectableServiceTaskInterfaceHolder(ServiceTask serviceTask, boolean cancelOnRelease) {
        this.serviceTask = serviceTask;
        this.cancelOnRelease = cancelOnRelease;
    }

    public ServiceTask getServiceTask() {
        return serviceTask;
    }

    public void release() {
        if (serviceTask != null) serviceTask.release(cancelOnRelease);
    }
}
