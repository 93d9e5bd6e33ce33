package ru.telvetro.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.telvetro.sdk.ad.AdInfo;
import ru.telvetro.sdk.request.AdRequest;
import ru.telvetro.sdk.settings.Settings;

/*
 * The main interface for using DigitalBoxSDK
 * <p>
 * Basic example of usage:
 * 1)      // init sdk with url from DigitalBox
 * digitalBoxSdk.initWithURL(digitalBoxUrl)
 * <p>
 * 2) subscribe for events, detect that ad has loaded (EVENT_AD_LOADED from events)
 * 3)         // after EVENT_AD_LOADED call play
 * digitalBoxSdk.play();
 * <p>
 * 4) in onResume() call digitalBoxSdk.onResume();
 */

public class DigitalBoxSdk {

    /**
     * An ad counts as expired this many seconds after loading if it has not started. It cannot be
     * set above MAX_EXPIRING_TIMEOUT_SEC.
     */
    private static final int DEFAULT_EXPIRING_TIMEOUT_SEC = 60;
    private static final int MAX_EXPIRING_TIMEOUT_SEC = 300;
    private static boolean isDebugEnabled = false;

    //event sent when ad has been loaded
    public static final String EVENT_AD_LOADED = "ru.telvetro.sdk.event.ad.loaded";
    //event sent when ad has been successfully started
    public static final String EVENT_AD_STARTED = "ru.telvetro.sdk.event.ad.started";
    //event sent when ad has been completed
    public static final String EVENT_AD_COMPLETED = "ru.telvetro.sdk.event.ad.completed";
    //event sent when ad has been stopped
    public static final String EVENT_AD_STOPPED = "ru.telvetro.sdk.event.ad.stopped";
    //event sent when ad has been skip
    public static final String EVENT_AD_SHOW_SKIP = "ru.telvetro.sdk.event.ad.show.skip";
    //event sent when ad has been close
    public static final String EVENT_AD_SHOW_CLOSE = "ru.telvetro.sdk.event.ad.show.close";
    //event sent when ad has been paused
    public static final String EVENT_AD_PAUSED = "ru.telvetro.sdk.event.ad.paused";
    //event sent when ad has been error to load
    public static final String EVENT_AD_LOAD_ERROR = "ru.telvetro.sdk.event.ad.load.error";
    //event sent when ad is not available
    public static final String EVENT_NO_AD_AVAILABLE = "ru.telvetro.sdk.event.no.ad.available";
    public static final String EVENT_AD_TICK = "ru.telvetro.sdk.event.ad.tick";
    //event sent when ad has been expired
    public static final String EVENT_AD_EXPIRED = "ru.telvetro.sdk.event.ad.expired";
    protected static final String DEFAULT_INSTANCE = "DEFALT";
    private static HashMap<String, DigitalBoxSdk> instances = new HashMap<>();
    private static Context context;
    //variable to store setting on banners
    private boolean bannerEnabled = true;
    private SdkMode sdkmode = SdkMode.STANDART_MODE;
    private boolean isAdLoaded = false;
    private boolean isAdPaused = false;
    private boolean isAdPlaying = false;
    private Map<String, List<EventListener>> listeners = new HashMap<String, List<EventListener>>();
    /**
     * Runs before the user listeners in sendEvent, so isLoaded, isPlaying and isPaused already
     * hold the new state inside their callbacks. Completed, stopped and expired reset every flag
     * and drop adInfo, which is what lets load() fetch again.
     */
    private EventListener systemListener = new EventListener() {
        @Override
        public void onEventTriggered(String name) {
            switch (name) {
                case EVENT_AD_LOADED:
                    isAdLoaded = true;
                    break;
                case EVENT_AD_STARTED:
                    isAdPaused = false;
                    isAdPlaying = true;
                    break;
                case EVENT_AD_PAUSED:
                    isAdPaused = true;
                    break;
                case EVENT_AD_COMPLETED:
                case EVENT_AD_STOPPED:
                case EVENT_AD_EXPIRED:
                    isAdPaused = false;
                    isAdLoaded = false;
                    isAdPlaying = false;
                    adInfo = null;
                    break;

            }

        }
    };
    private AdInfo adInfo = null;
    //timeout in seconds when ad is considered expired after it hs completed loading
    private int expiringTimeoutSec = DEFAULT_EXPIRING_TIMEOUT_SEC;
    private String instanceIdent = "";
    private boolean eventsDisabled = false;

    /**
     * The mode is read once per ident here and stays fixed for this instance.
     */
    private DigitalBoxSdk(String instanceIdent) {
        sdkmode = SecuredUtils.getSdkMode(instanceIdent);
        this.instanceIdent = instanceIdent;
    }

    public SdkMode getSdkMode() {
        return sdkmode;
    }

    /**
     * Basic method of subscribing to an event
     */
    public void registerListener(String event, EventListener listener) {
        // There is one list per event name. Registering the same listener twice for one event has
        // no effect.
        List<EventListener> list = listeners.get(event);

        if (list == null) {
            list = new ArrayList<>();
            listeners.put(event, list);
        }

        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Basic method of unsubscribing from an event
     */
    public void unregisterListener(String event, EventListener listener) {
        List<EventListener> list = listeners.get(event);
        if (list != null)
            list.remove(listener);
    }

    /**
     * Removes the listener from every event it was registered for.
     */
    public void unregisterListener(EventListener listener) {
        for (String event : listeners.keySet()) {
            List<EventListener> list = listeners.get(event);
            if (list != null)
                list.remove(listener);
        }
    }

    /**
     * After this, sendEvent drops every event, including those for systemListener, so the state
     * flags freeze until initWithURL re-enables events.
     */
    private void unregisterListeners() {
        eventsDisabled = true;
        for (String event : listeners.keySet()) {
            List<EventListener> list = listeners.get(event);
            if (list != null)
                list.clear();
        }
        listeners.clear();
    }

    /**
     * Return the time after which the banner will be cancellation due to the expiration time, if it was not started in time
     *
     * @return time in seconds
     */
    public int getExpiringTimeoutSec() {
        return expiringTimeoutSec;
    }

    /**
     * Set the time after which the banner will be cancellation due to the expiration time, if it was not started in time
     *
     * @param expiringTimeoutSec - timeout in seconds
     */
    public void setExpiringTimeoutSec(int expiringTimeoutSec) {
        // Only an upper bound applies: 600 becomes 300. Zero and negative values are stored as
        // given.
        if (expiringTimeoutSec > MAX_EXPIRING_TIMEOUT_SEC) {
            expiringTimeoutSec = MAX_EXPIRING_TIMEOUT_SEC;
        }
        this.expiringTimeoutSec = expiringTimeoutSec;
    }

    /**
     * Internal method
     */
    void sendEvent(String event) {
        if (!eventsDisabled) {
            systemListener.onEventTriggered(event);
            List<EventListener> list = listeners.get(event);
            if (list != null)
                for (EventListener listener : new ArrayList<>(list)) {
                    // A copy is iterated, so a listener may unregister from inside its callback,
                    // as the app does when it releases the SDK on an ad's end.
                    listener.onEventTriggered(event);
                }
        }
    }

    public static DigitalBoxSdk getInstance() {
        return getInstance(DEFAULT_INSTANCE);
    }

    /**
     * Get singleton instance of {@link DigitalBoxSdk}, allows creating several instances for different accounts of digital box
     *
     * @param instanceIdent -identifier
     * @return instance of {@link DigitalBoxSdk}
     */
    public static DigitalBoxSdk getInstance(String instanceIdent) {
        DigitalBoxSdk instance = instances.get(instanceIdent);
        if (instance == null) {
            instance = new DigitalBoxSdk(instanceIdent);
            instances.put(instanceIdent, instance);
        }
        return instance;
    }

    public static void setDebugOutputEnabled(boolean enabled) {
        isDebugEnabled = enabled;
    }

    /**
     * Init method for SDK, must be called before basic methods (load,play)
     *
     * @param digitalBoxUrl - url from digitalbox for sdk response
     * @throws IllegalArgumentException if the url is invalid or not suitable in terms of query parameters
     * @throws IllegalStateException    if {@link DigitalBoxSdk#onCreate(Context)} was not previously called
     * @throws NoSuchMethodException    if used on devices with Android below 4.1
     */
    public void initWithURL(String digitalBoxUrl) throws IllegalArgumentException, IllegalStateException, NoSuchMethodException {

        // Checks run in this order: context, URL form, API 16 (Android 4.1), then the puid
        // parameters. Nothing is stored unless all of them pass.
        if (context == null)
            throw new IllegalStateException("Call onCreate first");

        if (!URLUtil.isValidUrl(digitalBoxUrl))
            throw new IllegalArgumentException("Invalid url");

        if (Build.VERSION.SDK_INT < 16)
            throw new NoSuchMethodException();
        digitalBoxUrl = checkUrlParameters(digitalBoxUrl);
        Settings.saveDigitalBoxUrl(context, instanceIdent, digitalBoxUrl);
        // Events are re-enabled only after a valid URL has been saved, which undoes
        // unregisterListeners from an earlier destroy.
        eventsDisabled = false;
        context.startService(createServiceIntent("ru.telvetro.sdk.action.upload.events"));

    }

    /**
     * Get information about the advertisement from digital box, can be used to display the progress of advertising
     *
     * @return an object of the {@link AdInfo} class in which advertising information can be obtained
     */
    public AdInfo getAdInfo() {
        return adInfo;
    }

    void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * This method should be called in the onResume() method in your activity
     */
    public void onResume() {
        // Needs onCreate to have run first, because context is used here without a check.
        context.startService(createServiceIntent("ru.telvetro.sdk.action.resume.app"));
    }

    /**
     * This method should be called in the onCreate method, such as for your Application
     */
    public void onCreate(Context context) {
        // The application context is kept instead of the given one, so no activity is held. The
        // field is static and shared by every instance.
        DigitalBoxSdk.context = context.getApplicationContext();
    }

    /**
     * This method allows you to enable or disable banners in your application
     *
     * @param enabled - set to true to enable banners, or set to false to disable
     */
    public void setBannerEnabled(boolean enabled) {
        // Disabling turns a loaded banner that has not played into active text. Enabling again
        // does not bring the banner back.
        bannerEnabled = enabled;
        if (!bannerEnabled) {
            if (adInfo != null &&
                    adInfo.timePlayed == 0 &&
                    adInfo.type.equals(AdType.ADTYPE_BANNER) &&
                    !isAdPlaying) {
                adInfo.banner = null;
                adInfo.type = AdType.ADTYPE_ACTIVE_TEXT;
            }
        }
    }

    /**
     * This method returns the status of displaying banners in your application
     *
     * @return true if banners are enabled, false otherwise
     */
    public boolean getBannerEnabled() {
        return bannerEnabled;
    }

    /**
     * Sets the color scheme for showing advertising in the moment of pause
     *
     * @param colorScheme - color scheme
     */
    public void setColorScheme(BannerColorScheme colorScheme) {
        Settings.saveColorScheme(context, instanceIdent, colorScheme);
    }

    private String checkUrlParameters(String digitalBoxUrl) throws IllegalArgumentException {
        // A scheme-relative URL is parsed and stored with http: in front.
        if (digitalBoxUrl.startsWith("//"))
            digitalBoxUrl = "http:" + digitalBoxUrl;

        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(digitalBoxUrl);

        // The URL must carry non-empty puid1 and puid2, puid3 equal to 1 or 2, puid4 equal to 2
        // and puid5 equal to 1. For example, ?puid1=a&puid2=b&puid3=1&puid4=2&puid5=1 passes.
        if (!sanitizer.hasParameter("puid1") || TextUtils.isEmpty(sanitizer.getValue("puid1"))) {
            throw new IllegalArgumentException("puid1 is not set");
        }
        if (!sanitizer.hasParameter("puid2") || TextUtils.isEmpty(sanitizer.getValue("puid2"))) {
            throw new IllegalArgumentException("puid2 is not set");
        }

        String puid3Value = sanitizer.getValue("puid3");
        if (TextUtils.isEmpty(puid3Value)) {
            throw new IllegalArgumentException("puid3 is not set");
        }
        if (!puid3Value.equals("1") && !puid3Value.equals("2"))
            throw new IllegalArgumentException("puid3 should be either 1 or 2");

        String puid4Value = sanitizer.getValue("puid4");
        if (TextUtils.isEmpty(puid4Value)) {
            throw new IllegalArgumentException("puid4 is not set");
        }
        if (!puid4Value.equals("2"))
            throw new IllegalArgumentException("puid4 should be equal 2");

        String puid5Value = sanitizer.getValue("puid5");
        if (TextUtils.isEmpty(puid5Value)) {
            throw new IllegalArgumentException("puid5 is not set");
        }
        if (!puid5Value.equals("1"))
            throw new IllegalArgumentException("puid5 should be equal 1");

        return digitalBoxUrl;
    }

    /**
     * Destroys all instances of sdk and stops the background service
     */
    public static void destroyAll() {
        // Does nothing if onCreate was never called.
        if (context != null) {
            stopService();
            if (!instances.isEmpty()) {
                // copy before clearing, values() is a live view of the map
                Collection<DigitalBoxSdk> values = new ArrayList<>(instances.values());
                // The map is cleared before each destroy(). Each destroy then finds it empty and
                // calls destroyAll again, which only stops the service, so the recursion ends
                // there.
                instances.clear();
                for (DigitalBoxSdk instance : values) {
                    instance.destroy();
                }
            }
        }
    }

    /**
     * Removing the last remaining instance also stops the service through destroyAll.
     */
    public void destroy() {
        if (context != null) {
            unregisterListeners();
            instances.remove(instanceIdent);
            if (instances.isEmpty()) {
                destroyAll();
            }
        }

    }

    public static Context getContext() {
        return context;
    }

    public AdRequest.Builder createAdBuilder(String adTagUrl) {
        return new AdRequest.Builder(adTagUrl);
    }


    /**
     * Load advertisement in background, after successful load, event DigitalBoxSdk.EVENT_AD_LOADED will be sent to listeners
     *
     * @param adRequest - ad request, can be created by {@link DigitalBoxSdk#createAdBuilder(String)}
     */
    public void load(AdRequest adRequest) {
        // Ignored while an ad is loaded. Only a completed, stopped or expired event clears that
        // state.
        if (!isLoaded()) {
            Intent intent = createServiceIntent("ru.telvetro.sdk.action.load");
            intent.putExtra("ru.telvetro.sdk.action.load.ad.request", adRequest);
            context.startService(intent);
            // The event upload is started together with every load request.
            context.startService(createServiceIntent("ru.telvetro.sdk.action.upload.events"));
        }
    }

    /**
     * Play banners that are ready in DigitalBox background
     * Event DigitalBoxSdk.EVENT_AD_STARTED will be sent to listeners after successfully start ad
     */
    public void play() {
        // With nothing loaded, the event is raised locally and the service is not contacted.
        if (!isLoaded()) {
            sendEvent(EVENT_NO_AD_AVAILABLE);
        } else {
            if (!isPlaying()) {
                Intent intent = createServiceIntent("ru.telvetro.sdk.action.play");
                context.startService(intent);
            }
        }
    }

    /**
     * Emulates a click on the pause button, for all banners in the background
     * Event DigitalBoxSdk.EVENT_AD_PAUSED will be sent to listeners
     */
    public void pause() {
        // Sent only for an ad that is loaded, playing and not already paused.
        if (isLoaded() && isPlaying() && !isPaused()) {
            Intent intent = createServiceIntent("ru.telvetro.sdk.action.pause");
            context.startService(intent);
        }
    }

    /**
     * Emulates a click on the play button, for all banners in the background
     * Event DigitalBoxSdk.EVENT_AD_STARTED will be sent to listeners
     */
    public void resume() {
        // Sent for a loaded ad that has not started yet or is paused.
        if (isLoaded() && (!isPlaying() || isPaused())) {
            Intent intent = createServiceIntent("ru.telvetro.sdk.action.resume");
            context.startService(intent);
        }
    }

    /**
     * Check if ad is playing
     */
    public boolean isPlaying() {
        return isAdPlaying;
    }

    /**
     * Check if ad is loaded
     */
    public boolean isLoaded() {
        return isAdLoaded;
    }

    /**
     * Check if ad is paused
     */
    public boolean isPaused() {
        return isAdPaused;
    }

    private Intent createServiceIntent(String serviceAction) {
        Intent intent = new Intent();
        intent.setClass(context, SdkService.class);
        intent.setAction(serviceAction);
        // Every service intent carries the ident of the instance that issued it.
        intent.putExtra("ru.telvetro.sdk.instance.ident", instanceIdent);
        return intent;

    }

    /**
     * This intent has no ident, so it stops the one service shared by all instances.
     */
    private static void stopService() {
        Intent intent = new Intent();
        intent.setClass(context, SdkService.class);
        context.stopService(intent);
    }

    /**
     * Listener interface, should be used for listening a certain events
     */
    public interface EventListener {
        /**
         * Listener for events
         *
         * @param name - constant event
         */
        void onEventTriggered(String name);
    }

    public static boolean isDebugEnabled() {
        return isDebugEnabled;
    }

    public static enum BannerColorScheme {
        DARK,
        LIGHT
    }

    public static enum AdType {
        ADTYPE_BANNER,
        ADTYPE_ACTIVE_TEXT,
        ADTYPE_STATIC_TEXT
    }

    public static enum SdkMode {
        STANDART_MODE, NOGUI_MODE
    }
}
