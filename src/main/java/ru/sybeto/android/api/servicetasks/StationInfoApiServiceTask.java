/*
 * Fetches a station's info by URL, checks the JSON reply and stores it in the database, retrying
 * until it succeeds or the task is cancelled. request puts the URL and PLAY_AFTER_LOAD into a
 * Bundle and runs the task. On success the service side overwrites the URL entry with the station
 * id, and asyncWorkClientSide reads that entry as a long to load the cached model. isPlayAfterLoad
 * reads the flag from those same params and treats a null Bundle or a missing key as false.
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

import ru.sybeto.android.db.models.StationInfoModel;

public class StationInfoApiServiceTask extends BaseServiceTask<StationInfoModel> {
    public static final String TAG = "StationInfoApiServiceTask";

    public static final String URL = "URL";
    // after loading, the station id is stored under the same key as the url
    public static final String ID = URL;
    public static final String PLAY_AFTER_LOAD = "PLAY_AFTER_LOAD";

    public StationInfoApiServiceTask(){ }

    public StationInfoApiServiceTask(Context context) {
        super(context);
    }

    public static boolean isPlayAfterLoad(Bundle params){
        return params!=null && params.containsKey(PLAY_AFTER_LOAD) && params.getBoolean(PLAY_AFTER_LOAD);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        // retries until a valid station info is loaded or the task is cancelled
        while (true) {
            if (isAsyncTaskCancelled()) {
                return ServiceTaskResult.onCancelled();
            }

            try {
                // Each failed check breaks out of this labelled block to the shared failure path
                // below, which calls sendApiFail and delay before the next attempt; only success
                // or cancellation returns.
                load: {
                    System.out.println(params.getString(URL));
                    Response response = getStationInfo(params.getString(URL));
                    if (isAsyncTaskCancelled()) {
                        if (response != null)
                            response.close();
                        return ServiceTaskResult.onCancelled();
                    }

                    if (response==null || response.body()==null)
                        break load;

                    String stationJSON = response.body().string();
                    if (stationJSON == null || stationJSON.length() <= 0)
                        break load;

                    Object json = new JSONTokener(stationJSON).nextValue();
                    if (json instanceof JSONArray || !(json instanceof JSONObject))
                        break load;

                    JSONObject jsonObj = (JSONObject) json;
                    // A reply without a non-null ID counts as a failure, so an empty object {}
                    // goes round the loop again.
                    if (!jsonObj.has("ID") || jsonObj.isNull("ID"))
                        break load;

                    StationInfoModel station = StationInfoModel.fromJson(jsonObj);

                    getDb().createOrUpdateStationInfoModel(station);

                    params.putLong(URL, station.getId());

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

    @Override
    public StationInfoModel asyncWorkClientSide(AsyncTask task, Bundle params) {
        // getLong on a key that still holds the URL string yields 0, so this lookup finds the row
        // only after a successful load.
        return getDb().getStationInfoModelById(params.getLong(ID));
    }

    public StationInfoApiServiceTask requestCache() {
        runAsyncClientSide();
        return this;
    }

    public StationInfoApiServiceTask request(String url, boolean playAfterLoad) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putBoolean(PLAY_AFTER_LOAD, playAfterLoad);
        run(bundle, true);
        return this;
    }
}
