/*
 * Runs the radio screen from launch under Robolectric, against the stub server and with a shadow
 * for media-session keys. setUp starts the server, readies the device, watches media players,
 * clears stored ad data and grants the phone-state permission. It then launches MainActivity and
 * keeps the radio fragment's view. Tests click views or send media and volume keys, then wait with
 * runUntil until RadioService plays and the watched player is STARTED on the expected stream.
 * state builds each failure message from the service, player, title, carousel, toast and server
 * hits. The stream URL is read by reflection from the player's data source, and stations are found
 * in the carousel by content description.
 */
package ru.sybeto.android.fragment.main;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.data.AdData;
import ru.sybeto.android.data.SettingsData;
import ru.sybeto.android.data.UidData;
import ru.sybeto.android.service.RadioService;
import ru.sybeto.android.shadows.ShadowMediaSessionKeys;
import ru.sybeto.android.stubserver.StubServer;
import ru.sybeto.android.view.PlayerControl;
import ru.sybeto.android.view.TopMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The radio screen's jobs from the launcher, against the local server: play and stop, choosing a
 * station (carousel and media buttons), stream quality, the volume arc and the sleep timer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaSessionKeys.class)
public class FragmentRadioTest {

    /** Bound on a wait for the server and the player. */
    private static final long WAIT = 10000;

    private StubServer server;
    private MainActivity activity;
    private View radio;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        // Players are watched before launch so that the ones the service creates are what
        // TestDevice.player returns.
        TestDevice.watchPlayers();
        // A new test is a new process: the ad rotation's in-memory copy starts from what is stored.
        AdData.create(TestDevice.app()).clear();
        // The user allowed the phone-state question, so the play button's ad is Adman's (no ad).
        TestDevice.shadowApp().grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = TestDevice.launch().get();
        radio = activity.getSelectedFragment().getView();
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void playButtonPlaysTheStationAndASecondPressStops() throws Exception {
        radio.findViewById(R.id.playClickableZone).performClick();
        // The wait ends only when the player has started and the song name from the server's
        // current-song data is on screen.
        assertTrue(TestDevice.runUntil(() -> playing() && "Летний вечер".equals(text(radio, R.id.songName)), WAIT));
        // The expected URL is the hits stream at 128 on the stub server. UID is the MD5 of the
        // stored uid, and ID is the MD5 of a fixed string followed by that hash.
        final String uid = md5(UidData.create(activity).getUid());
        assertEquals(server.baseUrl() + "stream/hits_128.mp3?UID=" + uid + "&ID=" + md5("YOUR_SALT_HERE" + uid), source());
        assertEquals(R.drawable.pausex2, imageRes(radio, R.id.play));
        assertEquals("Северный ветер", text(radio, R.id.bandName));
        // The notification's RemoteViews are applied to a throwaway FrameLayout, so their texts
        // can be read like the screen's own.
        final View notification = notificationView();
        assertEquals("Северный ветер", text(notification, R.id.band_name));
        assertEquals("Летний вечер", text(notification, R.id.song_name));

        radio.findViewById(R.id.playClickableZone).performClick();
        TestDevice.step();
        // A second press stops playback: the service reports not playing and the player has been
        // released into the END state.
        assertFalse(service().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, TestDevice.player().getState());
        assertEquals(R.drawable.playx2, imageRes(radio, R.id.play));

        // Wi-Fi only, and the device has no Wi-Fi: a hint and the Wi-Fi settings instead.
        SettingsData.create(activity).setWiFiOnly(true);
        // With Wi-Fi only set and no Wi-Fi on the device, a press shows a hint and starts the
        // Wi-Fi settings screen instead of playing.
        radio.findViewById(R.id.playClickableZone).performClick();
        TestDevice.step();
        assertEquals(activity.getString(R.string.enable_wifi_to_play), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, TestDevice.shadowApp().getNextStartedActivity().getAction());
        assertFalse(service().isPlaying());
    }

    @Test
    public void wavesOpenTheStationsATapPlaysOneAndMediaButtonsStepRound() {
        final TopMenu topMenu = (TopMenu) radio.findViewById(R.id.topMenu);
        activity.getToolbar().findViewById(R.id.action_waves).performClick();
        // The toolbar's waves item opens the TopMenu; isOpened flips some time after the click,
        // hence the wait.
        assertTrue(TestDevice.runUntil(() -> topMenu.isOpened, 2000));

        stationView("Рок").performClick();
        assertTrue(state(), TestDevice.runUntil(() -> playing() && source().contains("/stream/rock_128.mp3"), WAIT));
        // Choosing Рок stores its station id, 2, as the selected station.
        assertEquals(2, SettingsData.create(activity).getSelectedStationId());
        assertEquals("Рок", activity.getSupportActionBar().getTitle().toString());
        // After the choice the menu closes and the carousel centres the chosen station.
        assertTrue(TestDevice.runUntil(() -> !topMenu.isOpened && "Рок".equals(centredStation()), 3000));

        // Next goes Рок, Танцы, Релакс, Хиты, and previous goes back one. Another test shows next
        // from Хиты giving Рок, so the stations form a ring.
        TestDevice.mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertStation("Танцы", "dance");
        TestDevice.mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertStation("Релакс", "chill");
        TestDevice.mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertStation("Хиты", "hits");
        TestDevice.mediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertStation("Релакс", "chill");
    }

    @Test
    public void qualityRestartsTheStreamWithTheOtherStream() {
        // Chosen while stopped: kept for the next play, nothing starts.
        radio.findViewById(R.id.lowQuality).performClick();
        TestDevice.step();
        assertFalse(service().isPlaying());
        // The play started by the tap takes the low-quality stream chosen while stopped.
        stationView("Хиты").performClick();
        assertTrue(state(), TestDevice.runUntil(() -> playing() && source().contains("/stream/hits_32.mp3"), WAIT));

        radio.findViewById(R.id.highQuality).performClick();
        // A quality change during play restarts the player on the other stream and stores the
        // choice.
        assertTrue(state(), TestDevice.runUntil(() -> playing() && source().contains("/stream/hits_128.mp3"), WAIT));
        assertFalse(SettingsData.create(activity).getQualityLow());

        radio.findViewById(R.id.lowQuality).performClick();
        assertTrue(state(), TestDevice.runUntil(() -> playing() && source().contains("/stream/hits_32.mp3"), WAIT));
        assertTrue(SettingsData.create(activity).getQualityLow());
    }

    @Test
    public void mediaKeysStillChangeTheStationAfterAStop() {
        stationView("Хиты").performClick();
        assertTrue(state(), TestDevice.runUntil(this::playing, WAIT));
        // This test's point is that media keys still change the station after a stop and a fresh
        // start through the carousel.
        radio.findViewById(R.id.playClickableZone).performClick();
        TestDevice.step();
        assertFalse(service().isPlaying());

        stationView("Хиты").performClick();
        assertTrue(state(), TestDevice.runUntil(this::playing, WAIT));
        TestDevice.mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertStation("Рок", "rock");
    }

    @Test
    public void volumeArcSetsTheMusicVolumeAndFollowsTheVolumeKeys() {
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        final PlayerControl arc = (PlayerControl) radio.findViewById(R.id.playerControl);
        // The arc's private centre and outer radius are read by reflection to work out a touch
        // point exactly on the arc.
        final float cx = ReflectionHelpers.getField(arc, "cx");
        final float cy = ReflectionHelpers.getField(arc, "cy");
        final float radius = ReflectionHelpers.getField(arc, "outerRadius");
        // A touch on the arc 30 degrees below its right end's horizontal: 182 of its 244 degrees.
        final float x = (float) (cx + radius * Math.cos(Math.toRadians(30)));
        final float y = (float) (cy + radius * Math.sin(Math.toRadians(30)));
        // A down and an up at the same point, 10 ms apart, make a single tap on the arc.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is the share of the arc, rounded, times the stream's maximum. For example, if
        // the maximum were 15: 182 / 244 × 15 ≈ 11.19, which rounds to 11.
        assertEquals(Math.round(182 / 244f * max), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The volume-down key: the system lowers the volume, the app hears the key.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        // The arc shows the stream's volume after the key, 3, rather than lowering it a second
        // time itself.
        assertEquals(3, arc.getProgress());
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItsTimeComesAndStepZeroCancelsIt() {
        // While nothing plays, the timer button only shows the play-time hint.
        radio.findViewById(R.id.actionTimer).performClick();
        assertEquals(activity.getString(R.string.play_time), ShadowToast.getTextOfLatestToast());

        stationView("Хиты").performClick();
        assertTrue(state(), TestDevice.runUntil(this::playing, WAIT));

        // Step 2 sets the stop time about 20 minutes ahead, checked within 10 s, so each step is
        // 10 minutes.
        setSleepTimer(2);
        final long stopAt = SettingsData.create(activity).getAutoStop();
        assertTrue(Math.abs(stopAt - System.currentTimeMillis() - 20 * 60000L) < 10000);
        // Step 0 cancels the timer: 25 minutes later playback continues.
        setSleepTimer(0);
        TestDevice.advance(Duration.ofMinutes(25));
        assertTrue(playing());

        // Step 1 stops playback between the 9th and 10th minute. The player is released, and the
        // stored stop time goes back to 0.
        setSleepTimer(1);
        TestDevice.advance(Duration.ofMinutes(9));
        assertTrue(playing());
        TestDevice.advance(Duration.ofMinutes(1));
        assertFalse(service().isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, TestDevice.player().getState());
        assertEquals(0, SettingsData.create(activity).getAutoStop());
    }

    /** Opens the timer dialog, moves its bar to the step and saves. */
    private void setSleepTimer(int step) {
        radio.findViewById(R.id.actionTimer).performClick();
        TestDevice.step();
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(step);
        // The seek bar's progress is set directly, then the positive button saves the step.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        TestDevice.step();
    }

    private void assertStation(String name, String stream) {
        // All of these must hold at once: the player is playing the station's 128 stream, and the
        // station is both the toolbar title and the centred one in the carousel.
        assertTrue(name + " " + state(), TestDevice.runUntil(() -> playing() && source().contains("/stream/" + stream + "_128.mp3")
                && name.equals(activity.getSupportActionBar().getTitle().toString())
                && name.equals(centredStation()), WAIT));
    }

    /** What the device shows, for a failure's message. */
    private String state() {
        // Each part is null-guarded, so the message can be built at any moment, including before
        // the service or a player exists.
        return "playing=" + (service() != null && service().isPlaying()) + " player=" + (TestDevice.player() == null ? null : TestDevice.player().getState())
                + " source=" + source() + " title=" + activity.getSupportActionBar().getTitle() + " centred=" + centredStation()
                + " toast=" + ShadowToast.getTextOfLatestToast() + " hits=" + server.hits();
    }

    private RadioService service() {
        return TestDevice.service(RadioService.class);
    }

    /** The service plays and the device's player sounds. */
    private boolean playing() {
        // Requires both the service's own flag and the shadow player's STARTED state, so a service
        // that thinks it plays with a stalled player does not count.
        return service() != null && service().isPlaying() && TestDevice.player() != null
                && TestDevice.player().getState() == ShadowMediaPlayer.State.STARTED;
    }

    private String source() {
        // Returns an empty string when there is no player, so the contains checks in the waits
        // fail instead of throwing.
        return TestDevice.player() == null ? "" : ReflectionHelpers.<String>getField(TestDevice.player().getDataSource(), "dataSource");
    }

    /** The station's icon in the carousel (its content description is the station's name). */
    private View stationView(String name) {
        // Only children already laid out are searched. A station off screen is not found and
        // raises an AssertionError.
        final RecyclerView carousel = (RecyclerView) radio.findViewById(R.id.recyclerView);
        for (int i = 0; i < carousel.getChildCount(); i++) {
            if (name.contentEquals(carousel.getChildAt(i).getContentDescription())) {
                return carousel.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name + " in the carousel");
    }

    /** The station the carousel centres. */
    private String centredStation() {
        // The centred station is the carousel child marked selected; null if none is.
        final RecyclerView carousel = (RecyclerView) activity.getSelectedFragment().getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < carousel.getChildCount(); i++) {
            if (carousel.getChildAt(i).isSelected()) {
                return String.valueOf(carousel.getChildAt(i).getContentDescription());
            }
        }
        return null;
    }

    /** The player notification as the status bar shows it. */
    private View notificationView() {
        final NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 1 and inflates its content view.
        return shadowOf(manager).getNotification(1).contentView.apply(TestDevice.app(), new FrameLayout(TestDevice.app()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int imageRes(View root, int id) {
        // The shadow reports which resource the drawable was created from, so the play and pause
        // icons can be compared with R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String md5(String text) throws Exception {
        final byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads to 32 hex digits and keeps the leading zeros that the BigInteger alone would
        // drop.
        return String.format("%032x", new BigInteger(1, hash));
    }
}
