/*
 * Wraps the DigitalBox audio ad SDK. The constructor creates the SDK instance, registers one
 * listener for eleven event names and starts a background task. That task fetches the advertising
 * id and initializes the SDK with a URL built from it. loadAndPlay does nothing until the
 * initialized flag is set; its first call requests an ad, and the loaded event then starts
 * playback on its own. Outcomes reach the caller through Listener callbacks. release cancels the
 * task and destroys the SDK under the same lock the task holds while initializing, so
 * initialization and destruction never interleave.
 */
package ru.sybeto.android;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import by.soldeto.lib.helper.Delay;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import ru.telvetro.sdk.DigitalBoxSdk;
import ru.telvetro.sdk.request.AdRequest;

public class DigitalBoxController {
    /**
     * An AsyncTask can run only once, so a controller cannot restart initialization; a new
     * controller is needed.
     */
    private final SdkInitializerTask sdkInitializerTask = new SdkInitializerTask();
    /**
     * Set when the loaded event starts playback and cleared on the completed event, so repeated
     * loaded events do not call play a second time.
     */
    public boolean startedFlag;

    public interface Listener {

        void initializeComplete();

        void initializeFailure();

        void onComplete();

        void onError();
    }

    private static final String DIGITALBOX_AD_INIT_URL = "https://daast.digitalbox.ru/vast/3364?puid1=335&&puid2=1&puid3=1&puid4=2&puid5=1&eid1=SybeTo&device_id=&android_id=";
    private static final String TEST_DIGITALBOX_AD_INIT_URL = "https://ad.mail.ru/vast/3364?puid1=199&puid2=1&puid3=2&puid4=2&puid5=1&eid1=&dl=&smart_id=&device_id=&android_id=&advertising_id=&idfa=&waid=&dl=MBOX&idfa=";

    private static final String AD_APP_CODE = "ru.sybeto.android.nogui";

    /**
     * When true, initialization uses the test URL and does not append the advertising id.
     */
    private boolean TEST_AUDIO_ADVERT = false;

    /**
     * Volatile because the background task writes it while loadAndPlay reads it on the caller's
     * thread.
     */
    private volatile boolean initialized = false;
    private final Context context;
    private final DigitalBoxSdk sdkInstance;
    private final Listener listener;

    public DigitalBoxController(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;

        // The same app code that keys the SDK instance is passed to createAdBuilder when an ad is
        // requested.
        sdkInstance = DigitalBoxSdk.getInstance(AD_APP_CODE);
        sdkInstance.onCreate(context);

        registerReceiver();

        // Uses the thread pool executor, so this task does not queue behind other AsyncTasks on
        // the serial executor.
        sdkInitializerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Must list the same event names as registerReceiver, or release leaves some listeners
     * attached.
     */
    private void unregisterReceiver() {
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.loaded", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.no.ad.available", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.load.error", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.started", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.completed", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.stopped", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.paused", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.show.close", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.show.skip", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.tick", eventListener);
        sdkInstance.unregisterListener("ru.telvetro.sdk.event.ad.expired", eventListener);
    }

    private void registerReceiver() {
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.loaded", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.no.ad.available", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.load.error", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.started", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.completed", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.stopped", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.paused", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.show.close", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.show.skip", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.tick", eventListener);
        sdkInstance.registerListener("ru.telvetro.sdk.event.ad.expired", eventListener);
    }


    // Returns true only when an already loaded ad is playing; otherwise starts loading
    public boolean loadAndPlay() {
        // Example: the first call after initialization finds nothing loaded, sends a load request
        // and returns false; the loaded event then plays the ad. A later call while that ad is
        // loaded and playing returns true without calling play again.
        try {
            if (initialized) {
                    if (sdkInstance.isLoaded()) {
                        if (!sdkInstance.isPlaying()) {
                            Log.d("eventName", "sdkInstance.play();");
                            sdkInstance.play();
                        }
                        return true;
                    } else {
                        AdRequest.Builder adBuilder = sdkInstance.createAdBuilder(AD_APP_CODE);
                        AdRequest adRequest = adBuilder.build();
                        sdkInstance.load(adRequest);
                    }
            }
            else
            {
                return false;
            }
        } catch (IllegalArgumentException e) { return false; }
        return false;
    }

    public void release() {
        // cancel(true) interrupts the retry sleep. Because the task re-checks isCancelled inside
        // the lock, once release has entered that lock any later initialization attempt is
        // skipped.
        sdkInitializerTask.cancel(true);
        unregisterReceiver();
        synchronized (this) {
            initialized = false;
            sdkInstance.pause();
            sdkInstance.destroy();
        }
    }
    private class SdkInitializerTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            AdvertisingIdClient.Info adInfo = null;
            // Retries every two seconds until the SDK is initialized, no advertising id is
            // available, or the task is cancelled
            while (adInfo == null && !isCancelled()) {
                try {
                    // This call blocks, so it runs on the background thread. Any exception it
                    // throws is caught below and the loop retries.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    if (!isCancelled()) {

                        // A null id is treated as final: initializeFailure is called and the loop
                        // ends without retrying.
                        if (adInfo == null) {
                            if (listener != null)
                                listener.initializeFailure();
                            return null;
                        }

                        if (!isCancelled())
                        {
                            synchronized (DigitalBoxController.this) {
                                if (isCancelled())
                                    return null;
                                // The + binds inside the third operand only. If the resource
                                // string is empty, the URL is DIGITALBOX_AD_INIT_URL plus the id;
                                // otherwise it is the resource string plus the id. The test URL
                                // never gets the id appended.
                                sdkInstance.initWithURL(
                                        TEST_AUDIO_ADVERT
                                                ? TEST_DIGITALBOX_AD_INIT_URL
                                                : (context.getString(R.string.digitalbox_ad_url).isEmpty() ? DIGITALBOX_AD_INIT_URL : context.getString(R.string.digitalbox_ad_url)) + adInfo.getId()
                                );

                                initialized = true;
                            }
                            // initializeComplete is called outside the lock, so the listener can
                            // call back into the controller without holding it.
                            if (!isCancelled() && listener != null)
                                listener.initializeComplete();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adInfo = null;
                    Delay.thread(2000);
                    continue;
                }
                // Reached after a successful pass or a cancellation noticed during it, so success
                // runs the loop body only once.
                break;
            }
            return null;
        }
    }

    /**
     * Field initializers run in textual order before the constructor body, so this listener
     * already exists when registerReceiver uses it. Loaded plays the ad automatically; no-ad and
     * load-error call onError; completed and stopped call onComplete; every other event is only
     * logged or ignored.
     */
    private DigitalBoxSdk.EventListener eventListener = new DigitalBoxSdk.EventListener() {
        @Override
        public void onEventTriggered(String eventName) {
            Log.d("eventName", eventName);
            switch (eventName) {
                case "ru.telvetro.sdk.event.ad.loaded":
                    System.out.println("DigitalBoxSdk.EVENT_AD_LOADED");
                    Log.d("eventName", "sdkInstance.isLoaded() = " + sdkInstance.isLoaded());
                    if (sdkInstance.isLoaded() && !sdkInstance.isPlaying() && !startedFlag) {
                        startedFlag = true;
                        Log.d("eventName", "sdkInstance.play();");
                        sdkInstance.play();
                    }
                    break;
                case "ru.telvetro.sdk.event.no.ad.available":
                    System.out.println("DigitalBoxSdk.EVENT_NO_AD_AVAILABLE");
                    if (listener != null)
                        listener.onError();
                    break;
                case "ru.telvetro.sdk.event.ad.load.error":
                    System.out.println("DigitalBoxSdk.EVENT_AD_LOAD_ERROR");
                    if (listener != null)
                        listener.onError();
                    break;
                case "ru.telvetro.sdk.event.ad.started":
                    System.out.println("DigitalBoxSdk.EVENT_AD_STARTED");
                    break;
                case "ru.telvetro.sdk.event.ad.completed":
                    System.out.println("DigitalBoxSdk.EVENT_AD_COMPLETED");
                    // Clearing the flag lets the next loaded event start playback. A stopped event
                    // leaves the flag unchanged.
                    startedFlag = false;
                    if (listener != null)
                        listener.onComplete();
                    break;
                case "ru.telvetro.sdk.event.ad.stopped":
                    System.out.println("DigitalBoxSdk.EVENT_AD_STOPPED");
                    if (listener != null)
                        listener.onComplete();
                    break;
                case "ru.telvetro.sdk.event.ad.paused":
                    System.out.println("DigitalBoxSdk.EVENT_AD_PAUSED");
                    break;
                case "ru.telvetro.sdk.event.ad.show.skip":
                    break;
                case "ru.telvetro.sdk.event.ad.show.close":
                    break;
                case "ru.telvetro.sdk.event.ad.tick":
                    break;
                case "ru.telvetro.sdk.event.ad.expired":
                    break;
                default:
                    break;
            }
        }
    };
}
