/*
 * Downloads the full DJ list, replaces the cached DJ table with it, and lets callers read the
 * cached list back. request starts the network path through run with an empty Bundle, while
 * requestCache runs only the client side, which returns getAllDjModel. The service side keeps
 * retrying, with sendApiFail and delay between attempts, until a NARRATORS array is stored or the
 * task is cancelled.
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

import ru.sybeto.android.db.models.DjModel;

public class DjsApiServiceTask extends BaseServiceTask<List<DjModel>> {


    public static final String TAG = "DjsApiServiceTask";

    public DjsApiServiceTask() {
    }

    public DjsApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle savedState) {

        // There is no attempt limit. A null or empty body, a wrong JSON shape, a JSONException or
        // an IOException all loop back after delay, so apart from success only cancellation ends
        // the loop.
        while (!isAsyncTaskCancelled()) {
            try {
                Response response = getDjs();
                // Checked right after the network call so a cancelled task neither parses nor
                // writes anything; the response is closed before returning.
                if (isAsyncTaskCancelled()) {
                    if (response != null) {
                        response.close();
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
                // A top-level array counts as a failure here; the list must be wrapped in an
                // object under NARRATORS.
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
                    if (jsonArray == null) {
                        sendApiFail();
                        delay();
                        continue;
                    }

                    if (isAsyncTaskCancelled())
                        return ServiceTaskResult.onCancelled();
                    // The clear happens only after a usable array has arrived and the task is
                    // still running, so failed attempts keep the old cache. An empty array leaves
                    // the table empty. The clear waits until every entry has parsed.
                    List<DjModel> djModels = new ArrayList<>();
                    // If any element is not an object, getJSONObject throws JSONException, the
                    // catch below retries, and the table is left unchanged.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DjModel djModel = DjModel.fromJson(jsonArray.getJSONObject(i));
                        djModels.add(djModel);
                    }
                    getDb().clearAllDjModel();
                    // After the clear, each parsed model goes to createOrUpdateDjModel in response
                    // order; a three-entry array gives one clear followed by three writes.
                    for (int i = 0; i < djModels.size(); i++) {
                        DjModel djModel = djModels.get(i);
                        getDb().createOrUpdateDjModel(djModel);
                    }
                    djModels.clear();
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
    public List<DjModel> asyncWorkClientSide(AsyncTask asyncTask, Bundle savedState) {
        // Reads the whole cached table and ignores the Bundle, so requestCache can start the
        // client side without one.
        return getDb().getAllDjModel();
    }

    public DjsApiServiceTask requestCache() {
        runAsyncClientSide();
        return this;
    }

    public DjsApiServiceTask request() {
        Bundle bundle = new Bundle();
        run(bundle, false);
        return this;
    }
}
