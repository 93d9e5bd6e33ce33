/*
 * Downloads the full station list, replaces the stored stations with it and serves the cached list
 * to the client side. The service side loops until a JSON object with a non-null STATION array
 * parses completely. After each failed attempt it calls sendApiFail and delay, and it returns
 * onCancelled whenever it sees cancellation between steps. requestCache runs only the client side,
 * which reads every StationModel from the database. returnResult is the value
 * beforeAsyncWorkClientSide reports before that client work.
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

import ru.sybeto.android.db.models.StationModel;

public class StationsApiServiceTask extends BaseServiceTask<List<StationModel>> {
    public static final String TAG = "StationsApiServiceTask";

    public StationsApiServiceTask(){ }

    public StationsApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        // retries until the station list is loaded or the task is cancelled
        while (true) {
            if (isAsyncTaskCancelled()) {
                return ServiceTaskResult.onCancelled();
            }

            try {
                // Each failed check breaks out of this labelled block rather than returning, so
                // every kind of bad reply shares the retry path at the bottom of the loop.
                load: {
                    Response response = getStations();
                    if (isAsyncTaskCancelled()) {
                        if (response != null)
                            response.close();
                        return ServiceTaskResult.onCancelled();
                    }

                    if (response==null || response.body()==null)
                        break load;

                    String stationsJSON = response.body().string();
                    if (stationsJSON == null || stationsJSON.length() <= 0)
                        break load;

                    Object json = new JSONTokener(stationsJSON).nextValue();
                    if (json instanceof JSONArray || !(json instanceof JSONObject))
                        break load;

                    JSONObject jsonObj = (JSONObject) json;
                    if (!jsonObj.has("STATION") || jsonObj.isNull("STATION"))
                        break load;

                    JSONArray stationArray = jsonObj.getJSONArray("STATION");
                    if (stationArray==null)
                        break load;

                    // This last cancellation check comes before any database change, so a cancel
                    // seen here leaves the stored list untouched.
                    if (isAsyncTaskCancelled())
                        return ServiceTaskResult.onCancelled();

                    List<StationModel> stations = new ArrayList<>();

                    for (int q = 0; q < stationArray.length(); q++) {
                        StationModel station = StationModel.fromJson(stationArray.getJSONObject(q));
                        stations.add(station);
                    }
                    // The table is cleared once every entry has parsed, so a JSONException in one
                    // entry keeps the old stations. An empty array also clears the table and
                    // completes.
                    getDb().clearAllStationModel();

                    // Entries are written in array order after the clear; for example, a
                    // three-element array gives three createOrUpdateStationModel calls on an empty
                    // table.
                    for (int q=0; q<stations.size(); q++){
                        StationModel station = stations.get(q);
                        getDb().createOrUpdateStationModel(station);
                    }

                    stations.clear();
                    return ServiceTaskResult.onComplete();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            sendApiFail();

            delay();
        }
    }

    /**
     * Defaults to true; setReturnResult changes what beforeAsyncWorkClientSide returns for later
     * client-side runs.
     */
    private boolean returnResult = true;

    @Override
    public boolean beforeAsyncWorkClientSide(Bundle params) {
        return returnResult;
    }

    @Override
    public List<StationModel> asyncWorkClientSide(AsyncTask task, Bundle params) {
        return getDb().getAllStationModel();
    }

    public StationsApiServiceTask requestCache() {
        runAsyncClientSide();
        return this;
    }

    public StationsApiServiceTask request() {
        Bundle bundle = new Bundle();
        // An empty Bundle is enough because the service side reads no params.
        run(bundle, false);
        return this;
    }

    public boolean getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(boolean returnResult) {
        this.returnResult = returnResult;
    }
}
