/*
 * Downloads the region list, replaces the cached region table with it, and reads the cached list
 * back. request starts the service side through run with an empty Bundle; requestCache runs only
 * the client side. After each failure the service side calls sendApiFail and delay, repeating
 * until a REGIONS array is stored or the task is cancelled. The returnResult flag, set through
 * setReturnResult, is what beforeAsyncWorkClientSide reports before the client-side read.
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

import ru.sybeto.android.db.models.RegionInfoModel;

public class RegionInfoApiServiceTask extends BaseServiceTask<List<RegionInfoModel>> {

    public static final String TAG = "RegionInfoApiServiceTask";

    /**
     * Defaults to true; it is read only by beforeAsyncWorkClientSide and getReturnResult.
     */
    private boolean returnResult = true;

    public RegionInfoApiServiceTask() {
    }

    public RegionInfoApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle savedState) {

        // There is no attempt limit. Null or empty bodies, wrong JSON shapes, JSONException and
        // IOException all loop back here.
        while (!isAsyncTaskCancelled()) {
            try {
                Response response = getRegionInfo();
                // Checked right after the network call; a cancelled task closes the response and
                // writes nothing.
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
                // A top-level array is treated as a failure; regions must be wrapped in an object
                // under REGIONS.
                if (json instanceof JSONArray) {
                    sendApiFail();
                    delay();
                } else if (json instanceof JSONObject) {
                    JSONObject jobj = (JSONObject) json;
                    if (!jobj.has("REGIONS") || jobj.isNull("REGIONS")) {
                        sendApiFail();
                        delay();
                        continue;
                    }
                    JSONArray jsonArray = jobj.getJSONArray("REGIONS");
                    if (jsonArray == null) {
                        sendApiFail();
                        delay();
                        continue;
                    }

                    if (isAsyncTaskCancelled())
                        return ServiceTaskResult.onCancelled();
                    List<RegionInfoModel> regionInfoModels = new ArrayList<>();
                    // Every entry is parsed into the list before the clear. A non-object element
                    // throws JSONException, and the retry keeps the previous regions.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RegionInfoModel regionInfoModel = RegionInfoModel.fromJson(jsonArray.getJSONObject(i));
                        regionInfoModels.add(regionInfoModel);
                    }
                    // Runs for an empty array too, which leaves the table empty.
                    getDb().clearAllRegionInfoModel();
                    // Writes happen in response order, with one createOrUpdateRegionInfoModel call
                    // per parsed entry; a five-entry array gives one clear and five writes.
                    for (int i = 0; i < regionInfoModels.size(); i++) {
                        RegionInfoModel regionInfoModel = regionInfoModels.get(i);
                        getDb().createOrUpdateRegionInfoModel(regionInfoModel);
                    }
                    regionInfoModels.clear();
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
    public boolean beforeAsyncWorkClientSide(Bundle savedState) {
        // Returns the stored flag unchanged, so setReturnResult can switch the answer per instance
        // between calls.
        return returnResult;
    }

    @Override
    public List<RegionInfoModel> asyncWorkClientSide(AsyncTask asyncTask, Bundle savedState) {
        // Ignores the Bundle and returns the whole cached region table.
        return getDb().getAllRegionInfoModel();
    }

    public RegionInfoApiServiceTask requestCache() {
        runAsyncClientSide();
        return this;
    }

    public RegionInfoApiServiceTask request() {
        Bundle bundle = new Bundle();
        run(bundle, false);
        return this;
    }

    public boolean getReturnResult(){
        return returnResult;
    }
    public void setReturnResult(boolean returnResult){
        this.returnResult = returnResult;
    }


}
