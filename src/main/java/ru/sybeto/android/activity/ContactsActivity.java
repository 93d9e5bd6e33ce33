package ru.sybeto.android.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import by.soldeto.lib.helper.window.WindowHelper;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.activity.base.BaseActivity;
import ru.sybeto.android.activity.base.BaseFragment;
import ru.sybeto.android.fragment.FragmentContacts;

/**
 * Contacts screen that hosts a single FragmentContacts. It asks for one location fix, so a tap on
 * an address can open a route from where the user is instead of only the map.
 */
public class ContactsActivity extends BaseActivity {
    private static final String TAG = ContactsActivity.class.getSimpleName();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Null until a fix arrives, and when none can be had.
     */
    private Location location;

    /**
     * If an instance already exists it is moved to the front rather than a new one being created.
     */
    public static void reorderToTop(final Context context) {
        reorderToTop(context, ContactsActivity.class);
    }

    public static void kill(Context context) {
        kill(context, TAG);
    }

    public ContactsActivity() {
        super(TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate. A tablet in portrait is locked to landscape and a phone in
        // landscape is locked to portrait. Other combinations are left as they are.
        final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet && isPortrait) {
            WindowHelper.setLockOnLandscapeOrientation(this);
        } else if (!isTablet && !isPortrait) {
            WindowHelper.setLockOnPortraitOrientation(this);
        }
        super.onCreate(savedInstanceState);

        // Only asked when it can be answered without questions: MainActivity already asked for
        // the permission, and without it the address opens the map instead of a route.
        if (App.isLocationPermissionGranted() && App.isLocationProviderEnabled()) {
            requestLocation();
        }
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        List<BaseFragment> list = new ArrayList<>();
        list.add(FragmentContacts.newInstance(savedInstanceState));
        return list;
    }

    @Override
    public void onLocationReceived(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The same orientation rule is applied again after a configuration change.
        final boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet && isPortrait) {
            WindowHelper.setLockOnLandscapeOrientation(this);
        } else if (!isTablet && !isPortrait) {
            WindowHelper.setLockOnPortraitOrientation(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Brings MainActivity forward before this activity finishes, so back always returns there.
        MainActivity.reorderToTop(this);
        super.onBackPressed();
    }
}
