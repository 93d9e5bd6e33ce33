/*
 * Fetches details for every DJ id stored in the local database, one request at a time. The
 * constructor reads the id list and starts the chain at once. Each complete or empty reply drops
 * the head id and requests the next, so complete() reaches the listener only once the list is
 * empty. A fail or internetFail reply ends the chain with the failed id still at the head. stop()
 * halts the current request and drops the listener.
 */
package ru.sybeto.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.helper.task.Task;

public class DjsInfoLoader {

    public interface DjsInfoLoaderListener {
        void complete();
        void fail();
        void internetFail();
    }

    private Task asyncHttpClient;
    Context context;
    DatabaseHelper db;
    /**
     * Replaced in the constructor by the database's list, which load() then shrinks in place as a
     * queue of pending ids.
     */
    List<Integer> ids = new ArrayList<>();
    DjsInfoLoaderListener djsInfoLoaderListener;

    public DjsInfoLoader(Context context, DjsInfoLoaderListener djsInfoLoaderListener) {
        this.context = context;
        this.db = DatabaseHelper.get(context);
        this.djsInfoLoaderListener = djsInfoLoaderListener;
        this.ids = db.getDjsIds();
        // Runs before the constructor returns, so with no ids complete() fires here and only a
        // listener passed to the constructor hears it.
        load();
    }

    public static DjsInfoLoader load(Context context, DjsInfoLoaderListener djsInfoLoaderListener) {
        return new DjsInfoLoader(context, djsInfoLoaderListener);
    }

    public static DjsInfoLoader load(Context context) {
        return new DjsInfoLoader(context, null);
    }


    public void setDjsInfoLoaderListener(DjsInfoLoaderListener djsInfoLoaderListener) {
        this.djsInfoLoaderListener = djsInfoLoaderListener;
    }

    /**
     * For ids [5, 9]: requests 5, and on success drops it and recurses to request 9; once the list
     * is empty it calls complete(). Calling load() again after a failure retries the id left at
     * the head.
     */
    public void load() {
        if(ids.size() > 0){
            if (asyncHttpClient != null) {
                asyncHttpClient.stop();
            }
            asyncHttpClient = ApiClient.fillDjInfo(context, ids.get(0), new ApiClient.Listener() {
                @Override
                public void complete() {
                    ids.remove(0);
                    load();
                }

                @Override
                public void empty() {
                    ids.remove(0);
                    load();

                }

                @Override
                public void fail() {
                    if(djsInfoLoaderListener != null) {
                        djsInfoLoaderListener.fail();
                    }
                }

                @Override
                public void internetFail() {
                    if(djsInfoLoaderListener != null) {
                        djsInfoLoaderListener.internetFail();
                    }
                }
            });
        }else{
            if(djsInfoLoaderListener != null) {
                djsInfoLoaderListener.complete();
            }
        }
    }


    public void stop() {
        if (asyncHttpClient != null) asyncHttpClient.stop();

        if (djsInfoLoaderListener != null) djsInfoLoaderListener = null;
    }
}
