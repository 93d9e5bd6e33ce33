/*
 * Prepares data before the main screen by chaining network loads, each started from the previous
 * step's completion callback. With no stored stations it loads stations and then station info.
 * With stations and the first-load flag set, it asks RadioService whether playback is active, then
 * either goes straight to the main screen or reloads programs, news, stations and station info.
 * Otherwise it clears contacts and opens the main screen at once. The loads share the
 * asyncHttpClient field, so each step stops the previous task before replacing it. Failures retry
 * the same step immediately.
 */
package ru.sybeto.android.activity;

import android.graphics.Color;
import android.os.Bundle;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.Settings;
import ru.sybeto.android.api.ApiClient;
import ru.sybeto.android.api.DjsInfoLoader;
import ru.sybeto.android.api.ImagesLoader;
import ru.sybeto.android.api.StationsInfoLoader;
import ru.sybeto.android.db.entity.StationModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.fab.FakeActionBar;
import ru.sybeto.android.fab.FakeActionBarActivity;
import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.shout.Shout;
import ru.sybeto.android.helper.task.Task;
import ru.sybeto.android.service.RadioService;

public class SplashActivity extends FakeActionBarActivity {
    private Task asyncHttpClient;
    private ImagesLoader imagesLoader;
    private DjsInfoLoader djsInfoLoader;
    private StationsInfoLoader stationsInfoLoader;
    private Settings settings;
    private FakeActionBar fakeActionBar;

    private void initBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        fakeActionBar = getFakeActionBar(this)
                .removeAllButtons()
                .setFont("fonts/Roboto-Light")
                .setTitleColor(Color.WHITE)
                .setButtonBackgroundResourceId(R.drawable.action_pressed)
                .setTitle(getResources().getString(R.string.app_name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per install. The flag defaults to false, so the first launch clears the
        // database and records that it did, and later launches skip this step.
        if (!Settings.create(this).getDbCleared()) {
            DatabaseHelper.get(this).clear();
            Settings.create(this).setDbCleared(true);
        }

        DeviceSettings.configure(this);

        settings = Settings.create(this);

        // Both branches load the same layout, so tablets and phones get the same splash screen.
        if (Device.isTablet(this)) {
            setContentView(R.layout.activity_splash);
        } else {
            setContentView(R.layout.activity_splash);
        }

        initFakeActionBar();
        initBar();

        // The station list decides the path: null or empty means nothing is cached yet, so
        // stations must be fetched first.
        List<StationModel> stationModels = DatabaseHelper.get(this).getStations();

        if (stationModels == null || stationModels.size() == 0) {
            loadStations();
        } else {
            // This branch runs while the stored first-load flag is true, which is its default;
            // this class never changes the flag.
            if (settings.getFirstLoad()) {
                // Stops any running loads and the old service listener before a new listener is
                // registered.
                stopAll();
                initRadioServiceListener();
            } else {
                DatabaseHelper.get(this).clearContacts();
                goToMain();
            }
        }
    }

    Shout radioServiceListener;

    private void initRadioServiceListener() {
        try {
            // Stops an existing listener so that two listeners do not both trigger goToMain or
            // loadPrograms. Any exception from stop is ignored.
            if (radioServiceListener != null) {
                radioServiceListener.stop();
            }
        } catch (Exception e) {
        }

        radioServiceListener = RadioService.createListener(this, new RadioService.RadioServiceListener() {
            @Override
            public void songChange(String songName, String bandName) {

            }

            @Override
            public void isPlaying(boolean isPlaying, int stationId) {

            }

            @Override
            public void isActive(boolean isActive) {
                // An active service goes straight to the main screen. Otherwise contacts are
                // cleared and the programs, news, stations chain starts.
                if (isActive) {
                    goToMain();
                } else {
                    DatabaseHelper.get(SplashActivity.this).clearContacts();
                    loadPrograms();
                }
            }
        });

        // The listener is registered before the request is sent.
        RadioService.requestIsActive(this);
    }


    private void loadNews() {
        // News rows are cleared on every call, so each retry after a failure also starts from an
        // empty news table.
        DatabaseHelper.get(this).clearNews();

        if (asyncHttpClient != null) {
            asyncHttpClient.stop();
        }

        asyncHttpClient = ApiClient.getNews(this, 1, new ApiClient.Listener() {
            @Override
            public void complete() {
                loadStations();
            }

            @Override
            public void fail() {
                // fail and internetFail restart this step at once, with no delay and no retry
                // limit.
                loadNews();
            }

            // An empty result moves on to stations, just like success.
            @Override
            public void empty() {
                loadStations();
            }

            @Override
            public void internetFail() {
                loadNews();
            }
        });
    }

    private void loadStations() {
        if (asyncHttpClient != null) {
            asyncHttpClient.stop();
        }

        asyncHttpClient = ApiClient.fillStations(this, new ApiClient.Listener() {
            @Override
            public void complete() {
                loadStationsInfo();
            }

            @Override
            public void fail() {
                loadStations();
            }

            @Override
            public void empty() {
                loadStationsInfo();
            }

            @Override
            public void internetFail() {
                loadStations();
            }
        });
    }

    private void loadStationsInfo() {
        // Station info uses its own loader rather than asyncHttpClient, so it is stopped
        // separately.
        if (stationsInfoLoader != null) {
            stationsInfoLoader.stop();
        }

        stationsInfoLoader = StationsInfoLoader.load(this);
        stationsInfoLoader.setStationsInfoLoaderListener(new StationsInfoLoader.StationsInfoLoaderListener() {
            @Override
            public void complete() {
                goToMain();
            }

            @Override
            public void fail() {
                // A retry calls load again on the same loader instance instead of creating a new
                // one.
                stationsInfoLoader.load();
            }

            @Override
            public void internetFail() {
                stationsInfoLoader.load();
            }
        });
    }


    private void loadPrograms() {
        if (asyncHttpClient != null) {
            asyncHttpClient.stop();
        }

        // Programs are loaded first on the inactive-service path. complete or empty continues to
        // news, then stations and station info.
        asyncHttpClient = ApiClient.fillPrograms(this, new ApiClient.Listener() {
            @Override
            public void complete() {
                loadNews();
            }

            @Override
            public void fail() {
                loadPrograms();
            }

            @Override
            public void empty() {
                loadNews();
            }

            @Override
            public void internetFail() {
                loadPrograms();
            }
        });
    }

    private void goToMain() {
        // Stops all loaders and the service listener before starting MainActivity; finish then
        // removes the splash from the back stack.
        stopAll();

        MainActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending loads and the service listener are also stopped when the screen is destroyed, so
        // their callbacks do not start new requests.
        stopAll();
    }

    private void stopAll() {
        if (stationsInfoLoader != null) {
            stationsInfoLoader.stop();
        }

        if (asyncHttpClient != null) {
            asyncHttpClient.stop();
        }

        if (djsInfoLoader != null) {
            djsInfoLoader.stop();
        }

        // Exceptions from stopping the service listener are swallowed, so the rest of the cleanup
        // and any following navigation still run.
        try {
            if (radioServiceListener != null) {
                radioServiceListener.stop();
            }
        } catch (Exception e) {
        }
    }
}
