/*
 * Checks Settings against a stub server, and how the radio follows the auto-play and Wi-Fi only
 * settings. The first test taps the rows of the settings list and checks that the two switches are
 * stored and shown again in a new screen. It then checks the Twitter link, the share dialog
 * handing the station's text to SocialActivity, and back. The other tests store the settings in
 * SettingsData before launch. With auto-play alone, the station's stream must play; with Wi-Fi
 * only as well, nothing may play, a toast must appear, and the play button must ask for the Wi-Fi
 * settings. The last test repeats that check with no Wi-Fi network info.
 */
package ru.sybeto.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.sybeto.android.R;
import ru.sybeto.android.TestDevice;
import ru.sybeto.android.data.AdData;
import ru.sybeto.android.data.LocationData;
import ru.sybeto.android.data.SettingsData;
import ru.sybeto.android.service.RadioService;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, opened from the drawer: the auto-play and Wi-Fi only switches, the Twitter and
 * share-the-app rows, back; and the radio following the two switches.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        // A new process: no location and no ad played yet.
        LocationData.create(TestDevice.app()).clear();
        // Stored ad state is cleared as well as location.
        AdData.create(TestDevice.app()).clear();
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void switchesAreStoredAndShownAgainTwitterShareAndBack() {
        final MainActivity main = TestDevice.launch().get();
        // The share text is read from the current station while MainActivity is still in front, to
        // be compared later with what the share sends.
        final String shareAppMsg = main.getCurrentStation().getShareAppMsg();

        SettingsActivity settings = (SettingsActivity) ScreenTaps.openFromDrawer(main, "Настройки");
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.recyclerView);
        // One tap on each row must leave both settings true in SettingsData.
        ScreenTaps.tapRow(list, settings.getString(R.string.settings_label_autoplay));
        ScreenTaps.tapRow(list, settings.getString(R.string.settings_label_wifi));
        assertTrue(SettingsData.create(settings).getAutoPlay());
        assertTrue(SettingsData.create(settings).isWiFiOnly());

        // Opened again, the screen shows what was stored.
        settings.finish();
        // A new screen must read the stored values back into its switches.
        settings = (SettingsActivity) ScreenTaps.openFromDrawer(main, "Настройки");
        list = (RecyclerView) settings.findViewById(R.id.recyclerView);
        assertTrue(switchOf(list, settings.getString(R.string.settings_label_autoplay)).isChecked());
        assertTrue(switchOf(list, settings.getString(R.string.settings_label_wifi)).isChecked());

        ScreenTaps.tapRow(list, settings.getString(R.string.settings_label_twitter));
        // started(String) passes over earlier starts that lack the VIEW action.
        final Intent twitter = ScreenTaps.started(Intent.ACTION_VIEW);
        assertEquals(settings.getString(R.string.lover_radio_twitter_link), twitter.getDataString());

        // The share dialog shares the station's text: picking Twitter hands it to SocialActivity.
        ScreenTaps.tapRow(list, settings.getString(R.string.settings_label_share));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        final RecyclerView targets = ((MaterialDialog) dialog).getRecyclerView();
        // Child 1 of the dialog's target list is the one that leads to SocialActivity.
        targets.getChildAt(1).performClick();
        TestDevice.step();
        final Intent share = ScreenTaps.started(SocialActivity.class);
        // The text travels in the "TEXT" extra, and the dialog must close once a target is picked.
        assertEquals(shareAppMsg, share.getStringExtra("TEXT"));
        assertFalse(dialog.isShowing());

        settings.onBackPressed();
        TestDevice.step();
        assertTrue(settings.isFinishing());
        assertNotNull(ScreenTaps.started(MainActivity.class));
    }

    @Test
    public void autoPlayStartsTheStationAfterTheSplash() {
        // The setting is stored before the launch so the app sees it from its start.
        SettingsData.create(TestDevice.app()).setAutoPlay(true);
        // Players are watched before the launch; TestDevice.player() is read afterwards.
        TestDevice.watchPlayers();
        TestDevice.launch();
        // Waits up to 5000 for a player that has been given a data source.
        assertTrue(TestDevice.runUntil(() -> TestDevice.player() != null && TestDevice.player().getDataSource() != null, 5000));
        assertTrue(TestDevice.service(RadioService.class).isPlaying());
        // The stream is the failure message. Only the prefix is compared, because a query string
        // follows "hits_128.mp3?".
        assertTrue(stream(), stream().startsWith(server.baseUrl() + "stream/hits_128.mp3?"));
    }

    @Test
    public void wifiOnlyBlocksAutoPlayAndPlayWithoutWifi() {
        SettingsData.create(TestDevice.app()).setAutoPlay(true);
        SettingsData.create(TestDevice.app()).setWiFiOnly(true);
        final MainActivity main = TestDevice.launch().get();
        // The predicate never holds, so this call only lets the device run for 500; its false
        // result is not checked.
        TestDevice.runUntil(() -> false, 500);
        assertFalse(TestDevice.service(RadioService.class).isPlaying());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.enable_wifi_to_play)));

        // The play button opens the Wi-Fi settings instead.
        main.getSelectedFragment().getView().findViewById(R.id.playClickableZone).performClick();
        TestDevice.step();
        assertFalse(TestDevice.service(RadioService.class).isPlaying());
        assertNotNull(ScreenTaps.started(Settings.ACTION_WIFI_SETTINGS));
    }

    @Test
    public void wifiOnlyOnADeviceWithoutWifiBlocksPlayTheSameWay() {
        // The Wi-Fi network info is set to null, and then the whole other test body runs under
        // this test's own setUp and must end the same way.
        shadowOf((ConnectivityManager) TestDevice.app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        wifiOnlyBlocksAutoPlayAndPlayWithoutWifi();
    }

    private static SwitchCompat switchOf(RecyclerView list, String title) {
        // Finds the row by its title, then the switch inside it; fails the test if the row has
        // none.
        final SwitchCompat switchCompat = (SwitchCompat) ScreenTaps.row(list, title).findViewById(R.id.switchCompat);
        assertNotNull(switchCompat);
        return switchCompat;
    }

    /** The stream the device's media player was given. */
    private static String stream() {
        // Reads the private "dataSource" field, through reflection, of the object the player's
        // getDataSource returns.
        return ReflectionHelpers.getField(TestDevice.player().getDataSource(), "dataSource");
    }
}
