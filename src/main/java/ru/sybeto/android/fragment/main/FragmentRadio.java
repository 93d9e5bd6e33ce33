/*
 * Runs the main radio screen. It shows a station carousel, a play/pause button, quality toggles, a
 * volume bar, news, a banner ad, and share, comment and sleep-timer actions. onCreateView picks
 * the phone or tablet layout and stores the MainActivity. onViewCreated runs init() once the
 * activity already has station models, and the `init` flag keeps that setup to one run per view.
 * Playback goes from playClickableZone to playAction, which may first run a UnisoundController
 * whose listener then calls play(). News results come from NewsApiServiceTask: the cache answer
 * comes first and starts a network request. onDestroyView releases everything and clears `init`.
 */
package ru.sybeto.android.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import org.apache.commons.lang3.StringUtils;

import by.soldeto.lib.helper.ConnectionManager;
import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;
import by.soldeto.schemeinjector.annotation.InjectScheme;
import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.App;
import ru.sybeto.android.GalleryLayoutManager;
import ru.sybeto.android.R;
import ru.sybeto.android.ScaleTransformer;
import ru.sybeto.android.UnisoundController;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.SocialActivity;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.adapter.NewsMainTabletAdapter;
import ru.sybeto.android.adapter.StationsAdapter;
import ru.sybeto.android.api.servicetasks.NewsApiServiceTask;
import ru.sybeto.android.api.servicetasks.SendMessageApiServiceTask;
import ru.sybeto.android.data.AdData;
import ru.sybeto.android.data.SettingsData;
import ru.sybeto.android.data.WorkScreenSizeData;
import ru.sybeto.android.db.models.NewsModel;
import ru.sybeto.android.db.models.SongModel;
import ru.sybeto.android.db.models.StationModel;
import ru.sybeto.android.dialog.SendMessageDialog;
import ru.sybeto.android.dialog.ShareDialog;
import ru.sybeto.android.dialog.SleepDialog;
import ru.sybeto.android.helper.LoadingWheel;
import ru.sybeto.android.helper.UilHelper;
import ru.sybeto.android.helper.UilRepeater;
import ru.sybeto.android.scheme.LoadingWheelScheme;
import ru.sybeto.android.service.RadioService;
import ru.sybeto.android.view.PlayerControl;
import ru.sybeto.android.view.TopMenu;

public class FragmentRadio extends BaseFragment {
    public static final String TAG = FragmentRadio.class.getSimpleName();
    /**
     * Passed to activity.setMenuItemSelected in initActionBar to mark this screen's entry in the
     * menu.
     */
    public static final int POSITION = 0;

    /**
     * Shown while a UnisoundController prepares and while a message is sent. Dismissed by the
     * matching callbacks.
     */
    @InjectScheme(LoadingWheelScheme.class)
    LoadingWheel loadingWheel;

    @BindView(R.id.contentContainer)
    View contentContainer;

    @BindView(R.id.topMenu)
    TopMenu topMenu;

    @BindView(R.id.topBlock)
    View topBlock;

    @BindView(R.id.topHint)
    View topHint;

    @BindView(R.id.playerControl)
    PlayerControl playerControl;

    @BindView(R.id.bandName)
    TextView bandName;

    @BindView(R.id.songName)
    TextView songName;

    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.stationBg)
    ImageView stationBg;

    @BindView(R.id.play)
    ImageView play;

    @BindView(R.id.loading)
    ProgressWheel loading;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.lowQuality)
    TextView lowQuality;

    @BindView(R.id.highQuality)
    TextView highQuality;

    @BindView(R.id.leftArrow)
    ImageView leftArrow;

    @BindView(R.id.rightArrow)
    ImageView rightArrow;

    @BindView(R.id.newsHolder)
    View newsHolder;

    @BindView(R.id.actionShare)
    View actionShare;

    @Nullable
    @BindView(R.id.newsClickableView)
    View newsClickableView;

    @Nullable
    @BindView(R.id.recyclerViewNews)
    RecyclerView recyclerViewNews;

    @BindView(R.id.newsLoading)
    ProgressWheel newsLoading;

    @Nullable
    @BindView(R.id.newsTitle)
    TextView newsTitle;

    @Nullable
    @BindView(R.id.newsIcon)
    ImageView newsIcon;

    @Nullable
    @BindView(R.id.moreNews)
    ImageView moreNews;

    /**
     * Loads the phone news image. The previous instance is released before a new one is made, and
     * onDestroyView releases it too.
     */
    private UilRepeater uilRepeater;

    /**
     * Set in onCreateView and in both onFragmentShow callbacks, and cleared at the end of
     * onDestroyView. initActionBar, onPlayerStateChanged and onOptionsItemSelected check it for
     * null before use.
     */
    MainActivity activity;

    /**
     * Holds the first news item shown on phones and is opened by newsClickableView. It is null
     * when a news result was empty.
     */
    private NewsModel currentNewsModel;

    private StationsAdapter adapter;
    private NewsMainTabletAdapter adapterNews;

    /**
     * Makes init() a one-time setup per view. onDestroyView resets it so a recreated view
     * initialises again.
     */
    private boolean init;
    /**
     * Stays false until the first news result arrives, which is the cache answer requested in
     * init. That first result triggers the network request, and later results only hide the news
     * spinner.
     */
    private boolean loadCacheComplete;

    /**
     * Non-null only from its creation in playAction until releaseUnisound. While set, it receives
     * onResume and onPause.
     */
    private UnisoundController unisoundController;

    private AudioManager audioManager;
    /**
     * Registered in init and unregistered in onDestroyView, so it exists only while the view is
     * initialised.
     */
    private SettingsContentObserver settingsContentObserver;

    /**
     * Receives the UnisoundController outcome. Ready switches the header to the advisement text
     * and the pause icon. Completion and failure both clear the pending turn, record the time,
     * restore the song text and start the station.
     */
    private final UnisoundController.Listener listener = new UnisoundController.Listener() {

        @Override
        public void onPlayerReady() {
            // Marks the hint as learned and closes the top menu, the same steps play() takes, so
            // the hint does not return later.
            SettingsData.create(activity).setStationsLearned(true);
            topHint.setVisibility(View.GONE);
            topBlock.setVisibility(View.VISIBLE);
            topMenu.animateClose();

            loadingWheel.dismiss();


            bandName.setText(R.string.advisement);
            bandName.setVisibility(View.VISIBLE);
            songName.setVisibility(View.GONE);

            // Passing false selects the pause drawable while the controller plays.
            setButtonState(false);
        }

        @Override
        public void onComplete() {
            releaseUnisound();
            // Clearing the next-turn flag and stamping the last ad time lets AdData decide when
            // the next turn is due.
            AdData.create(activity).setNextUnisound(false);
            AdData.create(activity).setLastAdTime(System.currentTimeMillis());

            setCurrentBandSongName(activity.getCurrentStation(), activity.getCurrentStationCurrentSongModel());

            play();
        }

        @Override
        public void onFailure() {
            releaseUnisound();
            // Failure may come before onPlayerReady, which is where the wheel is otherwise
            // dismissed, so it is dismissed here too.
            loadingWheel.dismiss();

            AdData.create(activity).setNextUnisound(false);
            AdData.create(activity).setLastAdTime(System.currentTimeMillis());

            setCurrentBandSongName(activity.getCurrentStation(), activity.getCurrentStationCurrentSongModel());

            play();
        }
    };

    /**
     * Can be called repeatedly. Nulling the field stops a second release and stops lifecycle
     * forwarding to a dead controller.
     */
    private void releaseUnisound() {
        if (unisoundController != null) {
            unisoundController.release();
            unisoundController = null;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE so the hidden view keeps its layout space while the other
     * one is shown.
     */
    private void loadingVisible(boolean visible) {
        if (visible) {
            content.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tablets toggle the news list. Phones toggle the single news holder and disable its click
     * target, so an empty item cannot be opened while loading.
     */
    private void loadingNewsVisible(boolean visible) {
        if (visible) {
            if (getResources().getBoolean(R.bool.isTablet)) {
                recyclerViewNews.setVisibility(View.INVISIBLE);
            } else {
                newsHolder.setVisibility(View.INVISIBLE);
                newsClickableView.setEnabled(false);
            }
            newsLoading.setVisibility(View.VISIBLE);
        } else {
            if (getResources().getBoolean(R.bool.isTablet)) {
                recyclerViewNews.setVisibility(View.VISIBLE);
            } else {
                newsHolder.setVisibility(View.VISIBLE);
                newsClickableView.setEnabled(true);
            }
            newsLoading.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initActionBar() {
        // activity is null before onCreateView and after onDestroyView, so the whole setup is
        // skipped then.
        if (activity != null) {
            activity.setMenuItemSelected(POSITION);
            // Each setter returns the activity, so they can be chained. The title falls back to an
            // empty string when no station title is known yet.
            activity
                    .setHomeIconResId(R.drawable.zzz_hamburger)
                    .setActionBarTitle(activity.getCurrentStationTitle() != null ?
                            activity.getCurrentStationTitle() : "")
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar()
                    .showToolbarContainer()
                    .enableDrawer();
            setHasOptionsMenu(true);
        }
    }

    /**
     * Creates the fragment with an empty argument bundle and without instance retention, so it is
     * rebuilt with its activity.
     */
    public static FragmentRadio newInstance() {
        Bundle args = new Bundle();

        FragmentRadio fragment = new FragmentRadio();
        fragment.setArguments(args);
        fragment.setRetainInstance(false);
        return fragment;
    }

    public FragmentRadio() {
        super(true, true, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is stored before anything else because every later setup step reads it.
        activity = MainActivity.get(getActivity());
        View rootView;
        if (getResources().getBoolean(R.bool.isTablet)) {
            rootView = Inflater.inflate(activity, R.layout.fragment_radio_tablet);
        } else {
            rootView = Inflater.inflate(activity, R.layout.fragment_radio);
        }
        // Each side view gets half of what remains after the station slot, plus half the margin.
        // With width 1080, stations_height 400 and margin 32, each side is (1080 − 400 + 32) / 2 =
        // 356, leaving a centre of 368, which is the slot minus the margin.
        int width = WorkScreenSizeData.create(activity).getWidth();
        ViewGroup.LayoutParams leftParams
                = new RelativeLayout.LayoutParams((int) ((width - getResources().getDimension(R.dimen.stations_height) + getResources().getDimension(R.dimen.activity_horizontal_margin)) / 2f), ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses a separate params object because addRule(ALIGN_PARENT_RIGHT) changes the object
        // itself. One shared instance would push the left view to the right as well.
        ViewGroup.LayoutParams rigthParams
                = new RelativeLayout.LayoutParams((int) ((width - getResources().getDimension(R.dimen.stations_height) + getResources().getDimension(R.dimen.activity_horizontal_margin)) / 2f), ViewGroup.LayoutParams.MATCH_PARENT);
        ((RelativeLayout.LayoutParams) rigthParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootView.findViewById(R.id.left).setLayoutParams(leftParams);
        rootView.findViewById(R.id.right).setLayoutParams(rigthParams);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (isFragmentSelected(activity, this)) {
            initActionBar();
        }
        super.onViewCreated(view, savedInstanceState);
        // Asks for three news items on tablets, which fill the list, and one on phones, which
        // fills the single holder.
        newsApiInterface.getServiceTask().setResultModelsCount(getResources().getBoolean(R.bool.isTablet) ? 3 : 1);
        loadingVisible(true);
        // The tablet adapter must exist before any news result arrives, because populateNewsTablet
        // skips a null adapter.
        if (getResources().getBoolean(R.bool.isTablet)) {
            //on NewsApiServiceTask newsApiInterface interface in onComplete you
            //can take result models and use.
            initRecyclerViewNews();
            loadingNewsVisible(true);
        }
        checkHint();
        UilHelper.displayImageFromDrawable(R.drawable.love, stationBg);
        // When the stations are not loaded yet, the content stays behind the spinner from
        // loadingVisible(true) until init() is called.
        if (activity.getStationModels() != null) {
            init();
        }
    }

    /**
     * The learned flag is set when the top menu opens, when play() starts, or when the Unisound
     * player becomes ready. Until then the hint replaces the top block.
     */
    private void checkHint() {
        if (SettingsData.create(activity).isStationsLearned()) {
            topHint.setVisibility(View.INVISIBLE);
            topBlock.setVisibility(View.VISIBLE);
        } else {
            topHint.setVisibility(View.VISIBLE);
            topBlock.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Phone news handler. A non-empty list shows its first item and loads its photo. A null or
     * empty list clears the model and shows the launcher icon with an empty title. The first call
     * counts as the cache answer and starts the network request.
     */
    public void populateNews(List<NewsModel> models) {
        if ((models != null) && (models.size() > 0)) {
            currentNewsModel = models.get(0);
            newsTitle.setText(currentNewsModel.getHeader());
            if (uilRepeater != null) {
                uilRepeater.release();
            }
            uilRepeater = new UilRepeater(newsIcon).displayImage(currentNewsModel.getPhoto());

        } else {
            currentNewsModel = null;
            newsIcon.setImageResource(R.mipmap.ic_launcher);
            newsTitle.setText("");
        }
        if (!loadCacheComplete) {
            loadCacheComplete = true;
            if (recyclerViewNews != null) {
                recyclerViewNews.scrollToPosition(0);
            }
            // The spinner stays up only when the cache was empty, so cached news shows while fresh
            // news loads.
            loadingNewsVisible(models == null || models.size() == 0);
            newsApiInterface.getServiceTask().request();
        } else {
            loadingNewsVisible(false);
        }
        // Empties the caller's list after use. currentNewsModel still holds its own reference to
        // the first element.
        if (models != null) {
            models.clear();
        }
    }

    /**
     * One-time setup, guarded by `init`, that runs once stations are known. The order matters:
     * audioManager is set before onVolumeKey reads it, and the station list is built last, just
     * before the content is revealed.
     */
    @Override
    public void init() {
        if (!init) {
            init = true;
            if (isFragmentSelected(activity, this)) {
                activity.showPlayerIfNeed();
            }
            if (SettingsData.useAds) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
            setQualityLow(SettingsData.create(activity).getQualityLow());

            // onVolumeKey does nothing while audioManager is null, so it must be assigned first.
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            onVolumeKey();


            // Bar progress is used directly as the STREAM_MUSIC volume index, whose range
            // onVolumeKey sets. Flags of 0 change the volume without showing system UI.
            playerControl.setSeekBarChangeListener(new PlayerControl.OnSeekChangeListener() {
                @Override
                public void onProgressChange(PlayerControl view, int newProgress) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newProgress, 0);
                }

                @Override
                public void onPointerDown() {
                }

                @Override
                public void onPointerUp() {
                    // Skipping of the top menu's drag is set while the volume bar is dragged and
                    // cleared when the pointer lifts.
                    topMenu.setSkipDragForce(false);

                }

                @Override
                public void onDragStart() {
                    topMenu.setSkipDragForce(true);
                }
            });

            // Shows the play icon when nothing is playing and the pause icon otherwise.
            setButtonState(!activity.isPlaying());

            topMenu.setListener(new TopMenu.TopMenuListener() {
                @Override
                public void onOpen() {
                    SettingsData.create(activity).setStationsLearned(true);
                    topHint.setVisibility(View.GONE);
                    topBlock.setVisibility(View.VISIBLE);
                }

                @Override
                public void onClose() {
                    if (recyclerView != null) {
                        // When the menu closes, the carousel scrolls back to the current station's
                        // position.
                        recyclerView.smoothScrollToPosition(getFakeStationPosition());
                    }
                }

                @Override
                public void onDragStart() {
                }

                @Override
                public void onDragStop() {
                }

                @Override
                public void onMove(float y) {

                }

                @Override
                public boolean onRequestTranslateTouchSkipWork() {
                    return false;
                }

            });

            // Observes all of Settings.System, descendants included. Any change re-reads the music
            // volume through onVolumeKey, so the bar follows outside volume changes.
            settingsContentObserver = new SettingsContentObserver(new Handler());
            activity.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsContentObserver);


            // Its result comes back through newsApiInterface.onComplete. Because loadCacheComplete
            // is still false then, that result is handled as the cache answer.
            newsApiInterface.getServiceTask().requestCache();
            activity.setActionBarTitle(activity.getCurrentStationTitle());
            setCurrentBandSongName(activity.getCurrentStation(), activity.getCurrentStationCurrentSongModel());
            initRecyclerView();
            loadingVisible(false);
        }
    }

    /**
     * true selects the play drawable and false the pause drawable. The null check covers calls
     * from listeners after the view is gone.
     */
    private void setButtonState(boolean play) {
        if (this.play != null) {
            this.play.setImageResource(play
                    ? R.drawable.playx2
                    : R.drawable.pausex2);
        }
    }


    /**
     * Handles the send started in actionComment. Success closes the dialog and confirms. An error
     * shows its text and leaves the dialog open for another try.
     */
    @ServiceTaskConfiguration(uniqueId = "SendMessageApiServiceTask")
    private InjectableServiceTaskInterface<SendMessageApiServiceTask, Void>
            sendMessageApiInterface = new InjectableServiceTaskInterface<SendMessageApiServiceTask, Void>() {

        @Override
        public void onComplete(Bundle params) {
            loadingWheel.dismiss();
            sendMessageDialog.dismiss();
            App.toast(R.string.message_sent);
        }

        @Override
        public void onError(Bundle params, String error) {
            loadingWheel.dismiss();
            App.toast(error);
        }
    };

    /**
     * With the Wi-Fi-only setting on and no Wi-Fi, it only shows a toast and opens Wi-Fi settings.
     * Otherwise a false return from activity.play becomes a toast. showNullSongMessage is passed
     * through unchanged.
     */
    private void playCurrentStation(boolean showNullSongMessage) {
        if (SettingsData.create(activity).isWiFiOnly()) {
            if (ConnectionManager.isWiFiConnected(activity)) {
                if (!activity.play(showNullSongMessage)) {
                    App.toast(R.string.cant_start_play);
                }
            } else {
                App.toast(R.string.enable_wifi_to_play);
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        } else {
            if (!activity.play(showNullSongMessage)) {
                App.toast(R.string.cant_start_play);
            }
        }
    }


    private void initRecyclerViewNews() {
        // Below API 21 the list's edge glow is recoloured through EdgeChanger.
        if (Build.VERSION.SDK_INT < 21) {
            EdgeChanger.setEdgeGlowColor(recyclerViewNews, ContextCompat.getColor(activity, R.color.edge));
        }
        adapterNews = new NewsMainTabletAdapter(recyclerViewNews, (model, sharedImageView, left, top) -> {
            // Skips opening news when a single-news screen is already in the stack, so repeated
            // taps do not stack copies.
            if (!activity.isFragmentInStack(FragmentViewSingleNews.class)) {
                activity.addFragment(FragmentViewSingleNews.newInstance(model));
            }
        });
    }

    /**
     * Tablet version of populateNews: hands the list to the adapter, then follows the same
     * cache-then-network spinner steps and clears the list.
     */
    public void populateNewsTablet(List<NewsModel> models) {
        if (adapterNews != null) {
            adapterNews.setModels(models);
        }
        if (!loadCacheComplete) {
            loadCacheComplete = true;
            if (recyclerViewNews != null) {
                recyclerViewNews.scrollToPosition(0);
            }
            loadingNewsVisible(models == null || models.size() == 0);
            newsApiInterface.getServiceTask().request();
        } else {
            loadingNewsVisible(false);
        }
        if (models != null) {
            models.clear();
        }
    }

    /**
     * Sends each news result to the tablet or phone handler, using the same isTablet resource that
     * chose the layout.
     */
    @ServiceTaskConfiguration(uniqueId = "NewsApiServiceTask")
    private InjectableServiceTaskInterface<NewsApiServiceTask, List<NewsModel>>
            newsApiInterface = new InjectableServiceTaskInterface<NewsApiServiceTask, List<NewsModel>>() {

        @Override
        public void onProgress(Bundle params) {
        }

        @Override
        public void onComplete(Bundle params, List<NewsModel> models) {
            if (getResources().getBoolean(R.bool.isTablet)) {
                populateNewsTablet(models);
            } else {
                populateNews(models);
            }
        }
    };

    /**
     * Starts playback only while RadioService runs, otherwise it shows the wait toast. It also
     * marks the hint learned and closes the top menu, as the top-menu onOpen does.
     */
    private void play() {
        if (RadioService.isServiceRunning(activity)) {
            SettingsData.create(activity).setStationsLearned(true);
            topHint.setVisibility(View.GONE);
            topBlock.setVisibility(View.VISIBLE);
            topMenu.animateClose();

            playCurrentStation(true);
        } else {
            App.toast(R.string.wait);
        }
    }

    private void initRecyclerView() {
        // The adapter gets its own copy of the station list. A tap scrolls to the item, saves its
        // id as the selected station, retitles the bar, closes the menu and plays, but only while
        // the service runs.
        adapter = new StationsAdapter(recyclerView, new ArrayList<StationModel>(activity.getStationModels()), new StationsAdapter.Listener() {
            @Override
            public void onClickStation(int position, StationModel stationModel, View v) {
                if (RadioService.isServiceRunning(activity)) {
                    recyclerView.smoothScrollToPosition(position);
                    SettingsData.create(activity).setSelectedStationId(stationModel.getId());
                    activity.setActionBarTitle(stationModel.getName());
                    topMenu.animateClose();
                    if (!activity.play(true)) {
                        App.toast(R.string.cant_start_play);
                    }
                } else {
                    App.toast(R.string.wait);
                }
            }
        });

        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.setCallbackInFling(false);
        layoutManager.setItemTransformer(new ScaleTransformer());
        // Starts the carousel at the fake position, so it opens on the current station.
        layoutManager.attach(recyclerView, getFakeStationPosition());
        recyclerView.setAdapter(adapter);
    }


    /**
     * When the song has a band or a title, each non-empty part is shown and phones get the share
     * button. Otherwise both lines come from the station name. Example: "Love Rock" gives a song
     * line of "Rock" and a band line of "Love Rock" minus "Rock", which is "Love ". With no named
     * station the lines read "Love" and "Radio".
     */
    private void setCurrentBandSongName(StationModel stationModel, SongModel songModel) {
        if (songModel != null) {
            if ((((songModel.getBandName() != null) && (songModel.getBandName().length() != 0)))
                    || ((songModel.getSingName() != null) && (songModel.getSingName().length() != 0))) {
                if ((songModel.getBandName() != null) && (songModel.getBandName().length() > 0)) {
                    bandName.setText(songModel.getSpannedBandName());
                    bandName.setVisibility(View.VISIBLE);
                } else {
                    bandName.setVisibility(View.GONE);
                }
                if ((songModel.getSingName() != null) && (songModel.getSingName().length() > 0)) {
                    songName.setText(songModel.getSpannedSingName());
                    songName.setVisibility(View.VISIBLE);
                } else {
                    songName.setVisibility(View.GONE);
                }
                if (!getResources().getBoolean(R.bool.isTablet)) {
                    actionShare.setVisibility(View.VISIBLE);
                }
            } else {
                if ((stationModel != null) && (stationModel.getName() != null)) {
                    // A name without "Love ", such as "Jazz", gives a song line of "Jazz" and an
                    // empty band line.
                    String songName = stationModel.getName().replace("Love ", "");
                    String bandName = stationModel.getName().replace(songName, "");

                    this.bandName.setText(bandName);
                    this.songName.setText(songName);

                    this.bandName.setVisibility(View.VISIBLE);
                    this.songName.setVisibility(View.VISIBLE);
                } else {
                    this.bandName.setText("Love");
                    this.songName.setText("Radio");

                    this.bandName.setVisibility(View.VISIBLE);
                    this.songName.setVisibility(View.VISIBLE);
                }
                if (!getResources().getBoolean(R.bool.isTablet)) {
                    actionShare.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if ((stationModel != null) && (stationModel.getName() != null)) {
                String songName = stationModel.getName().replace("Love ", "");
                String bandName = stationModel.getName().replace(songName, "");

                this.bandName.setText(bandName);
                this.songName.setText(songName);

                this.bandName.setVisibility(View.VISIBLE);
                this.songName.setVisibility(View.VISIBLE);

                if (!getResources().getBoolean(R.bool.isTablet)) {
                    actionShare.setVisibility(View.INVISIBLE);
                }
            } else {
                this.bandName.setText("Love");
                this.songName.setText("Radio");

                this.bandName.setVisibility(View.VISIBLE);
                this.songName.setVisibility(View.VISIBLE);

                if (!getResources().getBoolean(R.bool.isTablet)) {
                    actionShare.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Selecting the views lets marquee scrolling run when their layout uses it.
        bandName.setSelected(true);
        songName.setSelected(true);
    }


    /**
     * Returns station count × 10,000,000 plus the current index, so the position modulo the count
     * is the current index. Example: 5 stations with current 2 gives 50,000,002. The value fits in
     * an int only up to 214 stations. An empty or missing list gives 0.
     */
    private int getFakeStationPosition() {
        return activity.getStationModels() != null && activity.getStationModels().size() > 0
                ? activity.getStationModels().size() * 10000000 + activity.getCurrentStationPosition()
                : 0;
    }

    @Optional
    @OnClick(R.id.newsClickableView)
    void newsClickableView() {
        if (!activity.isFragmentInStack(FragmentViewSingleNews.class)) {
            activity.addFragment(FragmentViewSingleNews.newInstance(currentNewsModel));
        }
    }

    /**
     * Tears down the view. Controller, image loader, dialogs, observer, ad and view listeners go
     * first, while activity is still set. Adapters are released after super, and activity is
     * cleared last.
     */
    @Override
    public void onDestroyView() {
        releaseUnisound();
        if (uilRepeater != null) {
            uilRepeater.release();
            uilRepeater = null;
        }
        if (sendMessageDialog != null) {
            sendMessageDialog.dismiss();
            sendMessageDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (sleepDialog != null) {
            sleepDialog.dismiss();
            sleepDialog = null;
        }
        // Resetting `init` lets init() run fully again for the next view.
        init = false;
        if (activity != null && settingsContentObserver != null) {
            activity.getContentResolver().unregisterContentObserver(settingsContentObserver);
        }
        settingsContentObserver = null;
        if (adView != null) {
            adView.destroy();
        }
        if (topMenu != null) {
            topMenu.setListener(null);
        }
        if (playerControl != null) {
            playerControl.setSeekBarChangeListener(null);
            playerControl.releaseDrawable();
        }
        super.onDestroyView();
        if (adapterNews != null) {
            adapterNews.release();
            adapterNews = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        currentNewsModel = null;
        audioManager = null;
        activity = null;
    }

    /**
     * Stops playback when playing. Otherwise it applies the Wi-Fi-only rule before playAction, so
     * no ad preparation starts without Wi-Fi.
     */
    @OnClick(R.id.play)
    void playClickableZone() {
        if (activity.isPlaying()) {
            activity.stopRadio(false);
        } else {
            if (SettingsData.create(activity).isWiFiOnly()) {
                if (ConnectionManager.isWiFiConnected(activity)) {
                    playAction();
                } else {
                    App.toast(R.string.enable_wifi_to_play);
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            } else {
                playAction();
            }
        }
    }


    /**
     * With READ_PHONE_STATE granted and AdData asking for a Unisound turn, it shows the wheel and
     * prepares a new controller, and the listener finishes the flow. Without the permission that
     * turn is dropped and the station plays directly. All other cases call play().
     */
    private void playAction() {
        if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            if (AdData.create(activity).isNeedPlayAd()) {
                if (AdData.create(activity).isNextUnisound()) {
                    loadingWheel.show();
                    releaseUnisound();
                    unisoundController = new UnisoundController(activity, listener);
                    unisoundController.prepare();
                } else {
                    play();
                }
            } else {
                play();
            }
        } else {
            if (AdData.create(activity).isNeedPlayAd()) {
                if (AdData.create(activity).isNextUnisound()) {
                    AdData.create(activity).setNextUnisound(false);
                }
                play();
            } else {
                play();
            }
        }
    }

    /**
     * Kept so a new share dialog replaces the previous one and onDestroyView can dismiss it.
     */
    private ShareDialog shareDialog;

    /**
     * Needs active playback and a song with a band or title. Each network option builds the post
     * text the same way and then opens SocialActivity.
     */
    @OnClick(R.id.actionShare)
    void actionShare() {
        if (activity.isPlaying()) {
            if (isCanShare(activity.getCurrentStation(), activity.getCurrentStationCurrentSongModel())) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
                shareDialog = ShareDialog.show(activity, new ShareDialog.Listener() {
                    @Override
                    public void onSelectVk() {
                        String postContent = "";
                        if (activity.isPlaying()) {
                            if (activity.getCurrentStation() != null) {
                                postContent = activity.getCurrentStation().getShareSongMsg();
                            }
                            if (activity.getCurrentStationInfoModel() != null) {
                                // Fills the song template: defaultString turns a null name into
                                // "". Example: "%bandname% - %songname%" with band "A" and no song
                                // name gives "A - ".
                                postContent = postContent.replace("%bandname%", StringUtils.defaultString(activity.getCurrentStationInfoModel().getCurrentSong().getBandName()))
                                        .replace("%songname%", StringUtils.defaultString(activity.getCurrentStationInfoModel().getCurrentSong().getSingName()));
                            }
                        } else {
                            if (activity.getCurrentStation() != null) {
                                postContent = activity.getCurrentStation().getShareAppMsg();
                            }
                        }
                        SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.VK, postContent, null, null);
                    }

                    @Override
                    public void onSelectTw() {
                        String postContent = "";
                        if (activity.isPlaying()) {
                            if (activity.getCurrentStation() != null) {
                                postContent = activity.getCurrentStation().getShareSongMsg();
                            }
                            if (activity.getCurrentStationInfoModel() != null) {
                                postContent = postContent.replace("%bandname%", StringUtils.defaultString(activity.getCurrentStationInfoModel().getCurrentSong().getBandName()))
                                        .replace("%songname%", StringUtils.defaultString(activity.getCurrentStationInfoModel().getCurrentSong().getSingName()));
                            }
                        } else {
                            if (activity.getCurrentStation() != null) {
                                postContent = activity.getCurrentStation().getShareAppMsg();
                            }
                        }
                        SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.TW, postContent, null, null);
                    }

                    @Override
                    public void onSelectFb() {
                        String postContent = "";
                        if (activity.isPlaying()) {
                            if (activity.getCurrentStation() != null) {
                                postContent = activity.getCurrentStation().getShareSongMsg();
                            }
                            if (activity.getCurrentStationInfoModel() != null) {
                                postContent = postContent.replace("%bandname%", StringUtils.defaultString(activity.getCurrentStationInfoModel().getCurrentSong().getBandName()))
                                        .replace("%songname%", StringUtils.defaultString(activity.getCurrentStationInfoModel().getCurrentSong().getSingName()));
                            }
                        } else {
                            if (activity.getCurrentStation() != null) {
                                postContent = activity.getCurrentStation().getShareAppMsg();
                            }
                        }
                        // Only the Facebook option passes the site link.
                        SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.FB, postContent, null, getString(R.string.site_link));
                    }
                });
            } else {
                App.toast(R.string.cant_share);
            }
        } else {
            App.toast(R.string.play_for_share);
        }

    }

    /**
     * True only when songModel is non-null and has a non-empty band or title, which is the same
     * test that shows the share button in setCurrentBandSongName.
     */
    private boolean isCanShare(StationModel stationModel, SongModel songModel) {
        if (songModel != null) {
            if ((((songModel.getBandName() != null) && (songModel.getBandName().length() != 0)))
                    || ((songModel.getSingName() != null) && (songModel.getSingName().length() != 0))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Package-visible so SendMessageAfterRegListener and SendMessageCompleteListener can replace
     * and dismiss it.
     */
    SendMessageDialog sendMessageDialog;

    @OnClick(R.id.actionComment)
    void actionComment() {
        if (sendMessageDialog != null) {
            sendMessageDialog.dismiss();
        }
        // The lambda shows the wheel and starts the injected send task with the dialog's two
        // values. sendMessageApiInterface dismisses the wheel on either outcome.
        sendMessageDialog = SendMessageDialog.show(activity, (name, phone) -> {
            loadingWheel.show();
            sendMessageApiInterface.getServiceTask().request(name, phone);
        });
    }

    private SleepDialog sleepDialog;

    /**
     * Opens the sleep dialog only while the service runs and audio plays. The chosen time is
     * applied only if the service is still running when the dialog returns.
     */
    @OnClick(R.id.actionTimer)
    void actionTimer() {
        if (RadioService.isServiceRunning(activity)) {
            if (activity.isPlaying()) {
                if (sleepDialog != null) {
                    sleepDialog.dismiss();
                }
                sleepDialog = SleepDialog.show(activity, timeInMills -> {
                    if (RadioService.isServiceRunning(activity)) {
                        activity.startSleepTimer(timeInMills);
                    } else {
                        App.toast(R.string.wait);
                    }
                });
            } else {
                App.toast(R.string.play_time);
            }
        } else {
            App.toast(R.string.wait);
        }

    }

    /**
     * Switches which button is enabled, restyles both and saves the choice. When playing, it
     * restarts the current station through playCurrentStation without the null-song message.
     */
    @OnClick(R.id.highQuality)
    void highQuality() {
        highQuality.setEnabled(false);
        lowQuality.setEnabled(true);

        setQualityLow(false);

        SettingsData.create(activity).setQualityLow(false);

        if (activity.isPlaying()) {
            playCurrentStation(false);
        }
    }


    /**
     * Mirror of highQuality for the low setting.
     */
    @OnClick(R.id.lowQuality)
    void lowQuality() {
        highQuality.setEnabled(true);
        lowQuality.setEnabled(false);

        setQualityLow(true);

        SettingsData.create(activity).setQualityLow(true);

        if (activity.isPlaying()) {
            playCurrentStation(false);
        }
    }

    /**
     * Forwards resume to the Unisound controller when one exists, and to the ad view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (unisoundController != null) {
            unisoundController.onResume();
        }
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (unisoundController != null) {
            unisoundController.onPause();
        }
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Ignores its argument and reads the state from the activity. The label refresh runs only
     * while both text views are bound.
     */
    @Override
    public void onPlayerStateChanged(boolean playing) {
        if (activity != null) {
            setButtonState(!activity.isPlaying());
            if ((bandName != null) && (songName != null)) {
                setCurrentBandSongName(activity.getCurrentStation(), activity.getCurrentStationCurrentSongModel());
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before inflating, so items from earlier inflations do not pile up.
        menu.clear();
        inflater.inflate(R.menu.menu_radio, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (activity != null) {
                activity.toggleDrawer();
            }
            return true;
        } else if (item.getItemId() == R.id.action_waves) {
            if (topMenu != null) {
                topMenu.animateToggle();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebinds the activity passed in, shows the player if needed, rebuilds the action bar and
     * re-syncs the volume bar. onFragmentShowFromBackStack does the same.
     */
    @Override
    public void onFragmentShow(Activity activity) {
        this.activity = (MainActivity) activity;
        this.activity.showPlayerIfNeed();
        initActionBar();
        this.activity.setActionBarTitle(this.activity.getCurrentStationTitle());
        onVolumeKey();
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (MainActivity) activity;
        this.activity.showPlayerIfNeed();
        initActionBar();
        this.activity.setActionBarTitle(this.activity.getCurrentStationTitle());
        onVolumeKey();
    }

    /**
     * The selected side gets the filled background and gray text, and the other side gets the
     * unfilled one and white text.
     */
    public void setQualityLow(boolean qualityLow) {
        if (qualityLow) {
            lowQuality.setBackgroundResource(R.drawable.left_quality_filled);
            lowQuality.setTextColor(getResources().getColor(R.color.default_gray));

            highQuality.setBackgroundResource(R.drawable.right_quality_unfilled);
            highQuality.setTextColor(getResources().getColor(R.color.white));
        } else {
            highQuality.setBackgroundResource(R.drawable.right_quality_filled);
            highQuality.setTextColor(getResources().getColor(R.color.default_gray));

            lowQuality.setBackgroundResource(R.drawable.left_quality_unfiled);
            lowQuality.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Sets the maximum before the current value, so the progress is applied within the new range.
     * Example: max 15 then progress 7. It does nothing before init sets audioManager or after
     * onDestroyView clears it.
     */
    public void onVolumeKey() {
        if (playerControl != null && audioManager != null) {
            playerControl.setMaxProgress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            playerControl.setProgressForce(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /**
     * Closes the top menu and turns drag skipping on.
     */
    public void closeTopBar() {
        if (topMenu != null) {
            topMenu.animateClose();
            topMenu.setSkipDrag(true);
        }
    }

    /**
     * Inner class so onChange can call the fragment's onVolumeKey. The Handler made in init
     * delivers changes on the thread that ran init.
     */
    public class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            onVolumeKey();
        }
    }

    /**
     * Retitles the bar and scrolls the carousel to the new station's fake position.
     */
    @Override
    public void onStationChange() {
        activity.setActionBarTitle(activity.getCurrentStationTitle());
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(getFakeStationPosition());
        }
    }

    /**
     * An open top menu absorbs the back press by closing and returning false. Otherwise the base
     * class decides.
     */
    @Override
    public boolean onBackPressed(Activity activity) {
        if (topMenu != null && topMenu.isOpened) {
            topMenu.animateClose();
            return false;
        } else {
            return super.onBackPressed(activity);
        }
    }
}
