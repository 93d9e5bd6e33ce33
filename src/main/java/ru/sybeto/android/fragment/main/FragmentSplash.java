/*
 * Shows a full-screen logo with the toolbar and drawer hidden, and picks a tablet or phone layout
 * from a resource flag. It does no work on its own. When onStationsLoaded is called, it stores the
 * content area's size, may start autoplay once based on the settings and the WiFi state, and then
 * swaps the main fragment to FragmentRadio.
 */
package ru.sybeto.android.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import by.soldeto.lib.helper.ConnectionManager;
import by.soldeto.lib.helper.layout.Inflater;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.basedrawer.BaseFragment;
import ru.sybeto.android.data.SettingsData;
import ru.sybeto.android.data.WorkScreenSizeData;
import ru.sybeto.android.helper.UilHelper;

public class FragmentSplash extends BaseFragment {
    public static final String TAG = FragmentSplash.class.getSimpleName();
    @BindView(R.id.contentContainer)
    View contentContainer;
    @BindView(R.id.logo)
    ImageView logo;
    private MainActivity activity;

    public FragmentSplash() {
        // Turns off the transition animation for this screen.
        super(true, false, false);
        setUseAnimation(false);
    }

    public static FragmentSplash newInstance() {
        Bundle args = new Bundle();
        FragmentSplash fragment = new FragmentSplash();
        fragment.setArguments(args);
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    public void initActionBar() {
        if (activity != null) {
            activity
                    .setStatusBarColorResId(R.color.black)
                    .hideToolbarContainer()
                    .disableDrawer();

            // Lets onCreateOptionsMenu run, which clears the menu so the splash shows no option
            // items.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = MainActivity.get(getActivity());
        View view = Inflater.inflate(activity, getResources().getBoolean(R.bool.isTablet) ? R.layout.fragment_splash_tablet : R.layout.fragment_splash);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (isFragmentSelected(activity, this))
            initActionBar();

        super.onViewCreated(view, savedInstanceState);

        // The logo is loaded from a drawable through UilHelper, not set directly on the ImageView.
        UilHelper.displayImageFromDrawable(R.drawable.splash_logo, logo);
    }

    /**
     * Nothing to prepare here; the screen waits for onStationsLoaded.
     */
    @Override
    public void init() {

    }

    @Override
    public void onDestroyView() {

        // Drops the bitmap so the ImageView no longer holds the logo once the view is gone.
        if (logo != null)
            logo.setImageBitmap(null);

        super.onDestroyView();
        activity = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    public void onStationsLoaded() {

        // Returns early when the view has not been created yet or has already been destroyed.
        if (activity == null || contentContainer == null)
            return;

        // The size comes from the current layout and is zero if the container has not been
        // measured yet.
        WorkScreenSizeData.create(activity).setWidthHeight(contentContainer.getWidth(), contentContainer.getHeight());

        if (!activity.isPlaying()) {
            if (SettingsData.create(getContext()).getAutoPlay()) {

                if (!activity.isAutoPlayStarted()) {
                    // The flag is set before the WiFi check, so a blocked autoplay is not retried
                    // and the toast appears only once.
                    activity.setAutoPlayStarted(true);

                    if (SettingsData.create(getContext()).isWiFiOnly()) {
                        // With the WiFi-only setting on and no WiFi, playback is not started and a
                        // toast is shown instead.
                        if (ConnectionManager.isWiFiConnected(getContext())) {
                            activity.play(false);
                        } else {
                            App.toast(R.string.enable_wifi_to_play);
                        }
                    } else {
                        activity.play(false);
                    }
                }

            }
        }

        if (activity != null) {
            // Replaces the splash with the radio screen whether or not playback started.
            activity.swapMainFragment(FragmentRadio.newInstance());
        }
    }
}
