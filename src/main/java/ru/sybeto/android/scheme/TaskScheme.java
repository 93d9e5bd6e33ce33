/*
 * Injection scheme that wraps the AsyncInterface in params[0] with Task.async and returns the
 * task. onRelease stops it and clears the reference, so repeated releases do nothing.
 */
package ru.sybeto.android.scheme;

import android.app.Activity;

import by.soldeto.lib.task.Task;
import by.soldeto.lib.task.listeners.AsyncInterface;
import by.soldeto.schemeinjector.InjectionScheme;

import java.lang.reflect.Field;

public class TaskScheme extends InjectionScheme {
    private Task task;

    @Override
    public Object onInitializeField(Activity activity, Field field, Object... params) {
        task = Task.async((AsyncInterface) params[0]);
        return task;
    }

    @Override
    public void onRelease(Object... params) {
        if (task != null) {
            task.stop();
            task = null;
        }
    }
}
