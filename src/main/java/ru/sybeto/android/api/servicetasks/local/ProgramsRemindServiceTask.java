/*
 * Loads program reminders on the client side. The client-side step reads every ProgramRemindModel
 * from the database helper, while the service-side step does no work and returns the cancelled
 * result. requestCache runs only the client-side step, and request goes through run with an empty
 * Bundle. Both return this, so calls can be chained.
 */
package ru.sybeto.android.api.servicetasks.local;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.util.List;

import ru.sybeto.android.api.servicetasks.BaseServiceTask;
import ru.sybeto.android.db.models.program.ProgramRemindModel;

public class ProgramsRemindServiceTask extends BaseServiceTask<List<ProgramRemindModel>> {

    public static final String TAG = "ProgramsRemindServiceTask";

    public ProgramsRemindServiceTask() {
    }

    public ProgramsRemindServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle data) {
        return ServiceTaskResult.onCancelled();
    }

    @Override
    public List<ProgramRemindModel> asyncWorkClientSide(AsyncTask task, Bundle data) {
        return getDb().getAllProgramRemindModel();
    }

    public ProgramsRemindServiceTask requestCache() {
        runAsyncClientSide();
        return this;
    }

    public ProgramsRemindServiceTask request() {
        Bundle data = new Bundle();
        run(data, false);
        return this;
    }

}
