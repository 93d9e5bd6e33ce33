/*
 * Adapter giving every Async callback an empty body, so a subclass overrides only the hooks it
 * needs.
 */
package by.soldeto.lib.task.listeners;

import by.soldeto.lib.task.Task;

public abstract class AsyncInterface<T> implements Async<T> {
    @Override
    public void before(Task task) {
    }

    @Override
    public T asyncWorkWithResult(Task task) {
        // Without an override, the result-producing work yields null.
        return null;
    }

    @Override
    public void asyncWork(Task task) {

    }

    @Override
    public void afterAsync(Task task) {

    }

    @Override
    public void afterAsync(Task task, T result) {

    }

    @Override
    public void afterDelay() {

    }

    @Override
    public void cancelled(Task task) {

    }
}
