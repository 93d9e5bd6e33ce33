/*
 * Fetches one DJ record by id from the API and caches it in the local database, retrying until it
 * succeeds or the task is cancelled. request stores the id in a Bundle under ID and hands it to
 * run. asyncWorkServiceSide reads that key for the network call, and asyncWorkClientSide reads it
 * again to load the cached DjModel. Every failed attempt calls sendApiFail and then delay before
 * looping.
 */
package ru.sybeto.android.api.servicetasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ru.sybeto.android.db.models.DjModel;

public class DjApiServiceTask extends BaseServiceTask<DjModel> {

    public static final String ID = "ID";

    public static final String TAG = "DjApiServiceTask";

    public DjApiServiceTask(){}

    public DjApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle savedState) {

        // There is no attempt limit. An empty body, a wrong JSON shape, a JSONException (including
        // one from getJSONObject on a non-object element) or an IOException all lead back here, so
        // only cancellation or a stored result ends the loop.
        while (!isAsyncTaskCancelled()) {
            try {
                Response response = getDjInfo(savedState.getLong(ID));
                // Cancellation is checked right after the network call, and the body is closed so
                // the response does not stay open when the result is dropped.
                if (isAsyncTaskCancelled()) {
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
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
                // A bare top-level array is rejected; only an object carrying NARRATORS is
                // accepted.
                if (json instanceof JSONArray) {
                    sendApiFail();
                    delay();
                } else if (json instanceof JSONObject) {
                    JSONObject jobj = (JSONObject) json;
                    if (!jobj.has("NARRATORS") || jobj.isNull("NARRATORS")) {
                        sendApiFail();
                        delay();
                        continue;
                    }
                    JSONArray jsonArray = jobj.getJSONArray("NARRATORS");
                    // exactly one DJ is expected for a single-id request
                    if (jsonArray == null || jsonArray.length() != 1) {
                        sendApiFail();
                        delay();
                        continue;
                    }

                    if (isAsyncTaskCancelled())
                        return ServiceTaskResult.onCancelled();
                    // Because of the length check above, this loop runs exactly once.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DjModel model = DjModel.fromJson(jsonArray.getJSONObject(i));
                        getDb().createOrUpdateDjModel(model);
                    }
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
    public DjModel asyncWorkClientSide(AsyncTask asyncTask, Bundle savedState) {
        // Reads the same ID key that request stored, so the cached row looked up matches the
        // requested DJ.
        return getDb().getDjModelById(savedState.getLong(ID));
    }

    public DjApiServiceTask request(long djId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ID, djId);
        run(bundle, false);
        return this;
    }

}
