/*
 * Shows the news feed as a staggered grid filled by a NewsAdapter, with data fetched by a
 * NewsLoader. onCreateView only builds the grid. Nothing is fetched until the host calls
 * onFragmentShow, which scrolls back to the top, resets the bar title and starts load. The adapter
 * calls load again when it asks for more items. A failed load retries once a second through
 * retryHandler, and a radio service listener shows the footer spacer only while playback is on.
 * onDestroy releases the listener, the queued retries and the loader.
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
import ru.sybeto.android.adapter.NewsAdapter;
import ru.sybeto.android.analytics.Analytics;
import ru.sybeto.android.api.NewsLoader;
import ru.sybeto.android.fab.FakeActionBar;
import ru.sybeto.android.fab.Inflater;
import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.shout.Shout;
import ru.sybeto.android.service.RadioService;

public class NewsFragment extends MainActivityFragment
{

    /**
     * Passed as the navigation key in show().
     */
    public static final String TAG = "NewsFragment";
    private FakeActionBar fakeActionBar;

    private NewsLoader newsLoader;
    /**
     * Created on the thread that builds the fragment, so retries queued here run on that thread;
     * onDestroy clears every message it holds.
     */
    private final Handler retryHandler = new Handler();
    private NewsAdapter newsAdapter;
    private StaggeredGridView grid;
    private View rootView;

    Shout radioServiceListener;
    /**
     * View inside the grid footer whose visibility follows the radio playback state.
     */
    View footer;

    public static void show(Context context)
    {
        NavigationProcessor.show(context, TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        rootView = inflater.inflate(R.layout.fragment_news, null);
        grid = (StaggeredGridView) rootView.findViewById(R.id.grid);

        if (Device.isTablet(getActivity()))
        {
        }

        View footerView = Inflater.inflate(getActivity(), R.layout.footer_space);

        footer = footerView.findViewById(R.id.footer);
        newsLoader = NewsLoader.create(getActivity());
        grid.addFooterView(footerView);

        newsAdapter = new NewsAdapter(getActivity());
        grid.setAdapter(newsAdapter);

        // Registers load() as the callback the adapter fires when it wants the next items, with 10
        // passed as its setting; each call starts another loader run.
        newsAdapter.setNeedLoadNextListener(10, new NewsAdapter.NeedLoadNextListener()
        {
            @Override
            public void now()
            {
                load();
            }
        });

        initRadioServiceListener();

        return rootView;
    }

    private void initRadioServiceListener()
    {
        // A listener left from an earlier onCreateView is stopped first, so a recreated view never
        // keeps two registrations alive.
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
                // GONE rather than INVISIBLE, so the footer takes no space in the grid while the
                // radio is stopped.
                if (isPlaying) footer.setVisibility(View.VISIBLE);
                else footer.setVisibility(View.GONE);
            }

            @Override
            public void isActive(boolean isActive)
            {

            }
        });
        // Asks for the current state at once, so the footer is correct before any playback change
        // arrives.
        RadioService.requestIsPlaying(getActivity());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (radioServiceListener != null) radioServiceListener.stop();
        // Dropping the queued callbacks stops a pending retry from calling load() after the
        // fragment is destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        if (newsLoader != null) newsLoader.stop();
    }

    @Override
    public void initBar()
    {
        // The bar is looked up once and then reused. Every call clears its buttons because this
        // screen adds none.
        if (fakeActionBar == null) fakeActionBar = MainActivity.getFakeActionBar(getActivity());
        fakeActionBar.removeAllButtons();
        MainActivity.setTitle(getActivity(), getResources().getString(R.string.ab_title_news));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        Analytics.logScreenChange("News");
    }


    public void fillView()
    {
        //scroll to top
        grid.setSelection(0);
        // Three scroll calls in a row reset the grid so it reopens on its first item every time
        // the screen is shown.
        grid.smoothScrollToPosition(0);
        grid.scrollTo(0, 0);

        initBar();
        load();

        MainActivity.showMiniRadioIfNeed(getActivity());
    }

    private void load()
    {
        // Each call builds a fresh listener. complete refreshes the adapter, fail schedules a
        // retry, and empty and lastPage do nothing, so no retry follows them.
        newsLoader.start(new NewsLoader.ShowsLoaderListener()
        {
            @Override
            public void complete()
            {
                newsAdapter.updateModels();
            }

            @Override
            public void empty()
            {

            }

            @Override
            public void fail()
            {
                reload();
            }

            @Override
            public void lastPage()
            {

            }

            private void reload()
            {
                // Each failure queues one retry 1000 ms later. Repeated failures keep retrying
                // once a second until a load completes or onDestroy clears the handler.
                retryHandler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        NewsFragment.this.load();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onFragmentShow()
    {
        fillView();
        // Refreshes the adapter at once, before the load started by fillView reports complete.
        if (newsAdapter != null) newsAdapter.updateModels();
    }


}
