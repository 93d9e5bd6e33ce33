/*
 * Plays one downloaded VAST audio ad and reports its progress to tracking URLs and to the SDK.
 * prepare downloads the media and banner into a per-instance cache folder on a background task,
 * fills the AdInfo fields and runs the caller's callback. play prepares the shared static
 * MediaPlayer, shows the interstitial once playback starts, and schedules a once-a-second runnable
 * that sends quartile, skip, close and tick events. Stop, skip, close, completion and player
 * errors all end in the synchronized stop(String)/destroy path. That path halts the player,
 * cancels the ticks and unregisters the volume and call-state listeners.
 */
package ru.telvetro.sdk.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

import ru.telvetro.sdk.DigitalBoxSdk;
import ru.telvetro.sdk.SdkService;
import ru.telvetro.sdk.loader.ServerClient;
import ru.telvetro.sdk.loader.model.VastAdResponse;

public class AudioBannerAd extends AdInfo {

    /**
     * Fixed names inside the per-instance folder, so a new download for the same identifier
     * overwrites the previous ad's files.
     */
    public static final String MEDIA_FILE_NAME = "media";
    public static final String BANNER_FILE_NAME = "banner";

    private final VastAdResponse adResponse;
    protected Context context;
    private boolean muted = false;
    private Handler playbackHandler = new Handler(Looper.getMainLooper());
    private boolean paused = false;
    /**
     * Starts true, so the tick runnable and stop(String) do nothing until play() clears it.
     */
    private boolean stopped = true;
    /**
     * This flag and the four below make each progress notification go out once per ad object, even
     * though the runnable fires every second.
     */
    private boolean showSkipSent = false;
    private boolean showCloseSent = false;
    private boolean firstQuartileSent = false;
    private boolean midpointSent = false;
    private boolean thirdQuartileSent = false;
    private boolean clicked = false;
    /**
     * Set by destroy() and also by a failed prepareAndPlay. Once it is set, stop(String) and
     * onCompletionEvent do nothing.
     */
    private boolean isDestroy = false;
    private boolean systemEventsRegistered = false;
    protected String bannerFileUri;
    protected String mediaFileUri;
    protected String userId;
    private final String instanceIdent;
    /**
     * Static, so one player is shared by all AudioBannerAd objects. A new ad's prepareAndPlay
     * resets whatever another loaded, and destroy on any ad stops it.
     */
    private static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Runs every second while stopped is false. It reschedules itself at its end, and destroy
     * removes pending posts to break the chain.
     */
    private Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!stopped) {

                int currentPosition = mediaPlayer.getCurrentPosition();

                // Branches are tested in order, so at most one quartile is checked per run. With
                // duration 20000 ms, a run at 6000 sends firstQuartile, one at 12000 sends
                // midpoint, and one at 15000 still counts as midpoint. thirdQuartile needs a later
                // run, and a window no run lands in is never reported.
                if (currentPosition >= (0.25 * adResponse.duration) && currentPosition <= (0.5 * adResponse.duration)) {
                    if (!firstQuartileSent) {
                        sendEvents("firstQuartile");
                        Log.d("events", "firstQuartile");
                        firstQuartileSent = true;
                    }
                } else if (currentPosition >= (0.5 * adResponse.duration) && currentPosition <= (0.75) * adResponse.duration) {
                    if (!midpointSent) {
                        sendEvents("midpoint");
                        Log.d("events", "midpoint");
                        midpointSent = true;
                    }
                } else if (currentPosition >= (0.75 * adResponse.duration)) {
                    if (!thirdQuartileSent) {
                        sendEvents("thirdQuartile");
                        Log.d("events", "thirdQuartile");
                        thirdQuartileSent = true;
                    }
                }
                // Also ends the ad once the position passes the declared duration. The stopped
                // check in onCompletionEvent keeps this and the player's own completion from both
                // firing.
                if (currentPosition > adResponse.duration) {
                    onCompletionEvent();
                }

                // skipTime1 and skipTime2 are in milliseconds, like the player position. Each
                // notification is sent once.
                if (currentPosition > adResponse.skipTime1 && !showSkipSent) {
                    SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.show.skip");
                    showSkipSent = true;
                }

                if (currentPosition > adResponse.skipTime2 && !showCloseSent) {
                    SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.show.close");
                    showCloseSent = true;
                }

                // Whole seconds, truncated and clamped at zero. Duration 30000 at position 12500
                // gives timeRemaining 17.
                timeRemaining = Math.max((int) ((adResponse.duration - currentPosition) / 1000), 0);
                timeBeforeSkip = Math.max((int) ((adResponse.skipTime1 - currentPosition) / 1000), 0);

                // A tick goes to the SDK only when the whole-second count changes. A late run can
                // move the count by two with a single tick.
                if (timePlayed != currentPosition / 1000) {
                    timePlayed = currentPosition / 1000;
                    SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.tick");
                }
                // Reposting happens only inside the stopped check, so the chain ends on the first
                // run after stopped is set.
                playbackHandler.postDelayed(updateTimeRunnable, 1000);
            }
        }
    };

    public synchronized void destroy() {
        // Once only: the service's release destroys an ad that stop() destroyed already.
        if (isDestroy) return;
        isDestroy = true;
        stopped = true;
        // A null token removes every pending callback and message on this handler, including
        // queued tick runs.
        playbackHandler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        // Guarded by systemEventsRegistered, so an ad destroyed before prepareAndPlay registered
        // anything skips the unregister calls.
        unregisterSystemEvents();
    }

    /**
     * Sends impression, and mute if the device is silent, as soon as a non-empty response is
     * wrapped, before any download or playback.
     */
    public AudioBannerAd(String instanceIdent, VastAdResponse adResponse) throws IOException {
        this.instanceIdent = instanceIdent;
        this.adResponse = adResponse;

        context = DigitalBoxSdk.getContext();

        if (!adResponse.empty) {
            sendEvents("impression");
            Log.d("events", "impression");

            AudioManager audio = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);

            // Muted means a silent or vibrate ringer, or a music stream volume of 0.
            // trackMutedEvent later reports only changes from this starting value.
            muted = audio.getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                    || (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
            if (muted) {
                sendEvents("mute");
                Log.d("events", "mute");
            }

        }
    }

    /**
     * Called from prepare's callback after cachedBannerUri has been set to the local banner URI,
     * so banner points at the downloaded file.
     */
    private void setAdInfo() {
        this.banner = adResponse.cachedBannerUri;
        this.link = adResponse.clickUrl;
        this.text = Html.fromHtml(URLDecoder.decode(adResponse.linkText)).toString();
        // A banner type needs both the active flag and a cached file. Otherwise clickable
        // responses become active text and the rest static text.
        if (adResponse.bannerIsActive && adResponse.cachedBannerUri != null)
            type = DigitalBoxSdk.AdType.ADTYPE_BANNER;
        else if (adResponse.isClickable) type = DigitalBoxSdk.AdType.ADTYPE_ACTIVE_TEXT;
        else type = DigitalBoxSdk.AdType.ADTYPE_STATIC_TEXT;
        isSkippable = adResponse.skipTime1 < adResponse.duration;
        // Times are relative to startTime, where playback begins after the seek. Duration 30000,
        // startTime 5000 and skipTime1 15000 give timeRemaining 26 (25 plus one) and
        // timeBeforeSkip 10.
        timeRemaining = (int) ((adResponse.duration - adResponse.startTime) / 1000 + 1);
        timeBeforeSkip = (int) ((adResponse.skipTime1 - adResponse.startTime) / 1000);
        timePlayed = 0;
        duration = (int) (adResponse.duration / 1000);
    }

    /**
     * Called from prepareAndPlay. The flag tells unregisterSystemEvents that the receiver was
     * registered.
     */
    private void registerSystemEvents() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(volumeKeyReceiver, filter);
        systemEventsRegistered = true;
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            // Ringing or off-hook pauses the ad, and idle resumes it, through phoneStateListener.
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unregisterSystemEvents() {
        if (!systemEventsRegistered) return;
        systemEventsRegistered = false;
        context.unregisterReceiver(volumeKeyReceiver);
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Does nothing while the player reports playing. A first play (paused false) goes through
     * prepareAndPlay, whose start happens later in onPrepared; a play after pause restarts the
     * player in place. Both paths then schedule ticks, send start or resume, and clear stopped.
     */
    public synchronized void play() {
        if (!mediaPlayer.isPlaying()) {
            if (!paused) {
                prepareAndPlay();
                // prepareAndPlay sets isDestroy when setup throws. Returning here posts no tick,
                // sends no start event and leaves stopped true.
                if (isDestroy) return;
            } else {
                mediaPlayer.start();
            }

            playbackHandler.postDelayed(updateTimeRunnable, 1000);

            // paused is read before it is cleared below; that is what tells resume apart from
            // start.
            if (paused) {
                sendEvents("resume");
                Log.d("events", "resume");
            } else {
                sendEvents("start");
                Log.d("events", "start");
            }
            paused = false;
            stopped = false;
            SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.started");

        }
    }

    private void prepareAndPlay() {
        try {
            // Clears the shared player's previous data source before the new file is set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, Uri.parse(mediaFileUri));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Seeks to startTime in milliseconds before starting, and only then opens the
                    // interstitial.
                    mediaPlayer.seekTo((int) adResponse.startTime);
                    mediaPlayer.start();
                    showBanner();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    sendAction("com.digitalbox.sdk.ad.interstitial.action.close");
                    SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.load.error");
                    stop("player_err");
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    onCompletionEvent();
                }
            });
            registerSystemEvents();
        } catch (Exception e) {
            Log.e("AudioAD", "Can't play file", e);
            // Marking the ad destroyed makes play() return early and makes stop(String) and
            // onCompletionEvent ignore it.
            isDestroy = true;
            SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.load.error");
        }
    }

    /**
     * Reached from the player's completion callback and from the tick runnable. The guard lets
     * only the first caller close the UI and send completed.
     */
    private synchronized void onCompletionEvent() {
        if (!isDestroy && !stopped) {
            sendAction("com.digitalbox.sdk.ad.interstitial.action.close");
            SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.completed");
            stop("complete");
        }
    }

    /**
     * Sends the close tracking event plus the SDK stopped event. The SDK event goes out even when
     * the ad had already stopped.
     */
    public void stop() {
        stop("close");
        SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.stopped");
    }

    /**
     * Unlike stop(), this sends only the close tracking event and no SDK event.
     */
    public void close() {
        stop("close");
    }

    /**
     * Shared end path: only an ad that has started (stopped false) and is not destroyed sends the
     * tracking event and is destroyed. Later calls do nothing.
     */
    private synchronized void stop(String eventname) {
        if (!stopped && !isDestroy) {
            stopped = true;
            sendEvents(eventname);
            Log.d("events", eventname);
            destroy();
        }
    }

    /**
     * NEW_TASK lets the activity start from a context that is not an activity. The click is
     * recorded at most once through registerClick.
     */
    public void click() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(adResponse.clickUrl));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        registerClick();
    }

    public void skip() {
        // As with stop(), the SDK stopped event below is sent even if this call found the ad
        // already stopped.
        stop("skipAd");
        SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.stopped");
    }

    /**
     * Sets paused whether or not audio is playing, which sends the next play() down the resume
     * branch. The pause events go out only if the player was actually playing.
     */
    public synchronized void pause() {
        if (!paused) {
            paused = true;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                sendEvents("pause");
                Log.d("events", "pause");
                SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.paused");
            }
        }
    }

    public void prepare(final Runnable ready) {
        // Media and banner URLs are passed in that order to match urls[0] and urls[1]. ready runs
        // only when a media URL exists and its file was saved; otherwise the SDK gets a load error
        // and ready is not called.
        new DownloadDataTask(new Runnable() {
            @Override
            public void run() {
                if (adResponse.mediaUrl != null && mediaFileUri != null) {
                    sendEvents("creativeView");
                    Log.d("events", "creativeView");
                    // Null when there was no banner URL or the download failed, which makes
                    // setAdInfo choose a text type.
                    adResponse.cachedBannerUri = bannerFileUri;
                    setAdInfo();
                    ready.run();
                } else {
                    SdkService.sendEvent(instanceIdent, "ru.telvetro.sdk.event.ad.load.error");
                    Log.d("events", "Error prepare data");
                }
            }
        }).execute(adResponse.mediaUrl, adResponse.bannerUrl);
    }

    @Override
    public void registerClick() {
        // Limits addClick to once per ad object.
        if (!clicked) {
            sendEvents("addClick");
            Log.d("events", "addClick");
            clicked = true;
        }
    }

    @Override
    public void registerSkip() {
        skip();
    }

    @Override
    public void registerClose() {
        close();
    }

    /**
     * Turns the stored file URIs back into paths and deletes the files. A null or empty URI is
     * skipped.
     */
    public void deleteCache() {
        if (!TextUtils.isEmpty(bannerFileUri)) {
            File file = new File(Uri.parse(bannerFileUri).getPath());
            if (file.exists()) file.delete();
        }
        if (!TextUtils.isEmpty(mediaFileUri)) {
            File file = new File(Uri.parse(mediaFileUri).getPath());
            if (file.exists()) file.delete();
        }
    }

    public void sendErrorEvent() {
        sendEvents("error");
    }

    /**
     * Downloads the banner and then the media. Failures are only logged and leave the matching URI
     * null. An exception on the banner also skips the media download, since both share one try.
     */
    private class DownloadDataTask extends AsyncTask<String, Void, Void> {

        private Runnable callback;

        public DownloadDataTask(Runnable callback) {
            this.callback = callback;
        }


        @Override
        protected Void doInBackground(String... urls) {
            String mediaUrl = urls[0];
            String bannerUrl = urls[1];
            Context context = DigitalBoxSdk.getContext();
            File dir = context.getExternalCacheDir();
            // The external cache is preferred. If it is missing or unwritable the internal cache
            // is used, and if that is unwritable too, nothing is downloaded.
            if (dir == null || !dir.canWrite()) {
                dir = context.getCacheDir();
                if (!dir.canWrite()) return null;
            }
            // The folder name comes from the identifier's hash, so ads for the same instance reuse
            // one folder and its files.
            File dataDir = new File(dir, "cache_" + Math.abs(instanceIdent.hashCode()));
            dataDir.mkdirs();

            try {
                if (bannerUrl != null) {
                    InputStream bannerInput = new URL(bannerUrl).openStream();
                    File bannerFile = new File(dataDir, BANNER_FILE_NAME);
                    saveStream(bannerInput, bannerFile);
                    // Set only after the whole file is written, so a download that throws leaves
                    // it null.
                    bannerFileUri = Uri.fromFile(bannerFile).toString();
                }
                if (mediaUrl != null) {
                    InputStream mediaInput = new URL(mediaUrl).openStream();
                    File mediaFile = new File(dataDir, MEDIA_FILE_NAME);
                    saveStream(mediaInput, mediaFile);
                    mediaFileUri = Uri.fromFile(mediaFile).toString();
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Copies in 5 KB chunks until read returns no bytes. The nested finally blocks close the
         * output and then the input, even when a write or the file open fails.
         */
        private void saveStream(InputStream stream, File file) throws IOException {
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    byte temp[] = new byte[5 * 1024];

                    int read;
                    do {
                        read = stream.read(temp);
                        if (read > 0) {
                            outputStream.write(temp, 0, read);
                        }
                    } while (read > 0);
                } finally {
                    outputStream.close();
                }
            } finally {
                stream.close();
            }

        }

        @Override
        protected void onPostExecute(Void result) {
            callback.run();
        }
    }

    /**
     * Any volume-change broadcast re-checks the mute state. The receiver is registered only
     * between prepareAndPlay and destroy.
     */
    public BroadcastReceiver volumeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            trackMutedEvent();
        }
    };

    /**
     * Acts only while audio is playing, and reports only a change from the remembered muted state.
     */
    private void trackMutedEvent() {
        if (mediaPlayer.isPlaying()) {
            AudioManager audio = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            // A normal ringer with music volume 0 counts as muted and with any higher volume as
            // unmuted. Silent or vibrate counts as muted whatever the volume.
            switch (audio.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                        if (!muted) {
                            sendEvents("mute");
                            Log.d("events", "mute");
                            muted = true;
                        }
                    } else {
                        if (muted) {
                            sendEvents("unmute");
                            Log.d("events", "unmute");
                            muted = false;
                        }
                    }
                    break;
                case AudioManager.RINGER_MODE_SILENT:
                case AudioManager.RINGER_MODE_VIBRATE:
                    if (!muted) {
                        sendEvents("mute");
                        Log.d("events", "mute");
                        muted = true;
                    }
                    break;
            }
        }
    }

    /**
     * Ringing or an answered call pauses the ad. Returning to idle calls play() only if the ad is
     * paused and not stopped, which also resumes an ad the user had paused.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    pause();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (paused && !stopped) {
                        play();
                    }
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Makes one ServerClient request per URL listed for the event name in the response's eventUrls
     * map.
     */
    private void sendEvents(String event) {
        ArrayList<String> urls = adResponse.eventUrls.get(event);
        ServerClient serverClient = ServerClient.getInstance();
        for (String url : urls) {
            serverClient.sendEvent(event, url);
        }
    }

    /**
     * Opens the interstitial with the full response as an extra, except when the instance is in
     * no-GUI mode.
     */
    private void showBanner() {
        DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(instanceIdent);
        if (sdk.getSdkMode() != DigitalBoxSdk.SdkMode.NOGUI_MODE) {
            Intent intent = new Intent();
            intent.setClass(context, InterstitialActivity.class);
            intent.putExtra(SdkService.EXTRA_INSTANCE_IDENT, instanceIdent);
            intent.putExtra("vast_response", adResponse);
            intent.setAction("com.digitalbox.sdk.ad.interstitial.action.open");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Brings the interstitial back to the front for an ad that has started and not stopped. Unlike
     * showBanner, it passes no response extra.
     */
    public void onResumeApp() {
        DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(instanceIdent);
        if (sdk.getSdkMode() != DigitalBoxSdk.SdkMode.NOGUI_MODE && !stopped) {
            Intent intent = new Intent();
            intent.setClass(context, InterstitialActivity.class);
            intent.putExtra(SdkService.EXTRA_INSTANCE_IDENT, instanceIdent);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Local broadcast carrying the instance identifier, used here to close the interstitial. It is
     * skipped in no-GUI mode.
     */
    private void sendAction(String action) {
        DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(instanceIdent);
        if (sdk.getSdkMode() != DigitalBoxSdk.SdkMode.NOGUI_MODE) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra(SdkService.EXTRA_INSTANCE_IDENT, instanceIdent);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public boolean isEmpty() {
        return adResponse.empty;
    }

    /**
     * True until the media download has succeeded, including before prepare has run.
     */
    public boolean hasErrors() {
        return mediaFileUri == null;
    }

}
