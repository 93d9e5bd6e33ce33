/*
 * Base activity that runs a stack of BaseFragment screens inside one container, next to a
 * navigation drawer, a toolbar and an optional top view. The fragments list is the stack: each
 * entry is added to R.id.container with a tag built from its index, and normally only the last one
 * is visible and selected. On recreation, the saved count and selected position let
 * attachFragments re-find the restored instances by tag. The swap requests made while the activity
 * is paused are stored and replayed in onResume. Orientation locking, drawer helpers and
 * EasyLocation-based location requests are also provided here for subclasses.
 */
package ru.sybeto.android.activity.basedrawer;

import android.app.Activity;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import by.soldeto.lib.helper.layout.Inflater;
import by.soldeto.lib.helper.window.WindowHelper;

import com.akhgupta.easylocation.EasyLocationAppCompatActivity;
import com.akhgupta.easylocation.EasyLocationRequest;
import com.akhgupta.easylocation.EasyLocationRequestBuilder;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;

public abstract class FragmentsNavigationDrawerAppCompatActivity extends EasyLocationAppCompatActivity {
    private static final String FRAGMENTS_COUNT = "FRAGMENT";
    private static final String SELECTED_FRAGMENT_POSITON = "SELECTED_FRAGMENT_POSITION";
    /**
     * Transition codes set on the transactions built by back(), hideFragment() and the two silent
     * removal methods, in that order.
     */
    public static final int TRANSITION_BACK = 999;
    public static final int TRANSITION_HIDE_SILENT = 998;
    public static final int TRANSITION_REMOVE_SILENT = 997;
    /**
     * Prefix for fragment tags; it is the full name of this base class, not of the subclass, so
     * every subclass produces the same tags.
     */
    private static final String TAG = FragmentsNavigationDrawerAppCompatActivity.class.getName();
    private View rootView;
    private FrameLayout containerTop;
    private FrameLayout container;
    private Toolbar toolbar;
    private View toolbarContainer;
    private DrawerLayout drawerLayout;
    private BaseFragment mainFragment;

    /**
     * Index in fragments of the selected screen; add and remove operations reset it to the last
     * index, and backToFragment(-1) leaves it at -1 until a fragment is added.
     */
    private int selectedFragmentPosition;
    /**
     * Navigation stack, oldest first; restoring relies on entry i carrying the tag from
     * getTagByPosition(i).
     */
    private List<BaseFragment> fragments;

    /**
     * Starts true, so swap requests made before the first onResume are deferred rather than
     * committed.
     */
    private boolean onPause = true;
    /**
     * Pending swap requests, with the fragment each one carries, recorded while paused and
     * consumed once by onResume.
     */
    private boolean requestSwapMainFragment;
    private boolean requestSwapCurrentFragmentFragment;
    private BaseFragment currentFragmentToFragment;

    public View getRootView() {
        return rootView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean orientationPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);

        if (isTablet && orientationPortrait) {
            //убираем портрейт для таблетов
            WindowHelper.setLockOnLandscapeOrientation(this);
        } else if (!isTablet && !orientationPortrait) {
            //убираем ландскейп для смартфонов
            WindowHelper.setLockOnPortraitOrientation(this);
        }


        // The setContentView override below stores this same view again as rootView.
        rootView = Inflater.inflate(this, R.layout.fragments_navigation_drawer_activity);

        setContentView(rootView);

        container = (FrameLayout) findViewById(R.id.container);
        containerTop = (FrameLayout) findViewById(R.id.containerTop);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarContainer = findViewById(R.id.toolbarContainer);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.colorAccentTr));
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // A null view from the subclass leaves containerTop untouched; otherwise it replaces any
        // children, and bringToFront raises containerTop above its siblings.
        View containerTopView = onCreateTopContainer(this);
        if (containerTopView != null) {
            containerTop.removeAllViews();
            containerTop.addView(containerTopView);
            containerTop.bringToFront();
        }

        // Must run after setContentView, because the fragments are added to R.id.container.
        attachFragments(savedInstanceState);

    }


    /**
     * Builds the fragments list in one of two ways. After recreation, it re-finds each fragment by
     * its position tag, shows the saved selection and hides the others, then hands the list to
     * onRestoreFragments. On a fresh start, it asks onCreateFragments for the list, adds every
     * entry to the container, selects the last one and hides the rest. If onCreateFragments
     * returns null, fragments stays null, and the null-checking getters then return null or false.
     */
    public void attachFragments(Bundle savedInstanceState) {
        //restore fragments instances or create new ones
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().addToBackStack(null);


        // The count key is written only when fragments was non-null at save time, so its absence
        // means a fresh start.
        if (savedInstanceState != null && savedInstanceState.containsKey(FRAGMENTS_COUNT)) {

            int fragmentsCount = savedInstanceState.getInt(FRAGMENTS_COUNT);
            selectedFragmentPosition = savedInstanceState.getInt(SELECTED_FRAGMENT_POSITON);

            fragments = new ArrayList<>();
            try {
                for (int i = 0; i < fragmentsCount; i++) {
                    //fragment with the same tag ALWAYS have the same position in all other states
                    BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(getTagByPosition(i));
                    fragments.add(fragment);
                    //show last selected fragment, hide the others
                    if (selectedFragmentPosition == i) {
                        ft.show(fragment);
                    } else {
                        ft.hide(fragment);
                    }
                }
                ft.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            onRestoreFragments(fragments, savedInstanceState);
        } else {
            fragments = onCreateFragments(getIntent().getExtras());
            if (fragments != null) {

                try {
                    //attach
                    selectedFragmentPosition = fragments.size() - 1;
                    for (int i = 0; i < fragments.size(); i++) {
                        ft.add(R.id.container, fragments.get(i), getTagByPosition(i));
                        //hide all other fragments
                        if (selectedFragmentPosition != i) {
                            ft.hide(fragments.get(i));
                        }
                    }
                    ft.commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    public FrameLayout getContainer() {
        return container;
    }

    public FrameLayout getContainerTop() {
        return containerTop;
    }

    public int getSelectedFragmentPosition() {
        return selectedFragmentPosition;
    }

    public BaseFragment getSelectedFragment() {
        // Returns null when there is no list or the position is past its end.
        return fragments != null && fragments.size() > selectedFragmentPosition ? fragments.get(selectedFragmentPosition) : null;
    }

    /**
     * Scans from the bottom of the stack and returns the first entry whose class is
     * baseFragmentClass or a subclass of it.
     */
    public BaseFragment getFragment(Class<? extends BaseFragment> baseFragmentClass) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (baseFragmentClass.isAssignableFrom(fragments.get(i).getClass())) {
                    return fragments.get(i);
                }
            }
        }
        return null;
    }

    public BaseFragment getPreviousFragment() {
        // The entry just below the selected one, or null when the selected position is 0 or below.
        return fragments != null && selectedFragmentPosition > 0 && fragments.size() > selectedFragmentPosition - 1 ? fragments.get(selectedFragmentPosition - 1) : null;
    }


    /*FRAGMENTS*/
    //event processed
    public abstract View onCreateTopContainer(Activity activity);

    //event raised
    public abstract List<BaseFragment> onCreateFragments(Bundle activityExtras);

    //event raised
    public abstract void onRestoreFragments(List<BaseFragment> fragments, Bundle extras);

    /**
     * Pushes a fragment into the caller's transaction; the caller must commit it. After the
     * append, index size-2 is the former top, so hideCurrent or notifyOnHide need at least one
     * earlier entry. Example: [A,B] plus C gives [A,B,C]; B is hidden and told onFragmentHide, C
     * is tagged "_2", and the selected position becomes 2. notifyOnShow is passed through but
     * never read here.
     */
    private FragmentTransaction addFragment(FragmentTransaction ft, BaseFragment fragment, boolean hideCurrent, boolean notifyOnHide, boolean notifyOnShow) {
        fragments.add(fragment);
        if (hideCurrent) {
            ft.hide(fragments.get(fragments.size() - 2));
        }
        ft.add(R.id.container, fragment, getTagByPosition(fragments.size() - 1));
        if (notifyOnHide) {
            fragments.get(fragments.size() - 2).onFragmentHide();
        }
        selectedFragmentPosition = fragments.size() - 1;
        return ft;
    }

    public void hidePreviousFragment(boolean notifyOnHide){
        hideFragment(getPreviousFragment(), notifyOnHide);
    }
    /**
     * Runs its own transaction, committed at once and not put on the back stack; neither the list
     * nor the selected position changes. onFragmentHide is called right after commit schedules the
     * hide, so the hide may not be applied yet.
     */
    public void hideFragment(BaseFragment fragment, boolean notifyOnHide){
        if(fragment!=null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(TRANSITION_HIDE_SILENT);
            ft.hide(fragment);
            ft.commit();
            if(notifyOnHide){
                fragment.onFragmentHide();
            }
        }
    }
    /**
     * The flag decides whether onFragmentShow is called; the list and the selected position are
     * left as they are.
     */
    public void showFragment(BaseFragment fragment, boolean notifyOnHide){
        if(fragment!=null){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(fragment);
            ft.commit();
            if(notifyOnHide){
                fragment.onFragmentShow(this);
            }
        }
    }

    /**
     * Default push: hides the current top and notifies it.
     */
    private FragmentTransaction addFragment(FragmentTransaction ft, BaseFragment fragment) {
        return addFragment(ft, fragment, true, true, true);
    }

    private FragmentTransaction addFragment(FragmentTransaction ft, BaseFragment fragment, boolean hideCurrent) {
        return addFragment(ft, fragment, hideCurrent, true, true);
    }


    /**
     * Removes the entry at position inside the caller's transaction and drops it from the list.
     * Any show notification goes to position-1, so it needs position >= 1. The selected position
     * becomes the new last index even when a middle entry was removed.
     */
    private FragmentTransaction removeFragment(FragmentTransaction ft, int position, boolean notyfyOnShow, boolean notyfyOnShowFromBackStack, boolean notyfyOnHide) {
        ft.remove(fragments.get(position));
        if (notyfyOnHide) {
            fragments.get(position).onFragmentHide();
        }
        if (notyfyOnShow) {
            fragments.get(position - 1).onFragmentShow(this);
        }
        if (notyfyOnShowFromBackStack) {
            fragments.get(position - 1).onFragmentShowFromBackStack(this);
        }
        fragments.remove(position);
        selectedFragmentPosition = fragments.size() - 1;
        return ft;
    }

    /**
     * Removes one entry in its own committed transaction, with no fragment callbacks and no change
     * of visibility for the others.
     */
    public void removeFragmentSilent(int position){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().addToBackStack(null);
        ft.setTransition(TRANSITION_REMOVE_SILENT);
        ft.remove(fragments.get(position));
        ft.commit();
        fragments.remove(position);
        selectedFragmentPosition = fragments.size() - 1;
    }
    /**
     * Drops the entry just under the top and keeps the top visible; it needs at least two entries.
     */
    public void removePastFragmentSilent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().addToBackStack(null);
        ft.setTransition(TRANSITION_REMOVE_SILENT);
        ft.remove(fragments.get(fragments.size() - 2));
        ft.commit();
        fragments.remove(fragments.size() - 2);
        selectedFragmentPosition = fragments.size() - 1;
    }

    /**
     * Pops entries from the top, with no callbacks, until position is the last index, then shows
     * that entry and optionally calls onFragmentShow. Example: [A,B,C,D] with position 1 removes
     * D, then C, and shows B. Position -1 empties the stack and shows nothing. The caller commits.
     */
    private FragmentTransaction backToFragment(int position, boolean notify) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().addToBackStack(null);
        while (fragments.size() > position + 1) {
            ft = removeFragment(ft, fragments.size() - 1, false, false, false);
        }
        if (position >= 0) {
            ft.show(fragments.get(position));
            if (notify) {
                fragments.get(position).onFragmentShow(this);
            }
        }
        selectedFragmentPosition = position;
        return ft;
    }

    private FragmentTransaction backToFragment(int position) {
        return backToFragment(position, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragments != null) {
            outState.putInt(FRAGMENTS_COUNT, fragments.size());
            outState.putInt(SELECTED_FRAGMENT_POSITON, selectedFragmentPosition);
        }
    }

    /**
     * While resumed, it clears the whole stack and pushes fragment as its only entry; hideCurrent
     * is false because nothing lies below it. While paused, it keeps only the latest fragment for
     * onResume.
     */
    public void swapMainFragment(BaseFragment fragment) {
        if (!onPause) {
            try {
                FragmentTransaction ft = backToFragment(-1);
                addFragment(ft, fragment, false, false, true).commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            mainFragment = fragment;
            requestSwapMainFragment = true;
        }
    }

    /**
     * Replaces the top entry. Example: [A,B,C] with position 2 pops C, shows B and calls its
     * onFragmentShow, then pushes D, giving [A,B,D] with position 2. While paused, it is deferred
     * like swapMainFragment.
     */
    public void swapCurrentFragment(BaseFragment fragment) {
        if (!onPause) {
            try {
                FragmentTransaction ft = backToFragment(selectedFragmentPosition - 1);
                addFragment(ft, fragment, false, false, true).commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            currentFragmentToFragment = fragment;
            requestSwapCurrentFragmentFragment = true;
        }
    }

    /**
     * Pops back to the root without notifying it, then pushes fragment, which hides the root and
     * calls its onFragmentHide. It is not deferred while paused and needs a root entry.
     */
    public void setSecondFragment(BaseFragment fragment) {
        try {
            addFragment(backToFragment(0, false), fragment).commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    public void backToMainFragment() {
        try {
            // Pops to the root and calls its onFragmentShow.
            backToFragment(0).commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes on top of the current screen, which is hidden and notified; the list must not be
     * empty.
     */
    public void addFragment(BaseFragment fragment) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            addFragment(ft, fragment).commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void addFragment(BaseFragment fragment, boolean hideCurrent) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            addFragment(ft, fragment, hideCurrent).commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any non-null entry is an instance of baseFragment or a subclass of it.
     */
    public boolean isFragmentInStack(Class baseFragment) {
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                if (fragment != null) {
                    Class fragmentClass = fragment.getClass();
                    if (baseFragment.isAssignableFrom(fragmentClass)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
    }

    public boolean isOnPause() {
        return onPause;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the replay so that the swap calls commit instead of deferring
        // again. If both requests are pending, the main swap runs first.
        onPause = false;

        if (requestSwapMainFragment) {
            requestSwapMainFragment = false;
            swapMainFragment(mainFragment);
        }
        if (requestSwapCurrentFragmentFragment) {
            requestSwapCurrentFragmentFragment = false;
            swapCurrentFragment(currentFragmentToFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        rootView = null;
        containerTop = null;
        container = null;
        mainFragment = null;
        toolbar = null;
        toolbarContainer = null;
        drawerLayout = null;

        // Drops the stack references; the fragments themselves remain owned by FragmentManager.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public void onBackPressed() {
        //process back button by user in Fragment Navigation Managing
        back();
    }


    /**
     * Pops the top screen when the selected position is above 0, shows the new top and calls its
     * onFragmentShowFromBackStack; otherwise it finishes the activity.
     */
    public void back() {
        //process back button by user in Fragment Navigation Managing
        if (selectedFragmentPosition > 0) {

            BaseFragment removedFragment = fragments.get(fragments.size() - 1);
            try {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction().addToBackStack(null);
                ft.setTransition(TRANSITION_BACK);

                // removeFragment has already dropped the entry and reset the selection, so size-1
                // here is the screen below the removed one.
                removeFragment(ft, fragments.size() - 1, false, false, false)
                        .show(fragments.get(fragments.size() - 1))
                        .commit();

                fragments.get(fragments.size() - 1).onFragmentShowFromBackStack(this);

                selectedFragmentPosition = fragments.size() - 1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // If the commit throws, the removed fragment is put back at the top of the list so
                // that it matches what is still shown.
                if (!fragments.contains(removedFragment)) {
                    fragments.add(removedFragment);
                    selectedFragmentPosition = fragments.size() - 1;
                }
            }


        } else {
            finish();
        }

    }


    private String getTagByPosition(int position) {
        // Example: position 2 gives the full class name followed by "_2".
        return TAG + "_" + String.valueOf(position);
    }

    @Override
    public void setContentView(View view) {
        // Keeps rootView in step with any view a subclass sets later.
        rootView = view;
        super.setContentView(view);
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    /**
     * Every drawer helper checks for a missing layout and returns this, so calls can be chained.
     */
    public FragmentsNavigationDrawerAppCompatActivity openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return this;
    }

    public FragmentsNavigationDrawerAppCompatActivity closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        return this;
    }

    public FragmentsNavigationDrawerAppCompatActivity toggleDrawer() {
        // isDrawerOpen is false when there is no layout, so toggling then calls openDrawer, which
        // does nothing.
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
        return this;
    }

    public FragmentsNavigationDrawerAppCompatActivity disableDrawer() {
        if (drawerLayout != null) {
            // Locked closed means the user cannot swipe the drawer open.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        return this;
    }

    public FragmentsNavigationDrawerAppCompatActivity enableDrawer() {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        return this;
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }


    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getToolbarContainer() {
        return toolbarContainer;
    }

    public FragmentsNavigationDrawerAppCompatActivity hideToolbarContainer() {
        // GONE also frees the toolbar's space; there is no null check, so it is only usable
        // between onCreate and onDestroy.
        toolbarContainer.setVisibility(View.GONE);
        return this;
    }

    public FragmentsNavigationDrawerAppCompatActivity showToolbarContainer() {
        toolbarContainer.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onLocationPermissionGranted() {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocationReceived(Location location) {

    }

    @Override
    public void onLocationProviderEnabled() {

    }

    @Override
    public void onLocationProviderDisabled() {

    }

    /**
     * Requests a single location fix at balanced power with 5000 ms intervals, falling back to the
     * last known location after 3000 ms, and sets the texts of the permission and settings dialogs
     * from string resources.
     */
    public void requestLocation() {
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000)
                .setFastestInterval(5000);

        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest)
                .setFallBackToLastLocationTime(3000)
                .setLocationPermissionDialogTitle(getString(R.string.location_permission_dialog_title))
                .setLocationPermissionDialogMessage(getString(R.string.location_permission_dialog_message))
                .setLocationPermissionDialogNegativeButtonText(getString(R.string.not_now))
                .setLocationPermissionDialogPositiveButtonText(getString(R.string.yes))
                .setLocationSettingsDialogTitle(getString(R.string.location_services_off))
                .setLocationSettingsDialogMessage(getString(R.string.open_location_settings))
                .setLocationSettingsDialogNegativeButtonText(getString(R.string.not_now))
                .setLocationSettingsDialogPositiveButtonText(getString(R.string.yes))
                .build();

        requestSingleLocationFix(easyLocationRequest);
    }

    /**
     * Same request settings, but asks for repeated updates and leaves the dialog texts at the
     * library's defaults.
     */
    public void requestLocationIntervals() {
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000)
                .setFastestInterval(5000);

        EasyLocationRequest easyLocationRequest = new EasyLocationRequestBuilder()
                .setLocationRequest(locationRequest)
                .setFallBackToLastLocationTime(3000)
                .build();

        requestLocationUpdates(easyLocationRequest);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

}
