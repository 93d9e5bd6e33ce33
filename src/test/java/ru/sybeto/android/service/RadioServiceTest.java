/*
 * Drives MainActivity and RadioService under Robolectric against a StubServer, pressing the
 * buttons a user would and then checking the views, the notification, the media session and the
 * fake MediaPlayer. Each test gets a fresh server and device, cleared ad rotation data and a
 * granted phone-state permission before launch. play() waits for the station's first song before
 * any check. Polling is measured by counting the server's hits on the station-info path while
 * TestDevice.advance moves the clock, and the poll helpers chain by passing that count from one
 * call to the next.
 */
package ru.sybeto.android.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.data.AdData;
import ru.sybeto.android.fragment.main.FragmentNews;
import ru.sybeto.android.fragment.main.FragmentRadio;
import ru.sybeto.android.shadows.ShadowMediaSessionKeys;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RadioService from the launcher, against the local server: the song now playing on the radio
 * screen, the mini player and the notification, the polling rules behind it, the notification's
 * buttons, the media session and its pause key, audio focus, unplugged headphones and
 * MainActivity's teardown.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    /** Bound on a wait for the server and the player. */
    private static final long WAIT = 10000;
    /**
     * Request path of the station-info poll; polls() counts exact hits on it and ignores every
     * other path.
     */
    private static final String INFO = "/api/stationinfo/2616";

    /**
     * Started before the device in setUp and stopped only after TestDevice.tearDown, so it is up
     * for the whole life of the launched app.
     */
    private StubServer server;
    /**
     * A test that relaunches the app replaces this, and activity must then be reassigned from the
     * new controller.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        TestDevice.watchPlayers();
        // A new test is a new process: the ad rotation's in-memory copy starts from what is stored.
        AdData.create(TestDevice.app()).clear();
        // The user allowed the phone-state question, so the play button's ad is Adman's (no ad).
        TestDevice.shadowApp().grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The activity comes from the controller only after launch, so the fields are set in this
        // order.
        controller = TestDevice.launch();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void newSongShowsOnTheRadioTheMiniPlayerAndTheNotification() {
        play();
        // Row 1 switches to FragmentNews, and only there is the mini player shown.
        openDrawerRow(1);
        assertTrue(TestDevice.runUntil(() -> activity.getSelectedFragment() instanceof FragmentNews, WAIT));
        final View mini = activity.findViewById(R.id.miniPlayerContainer);
        assertTrue(mini.isShown());
        assertEquals("Летний вечер", text(mini, R.id.songName));

        // 211 s is one past the song's 3:30 (210 s), so the service's end-of-song poll fetches the
        // new song.
        server.setSong(2616, "Новая группа", "Новая песня");
        TestDevice.advance(Duration.ofSeconds(211));
        // The mini player changes asynchronously, hence runUntil. The notification is read from
        // the same answer right after.
        assertTrue(TestDevice.runUntil(() -> "Новая песня".equals(text(mini, R.id.songName)), WAIT));
        assertEquals("Новая группа", text(mini, R.id.bandName));
        assertEquals("Новая группа", text(notificationView(), R.id.band_name));
        assertEquals("Новая песня", text(notificationView(), R.id.song_name));

        // Back on the radio screen the mini player hides, and the radio screen shows the polled
        // song rather than the first one.
        mini.findViewById(R.id.backToRadio).performClick();
        TestDevice.step();
        assertTrue(activity.getSelectedFragment() instanceof FragmentRadio);
        assertFalse(mini.isShown());
        assertEquals("Новая группа", text(activity.getSelectedFragment().getView(), R.id.bandName));
        assertEquals("Новая песня", text(activity.getSelectedFragment().getView(), R.id.songName));

        openDrawerRow(1);
        assertTrue(TestDevice.runUntil(() -> mini.isShown(), WAIT));
        // While the station plays, the mini player's play button stops it: the player reaches END
        // and the mini player hides.
        mini.findViewById(R.id.play).performClick();
        TestDevice.step();
        assertFalse(service().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, TestDevice.player().getState());
        assertFalse(mini.isShown());
    }

    @Test
    public void pollsAtTheSongsEndEvery15sWhileItLasts30sWithoutItsLengthAnd3sAfterAPlayerError() {
        // Each step passes on the poll count. assertNoPollAfter advances without a poll;
        // assertPollAfter advances and requires one.
        play();
        // The song is 3:30 long and started when the server did: no poll before its end.
        int polls = assertNoPollAfter(120, polls());
        // 120 + 91 = 211 s, one past the 210 s song, the first point where a poll is due.
        polls = assertPollAfter(91, polls);
        // The same song again: 15 s.
        polls = assertPollAfter(1, assertNoPollAfter(14, polls));
        // A new song whose length the server does not tell: 30 s.
        server.setSong(2616, "Без времени", "Песня");
        server.clearSongTimes(2616);
        // This is still the old song's 15 s retry. Its answer brings the new song that has no
        // times.
        polls = assertPollAfter(15, polls);
        assertEquals("Песня", text(activity.getSelectedFragment().getView(), R.id.songName));
        // Now the 30 s rule applies: silent through 29 s, then a poll at 30.
        polls = assertPollAfter(1, assertNoPollAfter(29, polls));
        // The stream fails: 3 s.
        TestDevice.player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        // After the player error the interval drops to 3 s: none in 2 s, one at 3.
        assertPollAfter(1, assertNoPollAfter(2, polls));
    }

    @Test
    public void aSongWithoutABandIsShownAndPolledAgain() {
        play();
        server.setSong(2616, null, "Песня");
        // The band-less song arrives with the end-of-song poll after 211 s, and the radio screen
        // still shows its name.
        final int polls = assertPollAfter(211, polls());
        assertEquals("Песня", text(activity.getSelectedFragment().getView(), R.id.songName));
        // A second poll within another 211 s shows that the missing band does not stop polling.
        assertPollAfter(211, polls);
    }

    @Test
    public void notificationStopsPlaysAndClosesTheApp() {
        play();
        // While playing, the notification's play action shows the pause icon.
        assertEquals(R.drawable.ic_pause_white_36dp, imageRes(notificationView(), R.id.action_play));
        clickNotification(R.id.action_play);
        assertFalse(service().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, TestDevice.player().getState());
        // Stopping swaps the icon in both the notification and the radio screen's play button.
        assertEquals(R.drawable.ic_play_white_36dp, imageRes(notificationView(), R.id.action_play));
        assertEquals(R.drawable.playx2, imageRes(activity.getSelectedFragment().getView(), R.id.play));

        // Play from the notification: always with an ad first (the local server's 10 s one).
        clickNotification(R.id.action_play);
        // The ad's start tracking hit marks the ad as playing. The service already reports playing
        // during the ad.
        assertTrue(TestDevice.runUntil(() -> server.hits().contains("/ad/track/start"), WAIT));
        assertTrue(service().isPlaying());
        // 11 s passes the 10 s ad, after which the player switches to the station stream.
        TestDevice.advance(Duration.ofSeconds(11));
        assertTrue(TestDevice.runUntil(() -> playing() && source().contains("/stream/hits_128.mp3"), WAIT));
        // The station after the ad shows in the media session as playing.
        final MediaSessionCompat session = ReflectionHelpers.getField(service(), "mediaSession");
        assertTrue(session.isActive());
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getController().getPlaybackState().getState());

        // The stop action finishes the activity, ends the service and removes every notification.
        clickNotification(R.id.action_stop);
        assertTrue(activity.isFinishing());
        assertNull(TestDevice.service(RadioService.class));
        assertEquals(0, notifications().getActiveNotifications().length);
    }

    @Test
    @Config(shadows = ShadowMediaSessionKeys.class)
    public void playingTurnsTheMediaSessionActiveAndThePauseKeyStopsTheStation() {
        play();
        final MediaSessionCompat session = ReflectionHelpers.getField(service(), "mediaSession");
        assertTrue(session.isActive());
        final PlaybackStateCompat state = session.getController().getPlaybackState();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.getState());
        // The pause key only reaches the service if the ACTION_PAUSE bit is set in the playback
        // state's actions.
        assertTrue((state.getActions() & PlaybackStateCompat.ACTION_PAUSE) != 0);

        TestDevice.mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(service().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, TestDevice.player().getState());
        // Stopping also deactivates the session.
        assertFalse(session.isActive());
    }

    @Test
    public void audioFocusLossDucksStopsOrPausesUntilTheFocusComesBack() {
        play();
        // The listener is the one the service passed with its last audio focus request. The test
        // calls it directly, as the system would.
        final AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // Ducking lowers the volume to 0.3 instead of stopping, and a gain restores 1.
        assertEquals(0.3f, TestDevice.player().getLeftVolume(), 0.001f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1f, TestDevice.player().getLeftVolume(), 0.001f);

        // A call: playback stops and comes back when the call ends.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // step lets the stop run before the checks.
        TestDevice.step();
        assertFalse(service().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, TestDevice.player().getState());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Regaining focus restarts the stream. runUntil is needed because the restart prepares a
        // new player.
        assertTrue(TestDevice.runUntil(this::playing, WAIT));

        // Another player takes the focus for good: playback stops, gives the focus up and stays
        // stopped.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        TestDevice.step();
        assertFalse(service().isPlaying());
        // On a permanent loss the service abandons focus with the same listener it requested with.
        assertEquals(focus, shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAbandonedAudioFocusListener());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        TestDevice.step();
        // Because focus was given up, a later gain must not restart playback.
        assertFalse(service().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, TestDevice.player().getState());
    }

    @Test
    public void unpluggedHeadphonesStopPlayback() {
        play();
        // The noisy broadcast is sent through the activity and reaches the service's receiver.
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        TestDevice.step();
        assertFalse(service().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, TestDevice.player().getState());
    }

    @Test
    public void closingTheAppStopsTheIdleServiceAndKeepsAPlayingOne() {
        play();
        // Destroying the activity while playing leaves the service running.
        controller.pause().stop().destroy();
        TestDevice.step();
        assertTrue(service().isPlaying());

        controller = TestDevice.launch();
        activity = controller.get();
        // The relaunched app's play zone now stops the station. Destroying the activity after that
        // ends the idle service.
        activity.getSelectedFragment().getView().findViewById(R.id.playClickableZone).performClick();
        TestDevice.step();
        assertFalse(service().isPlaying());
        controller.pause().stop().destroy();
        TestDevice.step();
        assertNull(TestDevice.service(RadioService.class));
    }

    /** Presses the radio screen's play button and waits for the station's song. */
    private void play() {
        final View radio = activity.getSelectedFragment().getView();
        radio.findViewById(R.id.playClickableZone).performClick();
        // Both conditions are needed: the player must be started and the radio screen must show
        // the first song.
        assertTrue(TestDevice.runUntil(() -> playing() && "Летний вечер".equals(text(radio, R.id.songName)), WAIT));
    }

    private RadioService service() {
        return TestDevice.service(RadioService.class);
    }

    private boolean playing() {
        // Null checks come first, because the service or the player may not exist yet while
        // runUntil is polling.
        return service() != null && service().isPlaying() && TestDevice.player() != null
                && TestDevice.player().getState() == ShadowMediaPlayer.State.STARTED;
    }

    private String source() {
        // Reads the shadow DataSource's private dataSource field to get the URL being played.
        return ReflectionHelpers.<String>getField(TestDevice.player().getDataSource(), "dataSource");
    }

    private int polls() {
        int count = 0;
        for (String hit : server.hits()) {
            if (hit.equals(INFO)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Lets the clock move on, then waits for a poll and for the service to take its answer (which
     * sets the next poll); returns the polls so far.
     */
    private int assertPollAfter(long seconds, int polls) {
        // The answer object is kept so the wait below can require that the service took a new one,
        // not just that the server was hit.
        final Object answer = service().getCurrentStationInfoModel();
        TestDevice.advance(Duration.ofSeconds(seconds));
        // The model check is a reference comparison. It ensures the service has handled the
        // answer, and so set its next poll, before the caller advances again.
        assertTrue("a poll after " + seconds + " s", TestDevice.runUntil(() -> polls() > polls
                && service().getCurrentStationInfoModel() != answer, WAIT));
        // Returns the fresh count, which the next chained step compares against.
        return polls();
    }

    private int assertNoPollAfter(long seconds, int polls) {
        TestDevice.advance(Duration.ofSeconds(seconds));
        // A condition that is never true makes this run queued work for 300 ms, so any poll that
        // came due reaches the server before counting.
        TestDevice.runUntil(() -> false, 300);
        assertEquals("no poll after " + seconds + " s", polls, polls());
        return polls;
    }

    private void openDrawerRow(int position) {
        final ListView menu = (ListView) activity.findViewById(R.id.navigation_drawer);
        // Builds a row from the adapter instead of using an on-screen child, then clicks its
        // clickableView if it has one, or else the row itself.
        final View row = menu.getAdapter().getView(position, null, menu);
        final View clickable = row.findViewById(R.id.clickableView);
        (clickable != null ? clickable : row).performClick();
        TestDevice.step();
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The player notification as the status bar shows it. */
    private View notificationView() {
        // The player notification has id 1. Applying its contentView gives a live view whose
        // texts, icons and buttons can be read and clicked.
        final Notification notification = shadowOf(notifications()).getNotification(1);
        return notification.contentView.apply(TestDevice.app(), new FrameLayout(TestDevice.app()));
    }

    /** A tap on a button of the player notification. */
    private void clickNotification(int id) {
        notificationView().findViewById(id).performClick();
        // step lets the click's effects run before the caller checks.
        TestDevice.step();
    }

    private static int imageRes(View root, int id) {
        // getCreatedFromResId identifies the drawable by its resource, so icons compare as R ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
