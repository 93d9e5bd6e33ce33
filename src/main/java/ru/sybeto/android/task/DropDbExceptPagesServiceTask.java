/*
 * Service task whose service-side work clears the database through DatabaseHelper and then reports
 * completion. It also overrides the client-side pre-step to return false.
 */
package ru.sybeto.android.task;

import android.content.Context;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import ru.sybeto.android.api.servicetasks.BaseServiceTask;
import ru.sybeto.android.db.helper.DatabaseHelper;

public class DropDbExceptPagesServiceTask extends BaseServiceTask {
    public static final String TAG = DropDbExceptPagesServiceTask.class.getSimpleName();

    /**
     * No-argument constructor; this one passes no Context to the base class.
     */
    public DropDbExceptPagesServiceTask() {
    }

    public DropDbExceptPagesServiceTask(Context context) {
        super(context);
    }

    @Override
    public boolean beforeAsyncWorkClientSide(Bundle args) {
        return false;
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle args) {
        DatabaseHelper.get(getContext()).clear();
        return ServiceTaskResult.onComplete();
    }
}
