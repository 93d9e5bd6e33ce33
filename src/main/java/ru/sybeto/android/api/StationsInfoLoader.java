/*
 * Fetches information for every station-info URL stored in the local database, one request at a
 * time. The constructor reads the URL list and starts the chain at once. Each complete or empty
 * reply drops the head URL and requests the next, so complete() reaches the listener only after
 * the list empties. A fail or internetFail reply ends the chain with that URL still at the head.
 * stop() halts the current request and drops the listener.
 */
package ru.sybeto.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.helper.task.Task;

public class StationsInfoLoader {

    public interface StationsInfoLoaderListener {
        void complete();
        void fail();
        void internetFail();
    }

    private Task asyncHttpClient;
    Context context;
    DatabaseHelper db;
    /**
     * Replaced in the constructor by the database's list, which load() then shrinks in place as
     * the queue of pending URLs.
     */
    List<String> urls = new ArrayList<>();
    StationsInfoLoaderListener stationsInfoLoaderListener;

    public StationsInfoLoader(Context context, StationsInfoLoaderListener stationsInfoLoaderListener) {
        this.context = context;
        this.db = DatabaseHelper.get(context);
        this.stationsInfoLoaderListener = stationsInfoLoaderListener;
        this.urls = db.getStationsInfoUrls();
        // Runs before the constructor returns, so with no URLs complete() fires here and only a
        // listener passed to the constructor hears it.
        load();
    }

    public static StationsInfoLoader load(Context context, StationsInfoLoaderListener stationsInfoLoaderListener) {
        return new StationsInfoLoader(context, stationsInfoLoaderListener);
    }

    public static StationsInfoLoader load(Context context) {
        return new StationsInfoLoader(context, null);
    }


    public void setStationsInfoLoaderListener(StationsInfoLoaderListener stationsInfoLoaderListener) {
        this.stationsInfoLoaderListener = stationsInfoLoaderListener;
    }

    /**
     * With two URLs, two complete or empty replies remove both, and the third call reports
     * complete(). Any running request is stopped before the next one starts, and calling load()
     * after a failure retries the head URL.
     */
    public void load() {
        if(urls.size() > 0){
            if (asyncHttpClient != null) {
                asyncHttpClient.stop();
            }
            asyncHttpClient = ApiClient.fillStationInfo(context, urls.get(0), new ApiClient.Listener() {
                @Override
                public void complete() {
                    urls.remove(0);
                    load();
                }

                @Override
                public void empty() {
                    urls.remove(0);
                    load();
                }

                @Override
                public void fail() {
                    if(stationsInfoLoaderListener != null) {
                        stationsInfoLoaderListener.fail();
                    }
                }

                @Override
                public void internetFail() {
                    if(stationsInfoLoaderListener != null) {
                        stationsInfoLoaderListener.internetFail();
                    }
                }
            });
        }else{
            if(stationsInfoLoaderListener != null) {
                stationsInfoLoaderListener.complete();
            }
        }
    }


    public void stop() {
        if (asyncHttpClient != null) asyncHttpClient.stop();

        if (stationsInfoLoaderListener != null) stationsInfoLoaderListener = null;
    }
}
