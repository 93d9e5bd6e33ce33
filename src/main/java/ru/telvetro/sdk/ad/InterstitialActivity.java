/*
 * Shows a full-screen interstitial ad for one SDK instance and runs its countdowns on the UI
 * thread. The ad data arrives as a serializable extra in an ACTION_OPEN intent and survives
 * recreation through the saved-state bundle. A duration runnable adds up unpaused wall-clock time
 * into playedTime once a second. It also updates the remaining-time label, reveals the close
 * button and finishes the activity when time runs out. A second runnable reads that same
 * playedTime to count down to the skip point. Close, skip and click are forwarded to SdkService,
 * and the SDK's playback is paused and resumed along with the activity.
 */
package ru.telvetro.sdk.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ru.telvetro.sdk.DigitalBoxSdk;
import ru.telvetro.sdk.R;
import ru.telvetro.sdk.SdkService;
import ru.telvetro.sdk.loader.model.VastAdResponse;
import ru.telvetro.sdk.settings.Settings;

public class InterstitialActivity extends Activity {

    /**
     * Local-broadcast actions: ACTION_OPEN intents carry the ad in ARG_VAST_RESPONSE, and an
     * ACTION_CLOSE broadcast makes the open activity finish.
     */
    static final String ACTION_OPEN = "com.digitalbox.sdk.ad.interstitial.action.open";
    static final String ACTION_CLOSE = "com.digitalbox.sdk.ad.interstitial.action.close";
    static final String ARG_VAST_RESPONSE = "vast_response";
    private static final String ARG_PLAYED_TIME = "played_time";
    private static final String ARG_PAUSED = "paused";
    private VastAdResponse adResponse;
    private TextView plateTextView;
    private TextView durationTextView;
    /**
     * Milliseconds of ad shown while not paused; only durationUpdateRunnable advances it, and both
     * countdowns subtract it.
     */
    private long playedTime;
    private View closeButtonView;
    private String instanceIdent;
    /**
     * Set in onPause and cleared in onResume; while true, neither runnable adds time or rewrites
     * the skip plate.
     */
    private boolean paused = false;
    private View plateView;
    private static final String ARG_ACTIVITY_LAUNCHED = "cross_timer";

    /**
     * Counts down to skipTime1 and then turns the plate into a skip button; it reposts itself each
     * second until the remaining time goes negative.
     */
    private Runnable updateSkipTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Remaining time to the skip point, e.g. skipTime1 15000, startTime 0 and playedTime
            // 3200 give 11800 ms, shown as 11 seconds.
            long skipTimer = adResponse.skipTime1 - adResponse.startTime - playedTime;

            if (!paused) {
                String message = getString(R.string.skip_timer);
                int tmpTimerTime = (int)(skipTimer / 1000);
                int lastSecondDigit = tmpTimerTime % 10;
                // pick the plural form of the "seconds" word
                String secondsWord = getString(R.string.seconds0);
                // Numbers 10 to 19 keep the seconds0 form; otherwise the last digit picks it: 21
                // gives seconds1, 23 gives seconds2, 25 gives seconds0.
                if (!(tmpTimerTime >= 10 && tmpTimerTime <= 19)) {
                    switch (lastSecondDigit) {
                        case 0:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            secondsWord = getString(R.string.seconds0);
                            break;
                        case 1:
                            secondsWord = getString(R.string.seconds1);
                            break;
                        case 2:
                        case 3:
                        case 4:
                            secondsWord = getString(R.string.seconds2);
                            break;
                    }
                }

                // At zero or below the plate switches to the skip text, and a tap reports the skip
                // action to the service before finishing.
                if (skipTimer > 0) {
                    plateTextView.setText(message + " " + tmpTimerTime + " " + secondsWord);
                } else {
                    plateTextView.setText(R.string.skip_ad);
                    plateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runServiceAction("ru.telvetro.sdk.action.skip");
                            close();
                        }
                    });
                }
            }

            // Repeats while the time left is zero or above, so after the first negative tick the
            // chain stops and the skip listener stays set.
            if (skipTimer >= 0) {
                plateTextView.postDelayed(updateSkipTimerRunnable, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is read first; readInstanceIdent then lets a non-empty ident in the launch
        // intent replace the restored one.
        if (savedInstanceState != null) {
            instanceIdent = savedInstanceState.getString("ru.telvetro.sdk.instance.ident");
            playedTime = savedInstanceState.getLong(ARG_PLAYED_TIME);
            adResponse = (VastAdResponse) savedInstanceState.getSerializable(ARG_VAST_RESPONSE);
        } else {
            playedTime = 0;
        }
        readInstanceIdent(getIntent());

        // The theme must be set before setContentView for it to affect the inflated layout.
        DigitalBoxSdk.BannerColorScheme colorScheme = Settings.getColorScheme(this, instanceIdent);
        if (colorScheme.equals(DigitalBoxSdk.BannerColorScheme.DARK)) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }

        setContentView(R.layout.activity_interstitial);
        // Called directly so the launch intent loads adResponse and the banner image; this needs
        // the layout already inflated, and later code reads adResponse without a null check.
        onNewIntent(getIntent());

        closeButtonView = findViewById(R.id.close);
        closeButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runServiceAction("ru.telvetro.sdk.action.close");
                close();
            }
        });

        setupBanner();

        plateView = findViewById(R.id.plate);
        plateTextView  = (TextView)findViewById(R.id.text);

        // Zero makes the first run take the current time as its baseline, so no time is added on
        // the first tick.
        lastTimerTick = 0;
        durationTextView = (TextView) findViewById(R.id.duration_timer);
        durationUpdateRunnable.run();

        // The skip countdown and plate appear only when the skip point comes before the end of the
        // ad.
        if (adResponse.skipTime1 < adResponse.duration) {
            updateSkipTimerRunnable.run();
            plateView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only intents that have an action are read, and a missing or empty ident leaves the current
     * value unchanged.
     */
    private void readInstanceIdent(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String ident = intent.getStringExtra("ru.telvetro.sdk.instance.ident");
            if (ident != null && !ident.isEmpty()) {
                instanceIdent = intent.getStringExtra("ru.telvetro.sdk.instance.ident");
            }
        }
    }

    /**
     * On ACTION_OPEN the ad data is replaced and the cached banner file is shown if there is one;
     * intents with other actions only update the ident.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getAction() != null) {
            readInstanceIdent(intent);
            if (intent.getAction().equals(ACTION_OPEN)) {
                adResponse = (VastAdResponse) intent.getSerializableExtra(ARG_VAST_RESPONSE);

                ImageView imageView = (ImageView) findViewById(R.id.banner_image);
                if (adResponse.cachedBannerUri != null) {
                    imageView.setImageURI(Uri.parse(adResponse.cachedBannerUri));
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ru.telvetro.sdk.instance.ident", instanceIdent);
        outState.putLong(ARG_PLAYED_TIME, playedTime);
        outState.putSerializable(ARG_VAST_RESPONSE, adResponse);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            instanceIdent = savedInstanceState.getString("ru.telvetro.sdk.instance.ident");
            playedTime = savedInstanceState.getLong(ARG_PLAYED_TIME);
            adResponse = (VastAdResponse) savedInstanceState.getSerializable(ARG_VAST_RESPONSE);
        }
    }

    /**
     * Left empty, so the back key does nothing; the ad ends only by the close button, the skip
     * plate, the timer running out or an ACTION_CLOSE broadcast.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        registerActionReceiver();

        // Resets the baseline so the time spent paused is not added to playedTime, then restarts
        // the duration chain.
        lastTimerTick = 0;
        durationUpdateRunnable.run();

        if (instanceIdent != null) {
            DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(instanceIdent);
            if (sdk.isPaused()) {
                sdk.resume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        try {
            // Any exception from unregistering is ignored.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        } catch (Exception e) {
        }

        // Pauses SDK playback only when leaving for another reason; after close() the SDK is left
        // as it is.
        if (!closed && instanceIdent != null) {
            DigitalBoxSdk sdk = DigitalBoxSdk.getInstance(instanceIdent);
            if (sdk.isPlaying()) {
                sdk.pause();
            }
        }
        lastTimerTick = 0;
    }

    @Override
    protected void onDestroy() {
        // Both runnables are posted through plateTextView, so removing them there cancels any
        // pending tick.
        plateTextView.removeCallbacks(durationUpdateRunnable);
        plateTextView.removeCallbacks(updateSkipTimerRunnable);
        super.onDestroy();
    }

    private void setupBanner() {
        if (adResponse != null) {
            View bannerImage = findViewById(R.id.banner_image);
            // A clickable image is used only when the banner is active and cached; otherwise the
            // link text is shown instead.
            if (adResponse.bannerIsActive && adResponse.cachedBannerUri != null) {
                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAdClicked();
                    }
                });
            } else {
                TextView textView = (TextView)findViewById(R.id.ad_text);
                textView.setVisibility(View.VISIBLE);
                // The link text is URL-decoded and then rendered as HTML; it is underlined and
                // made clickable only when isClickable is set.
                textView.setText(Html.fromHtml(URLDecoder.decode(adResponse.linkText)));

                if (adResponse.isClickable) {
                    textView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onAdClicked();
                        }
                    });
                }
            }
        }
    }

    /**
     * Wall-clock time of the last accounted tick; 0 means no baseline yet.
     */
    private long lastTimerTick = 0;

    /**
     * Drives the ad's lifetime; onCreate and onResume both call run() directly.
     */
    private Runnable durationUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastTimerTick == 0) {
                lastTimerTick = System.currentTimeMillis();
            }

            // Only the gap since the last tick is added, so a tick that arrives late still adds
            // the real time that has passed.
            if (!paused) {
                playedTime += System.currentTimeMillis() - lastTimerTick;
                lastTimerTick = System.currentTimeMillis();
            }

            // Time left in ms, e.g. duration 30000, startTime 0 and playedTime 5000 leave 25000.
            long timer = adResponse.duration - adResponse.startTime - playedTime;

            // The remaining milliseconds are formatted as a UTC date, so 25000 shows as 00:25; a
            // time of 60 minutes or more wraps, since only minutes and seconds are shown.
            SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");
            durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            durationTextView.setText(getString(R.string.advertising) + " " + durationFormat.format(new Date(timer)));

            // The close button appears once playedTime reaches skipTime2 minus startTime.
            if (adResponse.skipTime2 - adResponse.startTime - playedTime <= 0) {
                if (closeButtonView.getVisibility() == View.GONE) {
                    closeButtonView.setVisibility(View.VISIBLE);
                }
            }

            if (timer > 0) {
                // Removing first keeps a single chain when run() is called again from onResume
                // while a tick is still pending.
                plateTextView.removeCallbacks(durationUpdateRunnable);
                plateTextView.postDelayed(durationUpdateRunnable, 1000);
            } else {
                close();
            }
        }
    };

    /**
     * Marks that the activity is ending by its own choice, so onPause does not pause the SDK.
     */
    private boolean closed = false;
    private void close() {
        closed = true;
        finish();
    }

    /**
     * Starts SdkService with the given action and this activity's instance ident.
     */
    private void runServiceAction(String action) {
        Intent intent = new Intent();
        intent.setClass(this, SdkService.class);
        intent.setAction(action);
        intent.putExtra("ru.telvetro.sdk.instance.ident", instanceIdent);
        startService(intent);
    }

    /**
     * Only ACTION_CLOSE has an effect; any other action received is ignored.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case InterstitialActivity.ACTION_CLOSE:
                    close();
                    break;
            }
        }
    };

    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(InterstitialActivity.ACTION_OPEN);
        filter.addAction(InterstitialActivity.ACTION_CLOSE);
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
    }

    private void onAdClicked() {
        runServiceAction("ru.telvetro.sdk.action.click");
    }

}
