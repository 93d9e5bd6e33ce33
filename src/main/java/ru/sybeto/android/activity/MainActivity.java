/*
 * Runs the main drawer screen and keeps it attached to RadioService. onStart posts a runnable that
 * starts and binds the service and repeats every two seconds. onServiceConnected stops that loop
 * and installs a listener that passes player state, station changes and station loading to the
 * fragments. Once stations exist, the connection also moves the splash screen on to the radio
 * screen. Fragments read playback data through getters that return fallbacks while no service is
 * connected, and a mini player appears on other screens while playing. onDestroy stops the service
 * and clears saved location only if nothing is playing.
 */
package ru.sybeto.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import by.soldeto.lib.helper.PackageHepler;
import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.window.WindowHelper;
import by.soldeto.lib.shout.Shout;
import by.soldeto.servicetask.TasksService;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.basedrawer.BaseActivityDrawer;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.api.servicetasks.ContactsApiServiceTask;
import ru.sybeto.android.api.servicetasks.DjApiServiceTask;
import ru.sybeto.android.api.servicetasks.DjsApiServiceTask;
import ru.sybeto.android.api.servicetasks.NewsApiServiceTask;
import ru.sybeto.android.api.servicetasks.ProgramsApiServiceTask;
import ru.sybeto.android.api.servicetasks.RegionInfoApiServiceTask;
import ru.sybeto.android.api.servicetasks.SendPushTokenApiServiceTask;
import ru.sybeto.android.api.servicetasks.StationsApiServiceTask;
import ru.sybeto.android.data.LocationData;
import ru.sybeto.android.db.models.SongModel;
import ru.sybeto.android.db.models.StationInfoModel;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.fragment.main.FragmentAlarms;
import ru.sybeto.android.fragment.main.FragmentDjs;
import ru.sybeto.android.fragment.main.FragmentNavigationDrawer;
import ru.sybeto.android.fragment.main.FragmentNews;
import ru.sybeto.android.fragment.main.FragmentPrograms;
import ru.sybeto.android.fragment.main.FragmentRadio;
import ru.sybeto.android.fragment.main.FragmentSplash;
import ru.sybeto.android.gcm.GCMHelper;
import ru.sybeto.android.gcm.NotificationUtils;
import ru.sybeto.android.helper.TouchHelper;
import ru.sybeto.android.ownsecurity.AskDialog;
import ru.sybeto.android.ownsecurity.DialogSecurityData;
import ru.sybeto.android.ownsecurity.OwnSecurityWarningDialogCreator;
import ru.sybeto.android.service.RadioService;

@SuppressWarnings("ConstantConditions")
public class MainActivity extends BaseActivityDrawer implements FragmentNavigationDrawer.NavigationDrawerCallbacks {
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final String BACK_TO_MAIN = "BACK_TO_MAIN";

    /**
     * Keeps the toolbar menu in step with the drawer: the menu is emptied while the drawer is open
     * and rebuilt from the selected fragment when it closes.
     */
    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(@NonNull View drawerView) {
            if (getToolbar() != null) {
                getToolbar().getMenu().clear();
            }
        }

        @Override
        public void onDrawerClosed(@NonNull View drawerView) {
            if (getSelectedFragment() != null && getToolbar() != null) {
                // Rebuilds the menu by calling the fragment's own onCreateOptionsMenu on the
                // toolbar menu, so the items match the screen shown under the drawer.
                getSelectedFragment().onCreateOptionsMenu(getToolbar().getMenu(), getMenuInflater());
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            // Runs on every drag, settle and idle change, so the action bar is re-initialised and
            // the radio screen's top bar is closed whenever the drawer starts to move.
            if (getSelectedFragment() != null) {
                getSelectedFragment().initActionBar();
                if (getSelectedFragment() instanceof FragmentRadio) {
                    ((FragmentRadio) getSelectedFragment()).closeTopBar();
                }
            }
        }
    };

    static {
        // Runs once when the class loads, before any instance inflates layouts, so every view
        // built by this activity can use vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void kill(final Context context) {
        BaseActivityDrawer.kill(context, TAG);
    }

    public static void start(final Context context) {
        final Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void backToMain(final Context context) {
        // The broadcast key is TAG joined to BACK_TO_MAIN, giving "MainActivity_BACK_TO_MAIN".
        Shout.sendShout(context, TAG + "_" + BACK_TO_MAIN);
    }

    public static void reorderToTop(Context context) {
        BaseActivityDrawer.reorderToTop(context, MainActivity.class);
    }

    public static MainActivity get(Context context) {
        // Casts whatever the base class returns, so a ClassCastException is thrown if that
        // instance is not a MainActivity.
        return (MainActivity) BaseActivityDrawer.get(context);
    }

    /**
     * Created while the activity is constructed, so it posts to that thread's looper and the
     * service runnable runs there.
     */
    private final Handler handler = new Handler();
    private FragmentNavigationDrawer fragmentNavigationDrawer;
    /**
     * Used by lambdas and service calls that need a Context, and set to null at the end of
     * onDestroy.
     */
    private Activity activity = this;
    private RadioService radioService;
    private Intent intent;
    /**
     * Set each time a bind is issued or a connection arrives; onStop unbinds only when it is true
     * and then clears it.
     */
    private boolean bound;

    private ServiceConnection serviceConnection;
    private View miniPlayerContainer;
    private View miniPlayerView;
    private ImageView play;
    private ImageView backToRadio;
    private TextView songName;
    private TextView bandName;
    /**
     * The pending drawer-selection task from setMenuItemSelected, kept so a newer call or
     * onDestroy can remove it from the root view before it runs.
     */
    private Runnable menuSetPositionRunnable;
    private AskDialog askDialog;

    private void postRunnableDelayed() {
        // Removing first means at most one copy of the runnable is queued, however often this is
        // called.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000L);
    }

    // keeps the radio service started and bound, retrying until the activity finishes
    private final Runnable runnable = () -> {
        if (serviceConnection != null && intent != null && !isFinishing()) {
            startService(intent);
            // Flags 0 means the bind never creates the service, which is why startService runs
            // first; the bind attaches only to a running instance.
            // A bind stays registered whatever bindService answers, so onStop unbinds it.
            bindService(intent, serviceConnection, 0);
            bound = true;
            // Re-arms the two-second retry, so the loop keeps running until onServiceConnected,
            // onStop or onDestroy removes it.
            postRunnableDelayed();
        }
    };

    public MainActivity() {
        super(TAG);
    }

    private boolean autoPlayStarted = false;

    @Override
    protected void onDestroy() {
        // Stops the bind loop first, so it cannot start or bind the service while teardown runs.
        handler.removeCallbacks(runnable);
        if (askDialog != null) {
            askDialog.dismiss();
            askDialog = null;
        }
        if (getDrawerLayout() != null) {
            getDrawerLayout().removeDrawerListener(drawerListener);
        }
        if (radioService != null) {
            // While audio plays, only the listed API tasks are cancelled, and the service and
            // saved location data are left in place so playback continues.
            if (radioService.isPlaying()) {
                TasksService.stopServiceTaskByClass(activity, ContactsApiServiceTask.class);
                TasksService.stopServiceTaskByClass(activity, DjApiServiceTask.class);
                TasksService.stopServiceTaskByClass(activity, DjsApiServiceTask.class);
                TasksService.stopServiceTaskByClass(activity, NewsApiServiceTask.class);
                TasksService.stopServiceTaskByClass(activity, ProgramsApiServiceTask.class);
                TasksService.stopServiceTaskByClass(activity, RegionInfoApiServiceTask.class);
                TasksService.stopServiceTaskByClass(activity, StationsApiServiceTask.class);
            } else {
                // Nothing is playing, so the service is stopped, the stored location is cleared
                // and both permission question flags are reset. The next launch then asks again.
                if (intent != null) {
                    stopService(intent);
                    intent = null;
                }
                LocationData.create(MainActivity.this).clear();
                LocationData.create(activity).setLocationQuestionRequested(false);
                LocationData.create(MainActivity.this).setPhoneQuestionRequested(false);
                TasksService.stopTasksService(activity);
            }
        } else {
            // No service was ever connected, so only the API tasks are cancelled and stopService
            // is not called.
            TasksService.stopServiceTaskByClass(activity, ContactsApiServiceTask.class);
            TasksService.stopServiceTaskByClass(activity, DjApiServiceTask.class);
            TasksService.stopServiceTaskByClass(activity, DjsApiServiceTask.class);
            TasksService.stopServiceTaskByClass(activity, NewsApiServiceTask.class);
            TasksService.stopServiceTaskByClass(activity, ProgramsApiServiceTask.class);
            TasksService.stopServiceTaskByClass(activity, RegionInfoApiServiceTask.class);
            TasksService.stopServiceTaskByClass(activity, StationsApiServiceTask.class);
        }
        if (getRootView() != null) {
            // Removes a pending drawer selection so it cannot run against a destroyed drawer.
            getRootView().removeCallbacks(menuSetPositionRunnable);
            menuSetPositionRunnable = null;
        }
        if (radioService != null) {
            // Detaches the listener so the service no longer calls back into this activity after
            // it is gone.
            radioService.setListener(null);
            radioService = null;
        }
        serviceConnection = null;
        intent = null;
        autoPlayStarted = false;
        super.onDestroy();
        // View references are released only after super.onDestroy, while the base class may still
        // use them.
        if (backToRadio != null) {
            backToRadio.setOnClickListener(null);
            backToRadio = null;
        }
        if (play != null) {
            play.setOnClickListener(null);
            play = null;
        }
        if (miniPlayerContainer != null) {
            TouchHelper.enableTouch(miniPlayerContainer);
            miniPlayerContainer = null;
        }
        songName = null;
        bandName = null;
        fragmentNavigationDrawer = null;
        activity = null;
    }

    @Override
    public View onCreateTopContainer(Activity activity) {
        // Builds the mini player shown above the content. It starts hidden, and showPlayerIfNeed
        // decides when to reveal it.
        miniPlayerView = Inflater.inflate(this, R.layout.mini_player);
        miniPlayerView.setVisibility(View.GONE);
        miniPlayerContainer = miniPlayerView.findViewById(R.id.miniPlayerContainer);
        play = (ImageView) miniPlayerContainer.findViewById(R.id.play);
        songName = (TextView) miniPlayerContainer.findViewById(R.id.songName);
        bandName = (TextView) miniPlayerContainer.findViewById(R.id.bandName);
        backToRadio = (ImageView) miniPlayerContainer.findViewById(R.id.backToRadio);
        TouchHelper.disableTouch(miniPlayerContainer);
        // The play button stops playback through the service: stop(false, true).
        play.setOnClickListener(v -> radioService.stop(false, true));
        backToRadio.setOnClickListener(v -> swapMainFragment(FragmentRadio.newInstance()));
        return miniPlayerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Configuration conf = getResources().getConfiguration();
        boolean isPortrait = conf.orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        // A tablet held in portrait is locked to landscape, and a phone held in landscape is
        // locked to portrait. A tablet in landscape or a phone in portrait is left unlocked.
        if (isTablet && isPortrait) {
            WindowHelper.setLockOnLandscapeOrientation(this);
        } else if (!isTablet && !isPortrait) {
            WindowHelper.setLockOnPortraitOrientation(this);
        }

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {
                // A connection ended the need to retry, so the two-second bind loop is cancelled.
                handler.removeCallbacks(runnable);
                radioService = ((RadioService.ServiceBinder) binder).getService();
                radioService.setListener(new RadioService.Listener() {
                    @Override
                    public void onStateChanges(boolean playing, SongModel songModel) {
                        // The mini player is re-evaluated before fragments are told, so its
                        // visibility follows every play or stop.
                        showPlayerIfNeed();
                        if (getFragments() != null) {
                            for (BaseFragment fragment : getFragments()) {
                                if (fragment != null) {
                                    fragment.onPlayerStateChanged(playing);
                                }
                            }
                        }
                    }

                    @Override
                    public void onStationChange() {
                        if (getFragments() != null) {
                            for (BaseFragment fragment : getFragments()) {
                                if (fragment != null) {
                                    fragment.onStationChange();
                                }
                            }
                        }
                    }

                    @Override
                    public void onStationsLoaded() {
                        if (getFragments() != null) {
                            for (BaseFragment fragment : getFragments()) {
                                if (fragment != null) {
                                    // The splash screen is told stations arrived so it can move
                                    // on, while every other fragment reloads through init.
                                    if (fragment instanceof FragmentSplash) {
                                        ((FragmentSplash) fragment).onStationsLoaded();
                                    } else {
                                        fragment.init();
                                    }
                                }
                            }
                        } else {
                            // With no fragment list at all, the radio screen is opened directly
                            // once stations load.
                            swapMainFragment(FragmentRadio.newInstance());
                        }
                    }
                });
                bound = true;
                // Covers a service that already had stations before binding. The splash is
                // replaced by the radio screen right away, and other screens are re-initialised,
                // without waiting for onStationsLoaded.
                if (getSelectedFragment() != null) {
                    if (getSelectedFragment() instanceof FragmentSplash) {
                        if (getStationModels() != null) {
                            swapMainFragment(FragmentRadio.newInstance());
                        }
                    } else {
                        if (getStationModels() != null) {
                            for (BaseFragment fragment : getFragments()) {
                                if (fragment != null) {
                                    fragment.init();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                // Drops the lost service and, unless the activity is finishing, starts and rebinds
                // it straight away instead of waiting for the retry loop.
                if (radioService != null) {
                    radioService.setListener(null);
                    radioService = null;
                }
                if (serviceConnection != null && intent != null && !isFinishing()) {
                    startService(intent);
                    bindService(intent, serviceConnection, 0);
                }
            }
        };
        // The same intent is used by the bind loop, by onServiceDisconnected and by onDestroy to
        // stop the service.
        intent = new Intent(this, RadioService.class);
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        System.out.println(PackageHepler.getKeyHash(activity));
        // Shows the security prompt only when the check passes and it has not been answered
        // before. Answering marks it as requested, so it appears at most once per stored flag.
        if (OwnSecurityWarningDialogCreator.check(activity)) {
            if (!DialogSecurityData.create(activity).isRequested()) {
                String message = OwnSecurityWarningDialogCreator.getMessage(activity);
                if (askDialog != null) {
                    askDialog.dismiss();
                }
                askDialog = AskDialog.show(activity, message, () -> {
                    DialogSecurityData.create(activity).setRequested(true);
                    // Shows an error toast when the requested action reports failure.
                    if (!OwnSecurityWarningDialogCreator.run(activity)) {
                        App.toast(R.string.security_message_error);
                    }
                    askDialog.release();
                    askDialog = null;
                });
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //here we need to have our fragment drawer where we create menu items
        fragmentNavigationDrawer = (FragmentNavigationDrawer) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        //adding on drawer listener
        if (getDrawerLayout() != null) {
            // Removing before adding keeps one registration of the listener even if this runs more
            // than once.
            getDrawerLayout().removeDrawerListener(drawerListener);
            getDrawerLayout().addDrawerListener(drawerListener);
        }
        //dismiss all shown notifications
        NotificationUtils.getInstance(activity).cancelAll(activity);
        // The push token is sent only when Google Play services are available on the device.
        if (GCMHelper.checkPlayServices(this)) {
            SendPushTokenApiServiceTask.run(this);
        }
    }

    public MainActivity showPlayerIfNeed() {
        // The mini player stays hidden on the radio and splash screens, which show playback
        // themselves, and when no fragment is selected.
        if (getSelectedFragment() == null ||
                getSelectedFragment() instanceof FragmentRadio ||
                getSelectedFragment() instanceof FragmentSplash) {
            miniPlayerView.setVisibility(View.GONE);
        } else {
            //mini player is shown only on other fragments while playing
            if (isPlaying()) {
                // Song text is used when the current song has a non-empty band or song name.
                // Otherwise the station name is used, and failing that the fixed "Love" / "Radio"
                // labels.
                if (getCurrentStationCurrentSongModel() != null && ((getCurrentStationCurrentSongModel().getBandName() != null && getCurrentStationCurrentSongModel().getBandName().length() != 0) || (getCurrentStationCurrentSongModel().getSingName() != null && getCurrentStationCurrentSongModel().getSingName().length() != 0))) {
                    if (getCurrentStationCurrentSongModel().getBandName() != null && getCurrentStationCurrentSongModel().getBandName().length() > 0) {
                        bandName.setText(getCurrentStationCurrentSongModel().getSpannedBandName());
                        bandName.setVisibility(View.VISIBLE);
                    } else {
                        // With a song name but no band, this writes the fixed labels. The song
                        // branch below then replaces "Radio" with the real song name, so the
                        // result is "Love" above the song.
                        bandName.setText("Love");
                        songName.setText("Radio");
                        bandName.setVisibility(View.VISIBLE);
                        songName.setVisibility(View.VISIBLE);
                    }
                    if (getCurrentStationCurrentSongModel().getSingName() != null && getCurrentStationCurrentSongModel().getSingName().length() > 0) {
                        songName.setText(getCurrentStationCurrentSongModel().getSpannedSingName());
                        songName.setVisibility(View.VISIBLE);
                    } else {
                        songName.setVisibility(View.GONE);
                    }
                } else if (getCurrentStation() != null) {
                    // Splits the station name around "Love ". For "Love Rock", name is "Rock" and
                    // band becomes "Love ". A name without "Love " stays whole in songName and
                    // leaves band empty.
                    String name = getCurrentStation().getName().replace("Love ", "");
                    String band = getCurrentStation().getName().replace(name, "");
                    bandName.setText(band);
                    songName.setText(name);
                    bandName.setVisibility(View.VISIBLE);
                    songName.setVisibility(View.VISIBLE);
                } else {
                    bandName.setText("Love");
                    songName.setText("Radio");
                    bandName.setVisibility(View.VISIBLE);
                    songName.setVisibility(View.VISIBLE);
                }
                // Selecting both text views lets long titles scroll as marquees.
                bandName.setSelected(true);
                songName.setSelected(true);
                miniPlayerView.setVisibility(View.VISIBLE);
            } else {
                miniPlayerView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        //bind when activity started and if service connection is created
        handler.removeCallbacks(runnable);
        // Posts the bind loop at once rather than after the two-second delay, so the service is
        // bound as soon as the activity is visible.
        handler.post(runnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
        if (bound) {
            // Unbinds once per stop. The loop is cancelled just before, so no bind can follow this
            // unbind until the next onStart.
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        //set the fragments
        List<BaseFragment> list = new ArrayList<>();
        // The app always opens on the splash screen, which gives way to the radio screen once
        // stations are available.
        list.add(FragmentSplash.newInstance());
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //first request location
        if (App.isLocationPermissionGranted() && App.isLocationProviderEnabled() || !LocationData.create(MainActivity.this).isLocationQuestionRequested()) {
            LocationData.create(MainActivity.this).setLocationQuestionRequested(true);
            requestLocation();
        }
        //then query permission for phone state
        if (!App.isReadPhoneStatePermissionGranted() && !LocationData.create(MainActivity.this).isPhoneQuestionRequested()) {
            LocationData.create(MainActivity.this).setPhoneQuestionRequested(true);
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    public MainActivity setMenuItemSelected(int position) {
        // Cancels an earlier pending selection so only the most recent position is applied.
        if (menuSetPositionRunnable != null) {
            getRootView().removeCallbacks(menuSetPositionRunnable);
            menuSetPositionRunnable = null;
        }
        // Runs on a later pass of the UI thread, after the current layout work, and clears its own
        // reference once done.
        menuSetPositionRunnable = () -> {
            if (fragmentNavigationDrawer != null) {
                fragmentNavigationDrawer.setMenuItemSelected(position);
            }
            menuSetPositionRunnable = null;
        };
        getRootView().post(menuSetPositionRunnable);
        return this;
    }

    @Override
    public void onBackPressed() {
        if (getSelectedFragment() != null) {
            // An open drawer takes the back press first. Otherwise the fragment decides, and a
            // true answer means it did not handle the press itself.
            if (isDrawerOpen()) {
                closeDrawer();
            } else if (getSelectedFragment().onBackPressed(this.activity)) {
                // At the first position, default back happens only from the radio or splash
                // screen, and any other screen returns to the radio screen first. At later
                // positions the default back runs.
                if (getSelectedFragmentPosition() == 0) {
                    if ((getSelectedFragment() instanceof FragmentRadio) || (getSelectedFragment() instanceof FragmentSplash)) {
                        super.onBackPressed();
                    } else {
                        swapMainFragment(FragmentRadio.newInstance());
                    }
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // Each drawer position opens its screen, and any other value only closes the drawer. The
        // fragment is not swapped if one of the same type is already shown.
        switch (position) {
            case FragmentRadio.POSITION:
                if (getSelectedFragment() == null || !(getSelectedFragment() instanceof FragmentRadio))
                    swapMainFragment(FragmentRadio.newInstance());
                break;
            case FragmentNews.POSITION:
                if (getSelectedFragment() == null || !(getSelectedFragment() instanceof FragmentNews))
                    swapMainFragment(FragmentNews.newInstance());
                break;
            case FragmentPrograms.POSITION:
                if (getSelectedFragment() == null || !(getSelectedFragment() instanceof FragmentPrograms))
                    swapMainFragment(FragmentPrograms.newInstance());
                break;
            case FragmentDjs.POSITION:
                if (getSelectedFragment() == null || !(getSelectedFragment() instanceof FragmentDjs))
                    swapMainFragment(FragmentDjs.newInstance());
                break;
            case FragmentAlarms.POSITION:
                if (getSelectedFragment() == null || !(getSelectedFragment() instanceof FragmentAlarms))
                    swapMainFragment(FragmentAlarms.newInstance());
                break;
        }
        closeDrawer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the onCreate orientation rule, so a rotation that lands in the wrong orientation
        // for the device type is locked again.
        Configuration conf = getResources().getConfiguration();
        boolean isPortrait = conf.orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        if (isTablet && isPortrait) {
            WindowHelper.setLockOnLandscapeOrientation(this);
        } else if (!isTablet && !isPortrait) {
            WindowHelper.setLockOnPortraitOrientation(this);
        }
    }

    public RadioService getRadioService() {
        return radioService;
    }

    public boolean isPlaying() {
        // False until the service is connected.
        return getRadioService() == null ? false : getRadioService().isPlaying();
    }

    public StationModel getCurrentStation() {
        return getRadioService() == null ? null : getRadioService().getCurrentStation();
    }

    public int getCurrentStationPosition() {
        // Returns 0 when no service or no current station exists, so callers get a valid index.
        return getRadioService() == null || getRadioService().getCurrentStation() == null ? 0 : getRadioService().getCurrentStationPosition();
    }

    public String getCurrentStationTitle() {
        // Falls back to the app name while the service or its current station is missing.
        return getRadioService() == null || getRadioService().getCurrentStation() == null ? getString(R.string.app_name) : getRadioService().getCurrentStation().getName();
    }

    public List<StationModel> getStationModels() {
        return getRadioService() == null ? null : getRadioService().getStationModels();
    }

    public SongModel getCurrentStationCurrentSongModel() {
        // Null if the service, its station info or the current song is missing; otherwise the
        // current song.
        return getRadioService() == null || getRadioService().getCurrentStationInfoModel() == null ? null : getRadioService().getCurrentStationInfoModel().getCurrentSong() == null ? null : getRadioService().getCurrentStationInfoModel().getCurrentSong();
    }

    public StationInfoModel getCurrentStationInfoModel() {
        return getRadioService() == null || getRadioService().getCurrentStationInfoModel() == null ? null : getRadioService().getCurrentStationInfoModel();
    }

    public boolean play(boolean notifySongNull) {
        // Plays only when the service is both connected and running. Otherwise it returns false
        // without calling playAction.
        return getRadioService() == null || !RadioService.isServiceRunning(activity) ? false : getRadioService().playAction(notifySongNull, false);
    }

    public boolean startSleepTimer(long time) {
        // Returns false without starting a timer unless the service is connected and running.
        if (getRadioService() == null || !RadioService.isServiceRunning(activity)) {
            return false;
        } else {
            getRadioService().startSleepTimer(time);
        }
        return true;
    }

    public void stopRadio(boolean silent) {
        // Calls the service directly and relies on it being connected.
        getRadioService().stop(silent, true);
    }

    @Override
    public void onLocationReceived(Location location) {
        if (location != null) {
            // Latitude and longitude are stored as floats, narrowed from the doubles Location
            // provides. A null location clears both values.
            LocationData.create(this)
                    .setLat((float) location.getLatitude())
                    .setLon((float) location.getLongitude());
        } else {
            LocationData.create(this)
                    .setLat(null)
                    .setLon(null);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // For key codes 24, 25 or 164 while the radio screen is shown, that screen is notified.
        // The event still goes to super either way, so the default handling is kept.
        if ((keyCode == 25 || keyCode == 24 || keyCode == 164)
                && getSelectedFragment() != null
                && getSelectedFragment() instanceof FragmentRadio) {
            ((FragmentRadio) getSelectedFragment()).onVolumeKey();
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean isAutoPlayStarted() {
        return autoPlayStarted;
    }

    public void setAutoPlayStarted(boolean autoPlayStarted) {
        // Reset to false in onDestroy, so each new instance starts with it unset.
        this.autoPlayStarted = autoPlayStarted;
    }

    public StationModel getStationById(long id) {
        // Linear scan that returns the first station whose id matches. It returns null when no
        // list is loaded or no id matches.
        if (getStationModels() != null) {
            for (StationModel model : getStationModels()) {
                if (model.getId() == id) {
                    return model;
                }
            }
        }
        return null;
    }
}
