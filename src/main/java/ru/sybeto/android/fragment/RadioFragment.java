/*
 * Drives the main radio screen. It restores the selected station from the local database, wires
 * the play, volume, quality, share, sleep-timer and message controls, and mirrors the playback
 * state that the radio service reports back. Loading runs as a chain: news first, then the station
 * list, then station info, after which the station carousel is built and the view refilled; each
 * failure retries. Starting playback goes through an audio-ad player: the fragment asks it for an
 * ad, and stateChange starts the radio service once the ad completes or none is available. The
 * context, the ad player, the playing flag and the current station info are static, so every
 * instance shares them and they outlive view recreation.
 */
package ru.sybeto.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.instreamatic.adman.AdmanId;
import com.instreamatic.adman.IAdman;
import com.instreamatic.adman.view.DefaultAdmanView;
import com.makeramen.RoundedImageView;
import com.poloniumarts.social.OnUserLoggedInListener;
import com.poloniumarts.social.OnUserLoggedOutListener;
import com.poloniumarts.social.OnWallPostedListener;
import com.poloniumarts.social.SocialNetwork;
import com.poloniumarts.social.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.sybeto.android.CircleGalleryAdapter;
import ru.sybeto.android.MainActivityFragment;
import ru.sybeto.android.R;
import ru.sybeto.android.Settings;
import ru.sybeto.android.SilentClickListener;
import ru.sybeto.android.UserInfo;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.ViewActivity;
import ru.sybeto.android.activity.hepler.NavigationProcessor;
import ru.sybeto.android.analytics.Analytics;
import ru.sybeto.android.api.ApiClient;
import ru.sybeto.android.api.NewsLoader;
import ru.sybeto.android.api.StationsInfoLoader;
import ru.sybeto.android.db.entity.NewsModel;
import ru.sybeto.android.db.entity.StationInfoModel;
import ru.sybeto.android.db.entity.StationModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.dialog.AuthDialog;
import ru.sybeto.android.dialog.SendMessageDialog;
import ru.sybeto.android.dialog.ShareDialog;
import ru.sybeto.android.dialog.SleepDialog;
import ru.sybeto.android.fab.FakeActionBar;
import ru.sybeto.android.helper.ConnectionManager;
import ru.sybeto.android.helper.UilHelper;
import ru.sybeto.android.helper.ViewMeter;
import ru.sybeto.android.helper.callback.Callback;
import ru.sybeto.android.helper.convertation.DP;
import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.shout.Shout;
import ru.sybeto.android.helper.task.Task;
import ru.sybeto.android.service.RadioService;
import ru.sybeto.android.view.CircleGallery;
import ru.sybeto.android.view.PlayButtonListener;
import ru.sybeto.android.view.PlayerControl;
import ru.sybeto.android.view.TopMenu;

/**
 * Registers as the ad player's listener so that ad state changes arrive in stateChange, which is
 * where radio playback is actually started after an ad.
 */
public class RadioFragment extends MainActivityFragment implements IAdman.AdmanListener {
    public static final String TAG = "RadioFragment";
    public static final int ID_SLEEP_REQUEST = 567;
    /**
     * A new ad player replaces this one on every onCreateView; onResume and the play paths use it
     * directly, so they rely on onCreateView having run at least once.
     */
    private static IAdman adman;
    private static final int ANIMATION_DURATION = 200;
    private static final int SWYPE_APP_DISTANCE = 100;

    /**
     * Holds the attached Activity, set in onAttach; nearly every helper call below passes it, so
     * it must be set before the view is created.
     */
    private static Context context;

    /**
     * Assigned only from the service's isPlaying callback; it decides whether the play button
     * stops or starts playback, whether song changes are shown, and whether onDestroy clears the
     * cached stations.
     */
    private static boolean mIsPlaying = false;
    /**
     * Station currently shown; set by initView, by carousel clicks and by the service callback,
     * and its id is what the radio service is told to play after an ad.
     */
    private static StationInfoModel stationInfoModel = null;
    private static boolean radioStatus = false;
    /**
     * Handle returned by RadioService.createListener; it is stopped before being replaced and on
     * destroy, and loadStationsInfo treats a null value as a sign that initView has not yet
     * completed.
     */
    Shout radioServiceListener;
    private StationsInfoLoader stationsInfoLoader;
    private AdView adView;
    private Settings settings;
    private Task asyncHttpClient;
    private NewsLoader newsLoader;
    /**
     * Carries the delayed news reload; onDestroy removes all its callbacks so no retry runs on a
     * destroyed fragment.
     */
    private final Handler retryHandler = new Handler();
    FrameLayout container;
    private FakeActionBar fakeActionBar;
    private FrameLayout mBottomLayout;
    private TopMenu topMenu;
    private RelativeLayout mMainContainer;
    private FrameLayout mTopContainer;
    private StationsFragment mStationsFragment;
    private int mStationsFragmentHeight;

    private PlayerControl mPlayerControl;
    RelativeLayout left;
    RelativeLayout right;
    CircleGallery circleGallery;
    /**
     * Working queue for the tablet news list; addMainNews consumes it from the front until it is
     * empty.
     */
    List<NewsModel> newsModels;
    private ImageView stationBg;
    private LinearLayout mQualityContainer;
    private ImageView mTimer;
    private TextView mBandName;
    private TextView mSongName;
    private TextView mLowQuality;
    private TextView mHighQuality;
    private RelativeLayout mTopBlock;
    private ImageView mShareButton;
    private ImageView mSendText;
    private View wavesHint;
    private User mUser;
    private ViewSingleNewsFragment viewSingleNewsFragment;
    private boolean isStationsShowed = false;
    private boolean mIsDrag = false;
    /**
     * Full station record looked up by stationInfoModel.id; it supplies the title, background
     * image and share message templates, and every use checks it for null.
     */
    private StationModel stationModel = null;

    /**
     * Navigation is by tag, so this fragment is shown under the name held in TAG.
     */
    public static void show(Context context) {
        NavigationProcessor.show(context, TAG);
    }

    /**
     * Maps the share dialog's position to a social network id: 0 gives 1, 1 gives 3, 2 gives 2,
     * and any other position leaves id 0. For example pos 1 fetches user 3, stores it on the main
     * activity and tries to post.
     */
    public void postBy(int pos){
        int id = 0;
        switch (pos){
            case 0:{
                id = 1;
            } break;
            case 1:{
                id = 3;
            } break;
            case 2:{
                id = 2;
            } break;
        }
        mUser = SocialNetwork.getUser(getActivity(), id, 1);
        MainActivity.setUser(context, mUser);
        tryPost();
    }

    /**
     * Posts at once when the user is already logged in; otherwise logs in first and posts only if
     * login did not fail, so a failed login drops the post without a message.
     */
    protected void tryPost() {
        if (mUser.isLoggedIn())
            postInfo();
        else {
            mUser.login(new OnUserLoggedInListener() {
                @Override
                public void onLoggedIn(boolean isFail, Throwable exception) {
                    if (!isFail)
                        postInfo();
                }
            });
        }
    }

    @Override
    public void onPause() {
        // adView is only assigned in onCreateView, so it can still be null here.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * On a failure whose message mentions "token" or "due to update", logs the user out and calls
     * tryPost again, which then logs in before posting; every other outcome, success or any other
     * failure, shows the same toast.
     */
    protected OnWallPostedListener mDefaultListener = new OnWallPostedListener() {
        @Override
        public void onWallPosted(boolean isFail, Throwable exception) {
            String message = exception != null ? exception.getMessage() : null;
            // The null check comes first so contains is never called on a null message.
            if (message != null && isFail && (message.contains("token") || message.contains("due to update"))) {
                mUser.logout(new OnUserLoggedOutListener() {
                    @Override
                    public void onLoggedIn(boolean isFail, Throwable exception) {
                        tryPost();
                    }
                });
            } else Callback.toast(getActivity(), "\u00ce\u00ef\u00f3\u00e1\u00eb\u00e8\u00ea\u00ee\u00e2\u00e0\u00ed\u00ee");
        }
    };

    /**
     * Builds the wall post text: while playing it takes the station's song template and fills in
     * the current band and song, otherwise the station's app message. For example the template
     * "Now: %bandname% - %songname%" with band "A" and song "B" becomes "Now: A - B"; with no
     * station model the post is an empty string.
     */
    protected void postInfo() {
        String postContent = "";

        if (mIsPlaying) {
            if (stationModel != null)
                postContent = stationModel.shareSongMsg;
            if (stationInfoModel != null)
                postContent = postContent.replace("%bandname%", stationInfoModel.currentSongBandName).replace("%songname%", stationInfoModel.currentSongSongName);
        } else{
            if (stationModel != null)
                postContent = stationModel.shareAppMsg;
        }

       mUser.wallPost(postContent, mDefaultListener);
    }

    /**
     * Stops any ad still running when the screen returns, resumes the banner and redraws the
     * player control.
     */
    @Override
    public void onResume() {
        super.onResume();
        adman.stop();
        if (adView != null) {
            adView.resume();
        }
        // The fragment offers no options menu of its own; its bar buttons come from the fake
        // action bar in initBar.
        setHasOptionsMenu(false);
        mPlayerControl.invalidate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // Home is left unconsumed so the activity can handle it; every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private AudioManager mAudioManager;

    /**
     * 0 selects low quality and any other value selects high; the chosen side gets the filled
     * background and gray text, the other the unfilled one and white text, and the choice is saved
     * to Settings. The service is not told here; the click handlers call
     * RadioService.qualityChange afterwards.
     */
    public void setQuality(int quality) {
        if (quality == 0) {
            mLowQuality.setBackgroundResource(R.drawable.left_quality_filled);
            mLowQuality.setTextColor(getResources().getColor(R.color.default_gray));
            mHighQuality.setBackgroundResource(R.drawable.right_quality_unfilled);
            mHighQuality.setTextColor(getResources().getColor(R.color.white));
        } else {
            mHighQuality.setBackgroundResource(R.drawable.right_quality_filled);
            mHighQuality.setTextColor(getResources().getColor(R.color.default_gray));
            mLowQuality.setBackgroundResource(R.drawable.left_quality_unfiled);
            mLowQuality.setTextColor(getResources().getColor(R.color.white));
        }
        Settings.create(context).setQuality(quality);
    }

    /**
     * Resyncs the volume slider with the music stream, setting the maximum first so the current
     * volume lands inside the range, e.g. max 15 then progress 7. mAudioManager is only set in
     * initView, hence the null check.
     */
    public void onVolumeKey() {
        if (mAudioManager != null) {
            final int max = mAudioManager.getStreamMaxVolume(mAudioManager.STREAM_MUSIC);
            mPlayerControl.setMaxProgress(max);
            mPlayerControl.setProgressForce(mAudioManager.getStreamVolume(mAudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Runs before onCreateView, so the static context and the fake action bar are ready when the
     * view is built.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        fakeActionBar = MainActivity.getFakeActionBar(context);
        Analytics.logScreenChange("Radio");
    }

    private View rootView;
    private boolean mHintShowed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A fresh ad player is built for each view and bound to this listener; stateChange is then
        // called with its current state so a state already reached is handled at once.
        adman = new DefaultAdmanView(context, AdmanId.siteId(376));

        adman.setListener(this);
        stateChange(adman.getState());

        settings = Settings.create(context);

        // Tablets and phones use different layouts; the views looked up below must exist in
        // whichever layout is inflated.
        if (Device.isTablet(context)) rootView = inflater.inflate(R.layout.fragment_tablet_radio, null);
        else rootView = inflater.inflate(R.layout.fragment_radio, null);
        adView = (AdView) rootView.findViewById(R.id.adView);

        // The banner starts loading as soon as the view is inflated.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        final FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.container);
        topMenu = (TopMenu) rootView.findViewById(R.id.topMenu);
        left = (RelativeLayout) rootView.findViewById(R.id.left);
        right = (RelativeLayout) rootView.findViewById(R.id.right);

        circleGallery = (CircleGallery) rootView.findViewById(R.id.circleGallery);
        wavesHint = rootView.findViewById(R.id.top_hint);
        mTimer = (ImageView) rootView.findViewById(R.id.action_timer);
        mTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSleepDialog();
            }
        });
        mSendText = (ImageView) rootView.findViewById(R.id.action_comment);
        mSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go straight to the message dialog; others see the auth dialog
                // first and get the message dialog only when it completes.
                if (UserInfo.create(context).getLoggedIn()) {
                    SendMessageDialog.start(getFragmentManager());
                } else {
                    AuthDialog.start(getFragmentManager()).setListener(new AuthDialog.Listener() {
                        @Override
                        public void complete() {
                            SendMessageDialog.start(getFragmentManager());
                        }
                    });
                }
            }
        });
        mPlayerControl = (PlayerControl) rootView.findViewById(R.id.sound_control);
        stationBg = (ImageView) rootView.findViewById(R.id.stationBg);

        mQualityContainer = (LinearLayout) rootView.findViewById(R.id.quality_container);
        mBandName = (TextView) rootView.findViewById(R.id.band_name);
        mSongName = (TextView) rootView.findViewById(R.id.song_name);
        mLowQuality = (TextView) rootView.findViewById(R.id.low_quality);
        mHighQuality = (TextView) rootView.findViewById(R.id.high_quality);
        mTopBlock = (RelativeLayout) rootView.findViewById(R.id.top_block);
        mShareButton = (ImageView) rootView.findViewById(R.id.action_export);
        mTopContainer = (FrameLayout) rootView.findViewById(R.id.container_top);
        // Only one of these is set: tablets get the main container, phones the news block, and the
        // other field stays null.
        if (Device.isTablet(context)) mMainContainer = (RelativeLayout) rootView.findViewById(R.id.main_container);
        else mBottomLayout = (FrameLayout) rootView.findViewById(R.id.news_block);

        // initView returns false only when no station info could be read from the database, as on
        // a first start; stations are then fetched and loadStationsInfo runs initView later.
        // Otherwise the view is filled from stored data straight away.
        if (!initView()) {
            loadStations();
        } else {
            fillView();
        }

        System.out.println("\u00d1\u00ee\u00e7\u00e4\u00e0\u00eb\u00f1\u00ff RadioFragment !!!");

        // News loading starts the load chain in both cases.
        load();
        if (settings.getAutoPlay() && stationInfoModel != null
                && (!settings.getWiFiOnly() || ConnectionManager.isWiFiConnected(context))) {
            System.out.println("\u00cd\u00e0\u00f7\u00e0\u00eb\u00ee \u00ef\u00f0\u00ee\u00e8\u00e3\u00f0\u00fb\u00e2\u00e0\u00ed\u00e8\u00ff \u00f0\u00e0\u00e4\u00e8\u00ee 0.003 !!!");
            // Autoplay starts with an ad request, only with a stored station and, in Wi-Fi-only
            // mode, on Wi-Fi, as the play button does. The radio itself starts from stateChange,
            // once the ad completes or none is available.
            adman.prepare();
        }

        return rootView;
    }

    /**
     * Selects the station info at the saved index, falling back to index 0, and returns false only
     * if both reads throw; otherwise it wires every control and returns true.
     */
    private boolean initView() {
        boolean result = true;

        try {
            // If the read at the saved index throws, e.g. index 5 with three stored stations, the
            // first station is used; with an empty store the fallback throws too and the method
            // returns false before touching any view.
            stationInfoModel = DatabaseHelper.get(context).getStationsInfo().get(Settings.create(context).getSelectedStation());
        } catch (Exception e) {
            try {
                stationInfoModel = DatabaseHelper.get(context).getStationsInfo().get(0);
            } catch (Exception e1) {
                e1.printStackTrace();
                return false;
            }
        }

        if (stationInfoModel != null)
            stationModel = DatabaseHelper.get(context).getStation(stationInfoModel.id);

        // Persists the selection, points the radio service at the station and shows its name and
        // background.
        setStation(Settings.create(context).getSelectedStation());

        mLowQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While playing, both quality buttons stay disabled until the service reports its
                // state again, whose callback enables them.
                if (mIsPlaying) {
                    mHighQuality.setEnabled(false);
                    mLowQuality.setEnabled(false);
                }
                setQuality(0);
                RadioService.qualityChange(context);
            }
        });
        mHighQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsPlaying) {
                    mHighQuality.setEnabled(false);
                    mLowQuality.setEnabled(false);
                }
                setQuality(1);
                RadioService.qualityChange(context);
            }
        });

        // Restores the saved quality; any stored value other than 1 is shown as low.
        if (Settings.create(context).getQuality() == 1)
            setQuality(1);
        else
            setQuality(0);

        mAudioManager = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
        final int max = mAudioManager.getStreamMaxVolume(mAudioManager.STREAM_MUSIC);

        mPlayerControl.setMaxProgress(max);
        mPlayerControl.setProgressForce(mAudioManager.getStreamVolume(mAudioManager.STREAM_MUSIC));
        // Dragging the slider sets the music stream volume directly; flags 0 means no system
        // volume UI is shown.
        mPlayerControl.setSeekBarChangeListener(new PlayerControl.OnSeekChangeListener() {
            @Override
            public void onProgressChange(PlayerControl view, int newProgress) {
                mAudioManager.setStreamVolume(mAudioManager.STREAM_MUSIC, newProgress, 0);
            }
        });

        mPlayerControl.setButtonListener(new PlayButtonListener() {
            @Override
            public void onPlayButtonClicked() {
                // A disabled control is re-enabled when playback is about to start.
                if (!mIsPlaying && !mPlayerControl.isEnabled()) {
                    mPlayerControl.setEnabled(true);
                }
                // The station menu is collapsed on every press before playback is changed.
                smoothToTop();
                    // Stopping ends any ad and the radio service. Starting depends on the
                    // Wi-Fi-only setting: without it playback starts; with it playback starts only
                    // on Wi-Fi, and otherwise the system Wi-Fi settings screen opens instead.
                    if (mIsPlaying) {
                        adman.stop();
                        RadioService.stop(context);
                        if (stationModel != null) Analytics.logStopStation(stationModel.name);
                    } else {
                        if (!Settings.create(context).getWiFiOnly()) {
                            if (stationInfoModel != null) playRadioOrAdvertising();
                            if (stationModel != null) Analytics.logPlayStation(stationModel.name);
                        } else {
                            if (ConnectionManager.isWiFiConnected(context)) {
                                if (stationInfoModel != null) playRadioOrAdvertising();
                            } else{
                                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                            }
                        }
                    }
            }
            @Override
            public void onQualityChange(int quality) {
                // A quality change reported by the control only resyncs the volume slider.
                onVolumeKey();
            }
        });
        // Passes the inverse of the playing flag, the same way the service callback does.
        mPlayerControl.setButtonState(!mIsPlaying);

        mStationsFragment = new StationsFragment();
        mStationsFragmentHeight = getResources().getDimensionPixelSize(R.dimen.station_fragment);

        // The chosen social network position is handed to postBy; the station menu collapses when
        // the dialog opens.
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog sd = new ShareDialog();
                sd.setOnSocialClick(new ShareDialog.OnSocialClick() {
                    @Override
                    public void click(int pos) {
                        postBy(pos);
                    }
                });
                sd.show(getFragmentManager(), "share");

                smoothToTop();
            }
        });

        // TextViews only scroll a marquee while selected, so both labels are marked selected for
        // long names.
        mSongName.setSelected(true);
        mBandName.setSelected(true);

        // The hint shows until showHint(false) records that the user has learned the station menu.
        showHint(!Settings.create(context).getStationsLerned());

        // Created last in initView, so a non-null listener afterwards means initView completed.
        initRadioServiceListener();
        // Tablets get extra containers that repeat the news, timer, share and comment actions.
        if (Device.isTablet(context)){
            mShareButton.setVisibility(View.VISIBLE);
            newsList = (LinearLayout) rootView.findViewById(R.id.newsList);
            rootView.findViewById(R.id.newsBlockContainer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        MainActivity.setMenuItemSelected(context, 1);
                        MainActivity.showFragment(context, "NewsFragment");
                }
            });
            rootView.findViewById(R.id.timerContainer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSleepDialog();
                }
            });
            rootView.findViewById(R.id.shareContainer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareDialog sd = new ShareDialog();
                    sd.setOnSocialClick(new ShareDialog.OnSocialClick() {
                        @Override
                        public void click(int pos) {
                            postBy(pos);
                        }
                    });
                    sd.show(getFragmentManager(), "share");

                    smoothToTop();
                }
            });
            rootView.findViewById(R.id.commentContainer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserInfo.create(context).getLoggedIn()) {
                        SendMessageDialog.start(getFragmentManager());
                    } else {
                        AuthDialog.start(getFragmentManager()).setListener(new AuthDialog.Listener() {
                            @Override
                            public void complete() {
                                SendMessageDialog.start(getFragmentManager());
                            }
                        });
                    }
                }
            });
        }else{
            // On phones the station list and a single news item are placed into their containers;
            // populate runs now and again in each fillView.
            viewSingleNewsFragment = new ViewSingleNewsFragment();
            getFragmentManager().beginTransaction()
                .replace(R.id.container_top, mStationsFragment)
                .replace(R.id.news_block, viewSingleNewsFragment)
                .commit();
            if (viewSingleNewsFragment != null) viewSingleNewsFragment.populate();
        }

        return result;
    }

    /**
     * Takes the first queued news item, inflates a row one third of the list height tall, and
     * makes a click open that item; it then removes the item and calls itself until the queue is
     * empty, so three models give three rows.
     */
    private void addMainNews() {
        final NewsModel newsModel = newsModels.get(0);

        final View newswView = View.inflate(context, R.layout.item_main_tablet_news_item, null);
        TextView title = (TextView) newswView.findViewById(R.id.title);
        RoundedImageView photo = (RoundedImageView) newswView.findViewById(R.id.photo);
        // The list height is divided and truncated, e.g. 900 px gives 300 px rows.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (newsList.getHeight() / 3f));
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (newsList.getHeight() / 3f));
        photo.setLayoutParams(imageParams);
        // The margins go on the same params object already given to the photo, so they apply at
        // the layout requested at the end.
        imageParams.leftMargin = DP.get(context, 10);
        imageParams.rightMargin = DP.get(context, 10);
        newswView.setLayoutParams(params);
        newswView.setPadding(0, DP.get(context, 5), 0, DP.get(context, 5));
        title.setText(newsModel.header);
        UilHelper.displayImage(newsModel.photo, photo);
        SilentClickListener.set(newswView, new SilentClickListener.OnSilentClickListener(){
            @Override
            public void click() {
                ViewActivity.start(context, newsModel.newsId, 0);
            }
        });

        // Removing the item before the recursive call is what ends the recursion.
        newsModels.remove(0);
        newsList.addView(newswView);
        if (newsModels.size() > 0) addMainNews();
        newsList.requestLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The top menu only accepts touches once the view exists.
        topMenu.setCanTouch(true);
    }

    /**
     * The dialog gets this fragment as its target with request code 1, so it can send its result
     * back here.
     */
    private void showSleepDialog() {
        SleepDialog sd = new SleepDialog();
        sd.setTargetFragment(this, 1);
        sd.show(getFragmentManager(), "sleep");
    }

    /**
     * Passing false hides the hint, shows the song labels and permanently saves that the stations
     * were learned; passing true only changes visibility.
     */
    private void showHint(boolean show) {
        if (show) {
            wavesHint.setVisibility(View.VISIBLE);
            mBandName.setVisibility(View.INVISIBLE);
            mSongName.setVisibility(View.INVISIBLE);
        } else {
            Settings.create(context).setStationsLerned(true);
            wavesHint.setVisibility(View.INVISIBLE);
            mBandName.setVisibility(View.VISIBLE);
            mSongName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any earlier listener, then asks the service for its current state and song so the
     * screen fills without waiting for the next change.
     */
    private void initRadioServiceListener() {
        if (radioServiceListener != null) radioServiceListener.stop();
        radioServiceListener = RadioService.createListener(context, new RadioService.RadioServiceListener() {

            @Override
            public void songChange(String songName, String bandName) {
                // Song changes are ignored while stopped, so the station text stays. Tablets
                // always rewrite the band label with " -" appended; phones write each label only
                // when the text differs.
                if (mIsPlaying) {
                    if (!mSongName.getText().toString().equals(songName)) mSongName.setText(songName);
                    if (Device.isTablet(context)) mBandName.setText(bandName + " -");
                    else if (!mBandName.getText().toString().equals(bandName)) mBandName.setText(bandName);
                }
            }

            @Override
            public void isPlaying(boolean isPlaying, int stationId) {
                // Re-enables the quality buttons that a quality tap disabled during playback.
                mHighQuality.setEnabled(true);
                mLowQuality.setEnabled(true);
                // The station id from the service overrides whatever station is selected locally.
                stationInfoModel = DatabaseHelper.get(context).getStationInfo(stationId);
                if (stationInfoModel != null)
                    stationModel = DatabaseHelper.get(context).getStation(stationInfoModel.id);
                if (stationModel != null)
                    MainActivity.setTitle(context, stationModel.name);

                // This is the only place the playing flag changes.
                mIsPlaying = isPlaying;
                if (isPlaying) {
                    showHint(false);
                    if (!Device.isTablet(context)) mShareButton.setVisibility(View.VISIBLE);
                } else{
                    if (!Device.isTablet(context)) mShareButton.setVisibility(View.INVISIBLE);
                    setStationText();
                }
                mPlayerControl.setButtonState(!isPlaying);
            }

            @Override
            public void isActive(boolean isActive) {
            }
        });
        RadioService.requestIsPlaying(context);
        RadioService.requestNewSong(context);
    }

    /**
     * Cancels the pending retry and every loader and destroys the banner. When nothing is playing
     * the cached stations and info are cleared, so the next start finds no stored station and
     * fetches them again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        retryHandler.removeCallbacksAndMessages(null);
        if (newsLoader != null) newsLoader.stop();
        if (asyncHttpClient != null) asyncHttpClient.stop();
        if (stationsInfoLoader != null) stationsInfoLoader.stop();
        if (adView != null) {
            adView.destroy();
        }
        if (!mIsPlaying) {
            DatabaseHelper.get(context).clearStations();
            DatabaseHelper.get(context).clearStationsInfo();
        }
        if (radioServiceListener != null) radioServiceListener.stop();
    }

    /**
     * Any exception is ignored, e.g. topMenu is still null before onCreateView.
     */
    public void smoothToTop() {
        try {
            topMenu.smoothTop();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the station carousel at the saved index when the adapter has more items than that
     * index, else at 0; a count of 4 with saved index 5 starts at 0. It then wires item clicks,
     * the arrow buttons, the side panel widths and the menu's top and bottom events.
     */
    private void initTopMenu() {
        try {
            final CircleGalleryAdapter circleGalleryAdapter = new CircleGalleryAdapter(context);
            if (circleGalleryAdapter.getCount() > Settings.create(context).getSelectedStation()) {
                circleGallery.setAdapter(circleGalleryAdapter, Settings.create(context).getSelectedStation());
            } else {
                circleGallery.setAdapter(circleGalleryAdapter, 0);
            }
            circleGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The clicked position goes through the adapter's checkPosition before use,
                    // both for the item read and for the index saved by setStation.
                    stationInfoModel = circleGalleryAdapter.getItem(circleGalleryAdapter.checkPosition(position));
                    if (stationInfoModel != null)
                        stationModel = DatabaseHelper.get(context).getStation(stationInfoModel.id);
                    setStation(circleGalleryAdapter.checkPosition(position));
                    if (stationModel != null) MainActivity.setTitle(context, stationModel.name);
                    topMenu.smoothTop();
                }
            });

            rootView.findViewById(R.id.leftArrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The arrows step the selection one item back or forward from the current one.
                    circleGallery.setSelection(circleGallery.getSelectedItemPosition() - 1);
                }
            });
            rootView.findViewById(R.id.rightArrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    circleGallery.setSelection(circleGallery.getSelectedItemPosition() + 1);
                }
            });

            // Side panels are sized once the carousel is measured: width/2 minus height on
            // tablets, e.g. 1200 and 300 give 300 px; width/1.6 minus height on phones, e.g. 800
            // and 200 give 300 px.
            ViewMeter.measure(circleGallery, new ViewMeter.ViewMeterListener() {
                @Override
                public void result(int width, int height) {
                    if (Device.isTablet(context)){
                        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams((int) (width / 2f) - height, RelativeLayout.LayoutParams.MATCH_PARENT);
                        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
                        left.setLayoutParams(leftParams);

                        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams((int) (width / 2f) - height, RelativeLayout.LayoutParams.MATCH_PARENT);
                        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                        right.setLayoutParams(rightParams);

                        circleGalleryAdapter.notifyDataSetChanged();
                    } else{
                        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams((int) (width / 1.6f) - height, RelativeLayout.LayoutParams.MATCH_PARENT);
                        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
                        left.setLayoutParams(leftParams);

                        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams((int) (width / 1.6f) - height, RelativeLayout.LayoutParams.MATCH_PARENT);
                        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                        right.setLayoutParams(rightParams);
                        circleGalleryAdapter.notifyDataSetChanged();
                    }
                }
            });

            // On top the carousel adapter is set again at the saved index minus 4; on bottom the
            // hint goes away and, when stopped, the station text is restored.
            topMenu.setListener(new TopMenu.TopMenuListener() {
                @Override
                public void top() {
                    circleGallery.setAdapter(circleGalleryAdapter, Settings.create(context).getSelectedStation() - 4);
                }

                @Override
                public void bottom() {
                    showHint(false);
                    if (!mIsPlaying) {
                        setStationText();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller must set stationInfoModel and stationModel before calling, since the saved id,
     * the service's station and the background all come from them.
     */
    private void setStation(int position) {
        Settings.create(context).setSelectedStation(position);
        if (stationInfoModel != null)
            Settings.create(context).setSelectedStationId(stationInfoModel.id);
        if (stationInfoModel != null) RadioService.setStation(context, stationInfoModel.id);
        setStationText();
        if (stationModel != null) UilHelper.displayImage(stationModel.bg, stationBg);
    }

    /**
     * The first label is fixed and the second shows the station name with "love " and "Love "
     * removed, so "Love Rock" shows as "Rock"; neither pattern holds regex characters.
     */
    private void setStationText() {
        mBandName.setText("LOVE");
        if (stationModel != null) {
            mSongName.setText(stationModel.name.replaceAll("love ", "").replaceAll("Love ", ""));
        }
    }

    /**
     * Asks the service for its playing state, clears the fake action bar and adds one button that
     * toggles the station menu.
     */
    @Override
    public void initBar() {
        RadioService.requestIsPlaying(context);
        MainActivity.getFakeActionBar(getActivity()).removeAllButtons();
        ((MainActivity)getActivity()).addFakeActionBarButton(R.drawable.ic_waves, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topMenu.tougle();
            }
        });
    }

    @Override
    public void onFragmentShow() {

    }

    /**
     * Refreshes the whole screen: bar buttons (errors ignored), menu at top and volume slider. On
     * tablets, once the news list is measured and 10 ms later, it rebuilds the list from the first
     * three stored news; with fewer than three, get throws, the exception is swallowed and the
     * cleared list stays empty.
     */
    public void fillView() {
        try {
            initBar();
        } catch (Exception e) {

        }
        if (topMenu != null) topMenu.top();
        onVolumeKey();
        if (Device.isTablet(context)) {
            ViewMeter.measure(newsList, new ViewMeter.ViewMeterListener() {
                @Override
                public void result(int width, int height) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                newsList.removeAllViews();
                                newsModels = new ArrayList<>();
                                List<NewsModel> models = DatabaseHelper.get(context).getNews();
                                newsModels.add(models.get(0));
                                newsModels.add(models.get(1));
                                newsModels.add(models.get(2));
                                if (Device.isTablet(context))
                                    addMainNews();
                            } catch (Exception e) {

                            }
                        }
                    }, 10);
                }
            });
        }else{
            if (viewSingleNewsFragment != null) viewSingleNewsFragment.populate();
        }

        // Asks the service for its playing and active states so the callbacks update the screen.
        RadioService.requestIsPlaying(context);
        RadioService.requestIsActive(context);
    }

    /**
     * Nothing loads before onAttach sets the context. Success fills the view and moves on to
     * stations; failure retries after 1000 ms through retryHandler; empty and last-page results
     * end the chain.
     */
    private void load() {
        if (context != null) {
            newsLoader = NewsLoader.create(context).start(new NewsLoader.ShowsLoaderListener() {
                @Override
                public void complete() {
                    fillView();
                    loadStations();
                }

                @Override
                public void fail() {
                    reload();
                }

                @Override
                public void empty() {

                }

                @Override
                public void lastPage() {

                }

                private void reload() {
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RadioFragment.this.load();
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Stops any earlier request first. Both failure kinds call this method again immediately,
     * without delay, until a complete or empty result.
     */
    private void loadStations() {
        if (asyncHttpClient != null) asyncHttpClient.stop();
        asyncHttpClient = ApiClient.fillStations(context, new ApiClient.Listener() {
            @Override
            public void complete() {
                loadStationsInfo();
            }

            @Override
            public void fail() {
                loadStations();
            }

            @Override
            public void internetFail() {
                loadStations();
            }

            @Override
            public void empty() {

            }
        });
    }

    /**
     * Once station info arrives the carousel is built, initView runs if it has not yet completed,
     * the view is filled and play clicks are allowed. Failures ask the same loader to load again.
     */
    private void loadStationsInfo() {
        if (stationsInfoLoader != null) stationsInfoLoader.stop();
        stationsInfoLoader = StationsInfoLoader.load(context);
        stationsInfoLoader.setStationsInfoLoaderListener(new StationsInfoLoader.StationsInfoLoaderListener() {
            @Override
            public void complete() {
                initTopMenu();
                // After a first start with no stored stations initView failed; it runs now.
                if (radioServiceListener == null) initView();
                fillView();
                canClickPlay = true;
            }

            @Override
            public void fail() {
                stationsInfoLoader.load();
            }

            @Override
            public void internetFail() {
                stationsInfoLoader.load();
            }
        });
    }


    private boolean canClickPlay = false;

    @Override
    public void changeProgress(int i, int i2) {

    }

    /**
     * Drives playback from the ad state: a ready ad starts playing; a completed ad records the
     * time, stops the player and starts the radio; a missing ad stops and starts the radio; a
     * started ad is only logged and other states are ignored. Only completion records the time, so
     * after a missing ad the next tap asks for an ad again.
     */
    @Override
    public void stateChange(IAdman.AdmanState admanState) {
        switch (admanState) {
            case PLAYBACK_COMPLETED:
                System.out.println("\u00d0\u00e5\u00ea\u00eb\u00e0\u00ec\u00e0 \u00e7\u00e0\u00e2\u00e5\u00f0\u00f8\u00e8\u00eb\u00e0\u00f1\u00fc 0.2 !!!");
                lastTimeAdvertising = new Date().getTime();
                adman.stop();
                RadioService.play(context, stationInfoModel.id);
                break;
            case PLAYBACK_STARTED:
                System.out.println("Started !!!");
                break;
            case READY_FOR_PLAYBACK:
                System.out.println("\u00c7\u00e0\u00ef\u00f3\u00f1\u00ea\u00e0\u00e5\u00ec \u00f0\u00e5\u00ea\u00eb\u00e0\u00ec\u00f3 !!!");
                adman.play();
                break;
            case MISSING_AD:
                adman.stop();
                RadioService.play(context, stationInfoModel.id);
                break;
        }
    }

    @Override
    public void bannerTouched() {

    }

    /**
     * Closing the ad view only stops the ad; it does not start the radio.
     */
    @Override
    public void onViewClosed() {
        adman.stop();
    }

    /**
     * Only set on tablets, in initView.
     */
    LinearLayout newsList;

    // An ad is requested at most once every two hours and not on rapid repeated clicks;
    // otherwise the radio starts right away.
    public void playRadioOrAdvertising() {
        // 7200000 ms is two hours and 3500 ms is the minimum gap between taps. For example, with
        // the last ad one hour ago the radio starts at once; with none yet, a tap 2 s after the
        // previous one requests nothing and starts nothing.
        System.out.println("\u00c2 \u00ed\u00ee\u00e2\u00ee\u00ec \u00ec\u00e5\u00f2\u00ee\u00e4\u00e5 !!!");
        long currentTimeClick = new Date().getTime();
        if ((lastTimeAdvertising + 7200000L <= new Date().getTime())) {
            System.out.println("currentTimeClick = " + currentTimeClick + "lastTimeClick = " + lastTimeClick + " _ " + (currentTimeClick - lastTimeClick) + " !!! ");

            if (currentTimeClick - lastTimeClick > 3500L) {
                adman.prepare();
            }

            // The click time is updated even when no ad was requested, so each rapid tap pushes
            // the 3.5 s window forward.
            lastTimeClick = new Date().getTime();
        } else {
            RadioService.play(context, stationInfoModel.id);
        }
    }

    /**
     * Starts at creation time, so a tap within 3.5 s of creating the fragment requests no ad.
     */
    private long lastTimeClick = new Date().getTime();
    /**
     * Zero means no ad has played yet, so the first tap always falls in the ad branch.
     */
    private long lastTimeAdvertising = 0L;
}
