/*
 * Wraps the Adman audio ad library. The constructor builds an Adman for fixed site and player ids
 * in the Europe region, binds the custom ad view and registers this object for events, but only if
 * phone-state permission is already granted. prepare starts the ad, onPause and onResume pass
 * through to the player, and release detaches and resets it. Library events are reduced to three
 * callbacks: ready, failure and complete.
 */
package ru.sybeto.android;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.instreamatic.adman.Adman;
import com.instreamatic.adman.AdmanRequest;
import com.instreamatic.adman.Region;
import com.instreamatic.adman.event.AdmanEvent;

public class UnisoundController implements AdmanEvent.Listener {
    /**
     * Both ids are read only when the request is built in the constructor.
     */
    private static int admanSiteId = 376;
    private static int playerId = 335;

    public interface Listener {

        void onPlayerReady();

        void onFailure();

        void onComplete();
    }


    private final Listener listener;
    private final Adman adman;

    /**
     * Adman is created only if READ_PHONE_STATE is granted at this moment; otherwise adman stays
     * null. In that case prepare reports a failure, and release, onPause and onResume do
     * nothing.
     */
    public UnisoundController(Activity activity, Listener listener) {
        this.listener = listener;

        Adman admanBuf;
        if (
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED) {
            AdmanRequest request = new AdmanRequest.Builder()
                    .setSiteId(admanSiteId)
                    .setPlayerId(playerId)
                    .setRegion(Region.EUROPE)
                    .build();
            admanBuf = new Adman(activity, request);
            admanBuf.bindModule(new CustomAdmanView(activity));
            admanBuf.addListener(this);
        }
        else
        {
            admanBuf = null;
        }
        adman = admanBuf;
    }

    public void prepare()
    {
        if (adman == null) {
            if (listener != null)
                listener.onFailure();
            return;
        }
        // Starting only begins the request. Readiness arrives later as a READY event, which is
        // forwarded as onPlayerReady.
        adman.start();
    }

    public void release()
    {
        if (adman == null)
            return;
        // The listener is removed before the reset, so this controller's callbacks are not
        // forwarded while the player is being reset.
        adman.removeListener(this);
        adman.reset();
    }

    public void onPause()
    {
        if (adman != null)
            adman.pause();
    }

    public void onResume()
    {
        if (adman != null)
            adman.play();
    }

    private void log(String s) {
        Log.d("LOGDEBUG", s);
    }

    @Override
    public void onAdmanEvent(AdmanEvent admanEvent) {
        // FAILED and NONE both become onFailure. SKIPPED and COMPLETED both become onComplete.
        // PREPARE and STARTED are only logged, and any other event type is ignored.
        switch (admanEvent.getType()) {
            case PREPARE:
                log("AdmanEvent.PREPARE");
                break;
            case FAILED:
                log("AdmanEvent.FAILED");
                if (listener != null)
                    listener.onFailure();
                break;
            case NONE:
                log("AdmanEvent.NONE");
                if (listener != null)
                    listener.onFailure();
                break;
            case READY:
                log("AdmanEvent.READY");
                if (listener != null)
                    listener.onPlayerReady();
                break;
            case SKIPPED:
                log("AdmanEvent.SKIPPED");
                if (listener != null)
                    listener.onComplete();
                break;
            case STARTED:
                log("AdmanEvent.STARTED");
                break;
            case COMPLETED:
                log("AdmanEvent.COMPLETED");
                if (listener != null)
                    listener.onComplete();
                break;
        }
    }
}
