/*
 * A pager page that shows the contact details of one city in a vertical list, reading the model
 * from the owning FragmentContacts by city name. The view is inflated in onCreateView, the list
 * and its adapter are built in onViewCreated, and setData can be called again to refill the
 * adapter from the fragment's current models; onDestroy releases the adapter. Map taps start a
 * route when the activity has a location and open a plain map otherwise, and phone taps open the
 * dialler.
 */
package ru.sybeto.android.fragment;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.recyclerview.EdgeChanger;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.ContactsActivity;
import ru.sybeto.android.activity.base.BaseActivity;
import ru.sybeto.android.adapter.ContactsAdapter;
import ru.sybeto.android.adapter.viewpager.Page;
import ru.sybeto.android.data.WorkScreenSizeData;
import ru.sybeto.android.db.models.ContactModel;
import ru.sybeto.android.helper.IntentHelper;

public class ContactPage extends Page {

    public static final String TAG = ContactPage.class.getSimpleName();

    final private FragmentContacts fragmentMain;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ContactsAdapter adapter;
    private String city;

    /**
     * The city is the lookup key into the fragment's model list; the page keeps no model of its
     * own.
     */
    public ContactPage(final BaseActivity activity, final FragmentContacts fragmentContacts, final String city) {
        super(activity, true, true, true);
        this.fragmentMain = fragmentContacts;
        this.city = city;
    }

    public ContactsActivity getContactsActivity() {
        return ((ContactsActivity) BaseActivity.get(getActivity()));
    }

    @Override
    public View onCreateView(Object data) {
        View view = Inflater.inflate(getContactsActivity(), R.layout.page_contact);

        int w = WorkScreenSizeData.create(getActivity()).getWidth();

        if (getActivity().getResources().getBoolean(R.bool.isTablet)) {
            // Tablets get a fifth of the working width as padding on each side, e.g. 1000 px gives
            // 200 px per side and a 600 px wide list.
            view.findViewById(R.id.recyclerView).setPadding((int) (w / 5.0f), 0, (int) (w / 5.0f), 0);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The overscroll glow is tinted only below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            EdgeChanger.setEdgeGlowColor(recyclerView, ContextCompat.getColor(getContactsActivity(),
                    R.color.edge));
        }
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContactsActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ContactsAdapter(recyclerView, new ContactsAdapter.Listener() {
            @Override
            public void onClickGeo() {
                // The model is looked up on each tap, so it reflects the fragment's current list;
                // with no matching city the tap is ignored.
                ContactModel model = fragmentMain.getModelByCity(city);
                if (model == null) {
                    return;
                }
                // The choice between a route and a plain map depends only on whether the activity
                // currently holds a location.
                if (((ContactsActivity) getActivity()).getLocation() != null) {
                    IntentHelper.route(getActivity(), model.getLatitude(), model.getLongitude());
                } else {
                    IntentHelper.openMap(getActivity(), model.getLatitude(), model.getLongitude());
                }
            }

            @Override
            public void onClickPhone(String phone) {
                IntentHelper.openDialler(getActivity(), phone);
            }
        });

        // The adapter is filled before it is attached, so the first layout already shows the
        // model.
        setData();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the adapter is null, so setData must not be called once the page is
        // destroyed.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    public String getCity() {
        return city;
    }

    /**
     * Requires initRecyclerView to have run, because it uses adapter directly.
     */
    public void setData() {
        adapter.setModel(fragmentMain.getModelByCity(city));
    }
}
