package ru.sybeto.android.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import by.soldeto.lib.helper.layout.Inflater;

import ru.sybeto.android.R;
import ru.sybeto.android.activity.ContactsActivity;
import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.activity.SettingsActivity;
import ru.sybeto.android.activity.about.AboutActivity;
import ru.sybeto.android.adapter.MenuAdapter;

/**
 * The drawer menu of MainActivity, placed in its layout as the fragment R.id.navigation_drawer.
 * Rows 0 to 4 (radio, news, programs, DJs, alarm) go to the hosting activity through
 * NavigationDrawerCallbacks; Settings, Contacts and About open their own activities.
 */
public class FragmentNavigationDrawer extends Fragment {

    /**
     * Implemented by the activity that hosts the drawer.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks callbacks;
    private MenuAdapter menuAdapter;
    /**
     * The highlighted row, kept so a recreated list shows it again. -1 highlights nothing.
     */
    private int selectedPosition = -1;

    private final MenuAdapter.Listener menuListener = new MenuAdapter.Listener() {
        @Override
        public void onClickItem(int position) {
            if (callbacks != null) {
                callbacks.onNavigationDrawerItemSelected(position);
            }
        }

        @Override
        public void onClickContacts() {
            final Activity activity = getActivity();
            if (activity != null) {
                ContactsActivity.reorderToTop(activity);
                closeDrawer(activity);
            }
        }

        @Override
        public void onClickSettings() {
            final Activity activity = getActivity();
            if (activity != null) {
                // The share-the-app row of the settings shares the current station's text; with
                // no station yet it is null and the settings say sharing is not possible.
                String shareAppText = null;
                if (activity instanceof MainActivity && ((MainActivity) activity).getCurrentStation() != null) {
                    shareAppText = ((MainActivity) activity).getCurrentStation().getShareAppMsg();
                }
                SettingsActivity.reorderToTop(activity, shareAppText);
                closeDrawer(activity);
            }
        }

        @Override
        public void onClickAbout() {
            final Activity activity = getActivity();
            if (activity != null) {
                AboutActivity.reorderToTop(activity);
                closeDrawer(activity);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callbacks = context instanceof NavigationDrawerCallbacks ? (NavigationDrawerCallbacks) context : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = Inflater.inflate(getActivity(), R.layout.fragment_navigation_drawer);
        final ListView menuList = (ListView) view.findViewById(R.id.menuList);
        menuAdapter = new MenuAdapter(getActivity(), menuListener);
        menuAdapter.setSelected(selectedPosition);
        menuList.setAdapter(menuAdapter);
        return view;
    }

    /**
     * Highlights the row of the screen shown (0 to 4). Before the list exists or after it is gone
     * the position is only remembered.
     */
    public void setMenuItemSelected(int position) {
        selectedPosition = position;
        if (menuAdapter != null) {
            menuAdapter.setSelected(position);
        }
    }

    @Override
    public void onDestroyView() {
        // MenuAdapter.release empties its flags, after which setSelected would fail, so the
        // adapter is dropped with it.
        if (menuAdapter != null) {
            menuAdapter.release();
            menuAdapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        callbacks = null;
        super.onDetach();
    }

    /**
     * The drawer is closed when another screen opens, so it is closed on return.
     */
    private static void closeDrawer(Activity activity) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).closeDrawer();
        }
    }
}
