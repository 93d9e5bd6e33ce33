/*
 * Shows the list of programs in a RecyclerView, with a full-screen loading view, an empty-list
 * stub and pull-to-refresh. When the view is created, the loading view is shown and init runs if
 * the activity already has station models. init builds the adapter and asks ProgramsApiServiceTask
 * for its cache. Every result, cached or fresh, reaches populate through programsApiInterface. The
 * first populate call after init is taken as the cache result and starts the network request, and
 * later calls hide the loading and refresh spinners. onDestroyView resets both flags, so a
 * recreated view repeats the cache-then-network sequence.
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

import butterknife.BindView;

import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;
import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.adapter.ProgramsAdapter;
import ru.sybeto.android.api.servicetasks.ProgramsApiServiceTask;
import ru.sybeto.android.db.models.program.ProgramModel;

public class FragmentPrograms extends BaseFragment {
    public static final String TAG = FragmentPrograms.class.getSimpleName();
    /**
     * Passed to setMenuItemSelected so the drawer marks this entry while the screen is shown.
     */
    public static final int POSITION = 2;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.stub)
    View stub;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.contentContainer)
    View contentContainer;
    private MainActivity activity;
    /**
     * Makes init run at most once per view; cleared in onDestroyView.
     */
    private boolean init;
    private ProgramsAdapter adapter;
    /**
     * False until the first populate call after init, which is treated as the cache answer; every
     * later call is treated as a network answer.
     */
    private boolean loadCacheComplete;
    /**
     * Posted from populate when 15 or more items arrived. The null check covers a run after
     * onDestroyView has released the adapter.
     */
    private final Runnable hideLoadingRunnable = () -> {
        if (adapter != null)
            adapter.setLoadingInProgress(false);
    };
    /**
     * Posted from populate when fewer than 15 items, or none, arrived.
     */
    private final Runnable disableNextPageLoaderRunnable = () -> {
        if (adapter != null)
            adapter.disableNextPageLoader();
    };
    /**
     * Receives the results of both requestCache() and request() on the task with this uniqueId and
     * hands each list to populate.
     */
    @ServiceTaskConfiguration(uniqueId = "ProgramsApiServiceTask")
    private InjectableServiceTaskInterface<ProgramsApiServiceTask, List<ProgramModel>> programsApiInterface = new InjectableServiceTaskInterface<ProgramsApiServiceTask, List<ProgramModel>>() {
        @Override
        public void onComplete(Bundle callbackExtra, List<ProgramModel> response) {
            populate(response);
        }

        @Override
        public void onProgress(Bundle callbackExtra) {

        }
    };
    private Runnable hideLoadingViewHolderRunnable = () -> {
        if (adapter != null)
            adapter.disableNextPageLoader();
    };

    public FragmentPrograms() {
        super(true, true, true);
    }

    public static FragmentPrograms newInstance() {
        Bundle args = new Bundle();
        FragmentPrograms fragment = new FragmentPrograms();
        fragment.setArguments(args);
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    public void initActionBar() {
        // activity is null before onCreateView and after onDestroyView, and then the call does
        // nothing.
        if (activity != null) {
            activity
                    .setMenuItemSelected(POSITION)
                    .setHomeIconResId(R.drawable.zzz_hamburger)
                    .setActionBarTitle(activity.getString(R.string.ab_title_programs))
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar()
                    .showToolbarContainer()
                    .enableDrawer();

            // Needed so onCreateOptionsMenu and onOptionsItemSelected are called, which is how the
            // home icon opens the drawer.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every other method reads activity, so it must be set before anything else runs.
        this.activity = MainActivity.get(getActivity());
        View view = Inflater.inflate(activity, R.layout.fragment_programs);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (isFragmentSelected(activity, this))
            initActionBar();

        super.onViewCreated(view, savedInstanceState);

        // Stays visible until populate decides whether any items exist.
        loadingVisible(true);

        // Without station models, init is skipped here and waits for a later call.
        if (activity.getStationModels() != null) {
            init();
        }
    }

    @Override
    public void init() {
        if (!init) {
            init = true;
            if (isFragmentSelected(activity, this)) {
                activity.showPlayerIfNeed();
            }

            initRecyclerView();

            // The answer comes back through onComplete into populate, which then starts the
            // network request.
            programsApiInterface.getServiceTask().requestCache();
        }
    }

    private void checkShowNoItems() {
        // A null or empty model list shows the stub; one or more items hide it.
        if (adapter.getModels() != null && adapter.getModels().size() > 0) {
            stub.setVisibility(View.GONE);
        } else {
            stub.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        initSwipeRefreshLayout();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EdgeChanger.setEdgeGlowColor(recyclerView, ContextCompat.getColor(activity, R.color.edge));
        }

        // The click callback opens FragmentViewProgram only if one is not already in the stack, so
        // a repeated tap does not push a duplicate screen.
        adapter = new ProgramsAdapter(recyclerView, activity.isPlaying(), (model, sharedImageView, left, top) -> {

            if (!activity.isFragmentInStack(FragmentViewProgram.class)) {
                activity.addFragment(FragmentViewProgram.newInstance(model));
            }
        });
    }

    /**
     * Example: a first call with 20 cached items scrolls to the top, hides the loading view,
     * updates the stub, calls reload(true) to show the refresh spinner, and posts
     * hideLoadingRunnable. A later call with 5 items hides the loading view, stops the spinner and
     * posts disableNextPageLoaderRunnable. A first call with an empty cache keeps the loading view
     * up and calls reload(false), because the loading view already shows progress.
     */
    public void populate(List<ProgramModel> response) {
        if (adapter != null && response != null) {
            adapter.setModels(response);
        }

        if (!loadCacheComplete) {
            loadCacheComplete = true;

            if (recyclerView != null)
                recyclerView.scrollToPosition(0);

            // An empty first answer keeps the loading view up until the network answer arrives.
            loadingVisible(response == null || response.size() == 0);
            if (response != null && response.size() > 0) {
                checkShowNoItems();
            }

            reload(response != null && response.size() > 0);
        } else {
            checkShowNoItems();
            loadingVisible(false);
            swipeRefreshLayout.setRefreshing(false);
        }

        if (loadCacheComplete) {
            // At 15 or more items only the loading flag is cleared. Below 15 the next-page loader
            // is disabled.
            if (response != null && response.size() >= 15) {
                // post queues the call on the view's UI thread, so it runs after populate has
                // returned.
                recyclerView.post(hideLoadingRunnable);
            } else {
                recyclerView.post(disableNextPageLoaderRunnable);
            }
        }

        if (response != null) {
            // The response list is emptied after use, so every size check above must run before
            // this line.
            response.clear();
        }
    }

    private void reload(boolean setRefreshing) {
        if (setRefreshing)
            swipeRefreshLayout.setRefreshing(true);

        // Turns off the next-page loader before the fresh request; populate turns it back on or
        // leaves it off when the result arrives.
        adapter.disableNextPageLoader();

        programsApiInterface.getServiceTask().request();
    }

    /**
     * Used by the pull-to-refresh listener. The layout already shows its own spinner while the
     * user pulls, so no spinner is forced here.
     */
    private void reload() {
        reload(false);
    }


    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this::reload);
    }

    /**
     * The two views swap visibility. INVISIBLE keeps their layout space, so the content does not
     * jump when they switch.
     */
    private void loadingVisible(boolean visible) {
        if (visible) {
            loading.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
        } else {
            loading.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Reset so that, when the view is recreated, init runs again and the next answer is again
        // treated as the cache answer.
        init = false;
        loadCacheComplete = false;

        if (recyclerView != null)
            recyclerView.removeCallbacks(hideLoadingRunnable);

        if (recyclerView != null)
            recyclerView.removeCallbacks(hideLoadingViewHolderRunnable);

        super.onDestroyView();
        // Cleared after super so nothing keeps the activity once the view is gone; onFragmentShow
        // sets it again.
        activity = null;
        if (adapter != null) {
            adapter.release(true);
            adapter = null;
        }
    }

    // #########################################################################################
    // Options menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Leaves the menu empty, so this screen shows no option items.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to handled; only ids other than home go to the superclass.
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home: {
                if (activity != null) {
                    activity.toggleDrawer();
                }
                break;
            }
            default: {
                result = super.onOptionsItemSelected(item);
                break;
            }
        }

        return result;
    }

    @Override
    public void onFragmentShow(Activity activity) {
        // Reassigned because onDestroyView may have cleared the reference before the fragment is
        // shown again.
        this.activity = (MainActivity) activity;
        this.activity.showPlayerIfNeed();
        initActionBar();
    }

    @Override
    public void onFragmentShowFromBackStack(Activity activity) {
        this.activity = (MainActivity) activity;
        this.activity.showPlayerIfNeed();
        initActionBar();
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying) {
        // Skipped when the adapter has not been built yet or has been released.
        if (adapter != null)
            adapter.setMiniPlayerVisible(isPlaying);
    }
}
