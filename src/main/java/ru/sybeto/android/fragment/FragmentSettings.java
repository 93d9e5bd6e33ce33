/*
 * Shows the settings list: a vertical RecyclerView whose SettingsAdapter reports two actions,
 * opening the link in R.string.lover_radio_twitter_link and sharing the app. Sharing reads its
 * text from the fragment arguments under "SHARE_APP_TEXT", opens ShareDialog and passes the chosen
 * network and text to SocialActivity; without that text only a toast appears. The activity
 * reference is set in onCreateView, the list is built in onViewCreated, and both are released
 * together with any open share dialog in onDestroyView. Over-scroll handling is injected by the
 * scheme injector, which takes its parameters from onConfigureAutoOverScrollMode.
 */
package ru.sybeto.android.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;
import by.soldeto.schemeinjector.annotation.InjectScheme;
import by.soldeto.schemeinjector.holder.SchemeParams;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.SettingsActivity;
import ru.sybeto.android.activity.SocialActivity;
import ru.sybeto.android.activity.base.BaseFragment;
import ru.sybeto.android.adapter.SettingsAdapter;
import ru.sybeto.android.data.WorkScreenSizeData;
import ru.sybeto.android.dialog.ShareDialog;
import ru.sybeto.android.helper.AutoOverScrollMode;
import ru.sybeto.android.helper.IntentHelper;
import ru.sybeto.android.scheme.AutoOverScrollModeScheme;

public class FragmentSettings extends BaseFragment {

    @SuppressWarnings("unused")
    public static final String TAG = FragmentSettings.class.getSimpleName();

    private SettingsActivity activity;
    private SettingsAdapter adapter;

    private ShareDialog shareDialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.contentContainer)
    View contentContainer;

    /**
     * Filled by the scheme injector; the method named in paramsMethodName supplies its parameters.
     */
    @InjectScheme(paramsMethodName = "onConfigureAutoOverScrollMode", value = AutoOverScrollModeScheme.class)
    private AutoOverScrollMode autoOverScrollMode;

    public FragmentSettings() {
        setUseAnimation(false);
    }

    public static FragmentSettings newInstance(final Bundle args) {
        FragmentSettings fragment = new FragmentSettings();
        fragment.setArguments(args);
        fragment.setRetainInstance(false);
        return fragment;
    }

    private SchemeParams onConfigureAutoOverScrollMode() {
        return AutoOverScrollModeScheme.createSchemeParams(recyclerView);
    }

    @Override
    public void initActionBar() {
        if (activity != null) {
            activity.setToolBar((Toolbar) getView().findViewById(R.id.toolbar))
                    .setHomeIconResId(R.drawable.zzz_close)
                    .setActionBarTitle(R.string.ab_title_settings)
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the list callbacks and action bar code can use it; null again after
        // onDestroyView.
        activity = (SettingsActivity) SettingsActivity.get(getActivity());
        final View view = Inflater.inflate(activity, R.layout.fragment_settings);

        final int w = WorkScreenSizeData.create(activity).getWidth();

        if (getResources().getBoolean(R.bool.isTablet)) {
            // Tablets get a fifth of the working width as padding on each side, e.g. 1200 px gives
            // 240 px per side.
            view.findViewById(R.id.recyclerView).setPadding((int) (w / 5.0f), 0, (int) (w / 5.0f), 0);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The action bar is configured only when this fragment is the one currently selected in
        // the activity.
        if (isFragmentSelected(activity, this)) {
            initActionBar();
        }

        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();
    }

    private void initRecyclerView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EdgeChanger.setEdgeGlowColor(recyclerView, ContextCompat.getColor(activity, R.color.edge));
        }
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SettingsAdapter(recyclerView, new SettingsAdapter.Listener() {
            @Override
            public void onClickLoveTW() {
                IntentHelper.openUrl(activity, getString(R.string.lover_radio_twitter_link));
            }

            @Override
            public void onClickShareApp() {
                // The share text is read from the arguments on every tap, so a missing value is
                // detected only at click time.
                if (getArguments().getString("SHARE_APP_TEXT") != null) {
                    // An earlier dialog is dismissed first, so at most one share dialog is open at
                    // a time.
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                    shareDialog = ShareDialog.show(activity, new ShareDialog.Listener() {
                        @Override
                        public void onSelectVk() {
                            // Each network callback rereads the argument rather than capturing it,
                            // so it uses the value present at selection time.
                            SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.VK, getArguments().getString("SHARE_APP_TEXT"), null, null);
                        }

                        @Override
                        public void onSelectTw() {
                            SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.TW, getArguments().getString("SHARE_APP_TEXT"), null, null);
                        }

                        @Override
                        public void onSelectFb() {
                            // FB alone gets the site link as the last argument; VK and TW pass
                            // null there.
                            SocialActivity.reorderToTop(activity, SocialActivity.SocialNetwork.FB, getArguments().getString("SHARE_APP_TEXT"), null, getString(R.string.site_link));
                        }
                    });
                } else {
                    // With no share text in the arguments a message is shown instead of the
                    // dialog.
                    App.toast(R.string.cant_share);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the base teardown, so no share dialog stays open once the view is gone.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        super.onDestroyView();
        if (adapter != null) {
            // The adapter is released after the base teardown and dropped, so a new view builds a
            // fresh one.
            adapter.release();
            adapter = null;
        }
        activity = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The home button behaves like back.
        if (id == android.R.id.home) {
            if (activity != null) {
                activity.onBackPressed();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
