/*
 * Declares the hooks a navigated fragment receives: shown, shown from the back stack, hidden, auth
 * complete, back press and action-bar setup.
 */
package ru.sybeto.android.activity.base;

import android.app.Activity;

public interface NavigationListener {

    void onFragmentShow(Activity activity);

    void onFragmentShowFromBackStack(Activity activity);

    void onFragmentHide();

    void onAuthComplete();

    boolean onBackPressed(Activity activity);

    void initActionBar();

}
