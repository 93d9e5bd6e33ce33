/*
 * Plays a streamed radio station as a started and bound Android service, tracks the current song,
 * and keeps a foreground notification and a media session in step with playback. onCreate injects
 * three service-task callbacks, asks for the station list and region info, and creates the locks,
 * the media session and the headphone-unplug receiver. play() takes audio focus and the locks,
 * then requests station info with a play-after-load flag; that callback builds an
 * AudioPlayerController on the stream URL and schedules the next metadata poll from the song's
 * remaining time. An ad path through DigitalBoxController can run first and calls play(true) when
 * it finishes or fails. stop() undoes this in layers chosen by silentMode and full_stop, while
 * isPlaying, currentStationInfoModel and the selected station id in SettingsData form the state
 * that intents, media buttons, audio focus changes and the bound Listener all read and change.
 */
package ru.sybeto.android.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.RemoteViews;

import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;
import by.soldeto.servicetask.injection.ServiceTaskInjector;

import java.util.List;
import java.util.Random;

import ru.sybeto.android.App;
import ru.sybeto.android.DigitalBoxController;
import ru.sybeto.android.NotificationIntentReceiver;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.ContactsActivity;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.SettingsActivity;
import ru.sybeto.android.api.servicetasks.RegionInfoApiServiceTask;
import ru.sybeto.android.api.servicetasks.StationInfoApiServiceTask;
import ru.sybeto.android.api.servicetasks.StationsApiServiceTask;
import ru.sybeto.android.controller.AudioPlayerController;
import ru.sybeto.android.data.AdData;
import ru.sybeto.android.data.SettingsData;
import ru.sybeto.android.db.models.RegionInfoModel;
import ru.sybeto.android.db.models.SongModel;
import ru.sybeto.android.db.models.StationInfoModel;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.hybridmediaplayer.HybridMediaPlayer;

/**
 * The service passes itself to requestAudioFocus and abandonAudioFocus, so focus changes for its
 * own request arrive in onAudioFocusChange.
 */
@SuppressWarnings("all")
public class RadioService extends Service implements AudioManager.OnAudioFocusChangeListener
{

    /**
     * Also used as the tag of the media session.
     */
    private static final String TAG = RadioService.class.getSimpleName();

    /**
     * Channel id shared by the channel created on Android O and later and by every notification
     * builder.
     */
    private static final String PLAYER_CHANNEL_ID = "player";
    /**
     * The same id is passed on every startForeground call, so each update replaces the posted
     * notification instead of adding one.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Poll delay used when a station-info reply names the same song and band as the one already
     * shown.
     */
    private static final long SHORT_DELAY_BEFORE_RELOAD = 15000;
    /**
     * Delay before a metadata poll after the audio player reports an error.
     */
    private static final long REPEAT_DELAY_AFTER_ERROR = 3000;
    /**
     * Poll delay used when the current song gives no remaining time.
     */
    private static final long FULL_DELAY_BEFORE_RELOAD = 30000;
    /**
     * Values carried in the TYPE extra. They are also the PendingIntent request codes in
     * createNotificationHC, so play, stop and kill each get a distinct PendingIntent.
     */
    public static final int ACTION_PLAY = 0;
    public static final int ACTION_STOP = 1;
    public static final int ACTION_ALARM = 3;
    public static final int ACTION_KILL = 4;
    /**
     * Intent extra key that onStartCommand reads to choose an ACTION_ value.
     */
    public static final String TYPE = "TYPE";

    /**
     * The one binder handed to every client; it only gives access to this service instance.
     */
    private final ServiceBinder binder = new ServiceBinder();

    /**
     * Two handlers are used so that removing the sleep runnable never cancels a pending metadata
     * poll, and the reverse.
     */
    private final Handler sleepTimeHandler = new Handler();
    private final Handler currentStationInfoHandler = new Handler();

    /**
     * Latest station info from the server; play and stop set it to null, and null makes the
     * notification fall back to the station name.
     */
    public StationInfoModel currentStationInfoModel;
    /**
     * Passed to StationInfoModel.getStreamUrl when the stream address is built.
     */
    public List<RegionInfoModel> regionInfoModels;

    /**
     * Becomes true when the first station list arrives; ACTION_ALARM checks it to decide whether
     * it can play at once.
     */
    public boolean stationsLoaded = false;

    /**
     * The order of this list defines what previous and next mean, including the wrap-around at
     * both ends.
     */
    private List<StationModel> stationModels;

    /**
     * The notification built last; together with isForeground it picks the branch taken in
     * updateNotification.
     */
    private Notification notification;

    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;

    private AudioPlayerController audioPlayerController;
    /**
     * Set to true as soon as play or the ad path starts, before any audio is heard, so the UI
     * shows the pause control while loading.
     */
    private boolean isPlaying;
    private boolean isForeground;

    private DigitalBoxController digitalBoxController;

    /**
     * Set only on a transient focus loss while playing; AUDIOFOCUS_GAIN resumes playback only when
     * it is set, and play clears it.
     */
    private boolean isPlayLossTransient = false;

    /**
     * Set by ACTION_ALARM when stations are not loaded yet; the stations callback then calls
     * playAction.
     */
    private boolean runAfterLoad;

    private Listener listener;
    private MediaSessionCompat mediaSession;
    private RemoteViews remoteViews;

    /**
     * Fills the annotated InjectableServiceTaskInterface fields; it must run before any
     * getServiceTask call and is released in onDestroy.
     */
    private ServiceTaskInjector serviceTaskInjector;

    /**
     * Region info is only stored here; it is used later when a stream URL is built.
     */
    @ServiceTaskConfiguration(
            uniqueId = "RegionInfoApiServiceTask")
    private InjectableServiceTaskInterface<RegionInfoApiServiceTask, List<RegionInfoModel>> regionInfoApiInterface = new InjectableServiceTaskInterface<RegionInfoApiServiceTask, List<RegionInfoModel>>()
    {

        @Override
        public void onComplete(Bundle requestData, List<RegionInfoModel> models)
        {
            regionInfoModels = models;
        }
    };

    /**
     * Handles both periodic metadata polls and the first reply after play; the request's play flag
     * tells the two apart.
     */
    @ServiceTaskConfiguration(
            uniqueId = "StationInfoApiServiceTask")
    private InjectableServiceTaskInterface<StationInfoApiServiceTask, StationInfoModel> stationInfoApiInterface = new InjectableServiceTaskInterface<StationInfoApiServiceTask, StationInfoModel>()
    {

        @Override
        public void onComplete(Bundle requestData, StationInfoModel model)
        {
            // A reply counts as a new song unless both the old and new models have a current song
            // whose song name and band name are non-null and equal.
            boolean newSong = true;
            // Example: the old song has band X and song Y, and a poll returns X and Y again, so
            // newSong becomes false and only the short poll is rescheduled.
            if (model != null && currentStationInfoModel != null && currentStationInfoModel.getCurrentSong() != null && model.getCurrentSong() != null && currentStationInfoModel.getCurrentSong().getSingName() != null && currentStationInfoModel.getCurrentSong().getBandName() != null && currentStationInfoModel.getCurrentSong().getSingName().equals(model.getCurrentSong().getSingName()) && currentStationInfoModel.getCurrentSong().getBandName().equals(model.getCurrentSong().getBandName())) {
                newSong = false;
            }

            // Replaced even when the reply is null, so a failed reply also clears the old
            // metadata.
            currentStationInfoModel = model;
            if (currentStationInfoModel != null) {
                if (newSong) {
                    updateNotification();
                    if (listener != null) listener.onStateChanges(isPlaying, currentStationInfoModel != null ? currentStationInfoModel.getCurrentSong() : null);
                    // Reschedules the poll from the new song's remaining time;
                    // currentStationInfoModel is known to be non-null here.
                    configureNextTrackTimer();
                } else {
                    // Same song still on air: ask again in 15 s instead of trusting the old
                    // remaining time.
                    startNextTrackTimer(SHORT_DELAY_BEFORE_RELOAD);
                }

                // play requests with the flag set and checkCurrentSong without it, so polls
                // refresh metadata but only the play request starts audio.
                if (StationInfoApiServiceTask.isPlayAfterLoad(requestData)) {
                    if (audioPlayerController != null) {
                        // Any earlier controller is released before a new one is made, so two
                        // streams are never left running from this path.
                        audioPlayerController.release(true);
                    }
                    audioPlayerController = new AudioPlayerController(getContext());
                    audioPlayerController.setAudioPlayerControllerListener(audioPlayerControllerListener);
                    audioPlayerController.setAudioPlayerControllerListener(audioPlayerControllerListener);
                    audioPlayerController.setVolume(1.f);

                    // The stream address depends on the region list and on the low-quality setting
                    // that is read at this moment.
                    audioPlayerController.play(model.getStreamUrl(getContext(), regionInfoModels, SettingsData.create(getContext()).getQualityLow()));
                }
            } else {
                // A null reply gives an error toast and a full stop, which also drops the locks
                // and audio focus.
                App.toast(R.string.err_unknown);
                stop(false, true);
            }
        }
    };


    /**
     * Receives the station list requested in onCreate.
     */
    @ServiceTaskConfiguration(
            uniqueId = "StationsApiServiceTask")
    private InjectableServiceTaskInterface<StationsApiServiceTask, List<StationModel>> stationsApiInterface = new InjectableServiceTaskInterface<StationsApiServiceTask, List<StationModel>>()
    {

        @Override
        public void onComplete(Bundle requestData, List<StationModel> models)
        {
            // The old list object is emptied before the field is swapped, so any caller still
            // holding it through getStationModels sees an empty list.
            if (stationModels != null) stationModels.clear();
            stationModels = models;
            stationsLoaded = true;
            if (listener != null) listener.onStationsLoaded();

            // A deferred alarm play goes through playAction without forcing an ad, so AdData
            // decides whether an ad runs first.
            if (runAfterLoad) playAction(true, false);
        }
    };

    /**
     * Checks the system's list of running services for this class.
     */
    public static boolean isServiceRunning(Context context)
    {
        return isServiceRunning(context, RadioService.class);
    }

    /**
     * Compares class names from getRunningServices; the Integer.MAX_VALUE limit means no running
     * service is left out of the scan.
     */
    private static boolean isServiceRunning(Context context, Class<?> serviceClass)
    {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        return false;
    }

    /**
     * Any pending sleep timer is cancelled first; a delay of zero or less only cancels, and when
     * the timer fires it does a full stop.
     */
    public void startSleepTimer(long delayMills)
    {
        sleepTimeHandler.removeCallbacks(sleepTimerRunnable);
        if (delayMills > 0) sleepTimeHandler.postDelayed(sleepTimerRunnable, delayMills);
    }

    /**
     * Replaces any pending metadata poll; a delay of zero or less polls at once on the calling
     * thread instead of posting.
     */
    public void startNextTrackTimer(long delayMills)
    {
        currentStationInfoHandler.removeCallbacks(currentStationInfoRunnable);
        if (delayMills > 0) currentStationInfoHandler.postDelayed(currentStationInfoRunnable, delayMills);
        else checkCurrentSong();
    }

    /**
     * Requests station info with the play flag false, so the reply only updates metadata; with no
     * station or no link it shows an error and does a full stop.
     */
    private void checkCurrentSong()
    {
        final StationModel stationModel = getCurrentStation();
        if (stationModel != null && stationModel.getLink() != null) {
            stationInfoApiInterface.getServiceTask().request(stationModel.getLink(), false);
        } else {
            App.toast(R.string.err_unknown);
            stop(false, true);
        }
    }

    /**
     * Uses the remaining time of the current song as the next poll delay, or 30 s when there is no
     * song or no time. Example: 42000 ms left means a poll in 42 s, and a value of zero or less
     * means an immediate poll.
     */
    private void configureNextTrackTimer()
    {
        if (currentStationInfoModel.getCurrentSong() != null) {
            Long left = currentStationInfoModel.getCurrentSong().getSongLeftTimeInMills();
            if (left != null) {
                startNextTrackTimer(left);
            } else {
                startNextTrackTimer(FULL_DELAY_BEFORE_RELOAD);
            }
        } else {
            startNextTrackTimer(FULL_DELAY_BEFORE_RELOAD);
        }
    }

    /**
     * Sleep timer expiry is a full, non-silent stop, which also clears the auto-stop setting.
     */
    private final Runnable sleepTimerRunnable = () -> RadioService.this.stop(false, true);

    private final Runnable currentStationInfoRunnable = this::checkCurrentSong;

    /**
     * With a selected id above zero, returns the station with that id, or null if it is not in the
     * list; with no selection, returns the first station, or null for a missing or empty list.
     */
    public StationModel getCurrentStation()
    {
        if (SettingsData.create(getApplicationContext()).getSelectedStationId() > 0) {
            if (stationModels != null) {
                for (StationModel stationModel : stationModels) {
                    if (stationModel != null && stationModel.getId() == SettingsData.create(getApplicationContext()).getSelectedStationId()) {
                        return stationModel;
                    }
                }
            }

        } else if (stationModels != null && stationModels.size() > 0) return stationModels.get(0);

        return null;
    }

    public List<StationModel> getStationModels()
    {
        return stationModels;
    }


    /**
     * Returns the station before the selected one and wraps to the end. Example: with list [A, B,
     * C], selecting B gives A and selecting A gives C; a one-item list gives that item, and an id
     * not in the list gives null.
     */
    public StationModel getPrevStation()
    {
        if (SettingsData.create(getApplicationContext()).getSelectedStationId() > 0) {
            if (stationModels != null) {
                for (int i = 0; i < stationModels.size(); i++) {
                    StationModel stationModel = stationModels.get(i);
                    if (stationModel != null && stationModel.getId() == SettingsData.create(getApplicationContext()).getSelectedStationId()) {
                        if (i > 0) return stationModels.get(i - 1);
                        if (stationModels.size() == 1) return stationModels.get(0);
                        if (stationModels.size() > 1) return stationModels.get(stationModels.size() - 1);
                    }
                }
            }
        } else if (stationModels != null && stationModels.size() > 0) return stationModels.get(0);

        return null;
    }

    /**
     * Returns the station after the selected one and wraps to the start. Example: with list [A, B,
     * C], selecting B gives C and selecting C gives A; with no selection it gives the first
     * station.
     */
    public StationModel getNextStation()
    {
        if (SettingsData.create(getApplicationContext()).getSelectedStationId() > 0) {
            if (stationModels != null) {
                for (int i = 0; i < stationModels.size(); i++) {
                    StationModel stationModel = stationModels.get(i);
                    if (stationModel != null && stationModel.getId() == SettingsData.create(getApplicationContext()).getSelectedStationId()) {
                        if (i == stationModels.size() - 1) return stationModels.get(0);
                        if (stationModels.size() == 1) return stationModels.get(0);
                        if (stationModels.size() > 1) return stationModels.get(i + 1);
                    }
                }
            }
        } else if (stationModels != null && stationModels.size() > 0) return stationModels.get(0);

        return null;
    }

    /**
     * Only one listener is held; setting a new one replaces the old one, and null turns off
     * callbacks.
     */
    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public boolean isPlaying()
    {
        return isPlaying;
    }

    //region init services

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Flags are reset because a restarted START_STICKY service runs onCreate again on a new
        // instance.
        stationsLoaded = false;
        isPlayLossTransient = false;

        // Injection must come before the getServiceTask calls below and in every play and stop.
        serviceTaskInjector = ServiceTaskInjector.getInstance(getApplicationContext(), this).inject();

        // Both locks are created unheld; play acquires them and a non-silent stop releases them.
        wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "SybeTo_wifi_lock");
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SybeTo_wake_lock");
        mediaSession = createMediaSession();

        initNoisyReceiver();

        // Both requests are asynchronous; until the station list arrives, getCurrentStation
        // returns null and play fails with an error toast.
        stationsApiInterface.getServiceTask().request();
        regionInfoApiInterface.getServiceTask().request();
    }

    /**
     * When needPlayAd is true the ad always runs; otherwise an ad runs only when AdData says one
     * is due and the next slot is not marked unisound. The ad path always returns true, and only
     * play can return false.
     */
    public boolean playAction(boolean with_notifyPlayerStateChanges, boolean needPlayAd)
    {
        boolean result = true;
        if (needPlayAd) playDigitalSoundAd();
        else if (AdData.create(getApplicationContext()).isNeedPlayAd()) {
            if (!AdData.create(getApplicationContext()).isNextUnisound()) playDigitalSoundAd();
            else result = play(with_notifyPlayerStateChanges);
        } else result = play(with_notifyPlayerStateChanges);

        return result;
    }

    /**
     * The service is marked playing before the ad, so the notification and listener show the pause
     * state. Any earlier ad controller is released first, and the listener's callbacks later call
     * play(true).
     */
    private void playDigitalSoundAd()
    {
        isPlaying = true;
        updateNotification();
        if (listener != null) listener.onStateChanges(isPlaying, null);
        releaseDigitalBoxController();
        digitalBoxController = new DigitalBoxController(getApplicationContext(), digitalBoxListener);
    }

    private void initNoisyReceiver()
    {
        //Handles headphones coming unplugged
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Registered once per service instance and unregistered in onDestroy.
        registerReceiver(noisyReceiver, filter);
    }

    private MediaSessionCompat createMediaSession()
    {
        // The session handles media buttons and transport controls and routes them to
        // MediaSessionCallback.
        MediaSessionCompat session = new MediaSessionCompat(getApplicationContext(), TAG);
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // This starting state says playing; every later change goes through setMediaPlaybackState.
        session.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING, 0L, 0).setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT).build());
        session.setCallback(new MediaSessionCallback());
        return session;
    }

    /**
     * Can be called repeatedly; it does nothing once the controller is null.
     */
    public void releaseDigitalBoxController()
    {
        if (digitalBoxController != null) {
            digitalBoxController.release();
            digitalBoxController = null;
        }
    }

    //endregion

    //region Override default methods

    @Override
    public void onDestroy()
    {
        // The full stop runs while the media session and locks still exist, because stop uses
        // both; the session is released only afterwards.
        releaseDigitalBoxController();
        stop(false, true);

        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }

        // Releasing the injector and clearing its fields stops late task callbacks from reaching
        // this destroyed service.
        if (serviceTaskInjector != null) {
            serviceTaskInjector.release();
            serviceTaskInjector.clearAllServiceTaskInjectorInterfaceFields();
            serviceTaskInjector = null;
        }

        // Pairs with the registerReceiver in onCreate; each instance registers once and
        // unregisters once.
        unregisterReceiver(noisyReceiver);

        isPlaying = false;
        isForeground = false;
        runAfterLoad = false;

        super.onDestroy();

        // The locks are already released by the stop above, so only the references are dropped
        // here.
        wakeLock = null;
        wifiLock = null;
        currentStationInfoModel = null;
        if (stationModels != null) {
            stationModels.clear();
            stationModels = null;
        }
        if (regionInfoModels != null) {
            regionInfoModels.clear();
            regionInfoModels = null;
        }
    }

    /**
     * stopForeground(true) also removes the notification, and clearing remoteViews makes the next
     * build inflate a fresh layout.
     */
    private void releaseNotification()
    {
        notification = null;
        remoteViews = null;
        stopForeground(true);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {

        //Handle Intent action from MediaButtons
        MediaButtonReceiver.handleIntent(mediaSession, intent);

        // Intents without a TYPE extra, such as media button intents, are handled only by the call
        // above.
        if (intent != null && intent.hasExtra(TYPE)) {

            try {
                int type = intent.getExtras().getInt(TYPE);

                switch (type) {
                    case ACTION_PLAY:
                        // The notification play button and other ACTION_PLAY intents always force
                        // an ad first; a false result ends in a full stop and a toast.
                        if (!playAction(false, true)) {
                            stop(false, true);
                            App.toast(R.string.cant_start_play);
                        }
                        break;
                    case ACTION_STOP:
                        stop(false, true);
                        break;
                    // Alarm start: the listener is told first, then playback starts now, after the
                    // station list loads, or by restarting when already playing.
                    case ACTION_ALARM:
                        notifyStationChange();
                        if (!isPlaying) {
                            if (stationsLoaded) play(true);
                            else runAfterLoad = true;
                        } else {
                            stop(false, true);
                            play(true);
                        }
                        break;
                    // Closes the three activities, removes the notification and stops the service,
                    // which then reaches onDestroy.
                    case ACTION_KILL:
                        MainActivity.kill(getApplicationContext());
                        ContactsActivity.kill(getApplicationContext());
                        SettingsActivity.kill(getApplicationContext());
                        releaseNotification();
                        stopSelf();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent may
        // then be null, which the check above allows.
        return START_STICKY;
    }

    //endregion

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    //region Controlling

    private boolean play(boolean with_notifyPlayerStateChanges)
    {
        // Returns true only when audio focus is granted and the current station has a link. A
        // focus denial returns false and leaves every field except isPlayLossTransient as it was.
        isPlayLossTransient = false;
        boolean result = false;
        // This branch only runs when the injected field is null, and then it just reports the
        // stopped state.
        if (stationInfoApiInterface != null) {

            if (successfullyRetrievedAudioFocus()) {
                // The locks are acquired only when not held, so repeated play calls never hold
                // them more than once.
                if (!wifiLock.isHeld()) wifiLock.acquire();
                if (!wakeLock.isHeld()) wakeLock.acquire();
                boolean wasPlaying = isPlaying;
                isPlaying = true;
                // An in-flight station-info request is cancelled and the old metadata cleared, so
                // a reply for the previous station cannot start the wrong stream.
                stationInfoApiInterface.getServiceTask().cancel();
                currentStationInfoModel = null;
                // When switching while already playing, a silent stop releases the old player and
                // timers but keeps isPlaying, the locks and audio focus. The session is then set
                // active again.
                if (wasPlaying) {
                    stop(true, false);
                    mediaSession.setActive(true);
                    setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);

                    // During a switch the notification and listener are updated only when the
                    // caller asks for it.
                    if (with_notifyPlayerStateChanges) {
                        updateNotification();
                        if (listener != null) listener.onStateChanges(true, null);
                    }
                } else {
                    mediaSession.setActive(true);//Inform the MediaSession we're starting playback
                    setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING);//Indicate we're playing
                    updateNotification();
                    if (listener != null) listener.onStateChanges(true, null);
                }

                StationModel stationModel = getCurrentStation();
                if (stationModel != null && stationModel.getLink() != null) {
                    // The request carries the play flag, so its reply in stationInfoApiInterface
                    // creates the audio player.
                    stationInfoApiInterface.getServiceTask().request(getCurrentStation().getLink(), true);
                    result = true;
                } else {
                    App.toast(R.string.err_unknown);
                    stop(false, true);
                }

            }

        } else {
            isPlaying = false;
            updateNotification();
            if (listener != null) listener.onStateChanges(isPlaying, null);
        }
        return result;
    }

    /**
     * silentMode true keeps isPlaying, the notification, the locks, the session state and audio
     * focus untouched. full_stop cancels the sleep timer and the auto-stop setting and, when not
     * silent, abandons audio focus. The player is always released and the metadata always cleared.
     */
    public void stop(boolean silentMode, boolean full_stop)
    {
        releaseDigitalBoxController();
        currentStationInfoHandler.removeCallbacks(currentStationInfoRunnable);
        stationInfoApiInterface.getServiceTask().cancel();
        if (full_stop) {
            sleepTimeHandler.removeCallbacks(sleepTimerRunnable);
            SettingsData.create(getApplicationContext()).setAutoStop(0);
        }
        if (!silentMode) {
            isPlaying = false;
            updateNotification();

            if (listener != null) listener.onStateChanges(isPlaying, null);
            // A transient focus loss calls this with full_stop false, so the focus request stays
            // registered and AUDIOFOCUS_GAIN can still arrive to resume playback.
            if (full_stop) ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
            if (wifiLock.isHeld()) wifiLock.release();
            if (wakeLock.isHeld()) wakeLock.release();
            mediaSession.setActive(false);
            setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED);
        }
        currentStationInfoModel = null;
        if (audioPlayerController != null) {
            audioPlayerController.release(silentMode);
            audioPlayerController = null;
        }
    }

    public StationInfoModel getCurrentStationInfoModel()
    {
        return currentStationInfoModel;
    }

    //endregion

    //region notification view and create in HC

    private void updateNotification()
    {
        // A fresh notification is built on each call. When one already exists and the service is
        // not in the foreground, only stopForeground(false) runs; otherwise startForeground posts
        // the new one and marks the service as foreground.
        Notification notification = createNotificationHC();

        if (this.notification != null && !isForeground) {
            stopForeground(false);
        } else {
            startForeground(NOTIFICATION_ID, notification);
            isForeground = true;
        }

        this.notification = notification;
    }

    private Notification createNotificationHC()
    {
        // On Android O and later the channel is created on every build; creating a channel whose
        // id already exists is allowed by NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(PLAYER_CHANNEL_ID, getApplicationContext().getResources().getString(R.string.player), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(false);
            manager.createNotificationChannel(notificationChannel);
        }

        PendingIntent pendingIntent;
        // One RemoteViews instance is reused across updates until releaseNotification clears it.
        if (remoteViews == null) remoteViews = new RemoteViews(getPackageName(), R.layout.notificaton);
        // The song is passed only when current metadata holds one; otherwise the text falls back
        // to the station name.
        setCurrentBandSongName(getCurrentStation(), getCurrentStationInfoModel() != null && getCurrentStationInfoModel().getCurrentSong() != null ? getCurrentStationInfoModel().getCurrentSong() : null);
        remoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
        remoteViews.setImageViewResource(R.id.action_stop, R.drawable.ic_window_close_white_36dp);

        Intent notifyIntent = new Intent(this, RadioService.class);

        // The play button toggles: while playing it sends ACTION_STOP, otherwise ACTION_PLAY. The
        // action value is also the request code, so the two PendingIntents stay apart.
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.action_play, R.drawable.ic_pause_white_36dp);
            notifyIntent.putExtra(TYPE, ACTION_STOP);
            pendingIntent = PendingIntent.getService(this, ACTION_STOP, notifyIntent, 0);
        } else {
            remoteViews.setImageViewResource(R.id.action_play, R.drawable.ic_play_white_36dp);
            notifyIntent.putExtra(TYPE, ACTION_PLAY);
            pendingIntent = PendingIntent.getService(this, ACTION_PLAY, notifyIntent, 0);
        }
        remoteViews.setOnClickPendingIntent(R.id.action_play, pendingIntent);

        // The close button sends ACTION_KILL, which shuts down the activities and the service.
        notifyIntent = new Intent(this, RadioService.class);
        notifyIntent.putExtra(TYPE, ACTION_KILL);
        pendingIntent = PendingIntent.getService(this, ACTION_KILL, notifyIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.action_stop, pendingIntent);

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext(), PLAYER_CHANNEL_ID);
        notifyIntent = new Intent("ru.sybeto.android.broadcast.ACTION_REORDER_TO_FRONT").setClass(getApplicationContext(), NotificationIntentReceiver.class);
        // A random request code with FLAG_UPDATE_CURRENT gives each build its own broadcast
        // PendingIntent for the notification tap.
        pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), new Random().nextInt(Integer.MAX_VALUE), notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Before O the priority is set on the builder; from O on the channel's IMPORTANCE_LOW
        // applies instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            notificationCompat.setPriority(NotificationCompat.PRIORITY_LOW);

        notificationCompat.setContentIntent(pendingIntent);
        notificationCompat.setSmallIcon(R.drawable.ic_notification_small);
        // Updates to the same notification id do not sound or vibrate again.
        notificationCompat.setOnlyAlertOnce(true);
        notificationCompat.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationCompat.setContent(remoteViews);

        return notificationCompat.build();
    }

    /**
     * While playing with song data, shows the band and song and hides whichever is empty.
     * Otherwise it splits the station name: for "Love Rock", song becomes "Rock" and band becomes
     * "Love " (the name with "Rock" removed). A name without that prefix gives the whole name as
     * song and an empty band, and a null station or name shows the fixed two-word text.
     */
    private void setCurrentBandSongName(StationModel stationModel, SongModel songModel)
    {
        if (isPlaying) {
            if (songModel != null) {
                // Both names empty counts the same as having no song, so the station name is
                // shown.
                if ((songModel.getBandName() == null || songModel.getBandName().length() == 0) && (songModel.getSingName() == null || songModel.getSingName().length() == 0)) {
                    if (stationModel != null && stationModel.getName() != null) {
                        String song = stationModel.getName().replace("Love ", "");
                        String band = stationModel.getName().replace(song, "");
                        remoteViews.setTextViewText(R.id.band_name, band);
                        remoteViews.setTextViewText(R.id.song_name, song);
                        remoteViews.setViewVisibility(R.id.band_name, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.song_name, View.VISIBLE);
                    } else {
                        remoteViews.setTextViewText(R.id.band_name, "Love");
                        remoteViews.setTextViewText(R.id.song_name, "Radio");
                        remoteViews.setViewVisibility(R.id.band_name, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.song_name, View.VISIBLE);
                    }
                } else {
                    // Band and song are shown or hidden separately, so a song with only a band
                    // name shows a single line.
                    if (songModel.getBandName() != null && songModel.getBandName().length() > 0) {
                        remoteViews.setTextViewText(R.id.band_name, songModel.getSpannedBandName());
                        remoteViews.setViewVisibility(R.id.band_name, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.band_name, View.GONE);
                    }
                    if (songModel.getSingName() != null && songModel.getSingName().length() > 0) {
                        remoteViews.setTextViewText(R.id.song_name, songModel.getSpannedSingName());
                        remoteViews.setViewVisibility(R.id.song_name, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.song_name, View.GONE);
                    }
                }
            } else {
                // Playing but no song yet, such as while the stream loads, so the station name is
                // shown.
                if (stationModel != null && stationModel.getName() != null) {
                    String song = stationModel.getName().replace("Love ", "");
                    String band = stationModel.getName().replace(song, "");
                    remoteViews.setTextViewText(R.id.band_name, band);
                    remoteViews.setTextViewText(R.id.song_name, song);
                    remoteViews.setViewVisibility(R.id.band_name, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.song_name, View.VISIBLE);
                } else {
                    remoteViews.setTextViewText(R.id.band_name, "Love");
                    remoteViews.setTextViewText(R.id.song_name, "Radio");
                    remoteViews.setViewVisibility(R.id.band_name, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.song_name, View.VISIBLE);
                }
            }
        } else {
            // When not playing, the station name is always shown, whatever metadata remains.
            if (stationModel != null && stationModel.getName() != null) {
                String song = stationModel.getName().replace("Love ", "");
                String band = stationModel.getName().replace(song, "");
                remoteViews.setTextViewText(R.id.band_name, band);
                remoteViews.setTextViewText(R.id.song_name, song);
                remoteViews.setViewVisibility(R.id.band_name, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.song_name, View.VISIBLE);
            } else {
                remoteViews.setTextViewText(R.id.band_name, "Love");
                remoteViews.setTextViewText(R.id.song_name, "Radio");
                remoteViews.setViewVisibility(R.id.band_name, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.song_name, View.VISIBLE);
            }
        }
    }

    //endregion

    //region Listeners

    private final DigitalBoxController.Listener digitalBoxListener = new DigitalBoxController.Listener()
    {
        // The ad time is recorded and the next slot marked unisound, so the next playAction
        // without a forced ad goes straight to the stream; then the stream starts.
        @Override
        public void onComplete()
        {
            releaseDigitalBoxController();
            AdData.create(getApplicationContext()).setLastAdTime(System.currentTimeMillis());
            AdData.create(getApplicationContext()).setNextUnisound(true);
            play(true);
        }

        // An ad that fails while playing is treated like a finished one: the time is recorded and
        // the stream starts.
        @Override
        public void onError()
        {
            releaseDigitalBoxController();
            AdData.create(getApplicationContext()).setNextUnisound(true);
            AdData.create(getApplicationContext()).setLastAdTime(System.currentTimeMillis());
            play(true);
        }

        // A failed initialisation sets the unisound mark but not the last ad time, then starts the
        // stream.
        @Override
        public void initializeFailure()
        {
            releaseDigitalBoxController();
            AdData.create(getApplicationContext()).setNextUnisound(true);
            play(true);
        }

        @Override
        public void initializeComplete()
        {
            // The null check covers a controller released by stop before initialisation finished.
            if (digitalBoxController != null) digitalBoxController.loadAndPlay();
        }
    };

    /**
     * On ACTION_AUDIO_BECOMING_NOISY, for example when headphones are unplugged, a playing stream
     * gets a full stop; nothing happens when stopped.
     */
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (isPlaying) stop(false, true);
        }
    };

    /**
     * Receives state changes from the current AudioPlayerController.
     */
    private final AudioPlayerController.AudioPlayerControllerListener audioPlayerControllerListener = new AudioPlayerController.AudioPlayerControllerListener()
    {
        @Override
        public void onPrepared(HybridMediaPlayer player) {}

        @Override
        public void onStateChanged(boolean isPlaying)
        {
            // isPlaying follows the player's own state from here on, after the early value set by
            // play.
            RadioService.this.isPlaying = isPlaying;
            updateNotification();
            if (listener != null) listener.onStateChanges(RadioService.this.isPlaying, currentStationInfoModel != null ? currentStationInfoModel.getCurrentSong() : null);
        }

        @Override
        public void onError()
        {
            // The 3 s delay goes through the same poll path as the song timer, and that path
            // requests without the play flag.
            startNextTrackTimer(REPEAT_DELAY_AFTER_ERROR);
        }
    };

    /**
     * While playing the session offers pause, otherwise play; skip actions are always offered. The
     * position is unknown because the stream is live.
     */
    private void setMediaPlaybackState(int state)
    {
        PlaybackStateCompat.Builder playbackstateBuilder = new PlaybackStateCompat.Builder();
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
        } else {
            playbackstateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
        }
        playbackstateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
        mediaSession.setPlaybackState(playbackstateBuilder.build());
    }

    @Override
    public void onAudioFocusChange(int focusChange)
    {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: // Lost focus for a short time, but it's ok to keep playing at an attenuated level
                // On a duckable loss the volume drops to 0.3 and playback continues;
                // AUDIOFOCUS_GAIN restores 1.0.
                if (isPlaying() && audioPlayerController != null) audioPlayerController.setVolume(0.3f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS: // Lost focus for an unbounded amount of time: stop playback and release media player
                // A permanent loss gets a full stop, which also abandons focus.
                if (isPlaying) stop(false, true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying) {
                    // The flag lets a later AUDIOFOCUS_GAIN resume. The stop keeps the sleep
                    // timer, the auto-stop setting and the focus request.
                    isPlayLossTransient = true;
                    stop(false, false);
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only after a transient loss while stopped; a resume failure falls back
                // to a full stop with a toast.
                if (!isPlaying() && isPlayLossTransient) {
                    if (!play(false)) {
                        stop(false, true);
                        App.toast(R.string.cant_start_play);
                    }
                }
                // Volume is restored even when no resume happened, undoing any earlier duck.
                if (audioPlayerController != null) audioPlayerController.setVolume(1.f);
                break;
        }
    }

    private boolean successfullyRetrievedAudioFocus()
    {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Asks for permanent focus on the music stream; any result other than
        // AUDIOFOCUS_REQUEST_GRANTED makes play return false.
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Maps media session commands onto the service's play, stop and station skip methods.
     */
    private final class MediaSessionCallback extends MediaSessionCompat.Callback
    {
        @Override
        public void onPlay()
        {
            // Both onPlay and onPause toggle: a playing stream is fully stopped, and a stopped one
            // starts without an ad.
            if (isPlaying) stop(false, true);
            else {
                if (!play(false)) {
                    stop(false, true);
                    App.toast(R.string.cant_start_play);
                }
            }
        }

        @Override
        public void onPause()
        {
            // Same toggle as onPlay, so a pause button also starts playback when stopped.
            if (isPlaying) stop(false, true);
            else {
                if (!play(false)) {
                    stop(false, true);
                    App.toast(R.string.cant_start_play);
                }
            }
        }

        @Override
        public void onStop()
        {
            // Always a full, non-silent stop.
            stop(false, true);
        }

        @Override
        public void onSkipToNext()
        {
            // Moves to the next station in list order, wrapping at the end.
            super.onSkipToNext();
            next();
        }

        @Override
        public void onSkipToPrevious()
        {
            // Moves to the previous station, wrapping at the start.
            super.onSkipToPrevious();
            previous();
        }
    }

    //endregion

    public class ServiceBinder extends Binder
    {
        public RadioService getService()
        {
            // Bound clients use this to call the public methods and set the Listener.
            return RadioService.this;
        }
    }

    public int getCurrentStationPosition()
    {
        // Index of the selected station in the list; it stays 0 for a null list, an id not in the
        // list or no selection. Example: selected id 7 at index 2 gives 2.
        int result = 0;
        if (getStationModels() != null) {
            long stationId = SettingsData.create(getApplicationContext()).getSelectedStationId();
            for (int i = 0; i < getStationModels().size(); i++)
                if (getStationModels().get(i) != null && getStationModels().get(i).getId() == stationId) {
                    result = i;
                    break;
                }

        }
        return result;
    }

    private void next()
    {
        // The choice is saved before play, so getCurrentStation inside play returns the new
        // station; play(true) restarts through the wasPlaying path when already playing.
        StationModel stationModel = getNextStation();
        if (stationModel != null) {
            SettingsData.create(getApplicationContext()).setSelectedStationId(stationModel.getId());
            notifyStationChange();
            play(true);
        }
    }

    private void notifyStationChange()
    {
        // Lets the bound UI refresh before playback of the new station starts.
        if (listener != null) listener.onStationChange();
    }

    private void previous()
    {
        // Same steps as next, using getPrevStation.
        StationModel stationModel = getPrevStation();
        if (stationModel != null) {
            SettingsData.create(getApplicationContext()).setSelectedStationId(stationModel.getId());
            notifyStationChange();
            play(true);
        }
    }

    /**
     * onStateChanges passes a null song while stopping, loading or playing an ad, and the current
     * song when metadata or player state changes.
     */
    public interface Listener
    {
        void onStationsLoaded();
        void onStateChanges(boolean isPlaying, SongModel currentSong);
        void onStationChange();
    }

}
