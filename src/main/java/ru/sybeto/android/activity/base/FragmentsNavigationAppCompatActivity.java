/*
 * Hosts a stack of BaseFragments in one container. It keeps its own list, root first, and the
 * index of the shown fragment, which is normally the last one. onCreate inflates the layout,
 * installs an optional top view and calls attachFragments. attachFragments either adds the
 * subclass's fragments or, after recreation, finds them again by tags derived from their
 * positions. Navigation methods build FragmentTransactions through the private addFragment,
 * removeFragment and backToFragment, which edit the list and index as they go and call
 * NavigationListener hooks on the fragments; swaps requested while paused are stored and replayed
 * in onResume. It also wraps single and repeated location requests of the EasyLocation base
 * activity.
 */
package ru.sybeto.android.activity.base;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import by.soldeto.lib.helper.layout.Inflater;

import com.akhgupta.easylocation.EasyLocationAppCompatActivity;
import com.akhgupta.easylocation.EasyLocationRequest;
import com.akhgupta.easylocation.EasyLocationRequestBuilder;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;

public abstract class FragmentsNavigationAppCompatActivity extends EasyLocationAppCompatActivity {

    /**
     * Custom transit codes passed to setTransition; BaseFragment.onCreateAnimation switches on
     * them to choose animations.
     */
    public static final int TRANSITION_BACK = 999,
            TRANSITION_HIDE_SILENT = 998,
            TRANSITION_REMOVE_SILENT = 997;
    /**
     * TAG prefixes every fragment tag; the other two are Bundle keys for the fragment count and
     * the selected index.
     */
    private static final String TAG = FragmentsNavigationAppCompatActivity.class.getName(),
            FRAGMENTS_COUNT = "FRAGMENT",
            SELECTED_FRAGMENT_POSTION = "SELECTED_FRAGMENT_POSITION";
    private FrameLayout container,
            containerTop;
    /**
     * Index into fragments of the shown fragment; backToFragment(-1) leaves it at -1 until the
     * addFragment that follows in the same call.
     */
    private int selectedFragmentPosition;
    /**
     * Root at index 0; each fragment is added with the tag of the index it had when added.
     */
    private List<BaseFragment> fragments;
    /**
     * onPause starts true, so swap requests made before the first onResume are stored rather than
     * run; the two request flags mark swaps still pending.
     */
    private boolean onPause = true,
            requestSwapMainFragment,
            requestSwapCurrentFragmentFragment;
    /**
     * Fragments waiting for a deferred swapMainFragment or swapCurrentFragment.
     */
    private BaseFragment mainFragment,
            currentFragmentToFragment;
    private View rootView;

    public View getRootView() {
        return rootView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = Inflater.inflate(this, R.layout.fragments_navigation_activity);
        setContentView(rootView);
        container = (FrameLayout) findViewById(R.id.container);
        containerTop = (FrameLayout) findViewById(R.id.containerTop);
        // The top container is replaced and raised above the fragment container only when the
        // subclass returns a view.
        View containerTopView = onCreateTopContainer(this);
        if (containerTopView != null) {
            containerTop.removeAllViews();
            containerTop.addView(containerTopView);
            containerTop.bringToFront();
        }
        // Runs last because it adds fragments into R.id.container, which must already be in the
        // layout.
        attachFragments(savedInstanceState);
    }

    /**
     * With no saved state, the subclass's fragments are added in order and every one but the last
     * is hidden, so the last is selected; for example, three fragments get tags ending _0, _1 and
     * _2, and only index 2 stays visible. With saved state, the count and selected index are read
     * back, each fragment is found by its tag and shown or hidden, and the rebuilt list goes to
     * onRestoreFragments. The transaction is put on the back stack either way.
     */
    public void attachFragments(final Bundle savedInstanceState) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack(null);
        if (savedInstanceState == null) {
            // The subclass receives the launching intent's extras; if it returns null, the list
            // stays null and nothing is committed.
            fragments = onCreateFragments(getIntent().getExtras());
            if (fragments != null) {
                try {
                    selectedFragmentPosition = fragments.size() - 1;
                    for (int i = 0; i < fragments.size(); i++) {
                        ft.add(R.id.container, fragments.get(i), getTagByPosition(i));
                        if (selectedFragmentPosition != i)
                            ft.hide(fragments.get(i));
                    }
                    ft.commit();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        } else {
            int fragmentsCount = savedInstanceState.getInt(FRAGMENTS_COUNT);
            selectedFragmentPosition = savedInstanceState.getInt(SELECTED_FRAGMENT_POSTION);
            fragments = new ArrayList<>();
            try {
                for (int i = 0; i < fragmentsCount; i++) {
                    final BaseFragment fragment = ((BaseFragment) getSupportFragmentManager().findFragmentByTag(getTagByPosition(i)));
                    fragments.add(fragment);
                    if (selectedFragmentPosition == i)
                        ft.show(fragment);
                    else ft.hide(fragment);
                }
                ft.commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            onRestoreFragments(fragments, savedInstanceState);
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
        // Null when there is no list or the index is past its end; for example, selected 3 with
        // three entries gives null.
        return fragments != null && fragments.size() > selectedFragmentPosition ? fragments.get(selectedFragmentPosition) : null;
    }

    public BaseFragment getFragment(final Class<? extends BaseFragment> baseFragmentClass) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                // Matches when the stored fragment's class is the given class or one of its
                // subclasses, as isFragmentInStack checks.
                if (baseFragmentClass.isAssignableFrom(fragments.get(i).getClass()))
                    return fragments.get(i);
            }
        }
        return null;
    }

    public BaseFragment getPreviousFragment() {
        // The fragment directly below the selected one, e.g. index 1 when 2 is selected; null at
        // index 0.
        return fragments != null && selectedFragmentPosition > 0 && fragments.size() > selectedFragmentPosition - 1 ? fragments.get(selectedFragmentPosition - 1) : null;
    }

    /**
     * Appends the fragment, optionally hides the entry now second to last (the previous top) and
     * calls its onFragmentHide, adds the new fragment with the tag of its index, and selects it.
     * Hiding or notifying needs at least one earlier entry; swapMainFragment passes false for both
     * because the list is empty after backToFragment(-1).
     */
    private FragmentTransaction addFragment(FragmentTransaction ft, BaseFragment fragment, boolean hideCurrent, final boolean notifyOnHide, final boolean notifyOnShow) {
        fragments.add(fragment);
        if (hideCurrent) ft.hide(fragments.get(fragments.size() - 2));
        ft.add(R.id.container, fragment, getTagByPosition(fragments.size() - 1));
        if (notifyOnHide) fragments.get(fragments.size() - 2).onFragmentHide();
        selectedFragmentPosition = fragments.size() - 1;
        return ft;
    }

    public void hidePreviousFragment(boolean notifyOnHide) {
        hideFragment(getPreviousFragment(), notifyOnHide);
    }

    /**
     * The silent transit makes BaseFragment use anim_none. The list and selected index are left
     * unchanged, and the transaction is not put on the back stack.
     */
    public void hideFragment(BaseFragment fragment, boolean notifyOnHide) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setTransition(TRANSITION_HIDE_SILENT);
            ft.hide(fragment);
            ft.commit();
            if (notifyOnHide) fragment.onFragmentHide();
        }
    }

    /**
     * When the flag is true, the fragment's onFragmentShow is called right after commit is
     * requested; the list and index are not touched.
     */
    public void showFragment(BaseFragment fragment, boolean notifyOnHide) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(fragment);
            ft.commit();
            if (notifyOnHide) fragment.onFragmentShow(this);
        }
    }

    private FragmentTransaction addFragment(FragmentTransaction ft, BaseFragment fragment) {
        return addFragment(ft, fragment, true, true, true);
    }

    private FragmentTransaction addFragment(FragmentTransaction ft, BaseFragment fragment, boolean hideCurrent) {
        return addFragment(ft, fragment, hideCurrent, true, true);
    }

    /**
     * Queues removal of the fragment at position and fires the chosen hooks: hide on the removed
     * one, show or show-from-back-stack on the one below it. It then drops the fragment from the
     * list and selects the new last entry. Either show flag needs position >= 1, and the hooks run
     * before the transaction executes.
     */
    private FragmentTransaction removeFragment(FragmentTransaction ft, int position, final boolean notyfyOnShow, final boolean notyfyOnShowFromBackStack, final boolean notyfyOnHide) {
        ft.remove(fragments.get(position));
        if (notyfyOnHide) fragments.get(position).onFragmentHide();
        if (notyfyOnShow) fragments.get(position - 1).onFragmentShow(this);
        if (notyfyOnShowFromBackStack) fragments.get(position - 1).onFragmentShowFromBackStack(this);
        fragments.remove(position);
        selectedFragmentPosition = fragments.size() - 1;
        return ft;
    }

    /**
     * Removes an entry at any index; later entries shift down one and the selection moves to the
     * end. Example: four entries with position 1 removed leave three, with selected 2.
     */
    public void removeFragmentSilent(final int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack(null);
        ft.setTransition(TRANSITION_REMOVE_SILENT);
        ft.remove(fragments.get(position));
        ft.commit();
        fragments.remove(position);
        selectedFragmentPosition = fragments.size() - 1;
    }

    /**
     * Removes the entry just below the top, so the list needs at least two entries.
     */
    public void removePastFragmentSilent() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack(null);
        ft.setTransition(TRANSITION_REMOVE_SILENT);
        ft.remove(fragments.get(fragments.size() - 2));
        ft.commit();
        fragments.remove(fragments.size() - 2);
        selectedFragmentPosition = fragments.size() - 1;
    }

    /**
     * Pops entries from the top, without hooks, until position is the last index, then shows that
     * fragment and optionally notifies it. For example, four entries and position 1 remove indexes
     * 3 and 2. Position -1 empties the list and shows nothing. The transaction is returned
     * uncommitted for the caller to extend and commit.
     */
    private FragmentTransaction backToFragment(int position, final boolean notify) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack(null);
        while (fragments.size() > (position + 1))
            ft = removeFragment(ft, fragments.size() - 1, false, false, false);
        if (position >= 0) {
            ft.show(fragments.get(position));
            if (notify) fragments.get(position).onFragmentShow(this);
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
        // attachFragments reads these two values back; a null list is saved as zero fragments.
        outState.putInt(FRAGMENTS_COUNT, fragments != null ? fragments.size() : 0);
        outState.putInt(SELECTED_FRAGMENT_POSTION, selectedFragmentPosition);
    }

    /**
     * Replaces the whole stack in one transaction: every entry is removed and the new fragment
     * becomes index 0. While paused, the fragment is stored and the swap is replayed from
     * onResume; a second request while paused overwrites the stored one.
     */
    public void swapMainFragment(BaseFragment fragment) {
        if (!onPause) {
            try {
                addFragment(backToFragment(-1), fragment, false, false, true).commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            this.mainFragment = fragment;
            this.requestSwapMainFragment = true;
        }
    }

    /**
     * Replaces only the top. For example, with three entries and selected 2, index 2 is removed,
     * index 1 is shown and notified, and the new fragment becomes index 2. Because hideCurrent is
     * false, index 1 stays shown beneath it.
     */
    public void swapCurrentFragment(BaseFragment fragment) {
        if (!onPause) {
            try {
                addFragment(backToFragment(selectedFragmentPosition - 1), fragment, false, false, true).commit();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            currentFragmentToFragment = fragment;
            requestSwapCurrentFragmentFragment = true;
        }
    }

    /**
     * Keeps only the root, shows it without notifying, then adds the new fragment as index 1,
     * hiding the root and calling its onFragmentHide; the list must not be empty.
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
            backToFragment(0, true).commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses commitAllowingStateLoss, so it still commits after state is saved, and its transaction
     * is not put on the back stack.
     */
    public void addFragment(final BaseFragment baseFragment) {
        try {
            addFragment(getSupportFragmentManager().beginTransaction(), baseFragment).commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void addFragment(final BaseFragment baseFragment, final boolean hideCurrent) {
        try {
            addFragment(getSupportFragmentManager().beginTransaction(), baseFragment, hideCurrent).commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any non-null entry is an instance of the given class or a subclass of it.
     */
    public boolean isFragmentInStack(final Class baseFragment) {
        if (fragments != null) {
            for (BaseFragment fragment : fragments) {
                if (fragment != null) {
                    final Class fragmentClass = fragment.getClass();
                    if (baseFragment.isAssignableFrom(fragmentClass)) return true;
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
        // The pause flag is cleared first so each replayed swap runs at once instead of being
        // stored again; the main swap runs before the current-fragment swap, which then acts on
        // the new stack.
        super.onResume();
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
        // The list is cleared as well as dropped, so anyone still holding it from getFragments
        // sees it empty.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Above the root, removes the top with TRANSITION_BACK, which makes the leaving fragment
     * animate out and the one below get anim_none. It calls onFragmentShowFromBackStack on that
     * lower fragment, shows it and commits. At index 0 or below, it finishes the activity instead.
     */
    public void back() {
        if (selectedFragmentPosition > 0) {
            BaseFragment removedFragment = fragments.get(fragments.size() - 1);
            try {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack(null);
                ft.setTransition(TRANSITION_BACK);
                removeFragment(ft, fragments.size() - 1, false, true, false).show(fragments.get(fragments.size() - 1)).commit();
                selectedFragmentPosition = fragments.size() - 1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                // removeFragment takes the entry out of the list before commit runs, so when
                // commit throws, the fragment is appended again and reselected to keep the list in
                // step with the screen.
                if (!fragments.contains(removedFragment)) {
                    fragments.add(removedFragment);
                    selectedFragmentPosition = fragments.size() - 1;
                }
            }
        } else finish();
    }

    /**
     * Example: position 2 gives
     * "ru.sybeto.android.activity.base.FragmentsNavigationAppCompatActivity_2".
     */
    private String getTagByPosition(final int i) {
        return TAG + "_" + String.valueOf(i);
    }

    @Override
    public void setContentView(View view) {
        // Keeps rootView in step with whatever view is set through this overload, including views
        // set by subclasses.
        rootView = view;
        super.setContentView(view);
    }

    /**
     * Receives the launching intent's extras; the last entry returned is initially selected, and a
     * null result leaves the activity with no fragments.
     */
    public abstract List<BaseFragment> onCreateFragments(Bundle savedInstanceState);

    /**
     * Return null to leave containerTop as the layout defines it.
     */
    public abstract View onCreateTopContainer(Activity activity);

    /**
     * Called after restored fragments have been looked up by tag and shown or hidden, with the
     * live list.
     */
    public abstract void onRestoreFragments(final List<BaseFragment> savedFragments, Bundle savedInstanceState);

    /**
     * Returns the live list itself, which BaseFragment reads to find positions.
     */
    public List<BaseFragment> getFragments() {
        return fragments;
    }

    /**
     * Empty location callbacks from the EasyLocation base, left for subclasses to override.
     */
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
     * Builds a balanced-power request with 5000 ms intervals and localized permission and
     * location-settings dialog texts, then asks for a single fix.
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
     * Same request parameters as requestLocation but without dialog texts, asking for repeated
     * updates instead of one fix.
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

}
