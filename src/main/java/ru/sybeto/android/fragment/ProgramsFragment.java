/*
 * Shows the station's programs in a staggered grid backed by ProgramsAdapter, loading them through
 * ApiClient.fillPrograms. onAttach keeps the activity and the fake action bar. onCreateView builds
 * the grid with a footer spacer and starts a radio listener. Each onFragmentShow resets the bar,
 * scrolls to the top and runs a full request. Both failure callbacks retry after one second, and
 * onDestroy cancels the current Task and every queued retry.
 */
package ru.sybeto.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.etsy.android.grid.StaggeredGridView;

import ru.sybeto.android.MainActivityFragment;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.hepler.NavigationProcessor;
import ru.sybeto.android.adapter.ProgramsAdapter;
import ru.sybeto.android.analytics.Analytics;
import ru.sybeto.android.api.ApiClient;
import ru.sybeto.android.fab.FakeActionBar;
import ru.sybeto.android.fab.Inflater;
import ru.sybeto.android.helper.shout.Shout;
import ru.sybeto.android.helper.task.Task;
import ru.sybeto.android.service.RadioService;

public class ProgramsFragment extends MainActivityFragment
{

    public static final String TAG = "ProgramsFragment";
    /**
     * Activity captured in onAttach and used for the bar lookup.
     */
    private Context context;
    private FakeActionBar fakeActionBar;

    /**
     * Holds only the Task from the most recent load; each new request overwrites it.
     */
    private Task loader;
    private final Handler retryHandler = new Handler();
    private ProgramsAdapter programsAdapter;
    private StaggeredGridView grid;
    private View rootView;

    Shout radioServiceListener;
    private View footer;

    public static void show(Context context)
    {
        NavigationProcessor.show(context, TAG);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        context = activity;
        // initBar fetches the bar again only if this lookup returned null.
        fakeActionBar = MainActivity.getFakeActionBar(context);
        Analytics.logScreenChange("Programs");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_programs, null);
        grid = (StaggeredGridView) rootView.findViewById(R.id.grid);

        View footerView = Inflater.inflate(getActivity(), R.layout.footer_space);

        // Spacer whose visibility the radio listener toggles; the whole footer view is added to
        // the grid.
        footer = footerView.findViewById(R.id.footer);
        grid.addFooterView(footerView);
        programsAdapter = new ProgramsAdapter(getActivity());
        grid.setAdapter(programsAdapter);

        initRadioServiceListener();

        return rootView;
    }

    private void initRadioServiceListener()
    {
        // Stops any earlier listener first, so creating the view again does not leave two
        // registered.
        if (radioServiceListener != null) radioServiceListener.stop();
        radioServiceListener = RadioService.createListener(getActivity(), new RadioService.RadioServiceListener()
        {
            @Override
            public void songChange(String bandName, String songName)
            {

            }

            @Override
            public void isPlaying(boolean isPlaying, int radioNumber)
            {
                // Footer is shown while the radio plays and collapsed with GONE otherwise.
                if (isPlaying) footer.setVisibility(View.VISIBLE);
                else footer.setVisibility(View.GONE);
            }

            @Override
            public void isActive(boolean isActive)
            {

            }
        });
        // Requests the current playback state immediately, so the footer matches it without
        // waiting for a change.
        RadioService.requestIsPlaying(getActivity());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (radioServiceListener != null) radioServiceListener.stop();
        // Stops the latest request and drops queued retries, so no retry calls load() once the
        // fragment is gone.
        if (loader != null) loader.stop();
        retryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initBar()
    {
        if (fakeActionBar == null) fakeActionBar = MainActivity.getFakeActionBar(getActivity());
        fakeActionBar.removeAllButtons();
        MainActivity.setTitle(getActivity(), getResources().getString(R.string.ab_title_programs));
    }


    /**
     * Each show repeats the full request even if the adapter already holds programs.
     */
    public void fillView()
    {
        initBar();
        //scroll to top
        grid.setSelection(0);
        grid.smoothScrollToPosition(0);
        grid.scrollTo(0, 0);

        load();
    }

    private void load()
    {
        // Replacing loader means onDestroy can stop only the newest Task.
        loader = ApiClient.fillPrograms(getActivity(), new ApiClient.Listener()
        {
            @Override
            public void complete()
            {
                programsAdapter.updateModels();
            }

            // An empty result leaves the adapter as it is and schedules no retry.
            @Override
            public void empty()
            {

            }

            @Override
            public void fail()
            {
                // Any failure queues load() again after 1000 ms, and this repeats every second
                // until a request completes or onDestroy clears the handler.
                retryHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        load();
                    }
                }, 1000);
            }

            @Override
            public void internetFail()
            {
                // Network failures get the same one-second retry as other failures.
                retryHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        load();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onFragmentShow()
    {
        fillView();
    }

}
