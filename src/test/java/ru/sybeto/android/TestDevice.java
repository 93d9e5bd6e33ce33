package ru.sybeto.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.fragment.main.FragmentRadio;
import ru.sybeto.android.service.RadioService;
import ru.sybeto.android.shadows.ShadowMediaSessionKeys;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's part under Robolectric, which records what the app asks of the system but
 * does not carry it out: it creates and starts the services that the app started, stops the ones
 * it stopped, lets MainActivity bind RadioService, launches the activities the app started, fires
 * due alarms, lets the clock move and gives MediaPlayer media info for any stream. It does nothing
 * of the app's own work.
 */
public final class TestDevice {

    /** Length MediaPlayer reports for any stream: long enough to play through a test. */
    private static final int STREAM_MILLIS = 60 * 60 * 1000;

    /** MPEG-1 Layer III bit rates in kbit/s by the frame header's index. */
    private static final int[] MP3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};

    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private static final List<Activity> launched = new ArrayList<>();
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();
    private static final Set<LocationListener> fixed = new HashSet<>();
    private static int startId;
    /** The test's list of sent broadcasts, and how many of them went to the manifest's receivers. */
    private static List<Intent> deliveredFrom;
    private static int delivered;
    /** The time zone the device had before setClock moved its clock; null while unmoved. */
    private static java.util.TimeZone realZone;

    private TestDevice() {
    }

    /**
     * Call once at the start of each test. Each test is a new process of the app, so static state
     * of libraries that Robolectric keeps between tests is cleared as a new process would have it.
     */
    public static void setUp() {
        tearDown();
        launched.clear();
        // INTERNET, a normal permission of the manifest, is granted at install.
        shadowApp().grantPermissions(android.Manifest.permission.INTERNET);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(mediaMillis(dataSource), 0));
        // As on a device, a bind with flags 0 connects only once the service runs.
        shadowApp().declareComponentUnbindable(new ComponentName(app(), RadioService.class));
    }

    /**
     * The test's process ends: its services go, with the work they still ran, and its database is
     * closed. Call it at the end of each test, so no work of it runs on into the next.
     */
    public static void tearDown() {
        for (ServiceController<? extends Service> controller : services.values()) {
            try {
                controller.destroy();
            } catch (RuntimeException e) {
                // The test's application is gone already.
            }
        }
        services.clear();
        closeDatabase();
    }

    /**
     * How long the player finds a source: a local MP3 file (a downloaded ad) lasts its size at the
     * bit rate of its first frame header (constant bit rate); a stream lasts STREAM_MILLIS.
     */
    private static int mediaMillis(DataSource dataSource) {
        final String source = ReflectionHelpers.getField(dataSource, "dataSource");
        final File file = new File(source.startsWith("file:") ? Uri.parse(source).getPath() : source);
        try (FileInputStream in = new FileInputStream(file)) {
            final byte[] header = new byte[3];
            // MPEG-1 Layer III frame sync; the bit-rate index is the high half of the third byte
            if (in.read(header) == 3 && (header[0] & 0xFF) == 0xFF && (header[1] & 0xFE) == 0xFA) {
                final int index = (header[2] & 0xF0) >> 4;
                if (index > 0 && index < MP3_KBPS.length) {
                    return (int) (file.length() * 8 / MP3_KBPS[index]);
                }
            }
        } catch (IOException e) {
            // not a local file: a stream
        }
        return STREAM_MILLIS;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ShadowApplication shadowApp() {
        return shadowOf(app());
    }

    /** Launches the app from the launcher and lets the device run until the radio screen shows. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(() -> controller.get().getSelectedFragment() instanceof FragmentRadio, 30000);
        return controller;
    }

    /**
     * One turn of the device: services the app started are created (or get the new start command),
     * stopped ones are destroyed, and the main looper runs what is due.
     */
    public static void step() {
        // Broadcasts sent go to the manifest's receivers first; the services they start run below.
        deliverBroadcasts();
        Intent intent;
        while ((intent = shadowApp().getNextStartedService()) != null) {
            startService(intent);
        }
        while ((intent = shadowApp().getNextStoppedService()) != null) {
            stopService(intent);
        }
        giveLocationFixes();
        // A service that stopped itself is destroyed too.
        for (Map.Entry<Class<?>, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
            if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                services.remove(entry.getKey());
                entry.getValue().destroy();
                reportRunningServices();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the device until the condition holds; false if it did not within the time. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        final long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
            // The device's clock runs along with the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Lets the device's clock move on: due handler messages run and due alarms fire. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        fireDueAlarms();
        step();
    }

    /** Fires every alarm whose time has come, as AlarmManager would. */
    public static void fireDueAlarms() {
        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app().getSystemService(android.content.Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            final long now = alarm.getType() == android.app.AlarmManager.RTC_WAKEUP || alarm.getType() == android.app.AlarmManager.RTC
                    ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            if (alarm.getTriggerAtMs() <= now) {
                alarms.fireAlarm(alarm);
            }
        }
        step();
    }

    /**
     * Sets the device's clock so that it reads the given local date and time now (within a few
     * weeks of today); the clock then runs on. The JVM's wall clock can't be moved, so the device's
     * time zone is: Calendar and the alarms computed from it see the new local time, and an RTC
     * alarm set for a moment just after it falls due as real time reaches it. The zone keeps the
     * real zone's name, so java.time (logging) still finds it. resetClock() puts the zone back: a
     * test that sets the clock calls it when it ends.
     */
    public static void setClock(java.time.LocalDateTime local) {
        if (realZone == null) {
            realZone = java.util.TimeZone.getDefault();
        }
        final long offset = Duration.between(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC), local).toMillis();
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((int) offset, realZone.getID()));
    }

    /** Puts back the clock that setClock moved. */
    public static void resetClock() {
        if (realZone != null) {
            java.util.TimeZone.setDefault(realZone);
            realZone = null;
        }
    }

    /** Restarts the device: the alarms it held are gone, and BOOT_COMPLETED goes out to the apps. */
    public static void reboot() {
        final android.app.AlarmManager alarmManager = (android.app.AlarmManager) app().getSystemService(android.content.Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(shadowOf(alarmManager).getScheduledAlarms())) {
            if (alarm.operation != null) {
                alarmManager.cancel(alarm.operation);
            } else if (alarm.onAlarmListener != null) {
                alarmManager.cancel(alarm.onAlarmListener);
            }
        }
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        step();
    }

    /**
     * Hands each broadcast sent since the last turn to the receivers declared in the manifest that
     * it resolves to (by component or intent filter), as the system does; Robolectric delivers only
     * to receivers registered at run time.
     */
    private static void deliverBroadcasts() {
        final List<Intent> sent = shadowApp().getBroadcastIntents();
        if (sent != deliveredFrom || sent.size() < delivered) {
            deliveredFrom = sent;
            delivered = 0;
        }
        while (delivered < sent.size()) {
            final Intent intent = sent.get(delivered++);
            for (android.content.pm.ResolveInfo info : app().getPackageManager().queryBroadcastReceivers(intent, 0)) {
                try {
                    final android.content.BroadcastReceiver receiver = (android.content.BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance();
                    receiver.onReceive(app(), new Intent(intent));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> controller = services.get(cls);
        return controller == null ? null : (T) controller.get();
    }

    /** Launches the next activity the app started, as the system would; null if none. */
    public static Activity launchStartedActivity() {
        return launchStartedActivity(shadowApp().getNextStartedActivity());
    }

    /** Launches an activity the app started, as the system would; null if none. */
    public static Activity launchStartedActivity(Intent intent) {
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            launched.add(activity);
            step();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The previous test's process ends: ORMLite keeps its database helper for the process, open
     * on that test's database, so it is closed and forgotten.
     */
    private static void closeDatabase() {
        final OrmLiteSqliteOpenHelper helper = ReflectionHelpers.getStaticField(OpenHelperManager.class, "helper");
        if (helper != null) {
            helper.close();
        }
        OpenHelperManager.setHelper(null);
    }

    private static void startService(Intent intent) {
        if (intent.getComponent() == null) {
            return;
        }
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = services.get(cls);
            if (controller == null) {
                controller = Robolectric.buildService(cls, intent).create();
                services.put(cls, controller);
                reportRunningServices();
                IBinder binder = controller.get().onBind(intent);
                if (binder != null) {
                    final ComponentName name = new ComponentName(app(), cls);
                    List<ComponentName> unbindable = ReflectionHelpers.getField(
                            shadowOf(ShadowInstrumentation.getInstrumentation()), "unbindableComponents");
                    unbindable.remove(name);
                    shadowApp().setComponentNameAndServiceForBindService(name, binder);
                    connectWaitingBinds(name, binder);
                }
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void stopService(Intent intent) {
        if (intent.getComponent() == null) {
            return;
        }
        for (Map.Entry<Class<?>, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
            if (entry.getKey().getName().equals(intent.getComponent().getClassName())) {
                services.remove(entry.getKey());
                entry.getValue().destroy();
                reportRunningServices();
            }
        }
    }

    /**
     * A bind with flags 0 made before the service ran stays registered on a device and connects
     * once the service runs: each connection still bound (not unbound since) hears of it.
     */
    private static void connectWaitingBinds(ComponentName name, IBinder binder) {
        final Set<ServiceConnection> waiting = new LinkedHashSet<>(shadowApp().getBoundServiceConnections());
        waiting.removeAll(shadowApp().getUnboundServiceConnections());
        for (ServiceConnection connection : waiting) {
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(name, binder));
        }
    }

    /** ActivityManager lists the services that run, as on a device. */
    private static void reportRunningServices() {
        final List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> cls : services.keySet()) {
            final ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app(), cls);
            info.started = true;
            running.add(info);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /**
     * The device's audio output: the last MediaPlayer the app created, null before any. Each is
     * watched from its creation once watchPlayers() ran (at the start of a test).
     */
    public static ShadowMediaPlayer player() {
        return players.isEmpty() ? null : players.get(players.size() - 1);
    }

    /** Starts watching the MediaPlayers the app creates. */
    public static void watchPlayers() {
        players.clear();
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
    }

    /**
     * A media key (headset, Bluetooth), pressed and released: the system hands it to the app's
     * media session (ShadowMediaSessionKeys must be among the test's shadows).
     */
    public static void mediaButton(int keyCode) {
        final Object callback = ReflectionHelpers.getField(ShadowMediaSessionKeys.last(), "mCbStub");
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            final Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            ReflectionHelpers.callInstanceMethod(callback, "onMediaButton",
                    ReflectionHelpers.ClassParameter.from(String.class, "com.android.systemui"),
                    ReflectionHelpers.ClassParameter.from(int.class, 0),
                    ReflectionHelpers.ClassParameter.from(int.class, 1000),
                    ReflectionHelpers.ClassParameter.from(Intent.class, intent),
                    ReflectionHelpers.ClassParameter.from(int.class, 0),
                    ReflectionHelpers.ClassParameter.from(ResultReceiver.class, null));
            step();
        }
    }

    /**
     * Location on, with a fix at the point from GPS and network: it is their last known location,
     * and a listener that asks for locations gets it at the next step, as the providers' next fix.
     */
    public static void setLocation(double lat, double lon) {
        final ShadowLocationManager locationManager = shadowOf(locationManager());
        locationManager.setLocationEnabled(true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            locationManager.setProviderEnabled(provider, true);
            final Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            locationManager.setLastKnownLocation(provider, location);
        }
    }

    /** Turns location (GPS and network) on or off in the device settings. */
    public static void setLocationEnabled(boolean enabled) {
        final ShadowLocationManager locationManager = shadowOf(locationManager());
        locationManager.setLocationEnabled(enabled);
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
    }

    /** Each listener waiting for a location gets, once, the fix of the providers it listens on. */
    private static void giveLocationFixes() {
        final Set<LocationListener> given = new HashSet<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            final Location location;
            try {
                location = locationManager().isProviderEnabled(provider) ? locationManager().getLastKnownLocation(provider) : null;
            } catch (SecurityException e) {
                continue;
            }
            if (location == null) {
                continue;
            }
            for (LocationListener listener : shadowOf(locationManager()).getLocationUpdateListeners(provider)) {
                if (!fixed.contains(listener)) {
                    given.add(listener);
                    listener.onLocationChanged(new Location(location));
                }
            }
        }
        fixed.addAll(given);
    }

    private static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Installs another app's package with the given activities (class names). */
    public static void installPackage(String packageName, String... activities) {
        final PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        final ShadowPackageManager packageManager = shadowOf(app().getPackageManager());
        packageManager.installPackage(packageInfo);
        for (String activity : activities) {
            packageManager.addActivityIfNotPresent(new ComponentName(packageName, activity));
        }
    }
}
