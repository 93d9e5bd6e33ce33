/*
 * Shows contact pages per city in a tabbed ViewPager, loaded through ContactsApiServiceTask in two
 * rounds: cached data first, then a network request. onViewCreated shows the loading state, builds
 * the pager adapter and asks for the cache; each reply arrives in onComplete and goes to populate,
 * which stores the list, creates or updates the pages, binds the tabs and decides whether the
 * spinner stays. Pages call back into getModelByCity and getTitleById, so both rely on the list
 * that populate stored.
 */
package ru.sybeto.android.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.ContactsActivity;
import ru.sybeto.android.activity.base.BaseFragment;
import ru.sybeto.android.adapter.ContactsPagerAdapter;
import ru.sybeto.android.api.servicetasks.ContactsApiServiceTask;
import ru.sybeto.android.db.models.ContactModel;

public class FragmentContacts extends BaseFragment {

    @SuppressWarnings("unused")
    public static final String TAG = FragmentContacts.class.getSimpleName();

    /**
     * Set in onCreateView and cleared in onDestroyView; the action bar and home button code do
     * nothing while it is null.
     */
    private ContactsActivity activity;

    @BindView(R.id.tabs)
    SmartTabLayout tabs;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.abShadow)
    View abShadow;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.contentContainer)
    View contentContainer;

    private ContactsPagerAdapter adapter;

    /**
     * Null until the first populate; getModelByCity and getTitleById iterate it directly and would
     * throw before then.
     */
    private List<ContactModel> models;

    /**
     * False until the cache reply arrives; tells populate whether the current call is the cache
     * round or the network round.
     */
    private boolean loadCacheComplete;

    // service tasks
    @ServiceTaskConfiguration(uniqueId = "ContactsApiServiceTask")
    private InjectableServiceTaskInterface<ContactsApiServiceTask, List<ContactModel>> categoriesApiInterface = new InjectableServiceTaskInterface<ContactsApiServiceTask, List<ContactModel>>() {
        @Override
        public void onComplete(Bundle state, List<ContactModel> data) {
            // Both the cache reply and the network reply arrive here.
            populate(data);
        }
    };

    public FragmentContacts() {
        super(true, true, false);
        setUseAnimation(false);
    }

    public static FragmentContacts newInstance(Bundle args) {
        FragmentContacts fragment = new FragmentContacts();
        fragment.setArguments(args);
        // Not retained, so after a configuration change a new instance starts again from the cache
        // round.
        fragment.setRetainInstance(false);
        return fragment;
    }

    public List<ContactModel> getModels() {
        return models;
    }

    public ContactModel getModelByCity(String city) {
        ContactModel result = null;
        // Linear scan that returns the first entry whose city equals the key; null entries are
        // skipped and no match returns null.
        for (ContactModel model : models) {
            if (model != null && model.getCity().equals(city)) {
                result = model;
                break;
            }
        }
        return result;
    }

    private void populate(List<ContactModel> models) {

        if (this.models != null) {
            // The old list is emptied in place before the swap, so anything still holding that
            // list object sees it empty.
            this.models.clear();
        }

        this.models = models;

        if (loadCacheComplete) {

            // Network round: if the pager already has pages from the cache they are updated in
            // place, otherwise pages are created from the new list.
            if (adapter.getPager() != null && adapter.getPages().size() != 0) {
                adapter.update();
            } else {
                adapter.setModels(activity, this, models);
            }
            tabs.setViewPager(viewPager);
            // The network round always ends the loading state, even when the list is empty.
            loadingVisible(false);
        } else {
            // Cache round: mark it done, create pages only for a non-empty cache, keep the spinner
            // while nothing is cached, then request fresh data.
            loadCacheComplete = true;
            if (models != null && models.size() > 0) {
                adapter.setModels(activity, this, models);
                tabs.setViewPager(viewPager);
            }
            loadingVisible(models == null || models.size() == 0);
            // The network request is issued only here, so it always follows the cache reply
            // instead of running alongside it.
            categoriesApiInterface.getServiceTask().request();
        }

    }

    @Override
    public void initActionBar() {
        if (activity != null) {
            activity.setToolBar((Toolbar) getView().findViewById(R.id.toolbar))
                    .setHomeIconResId(R.drawable.zzz_close)
                    .setActionBarTitle(R.string.ab_title_contacts)
                    .setActionBarTitleTextViewColorResId(R.color.colorAccent)
                    .setActionBarColorResId(R.color.ab_color)
                    .showActionBar();
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ContactsActivity) ContactsActivity.get(getActivity());
        View view = Inflater.inflate(activity, R.layout.fragment_contacts);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called before super.onViewCreated; getView() is already non-null because onCreateView
        // has returned.
        initActionBar();

        super.onViewCreated(view, savedInstanceState);

        // Loading starts visible; populate decides when to hide it.
        loadingVisible(true);

        initPagerAdapter();

        if (categoriesApiInterface != null) {
            // Starts the chain: the cache reply calls populate, which then requests network data.
            categoriesApiInterface.getServiceTask().requestCache();
        }
    }

    private void loadingVisible(final boolean visible) {
        if (visible) {
            abShadow.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the content laid out behind the spinner.
            content.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.VISIBLE);
        } else {
            abShadow.setVisibility(View.INVISIBLE);
            content.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
        }
    }

    private void initPagerAdapter() {
        adapter = ContactsPagerAdapter.create(this, viewPager, position -> {
            return null;
        });

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EdgeChanger.setEdgeGlowColor(viewPager, ContextCompat.getColor(activity, R.color.edge));
        }
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Page-change listeners and the pager reference are dropped before the base teardown runs.
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
            viewPager = null;
        }
        super.onDestroyView();
        activity = null;
        if (adapter != null) {
            adapter.onDestroy();
            adapter = null;
        }
    }

    /**
     * Returns the matching city name itself, or an empty string when no model has that city.
     */
    public CharSequence getTitleById(String city) {
        for (ContactModel model : models) {
            if (model != null && model.getCity().equals(city)) {
                return model.getCity();
            }
        }
        return "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes all menu items, leaving only the toolbar's home button.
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
