/*
 * Configures process-wide libraries once at startup and exposes static helpers for toasts, the
 * application context, permission checks and location provider state. onCreate stores the instance
 * and creates the toaster, and the static toast helpers use both. Those helpers may only run
 * between onCreate and onTerminate: before onCreate getInstance() returns null, and after
 * onTerminate the toaster field is null. The alarm and reminder setup done here is repeated by the
 * boot receiver after a reboot.
 */
package ru.sybeto.android;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.multidex.MultiDex;

import by.soldeto.servicetask.TasksService;

import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.twitter.sdk.android.core.Twitter;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKSdk;

import ru.sybeto.android.alarm.Alarm;
import ru.sybeto.android.helper.Toaster;
import ru.sybeto.android.helper.UilHelper;
import ru.sybeto.android.remind.RemindService;

import twitter4j.TwitterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
    private static App instance;
    /**
     * LIFO processing loads the most recently requested image first. The disk cache limit is 100 *
     * 1024 * 1024 = 104,857,600 bytes. The weak memory cache lets the garbage collector reclaim
     * bitmaps under memory pressure.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(UilHelper.getOptions().build())
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Casts the given context's application context, so it works whenever that context exists,
     * even before onCreate has assigned the static instance.
     */
    public static App getInstance(Context context) {
        return (App) context.getApplicationContext();
    }

    public static App getInstance() {
        return instance;
    }

    private Toaster toaster;

    public static void toast(String message) {
        getInstance().toaster.showToast(message);
    }

    public static void toast(int messageResId) {
        getInstance().toaster.showToast(messageResId);
    }

    public static void cancelToast() {
        getInstance().toaster.cancel();
    }

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    /**
     * Below API 23 there are no runtime permissions, so this returns true. On newer devices either
     * the fine or the coarse grant is enough.
     */
    public static boolean isLocationPermissionGranted() {
        return (Build.VERSION.SDK_INT < 23
                || getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }


    public static boolean isReadPhoneStatePermissionGranted() {
        return (Build.VERSION.SDK_INT < 23
                || getContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Each provider is queried in its own try block, so a failing query counts as disabled without
     * hiding the other provider's result. The result is true if GPS or network is enabled.
     */
    public static boolean isLocationProviderEnabled() {
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception e){}

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception e){}

        return gps_enabled || network_enabled;
    }

    /**
     * Its callback is empty, so token changes are observed but nothing reacts to them. Tracking
     * starts at the end of onCreate.
     */
    private final VKAccessTokenTracker vkAccessTokenTracker = new VKAccessTokenTracker() {
        @Override
        public void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken) {
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes in secondary dex files can be loaded before
        // onCreate executes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Load AsyncTask early so its internal handler is bound to the main looper
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable e) {
        }
        super.onCreate();

        // From this point the static getInstance(), and every helper built on it, returns this
        // object instead of null.
        instance = this;

        initCalligraphy();

        // Default display options come from UilHelper, so individual image requests inherit them.
        initImageLoader(getApplicationContext());
        TasksService.setActiveTasksCount(10);

        // Must run before any static toast call; the toast helpers dereference this field without
        // a null check.
        toaster = Toaster.create(getApplicationContext());
        Alarm.tryInstall(getApplicationContext());
        RemindService.initialize(getApplicationContext());

        Twitter.initialize(this);

        VKSdk.initialize(this);

        FacebookSdk.sdkInitialize(getApplicationContext());

        // The twitter4j singleton is configured separately from the Twitter kit above, using the
        // consumer key and secret from string resources.
        TwitterFactory.getSingleton()
                .setOAuthConsumer(getString(R.string.com_twitter_sdk_android_CONSUMER_KEY), getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET));

        vkAccessTokenTracker.startTracking();
    }

    private void initCalligraphy() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    @Override
    public void onTerminate() {
        // Cancels any visible toast and then nulls the field; the null check makes a repeated
        // terminate harmless.
        super.onTerminate();
        if (toaster != null) {
            toaster.cancel();
            toaster = null;
        }
    }
}
