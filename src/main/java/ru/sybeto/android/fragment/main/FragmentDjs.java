/*
 * Shows a list of DJs, loaded first from a cache and then from the network through one injected
 * service task, and on tablets moves one DJ out of the list into a separate "active" block beside
 * it. onCreateView inflates the phone or tablet layout, then onViewCreated hides the content
 * behind a loading view and calls init once station models exist; init builds the adapter and asks
 * for cached data. Each result goes from onComplete to populate: the first call after the view is
 * built counts as the cache result and starts a network reload, and later calls only refresh the
 * list. onDestroyView resets the init and cache flags, so a rebuilt view repeats the whole
 * sequence.
 */
package ru.sybeto.android.fragment.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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

import by.soldeto.lib.helper.RandomHelper;
import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;
import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.adapter.DjsAdapter;
import ru.sybeto.android.api.servicetasks.DjsApiServiceTask;
import ru.sybeto.android.data.WorkScreenSizeData;
import ru.sybeto.android.db.models.DjModel;
import ru.sybeto.android.helper.SpanHelper;
import ru.sybeto.android.helper.UilRepeater;

public class FragmentDjs extends BaseFragment {
    public static final String TAG = FragmentDjs.class.getSimpleName();
    /**
     * Drawer menu index passed to setMenuItemSelected, so this entry is highlighted while the
     * fragment is shown.
     */
    public static final int POSITION = 3;

    @BindView(R.id.contentContainer)
    View contentContainer;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.stub)
    View stub;
    @Nullable
    @BindView(R.id.activeDj)
    View activeDj;
    @Nullable
    @BindView(R.id.activeTitle)
    TextView activeTitle;
    @Nullable
    @BindView(R.id.activePhoto)
    ImageView activePhoto;
    @Nullable
    @BindView(R.id.miniPlayerStub)
    View miniPlayerStub;

    /**
     * Guards init so the recycler view and the first cache request are set up once per view;
     * onDestroyView clears it.
     */
    private boolean init;
    private MainActivity activity;
    /**
     * False until the first populate call after the view is built; that call is handled as cached
     * data and starts the network reload, and later calls are handled as network results.
     */
    private boolean loadCacheComplete;
    private DjsAdapter adapter;
    /**
     * DJ shown in the tablet active block; set in onComplete and read by populateActive and the
     * activeDj click handler.
     */
    public DjModel activeModel;
    /**
     * Kept so onDestroyView can release the image loading started for activePhoto.
     */
    private UilRepeater uilRepeater;

    /**
     * Posted to the recycler view, so it can run after onDestroyView; the null check covers an
     * adapter that has already been released.
     */
    private final Runnable hideLoadingRunnable = () -> {
        if(adapter != null){
            adapter.setLoadingInProgress(false);
        }
    };
    private final Runnable disableNextPageLoaderRunnable = () -> {
        if(adapter != null){
            adapter.disableNextPageLoader();
        }
    };

    /**
     * Each result delivered to onComplete is passed to populate; on tablets the active DJ is taken
     * out of the list first.
     */
    @ServiceTaskConfiguration(uniqueId = "DjsApiServiceTask")
    private InjectableServiceTaskInterface<DjsApiServiceTask, List<DjModel>> djsApiInterface = new InjectableServiceTaskInterface<DjsApiServiceTask, List<DjModel>>() {
        @Override
        public void onComplete(Bundle args, List<DjModel> result) {
            // The tablet path picks the DJ for the active block and removes it from the list
            // before the rest is shown; phones pass the list through unchanged.
            if(getResources().getBoolean(R.bool.isTablet)){
                activeModel = null;
                // A single DJ goes to the active block and leaves the list empty, e.g. [A] gives
                // activeModel A and an empty list.
                if(result.size() == 1){
                    activeModel = result.get(0);
                    result.remove(0);
                }else if(result.size() > 0){
                    // Only the first live DJ is taken, e.g. [A, B(active), C(active)] gives
                    // activeModel B and the list [A, C]; null entries are skipped.
                    for (int i = 0; i < result.size(); i++) {
                        if(result.get(i) != null && result.get(i).isActive()){
                            activeModel = result.get(i);
                            result.remove(i);
                            break;
                        }
                    }
                    // A DJ picked at random here is not removed, so it also stays in the list.
                    if(activeModel == null){ //No one's active, choose random
                        activeModel = result.get(RandomHelper.generateInt(0, result.size() - 1));
                    }
                }else{ //result's size == 0
                    activeModel = null;
                }
                // The active block is filled before the remaining DJs reach the adapter.
                populateActive();
                populate(result);
            }else{
                populate(result);
            }
        }
    };

    private Runnable hideLoadingViewHolderRunnable = () -> {
        if(adapter != null){
            adapter.disableNextPageLoader();
        }
    };

    public FragmentDjs() {
        super(true, true, true);
    }

    /**
     * Arguments are empty, and the instance is not retained across configuration changes, so it is
     * recreated together with its view.
     */
    public static FragmentDjs newInstance() {
        Bundle args = new Bundle();

        FragmentDjs fragment = new FragmentDjs();
        fragment.setArguments(args);
        fragment.setRetainInstance(false);
        return fragment;
    }


    /**
     * Fills the tablet active block: a live DJ gets the dj_now string on its own line above the
     * name, with that string passed to SpanHelper with the red colour; otherwise only name and
     * surname are shown. With no active model the title and photo are cleared.
     */
    private void populateActive() {
        if(activeModel != null) {
            if(activeModel.isActive()){
                activeTitle.setText(
                        SpanHelper.getColorSpanResId(getActivity(),
                                activity.getString(R.string.dj_now) + "\n" + activeModel.getName() + " " + activeModel.getSurname(),
                                activity.getString(R.string.dj_now),
                                R.color.red
                        )
                );
            }else{
                activeTitle.setText(activeModel.getName() + " " + activeModel.getSurname());
            }
            // A new UilRepeater is created on each call, and the field keeps only the latest one
            // for onDestroyView to release.
            uilRepeater = new UilRepeater(activePhoto);
            uilRepeater.displayImage(activeModel.getMainPhoto(),true);
        } else {
            activeTitle.setText("");
            activePhoto.setImageBitmap(null);
        }
    }

    @Override
    public void initActionBar(){
        if(activity != null){
            activity
                    .setMenuItemSelected(POSITION)
                    .setHomeIconResId(R.drawable.zzz_hamburger)
                    .setActionBarTitle(activity.getString(R.string.ab_title_djs))
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar()
                    .showToolbarContainer()
                    .enableDrawer();
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Get activity
        activity = MainActivity.get(getActivity());
        //Inflate layout
        View v;
        if(getResources().getBoolean(R.bool.isTablet)){
            v = Inflater.inflate(activity, R.layout.fragment_djs_tablet);
        }else{
            v = Inflater.inflate(activity, R.layout.fragment_djs);
        }
        // Integer arithmetic: a working height of 1000 px gives 1000 / 3 = 333, times 2 = 666 px
        // of width. The new params replace the ones from the layout, so any rules or margins set
        // there are dropped.
        if(getResources().getBoolean(R.bool.isTablet)){
            //Set active block width to 2/3 of the screen height without the toolbar
            View activeDj = v.findViewById(R.id.activeDj);
            activeDj.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            WorkScreenSizeData.create(activity).getHeightWithoutToolbar() / 3 * 2, RelativeLayout.LayoutParams.MATCH_PARENT
                    )
            );
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //Init action bar if this fragment is selected
        if(isFragmentSelected(activity, this))
            initActionBar();
        //Super
        super.onViewCreated(view, savedInstanceState);
        //Loading visible
        loadingVisible(true);
        //Init
        if(!(activity.getStationModels() == null))init();
    }

    @Override
    public void init() {
        if(!init){
            //Set init true
            init = true;
            //Show player if need
            if(isFragmentSelected(activity, this))
                activity.showPlayerIfNeed();
            //Init recycler view
            initRecyclerView();
            //Mini player stub
            if(miniPlayerStub != null) miniPlayerStub.setVisibility(activity.isPlaying() ? View.VISIBLE : View.GONE);
            //Request cache
            if(isFragmentSelected(activity, this))
                djsApiInterface.getServiceTask().requestCache();
        }
    }

    /**
     * Shows the empty-state stub when the adapter holds no models; the adapter must already exist,
     * so this works only after initRecyclerView.
     */
    private void checkShowNoItems() {
        if(adapter.getModels() != null && adapter.getModels().size() > 0){
            stub.setVisibility(View.GONE);
        }else{
            stub.setVisibility(View.VISIBLE);
        }
    }


    private void initRecyclerView() {
        initSwipeRefreshLayout();
        //Set edge effect color
        if (Build.VERSION.SDK_INT < 21) {
            EdgeChanger.setEdgeGlowColor(recyclerView, ContextCompat.getColor(activity, R.color.edge));
        }
        // Item taps open the DJ detail screen unless one is already in the back stack, so repeated
        // taps do not stack duplicate screens.
        adapter = new DjsAdapter(recyclerView, activity.isPlaying(), (model, sharedImageView, left, top) -> {
            if(!this.activity.isFragmentInStack(FragmentViewDj.class))
                activity.addFragment(FragmentViewDj.newInstance(model));
        });
    }

    /**
     * First call: a cached list of 10 hides the loading view, checks the stub, shows the refresh
     * spinner and sends the network request, while an empty cache keeps the loading view up and
     * sends the request with no spinner. Later calls show the content and stop the spinner.
     */
    public void populate(List<DjModel> models) {
        if(adapter != null && models != null){
            adapter.setModels(models, loadCacheComplete);
        }
        if(!loadCacheComplete){
            loadCacheComplete = true;
            if(recyclerView != null)
                recyclerView.scrollToPosition(0);
            loadingVisible(models == null || models.size() == 0);
            if(models != null && models.size() > 0){
                checkShowNoItems();
            }
            reload(models != null && models.size() > 0);
        }else{
            checkShowNoItems();
            loadingVisible(false);
            swipeRefreshLayout.setRefreshing(false);
        }
        // loadCacheComplete is true at this point after either branch above. With at least 15
        // models the adapter only leaves its loading state; with fewer, e.g. 7, the next-page
        // loader is turned off.
        if(loadCacheComplete)
            if(models != null && models.size() >= 15){
                recyclerView.post(hideLoadingRunnable);
            }else{
                recyclerView.post(disableNextPageLoaderRunnable);
            }
        //Memory
        if(models != null)
            models.clear();
    }

    /**
     * The spinner is forced on only when cached items are already visible; pull-to-refresh calls
     * reload() without it, because SwipeRefreshLayout shows its own spinner for a swipe.
     */
    private void reload(boolean setRefreshingTrue){
        if(setRefreshingTrue)
            swipeRefreshLayout.setRefreshing(true);
        //Disable showing loading view holder
        adapter.disableNextPageLoader();
        //Load actual page
        djsApiInterface.getServiceTask().request();
    }

    private void reload() {
        reload(false);
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this::reload);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' space in the layout, so switching between
     * loading and content does not resize the screen; activeDj exists only in the tablet layout.
     */
    private void loadingVisible(boolean visible) {
        if(visible) {
            loading.setVisibility(View.VISIBLE);
            if(activeDj != null)
                activeDj.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
        } else {
            loading.setVisibility(View.INVISIBLE);
            if(activeDj != null)
                activeDj.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /*
    LIFECYCLE
     */
    @Override
    public void onDestroyView() {
        // Resetting both flags makes the next view repeat init and the cache-then-network load.
        init = false;
        loadCacheComplete = false;
        //Clear active image resources
        if(uilRepeater != null) {
            uilRepeater.release();
            uilRepeater = null;
        }
        //recycler view
        if(recyclerView != null){
            recyclerView.removeCallbacks(hideLoadingRunnable);
        }
        if(recyclerView != null)
            recyclerView.removeCallbacks(hideLoadingViewHolderRunnable);
        //Super
        super.onDestroyView();
        //Activity
        activity = null;
        //Adapter
        if(adapter != null){
            adapter.release(true);
            adapter = null;
        }
    }

    @Optional
    @OnClick(R.id.activeDj)
    public void activeDj(){
        if(activeModel != null) {
            if(!this.activity.isFragmentInStack(FragmentViewDj.class))
                activity.addFragment(FragmentViewDj.newInstance(activeModel));
        }
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying) {
        //Adapter
        if(adapter != null)
            adapter.setMiniPlayerVisible(isPlaying);
        //Mini player stub
        if(miniPlayerStub != null) miniPlayerStub.setVisibility(isPlaying ?  View.VISIBLE : View.GONE);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already in the menu, so this screen shows none.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();
        if(id == android.R.id.home) {
            if(activity != null)
                activity.toggleDrawer();
            handled = true;
        }
        return handled ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public void onFragmentShow(Activity activity) {
        //Activity
        this.activity = (MainActivity) activity;
        //Show player
        this.activity.showPlayerIfNeed();
        //Init action bar
        initActionBar();
        if(!loadCacheComplete)
            //Request cache
            djsApiInterface.getServiceTask().requestCache();
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        //Activity
        this.activity = (MainActivity) activity;
        //Show player
        this.activity.showPlayerIfNeed();
        //Init action bar
        initActionBar();
        if(!loadCacheComplete)
            //Request cache
            djsApiInterface.getServiceTask().requestCache();
    }
}
