/*
 * Shows a staggered grid of DJs loaded through ApiClient.fillDjs, with a card for the active DJ
 * shown only on tablets. fillView runs on creation and on every onFragmentShow: it scrolls to the
 * top, refreshes the active-DJ card from the database, resets the action bar and restarts loading.
 * A failed load reschedules itself on retryHandler after one second until it succeeds, is replaced
 * by a new load, or the fragment is destroyed. A RadioService listener shows the footer spacer
 * while playback is on, and on tablets the player spacer too.
 */
package ru.sybeto.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;

import ru.sybeto.android.MainActivityFragment;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.ViewActivity;
import ru.sybeto.android.activity.hepler.NavigationProcessor;
import ru.sybeto.android.adapter.DJsAdapter;
import ru.sybeto.android.analytics.Analytics;
import ru.sybeto.android.api.ApiClient;
import ru.sybeto.android.db.entity.DjModel;
import ru.sybeto.android.db.helper.DatabaseHelper;
import ru.sybeto.android.fab.FakeActionBar;
import ru.sybeto.android.fab.Inflater;
import ru.sybeto.android.helper.UilHelper;
import ru.sybeto.android.helper.device.Device;
import ru.sybeto.android.helper.shout.Shout;
import ru.sybeto.android.helper.task.Task;
import ru.sybeto.android.service.RadioService;

public class DjsFragment extends MainActivityFragment {


	public static final String TAG = "DjsFragment";

	/**
	 * Set in onAttach and used for database access and for starting the DJ screen.
	 */
	private Context context;

	private FakeActionBar fakeActionBar;

    private StaggeredGridView grid;

	private RelativeLayout activeDj;
	private TextView djName;
	private ImageView activeDjPhoto;

	private DJsAdapter adapter;
	/**
	 * The current fillDjs task. It is stopped before each new load and in onDestroy, so only the
	 * latest load delivers results.
	 */
	private Task loader;
	/**
	 * Holds pending retry posts for load. They are cleared before each load and in onDestroy.
	 */
	private final Handler retryHandler = new Handler();
	private View playerSpace;
	private View footer;

	private DjModel activeDJModel;

	public static void show(Context context){
		NavigationProcessor.show(context, TAG);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		fakeActionBar = MainActivity.getFakeActionBar(context);
		Analytics.logScreenChange("Djs");
	}


    private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_djs, null);

        grid = (StaggeredGridView) rootView.findViewById(R.id.grid);
		activeDj = (RelativeLayout) rootView.findViewById(R.id.activeDj);
		activeDjPhoto = (ImageView) rootView.findViewById(R.id.dj_photo);
		djName = (TextView) rootView.findViewById(R.id.dj_name);
        playerSpace = rootView.findViewById(R.id.playerSpace);

		// The card appears only on tablets when an active DJ exists. Tapping it opens that DJ
		// through ViewActivity. fillView repeats this setup on each show.
		activeDJModel = DatabaseHelper.get(context).getActiveDj();

		if (activeDJModel != null){
			if (Device.isTablet(getActivity())){

				activeDj.setVisibility(View.VISIBLE);

				activeDj.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ViewActivity.start(context, activeDJModel.djId, 1);
					}
				});
				djName.setText(activeDJModel.name + " " + activeDJModel.surname);
				UilHelper.displayImage(activeDJModel.mainPhoto, activeDjPhoto);
			} else {
				activeDj.setVisibility(View.GONE);
			}
		} else {
			activeDj.setVisibility(View.GONE);
		}



		// Spacer footer at the end of the grid, made visible only while the radio is playing.
		View footerView = Inflater.inflate(getActivity(), R.layout.footer_space);
		footer = footerView.findViewById(R.id.footer);
		grid.addFooterView(footerView);


		initRadioServiceListener();

		// The adapter must exist before fillView runs, because a completed load calls
		// adapter.updateModels.
		adapter = new DJsAdapter(grid);
		grid.setAdapter(adapter);

		fillView();

		return rootView;
	}


	Shout radioServiceListener;

	/**
	 * Stops any previous listener before creating a new one, so two never stay registered.
	 * isPlaying toggles spacer visibility, and playerSpace is changed only on tablets.
	 */
	private void initRadioServiceListener(){
		if (radioServiceListener != null)
			radioServiceListener.stop();

		radioServiceListener = RadioService.createListener(getActivity(), new RadioService.RadioServiceListener() {
			@Override
			public void songChange(String songName, String bandName) {

			}

			@Override
			public void isPlaying(boolean isPlaying, int stationId) {
				if (isPlaying) {
					if (Device.isTablet(getActivity())){
						playerSpace.setVisibility(View.VISIBLE);
					}
					footer.setVisibility(View.VISIBLE);
				}
				else {
					if (Device.isTablet(getActivity())){
						playerSpace.setVisibility(View.GONE);
					}
					footer.setVisibility(View.GONE);
				}
			}

			@Override
			public void isActive(boolean isActive) {

			}
		});

		RadioService.requestIsPlaying(getActivity());
	}

    /**
     * Stops the playback listener, the current load and any pending retry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (radioServiceListener != null)
            radioServiceListener.stop();

        if (loader != null)
            loader.stop();
        // A null token removes every pending retry, so no load restarts after destruction.
        retryHandler.removeCallbacksAndMessages(null);


    }

    @Override
	public void initBar() {
		// Fetched here if onAttach has not set it yet.
		if (fakeActionBar == null)
			fakeActionBar = MainActivity.getFakeActionBar(getActivity());

		fakeActionBar.removeAllButtons();

		MainActivity.setTitle(getActivity(), getResources().getString(R.string.ab_title_djs));
	}

	public void fillView() {
		// Three calls move the grid to the top, and one more smooth scroll follows at the end of
		// fillView.
		grid.setSelection(0);
		grid.smoothScrollToPosition(0);
		grid.scrollTo(0, 0);

		activeDJModel = DatabaseHelper.get(context).getActiveDj();
		if (activeDJModel != null){
			if (Device.isTablet(getActivity())){

				activeDj.setVisibility(View.VISIBLE);

				// The click reads activeDJModel at tap time, so it uses whichever model was
				// refreshed most recently.
				activeDj.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ViewActivity.start(context, activeDJModel.djId, 1);
					}
				});
				djName.setText(activeDJModel.name + " " + activeDJModel.surname);
				UilHelper.displayImage(activeDJModel.mainPhoto, activeDjPhoto);
			} else {
				activeDj.setVisibility(View.GONE);
			}
		} else {
			activeDj.setVisibility(View.GONE);
		}

        initBar();
        load();

		MainActivity.showMiniRadioIfNeed(context);

        grid.smoothScrollToPosition(0);
    }

    /**
     * Clears pending retries and stops the running task before starting a new one. complete
     * refreshes the adapter, and fail and internetFail retry after 1000 ms with no limit on
     * attempts. empty does nothing, so an empty result ends the cycle.
     */
    private void load(){
        retryHandler.removeCallbacksAndMessages(null);
        if (loader != null)
            loader.stop();
        loader = ApiClient.fillDjs(getActivity(), new ApiClient.Listener() {
            @Override
            public void complete() {
                adapter.updateModels();
            }

            @Override
            public void fail() {
                retryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                }, 1000);
            }

            @Override
            public void internetFail() {
                retryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                }, 1000);
            }

            @Override
            public void empty() {

            }
        });



    }

    /**
     * Every show reruns fillView, which reloads the data from scratch.
     */
    @Override
	public void onFragmentShow() {
		fillView();
	}

}
