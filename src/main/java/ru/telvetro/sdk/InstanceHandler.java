/*
 * Connects one SDK instance identifier to its ad loader and its current ad: service actions become
 * calls on the ad, and outcomes become events sent to the DigitalBoxSdk of the same identifier.
 * The constructor registers this object as the loader's callback, and releaseHandler removes it
 * along with every pending message. A successful load stores the ad, publishes it as ad info and
 * schedules an expiry check, which play or the next load cancels. The play, pause, resume, close,
 * skip and click handlers use the ad without a null check, so a load must have delivered one
 * first.
 */
package ru.telvetro.sdk;

import android.os.Handler;

import ru.telvetro.sdk.ad.AudioBannerAd;
import ru.telvetro.sdk.loader.AdLoader;
import ru.telvetro.sdk.request.AdRequest;

public class InstanceHandler implements AdLoader.AdCallback {
    private final String instanceIdent;
    private Handler handler = new Handler();
    private AudioBannerAd ad;
    private Runnable expiringRunnable = new Runnable() {
        @Override
        public void run() {
            if (ad != null) {
                DigitalBoxSdk instance = DigitalBoxSdk.getInstance(instanceIdent);
                // Expires when the instance is not loaded, or is loaded but neither playing nor
                // paused; a loaded, playing ad is kept.
                if (!instance.isLoaded() || (!instance.isPlaying() && !instance.isPaused())) {
                    ad.deleteCache();
                    ad.sendErrorEvent();
                    sendEvent(DigitalBoxSdk.EVENT_AD_EXPIRED);
                }
            }
        }
    };
    private AdLoader adLoader;

    protected InstanceHandler(String instanceIdent) {
        this.instanceIdent = instanceIdent;
        adLoader = AdLoader.getInstance(instanceIdent);
        adLoader.addCallback(this);
    }

    protected void releaseHandler() {
        adLoader.removeCallback(this);
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            ad.destroy();
        }
    }

    protected void handleLoad(AdRequest adRequest) {
        adLoader.load(adRequest);
    }

    protected void handlePlay() {
        ad.play();
        handler.removeCallbacks(expiringRunnable);
    }

    protected void handlePause() {
        ad.pause();
        sendEvent(DigitalBoxSdk.EVENT_AD_PAUSED);
    }

    protected void handleResume() {
        ad.play();
    }

    protected void handleClose() {
        ad.close();
        sendEvent(DigitalBoxSdk.EVENT_AD_STOPPED);
    }

    protected void handleSkip() {
        ad.skip();
        sendEvent(DigitalBoxSdk.EVENT_AD_STOPPED);
    }

    protected void handleClick() {
        ad.click();
    }

    protected void handleResumeApp() {
        if (ad != null) {
            ad.onResumeApp();
        }
    }



    @Override
    public void onAdReady(AdRequest request, AudioBannerAd ad) {
        // Drops the previous load's timer so it cannot expire this ad.
        handler.removeCallbacks(expiringRunnable);
        // A playing or paused ad is left to finish, so its completion still moves the app on.
        if (this.ad != null && this.ad != ad && !DigitalBoxSdk.getInstance(instanceIdent).isPlaying()) {
            this.ad.destroy();
        }
        this.ad = ad;
        if (ad.hasErrors()) {
            sendEvent(DigitalBoxSdk.EVENT_AD_LOAD_ERROR);
        } else if (ad.isEmpty()) {
            sendEvent(DigitalBoxSdk.EVENT_NO_AD_AVAILABLE);
        } else {
            DigitalBoxSdk.getInstance(instanceIdent).setAdInfo(ad);
            sendEvent(DigitalBoxSdk.EVENT_AD_LOADED);
            // Seconds become milliseconds: the default 60 gives 60000, and the 300-second cap
            // gives 300000.
            handler.postDelayed(expiringRunnable, (DigitalBoxSdk.getInstance(instanceIdent).getExpiringTimeoutSec()) * 1000);
        }
    }

    @Override
    public void onAdLoadFailed(Exception e) {
        sendEvent(DigitalBoxSdk.EVENT_AD_LOAD_ERROR);
    }

    private void sendEvent(String event) {
        DigitalBoxSdk.getInstance(instanceIdent).sendEvent(event);
    }
}
