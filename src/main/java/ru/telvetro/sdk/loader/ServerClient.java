/*
 * Performs the SDK's HTTP calls through one shared OkHttp client that follows redirects and keeps
 * cookies. loadAd builds the ad URL from the request, parses the body into a VastAdResponse, and
 * posts success or failure to the main thread. sendEvent fires tracking URLs and stores failed
 * ones with a timestamp in a RequestPool. resendEvents later retries the pooled records on a
 * background task and deletes each one it manages to send.
 */
package ru.telvetro.sdk.loader;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.util.List;

import ru.telvetro.sdk.DigitalBoxSdk;
import ru.telvetro.sdk.loader.model.RequestPool;
import ru.telvetro.sdk.loader.model.VastAdResponse;
import ru.telvetro.sdk.request.AdRequest;

public class ServerClient {

    private OkHttpClient client = new OkHttpClient();

    private static ServerClient instance = null;
    /**
     * Bound to the main looper, so every loadAd callback runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ServerClient() {
        initClient();
    }

    /**
     * Lazy singleton.
     */
    public static ServerClient getInstance() {
        if (instance == null) {
            instance = new ServerClient();
        }
        return instance;
    }

    public void loadAd(String url, final AdRequest adRequest, final ParamRunnable<VastAdResponse> successRunnable, final FailRunnable failRunnable) {
        // drop the empty id parameters of the configured url, they are appended below when known
        StringBuilder sb = new StringBuilder(url.replace("android_id=", "")
                .replace("advertising_id=", "")
                .replace("device_id=", "")
                .replace("&&", "&")
        );

        String source = adRequest.getContentSource();
        // The content source is always appended, while each following parameter is added only when
        // it is non-empty.
        sb.append("&eid1=").append(URLEncoder.encode(source));

        String sourceDetail = adRequest.getContentSourceDetail();
        if (!TextUtils.isEmpty(sourceDetail)) {
            sb.append("&eid2=").append(URLEncoder.encode(sourceDetail));
        }

        String referrer = adRequest.getReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            sb.append("&dl=").append(URLEncoder.encode(referrer));
        }

        String androidId = adRequest.getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            sb.append("&android_id=").append(URLEncoder.encode(androidId));
        }

        String advertisingId = adRequest.getAdvertisingId();
        if (!TextUtils.isEmpty(advertisingId)) {
            sb.append("&advertising_id=").append(URLEncoder.encode(advertisingId));
        }

        String deviceId = adRequest.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            sb.append("&device_id=").append(URLEncoder.encode(deviceId));
        }

        url = sb.toString();

        Request request = new Request.Builder()
                .url(url)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("loadAd", "Failed loading ad", e);
                reportFail(failRunnable, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // Parsing runs on OkHttp's worker thread; if it throws, the failure callback
                    // runs instead of the success one.
                    final VastAdResponse vastAdResponse = new VastAdResponse(response.body().string());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            successRunnable.run(vastAdResponse);
                        }
                    });
                    Log.d("loadAd", "Loading ad completed");
                } catch (Exception e) {
                    Log.e("loadAd", "Failed loading ad", e);
                    reportFail(failRunnable, e);
                }
            }
        });
    }

    /**
     * Any HTTP response, whatever its status, counts as sent; only a network failure puts the URL
     * in the pool.
     */
    public void sendEvent(final String eventKey, final String eventUrl) {
        Request request = new Request.Builder()
                .url(eventUrl)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.e("events/sendEvent", String.format("event [%s]: Failed send event %s", eventKey, eventUrl), e);

                // The pool is opened per failure and closed in finally even if add throws.
                RequestPool pool = new RequestPool(DigitalBoxSdk.getContext());
                try {
                    pool.add(System.currentTimeMillis(), eventUrl);
                } finally {
                    pool.close();
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Closing the body releases the connection, since the content is not needed.
                response.body().close();
                Log.d("events/sendEvent", String.format("event [%s]: Event sent %s", eventKey, eventUrl));
            }
        });
    }

    private void initClient() {
        client = new OkHttpClient();

        // Redirects are followed, connection failures are retried, and cookies go to one in-memory
        // manager that accepts all of them for every call.
        client.setFollowRedirects(true);
        client.setRetryOnConnectionFailure(true);
        client.setFollowSslRedirects(true);

        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        client.setCookieHandler(cookieManager);
    }

    /**
     * Runs on an AsyncTask so the blocking calls stay off the main thread.
     */
    public void resendEvents() {
        new ResendEventsTask().execute();
    }


    /**
     * Delivers failures on the main thread, the same as successes.
     */
    private void reportFail(final FailRunnable runnable, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run(e);
            }
        });
    }

    public interface ParamRunnable<T> {
        public void run(T param);
    }

    /**
     * Failure callbacks take the exception as their parameter.
     */
    public interface FailRunnable extends ParamRunnable<Exception> {

    }


    private class ResendEventsTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            RequestPool pool = new RequestPool(DigitalBoxSdk.getContext());
            try {
                // Uses the records the pool considers current; each is sent with a blocking call
                // one after another.
                List<RequestPool.Item> events = pool.selectActualRecords();

                for (RequestPool.Item event : events) {
                    Request request = new Request.Builder()
                            .url(event.url)
                            .build();

                    try {
                        client.newCall(request).execute().body().close();
                        // A record is deleted only after its call succeeds; on IOException it
                        // stays in the pool for the next resend.
                        pool.delete(event.id);
                        Log.d("events/resendEvent", "Event sent " + event.url);
                    } catch (IOException e) {
                        Log.e("events/resendEvent", "Event send failed", e);
                    }
                }
            } finally {
                pool.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

}
