/*
 * Callback contract for navigated screens: setup, player and station changes, show and hide
 * events, and a back-press hook that returns a boolean.
 */
package ru.sybeto.android.activity.basedrawer;

import android.app.Activity;

public interface NavigationListener {
    void init();
    void onPlayerStateChanged(boolean inPlay);
    void initActionBar();
    void onStationChange();

    void onFragmentShow(Activity activity);
    void onFragmentShowFromBackStack(Activity activity);
    void onFragmentHide();

    boolean onBackPressed(Activity activity);
}
