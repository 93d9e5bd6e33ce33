/*
 * Service task that clears the database through DatabaseHelper on the service side and then
 * reports completion. Unlike DropDbExceptPagesServiceTask, it keeps the base class's client-side
 * pre-step.
 */
package ru.sybeto.android.task;

import android.content.Context;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import ru.sybeto.android.api.servicetasks.BaseServiceTask;
import ru.sybeto.android.db.helper.DatabaseHelper;

public class DropDbServiceTask extends BaseServiceTask {
    public static final String TAG = DropDbServiceTask.class.getSimpleName();

    public DropDbServiceTask() {
    }

    public DropDbServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle args) {
        DatabaseHelper.get(getContext()).clear();
        return ServiceTaskResult.onComplete();
    }
}
