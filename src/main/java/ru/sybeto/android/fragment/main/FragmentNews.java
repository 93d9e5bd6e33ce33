/*
 * Shows a paged news list that is loaded first from a cache and then from the network through an
 * injected service task. onViewCreated hides the content behind a loading view and calls init once
 * station models exist; init builds the adapter and requests cached data. Each result goes from
 * onComplete to populate, which replaces the list when the service task is on page 1 and appends
 * otherwise. The first result after init counts as the cache and starts a page-1 network reload.
 * Scrolling to the end calls loadNextPage through the adapter, and a page of fewer than 15 items
 * turns off further paging.
 */
package ru.sybeto.android.fragment.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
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

import butterknife.BindView;

import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;
import by.soldeto.schemeinjector.annotation.InjectScheme;
import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.adapter.NewsAdapter;
import ru.sybeto.android.api.servicetasks.NewsApiServiceTask;
import ru.sybeto.android.db.models.NewsModel;
import ru.sybeto.android.helper.LoadingWheel;
import ru.sybeto.android.scheme.LoadingWheelScheme;

public class FragmentNews extends BaseFragment {
    public static final String TAG = FragmentNews.class.getSimpleName();
    /**
     * Drawer menu index passed to setMenuItemSelected.
     */
    public static final int POSITION = 1;

    @BindView(R.id.contentContainer)
    View contentContainer;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stub)
    View stub;
    @BindView(R.id.loading)
    View loading;
    @InjectScheme(LoadingWheelScheme.class)
    LoadingWheel loadingWheel;

    private boolean init;
    private MainActivity activity;
    /**
     * False until the first populate call after init; that call is handled as cached data and
     * starts the page-1 network request.
     */
    private boolean loadCacheComplete;
    private NewsAdapter adapter;

    /**
     * Posted to the recycler view, so it can run after onDestroyView; the null check covers a
     * released adapter.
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

    @ServiceTaskConfiguration(uniqueId = "NewsApiServiceTask")
    private InjectableServiceTaskInterface<NewsApiServiceTask, List<NewsModel>> newsApiInterface = new InjectableServiceTaskInterface<NewsApiServiceTask, List<NewsModel>>() {
        @Override
        public void onProgress(Bundle args) {

        }

        @Override
        public void onComplete(Bundle args, List<NewsModel> result) {
            populate(result);
        }
    };

    private Runnable hideLoadingViewHolderRunnable = () -> {
        if(adapter != null){
            adapter.disableNextPageLoader();
        }
    };

    public FragmentNews() {
        super(true, true, true);
    }

    /**
     * Arguments are empty, and the instance is not retained across configuration changes.
     */
    public static FragmentNews newInstance() {
        Bundle args = new Bundle();

        FragmentNews fragment = new FragmentNews();
        fragment.setArguments(args);
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    public void initActionBar(){
        if(activity != null){
            activity
                    .showPlayerIfNeed()
                    .setMenuItemSelected(POSITION)
                    .setHomeIconResId(R.drawable.zzz_hamburger)
                    .setActionBarTitle(activity.getString(R.string.ab_title_news))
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
        View v = Inflater.inflate(activity, R.layout.fragment_news);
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
            //Request cache
            loadCacheComplete = false;
            newsApiInterface.getServiceTask().requestCache();
        }
    }

    /**
     * Shows the empty-state stub when the adapter holds no models; the adapter must already exist.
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
        // Item taps open the single-news screen unless one is already in the back stack. The
        // load-next listener lets the adapter ask for the next page when it needs one.
        adapter = new NewsAdapter(recyclerView, activity.isPlaying(), new NewsAdapter.Listener() {
            @Override
            public void onClickItem(NewsModel model, ImageView sharedImageView, int left, int top) {
                if(!FragmentNews.this.activity.isFragmentInStack(FragmentViewSingleNews.class))
                    activity.addFragment(FragmentViewSingleNews.newInstance(model));
            }
        }).setRequestLoadNextListener(() -> loadNextPage());
    }

    /**
     * The service task's current page decides the mode: on page 1 the list is replaced, passing
     * whether the cache has already been handled; on later pages the models are appended. Example:
     * page 2 returning 8 items is appended, and since 8 is below 15 the next-page loader is turned
     * off.
     */
    public void populate(List<NewsModel> models) {
        if(newsApiInterface.getServiceTask().getPage() == 1){
            if(adapter != null && models != null){
                adapter.setModelsFirstPage(models, loadCacheComplete);
            }
        }else{
            if(adapter != null)
                adapter.addModels(models);
        }
        // First call after init: cached items hide the loading view and show the refresh spinner,
        // and an empty cache keeps the loading view up; either way page 1 is then requested from
        // the network.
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
        // loadCacheComplete is true here after either branch; 15 or more items clears the loading
        // state so paging can go on, fewer turns the next-page loader off.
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

    private void reload(boolean setRefreshingTrue){
        // requestFirstPage restarts paging at page 1, so the next result replaces the list instead
        // of appending to it. The spinner is forced on only when cached items are visible.
        if(setRefreshingTrue)
            swipeRefreshLayout.setRefreshing(true);
        //Disable showing loading view holder
        adapter.disableNextPageLoader();
        //Load actual page
        newsApiInterface.getServiceTask().requestFirstPage();
    }

    private void reload() {
        reload(false);
    }

    private void loadNextPage() {
        // The adapter is marked as loading before the request goes out; hideLoadingRunnable clears
        // the mark when a page of at least 15 items arrives.
        adapter.setLoadingInProgress(true);
        newsApiInterface.getServiceTask().requestNextPage();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    private void loadingVisible(boolean visible) {
        // INVISIBLE keeps the hidden view's layout space, so switching does not resize the screen.
        if(visible) {
            loading.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
        } else {
            loading.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying) {
        if(adapter != null)
            adapter.setMiniPlayerVisible(isPlaying);
    }

    /*
       LIFECYCLE
        */
    @Override
    public void onDestroyView() {
        // Only init is reset here; loadCacheComplete is reset by init on the next view.
        init = false;
        //Clear listeners
        setFragmentAnimationListener(null);
        //recycler view
        if(recyclerView != null)
            recyclerView.removeCallbacks(hideLoadingRunnable);
        if(recyclerView != null)
            recyclerView.removeCallbacks(hideLoadingViewHolderRunnable);
        //Super
        super.onDestroyView();
        //Activity
        activity = null;
        //Adapter
        if(adapter != null){
            adapter.release();
            adapter = null;
        }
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
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        //Activity
        this.activity = (MainActivity) activity;
        //Show player
        this.activity.showPlayerIfNeed();
        //Init action bar
        initActionBar();
    }
}
