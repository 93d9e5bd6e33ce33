/*
 * Callbacks around a background Task: setup, work with or without a result, completion, delay and
 * cancellation.
 */
package by.soldeto.lib.task.listeners;

import by.soldeto.lib.task.Task;

public interface Async<T> {
    void before(Task task);

    T asyncWorkWithResult(Task task);

    void asyncWork(Task task);
    void afterAsync(Task task);
    void afterDelay();
    void afterAsync(Task task, T result);
    void cancelled(Task task);
}
