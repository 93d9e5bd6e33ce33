/*
 * Loads news page by page from the API into the local database and serves cached news back in
 * fixed-size slices. The page field is the shared cursor. request and requestCache put it in a
 * Bundle under "page", requestFirstPage resets it to 1, and requestNextPage advances it before
 * calling request. The service side retries with sendApiFail and delay until a NEWS array is
 * stored or the task is cancelled. The client side reads cached rows from lastLoadedPosition
 * onward, resultModelsCount at a time.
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

import ru.sybeto.android.db.models.NewsModel;

public class NewsApiServiceTask extends BaseServiceTask<List<NewsModel>> {


    public static final String TAG = "NewsApiServiceTask";

    /**
     * Page size for cache reads only; the service side writes however many entries the response
     * holds.
     */
    private int resultModelsCount = 15;
    private int page = 1;

    /**
     * Offset of the next cached row to read. It is kept across client-side calls on the same
     * instance and reset when page 1 is requested.
     */
    private int lastLoadedPosition;

    public NewsApiServiceTask() {
    }

    public NewsApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle savedState) {

        while (!isAsyncTaskCancelled()) {
            try {
                // A Bundle without "page" yields 0 from getInt; that 0 is sent as the page and
                // also skips the clear below.
                Response response = getNews(savedState.getInt("page"));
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
                if (json instanceof JSONArray) {
                    sendApiFail();
                    delay();
                } else if (json instanceof JSONObject) {
                    JSONObject jobj = (JSONObject) json;
                    if (!jobj.has("NEWS") || jobj.isNull("NEWS")) {
                        sendApiFail();
                        delay();
                        continue;
                    }
                    JSONArray jsonArray = jobj.getJSONArray("NEWS");
                    if (jsonArray == null) {
                        sendApiFail();
                        delay();
                        continue;
                    }

                    if (isAsyncTaskCancelled())
                        return ServiceTaskResult.onCancelled();
                    List<NewsModel> models = new ArrayList<>();
                    // All entries are parsed before any database change, so a JSONException on one
                    // element retries without touching the cache.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        NewsModel newsModel = NewsModel.fromJson(jsonArray.getJSONObject(i));
                        models.add(newsModel);
                    }
                    // loading the first page replaces the cached news
                    if (savedState.getInt("page") == 1)
                        getDb().clearAllNewsModel();
                    // For pages after the first, entries are added to the existing rows through
                    // createOrUpdateNewsModel, with no clear beforehand.
                    for (int i = 0; i < models.size(); i++) {
                        NewsModel newsModel = models.get(i);
                        getDb().createOrUpdateNewsModel(newsModel);
                    }
                    models.clear();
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
    public List<NewsModel> asyncWorkClientSide(AsyncTask asyncTask, Bundle savedState) {
        // A null Bundle or page 1 restarts reading from the first cached row; any other page
        // continues from where the previous call stopped.
        if (savedState == null || savedState.getInt("page") == 1)
            lastLoadedPosition = 0;
        List<NewsModel> models = getDb().getNewsModelWithOffsetAndLimit(lastLoadedPosition, resultModelsCount);
        if(models!=null){
            // Advances the offset by the number of rows returned. With the default of 15, a page-1
            // call reads rows 0 to 14 and leaves the offset at 15, so the next page-2 call starts
            // at 15. If fewer rows come back, the offset moves only by that count.
            for(int i = 0; i < models.size(); i++) {
                lastLoadedPosition++;
            }
        }
        return models;
    }

    public void setResultModelsCount(int resultModelsCount){
        this.resultModelsCount = resultModelsCount;
    }

    public NewsApiServiceTask requestCache() {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        runAsyncClientSide(bundle);
        return this;
    }

    public NewsApiServiceTask request() {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        run(bundle, false);
        return this;
    }

    public NewsApiServiceTask requestFirstPage() {
        this.page = 1;
        request();
        return this;
    }

    /**
     * page is incremented before request copies it into the Bundle, so the new page is the one
     * fetched.
     */
    public void requestNextPage() {
        this.page++;
        request();
    }

    public int getPage() {
        return page;
    }

    public NewsApiServiceTask setPage(int page) {
        this.page = page;
        return this;
    }
}
