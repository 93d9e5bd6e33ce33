/*
 * Downloads the full program list, swaps it into the cached program table, and serves the cached
 * list to callers. request starts the service side through run with an empty Bundle; requestCache
 * runs only the client side, which returns getAllProgramModel. Failed attempts call sendApiFail
 * and delay, then loop until a PROGRAMS array is stored or the task is cancelled.
 */
package ru.sybeto.android.api.servicetasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ru.sybeto.android.db.models.program.ProgramModel;

public class ProgramsApiServiceTask extends BaseServiceTask<List<ProgramModel>> {


    public static final String TAG = "ProgramsApiServiceTask";

    public ProgramsApiServiceTask() {
    }

    public ProgramsApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle savedState) {

        // There is no attempt limit. Only success or cancellation ends the loop, so an endpoint
        // that keeps failing keeps this task busy until it is cancelled.
        while (!isAsyncTaskCancelled()) {
            try {
                Response response = getPrograms();
                // Checked straight after the network call so a cancelled task neither parses nor
                // writes; the response is closed before leaving.
                if (isAsyncTaskCancelled()) {
                    if (response != null)
                        response.close();
                    return ServiceTaskResult.onCancelled();
                }

                if (response == null || response.body() == null) {
                    sendApiFail();
                    delay();
                    continue;
                }
                String jsonString = response.body().string();
                if (jsonString == null || jsonString.length() <= 0) {
                    sendApiFail();
                    delay();
                    continue;
                }
                Object json = new JSONTokener(jsonString).nextValue();
                // A bare top-level array counts as a failure; the list must sit in an object under
                // PROGRAMS.
                if (json instanceof JSONArray) {
                    sendApiFail();
                    delay();
                } else if (json instanceof JSONObject) {
                    JSONObject jobj = (JSONObject) json;
                    if (!jobj.has("PROGRAMS") || jobj.isNull("PROGRAMS")) {
                        sendApiFail();
                        delay();
                        continue;
                    }
                    JSONArray jsonArray = jobj.getJSONArray("PROGRAMS");
                    if (jsonArray == null) {
                        sendApiFail();
                        delay();
                        continue;
                    }

                    // This is the last cancellation check. Past it, the task always parses and, if
                    // parsing succeeds, rewrites the table.
                    if (isAsyncTaskCancelled())
                        return ServiceTaskResult.onCancelled();
                    List<ProgramModel> programModels = new ArrayList<>();
                    // Parsing finishes before the clear, so a JSONException on any element leaves
                    // the old programs cached and retries.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ProgramModel programModel = ProgramModel.fromJson(jsonArray.getJSONObject(i));
                        programModels.add(programModel);
                    }
                    // The clear also runs for an empty array, which leaves no cached programs.
                    getDb().clearAllProgramModel();
                    for (int i = 0; i < programModels.size(); i++) {
                        ProgramModel programModel = programModels.get(i);
                        getDb().createOrUpdateProgramModel(programModel);
                    }
                    programModels.clear();
                    return ServiceTaskResult.onComplete();
                } else {
                    sendApiFail();
                    delay();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                sendApiFail();
                delay();
            } catch (IOException e) {
                e.printStackTrace();
                sendApiFail();
                delay();
            }
        }
        return ServiceTaskResult.onCancelled();
    }

    @Override
    public List<ProgramModel> asyncWorkClientSide(AsyncTask asyncTask, Bundle savedState) {
        // Ignores the Bundle and returns the whole cached program table.
        return getDb().getAllProgramModel();
    }

    public ProgramsApiServiceTask requestCache() {
        runAsyncClientSide();
        return this;
    }

    public ProgramsApiServiceTask request() {
        Bundle bundle = new Bundle();
        run(bundle, false);
        return this;
    }

}
