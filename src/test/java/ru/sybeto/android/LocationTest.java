package ru.sybeto.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.data.AdData;
import ru.sybeto.android.data.LocationData;
import ru.sybeto.android.data.SettingsData;
import ru.sybeto.android.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location: the radio screen asks for one fix and keeps it; station info 2616 plays the stream of
 * the nearest active region. Without the permission or with location off, the app's questions
 * and their flags.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        TestDevice.setUp();
        // A new process: the coordinates are read from the stored preferences again; no ad played.
        LocationData.create(TestDevice.app()).clear();
        AdData.create(TestDevice.app()).clear();
        // Only the location question, not the phone one.
        TestDevice.shadowApp().grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        TestDevice.tearDown();
        server.stop();
    }

    @Test
    public void aFixIsKeptAndStation2616PlaysTheNearestActiveRegion() {
        TestDevice.shadowApp().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestDevice.setLocation(59.90, 30.30);
        SettingsData.create(TestDevice.app()).setAutoPlay(true);
        TestDevice.watchPlayers();
        final MainActivity main = TestDevice.launch().get();
        assertTrue(TestDevice.runUntil(() -> TestDevice.player() != null && TestDevice.player().getDataSource() != null, 5000));

        assertEquals(59.90f, LocationData.create(main).getLat(), 0.0001f);
        assertEquals(30.30f, LocationData.create(main).getLon(), 0.0001f);
        assertEquals(2616, main.getCurrentStationInfoModel().getId());
        // Saint Petersburg's regional stream, not the station's own.
        assertTrue(stream(), stream().startsWith(server.baseUrl() + "stream/region_spb_128.mp3?"));
    }

    @Test
    public void withoutPermissionTheExplanationIsAskedOnceAndNotNowLeavesNoFix() {
        // The user refused before, so the system says to explain first.
        shadowOf(TestDevice.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        TestDevice.setLocation(59.90, 30.30);
        final ActivityController<MainActivity> controller = TestDevice.launch();
        final MainActivity main = controller.get();
        final AlertDialog dialog = dialogTitled(main, R.string.location_permission_dialog_title);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestDevice.step();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(0f, LocationData.create(main).getLat(), 0f);

        // Back on the screen, the question is not asked again.
        final int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        TestDevice.step();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void withLocationOffTheSettingsAreOfferedAndAFixComesOnceItIsOn() {
        TestDevice.shadowApp().grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TestDevice.setLocationEnabled(false);
        final MainActivity main = TestDevice.launch().get();
        dialogTitled(main, R.string.location_services_off).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestDevice.step();
        final ShadowActivity.IntentForResult settings = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());

        // The user turns location on there and comes back.
        TestDevice.setLocation(55.75, 37.61);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(TestDevice.runUntil(() -> LocationData.create(main).getLat() > 0, 3000));
        assertEquals(55.75f, LocationData.create(main).getLat(), 0.0001f);
    }

    /** The app's alert dialog showing now with the title. */
    private static AlertDialog dialogTitled(Activity activity, int titleResId) {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertTrue(ScreenText.shows(dialog.getWindow().getDecorView(), activity.getString(titleResId)));
        return (AlertDialog) dialog;
    }

    /** The stream the device's media player was given. */
    private static String stream() {
        return ReflectionHelpers.getField(TestDevice.player().getDataSource(), "dataSource");
    }
}
