/*
 * Routes each intent started against this service to a per-instance handler. onStartCommand reads
 * the action and an instance identifier extra. It then fetches or creates the InstanceHandler for
 * that identifier in the handlers map and calls the matching handle method. The upload and
 * resume-app actions act on ServerClient or on every handler instead. Handlers live until
 * onDestroy, which empties the map and releases each one.
 */
package ru.telvetro.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import ru.telvetro.sdk.loader.ServerClient;
import ru.telvetro.sdk.request.AdRequest;

public class SdkService extends Service {

    public static final String ACTION_LOAD = "ru.telvetro.sdk.action.load";
    public static final String ACTION_PLAY = "ru.telvetro.sdk.action.play";
    public static final String ACTION_PAUSE = "ru.telvetro.sdk.action.pause";
    public static final String ACTION_RESUME = "ru.telvetro.sdk.action.resume";

    public static final String ACTION_CLOSE = "ru.telvetro.sdk.action.close";
    public static final String ACTION_SKIP = "ru.telvetro.sdk.action.skip";
    public static final String ACTION_CLICK = "ru.telvetro.sdk.action.click";

    /**
     * Carries a Serializable AdRequest for ACTION_LOAD. The load case casts it unchecked, so an
     * intent without this extra reaches handleLoad with null.
     */
    public static final String EXTRA_AD_REQUEST = "ru.telvetro.sdk.action.load.ad.request";
    /**
     * Names the SDK instance an intent targets. When it is absent, the fixed identifier "DEFALT"
     * is used.
     */
    public static final String EXTRA_INSTANCE_IDENT = "ru.telvetro.sdk.instance.ident";

    /**
     * These two actions do not go to the named instance's handler. Upload asks ServerClient to
     * resend events, and resume-app is passed to every handler in the map.
     */
    public static final String ACTION_UPLOAD_EVENTS = "ru.telvetro.sdk.action.upload.events";
    public static final String ACTION_RESUME_APP = "ru.telvetro.sdk.action.resume.app";
    /**
     * Holds one handler per instance identifier. Each is created lazily by instanceHandler and
     * kept until onDestroy.
     */
    private HashMap<String, InstanceHandler> handlers = new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so all work arrives through onStartCommand intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                String instanceIdent = intent.getStringExtra(EXTRA_INSTANCE_IDENT);
                // All intents without an identifier share one handler under this key.
                if (instanceIdent == null) instanceIdent = "DEFALT";
                // The lookup runs before the action is examined. So an unrecognised action, or one
                // of the two service-wide ones, still leaves a map entry for this identifier.
                InstanceHandler handler = instanceHandler(instanceIdent);
                // An action matching no case does nothing.
                switch (action) {
                    case ACTION_LOAD:
                        AdRequest adRequest = (AdRequest) intent.getSerializableExtra(EXTRA_AD_REQUEST);
                        handler.handleLoad(adRequest);
                        break;
                    case ACTION_PLAY:
                        handler.handlePlay();
                        break;
                    case ACTION_PAUSE:
                        handler.handlePause();
                        break;
                    case ACTION_RESUME:
                        handler.handleResume();
                        break;
                    case ACTION_CLOSE:
                        handler.handleClose();
                        break;
                    case ACTION_SKIP:
                        handler.handleSkip();
                        break;
                    case ACTION_CLICK:
                        handler.handleClick();
                        break;
                    case ACTION_UPLOAD_EVENTS:
                        handleUploadEvents();
                        break;
                    case ACTION_RESUME_APP:
                        handleResumeApp();
                        break;
                }
            }
        }
        // If the system kills the service, it is not recreated until another intent arrives, and
        // the handlers in the map are lost with it.
        return START_NOT_STICKY;
    }

    /**
     * Returns the stored handler or creates and stores one, so repeated intents for one identifier
     * reach the same handler object.
     */
    private InstanceHandler instanceHandler(String instanceIdent) {
        InstanceHandler handler = handlers.get(instanceIdent);
        if (handler == null) {
            handler = new InstanceHandler(instanceIdent);
            handlers.put(instanceIdent, handler);
        }
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseHandlers();
    }

    /**
     * Empties the map before calling releaseHandler on each handler, so no released handler stays
     * reachable through the map.
     */
    private void releaseHandlers() {
        // Copy before clearing: values() is a live view of the map
        Collection<InstanceHandler> handlers = new ArrayList<>(this.handlers.values());
        this.handlers.clear();
        for (InstanceHandler handler : handlers) {
            handler.releaseHandler();
        }
    }

    private void handleUploadEvents() {
        ServerClient client = ServerClient.getInstance();
        client.resendEvents();
    }

    /**
     * Passes the app-resume signal to every registered instance, not only the one named in the
     * intent.
     */
    private void handleResumeApp() {
        Collection<InstanceHandler> handlers = this.handlers.values();
        for (InstanceHandler handler : handlers) {
            handler.handleResumeApp();
        }
    }

    /**
     * Static, so ad objects can raise SDK events for an identifier without holding the service.
     * Each call resolves the DigitalBoxSdk instance again.
     */
    public static void sendEvent(String instanceIdent, String eventType) {
        DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(instanceIdent);
        sdk.sendEvent(eventType);
    }
}
