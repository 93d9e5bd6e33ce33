/*
 * Loads ads for one SDK instance and announces the results to registered listeners. A static map
 * keeps one loader per instance ident. load() asks ServerClient for the configured URL, whose
 * callbacks run on the main thread. An empty response raises a "no ad" SDK event, and a complete
 * one is wrapped in an AudioBannerAd. That ad is prepared before every callback gets onAdReady,
 * while failures reach every callback's onAdLoadFailed.
 */
package ru.telvetro.sdk.loader;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import ru.telvetro.sdk.DigitalBoxSdk;
import ru.telvetro.sdk.SdkService;
import ru.telvetro.sdk.ad.AudioBannerAd;
import ru.telvetro.sdk.loader.model.VastAdResponse;
import ru.telvetro.sdk.request.AdRequest;
import ru.telvetro.sdk.settings.Settings;

public class AdLoader {

    private static HashMap<String, AdLoader> loaders = new HashMap<>();

    private final String instanceIdent;
    private ArrayList<AdCallback> callbacks = new ArrayList<>();

    /**
     * Creates a loader the first time an ident is requested and returns the same object after
     * that.
     */
    public static AdLoader getInstance(String instanceIdent) {
        AdLoader loader = loaders.get(instanceIdent);
        if (loader == null) {
            loader = new AdLoader(instanceIdent);
            loaders.put(instanceIdent, loader);
        }
        return loader;
    }

    private AdLoader(String instanceIdent) {
        this.instanceIdent = instanceIdent;
    }

    public void load(final AdRequest request) {
        final Context context = DigitalBoxSdk.getContext();
        String url = Settings.getDigitalBoxUrl(context, instanceIdent);

        ServerClient.getInstance().loadAd(url, request, new ServerClient.ParamRunnable<VastAdResponse>() {
            @Override
            public void run(final VastAdResponse param) {
                // An empty response only sends the SDK event; no callback is notified.
                if (param.empty) {
                    SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.no.ad.available");
                } else if (param.checkIntegrity()) {
                    try {
                        // A construction IOException is logged and reported as a load failure.
                        AudioBannerAd ad = new AudioBannerAd(instanceIdent, param);
                        reportSuccess(request, ad);
                    } catch (IOException e) {
                        Log.e("load", "Failed load ad", e);
                        e.printStackTrace();
                        reportFail(e);
                    }
                } else {
                    Exception e = new Exception("Check integrity failed");
                    Log.e("load", "Check integrity failed");
                    reportFail(e);
                }
            }
        }, new ServerClient.FailRunnable() {
            @Override
            public void run(Exception param) {
                reportFail(param);
            }
        });
    }

    private void reportFail(Exception e) {
        // Iterates over a copy so a callback can add or remove callbacks while being notified.
        for (AdCallback callback : new ArrayList<>(callbacks)) {
            callback.onAdLoadFailed(e);
        }
    }

    private void reportSuccess(final AdRequest request, final AudioBannerAd ad) {
        // Listeners hear about the ad only after prepare runs its completion runnable.
        ad.prepare(new Runnable() {
            @Override
            public void run() {
                for (AdCallback callback : new ArrayList<>(callbacks)) {
                    callback.onAdReady(request, ad);
                }
            }
        });
    }

    /**
     * Adding a callback that is already registered does nothing.
     */
    public void addCallback(AdCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(AdCallback callback) {
        callbacks.remove(callback);
    }

    public interface AdCallback {
        void onAdReady(AdRequest adRequest, AudioBannerAd ad);
        void onAdLoadFailed(Exception e);
    }
}
