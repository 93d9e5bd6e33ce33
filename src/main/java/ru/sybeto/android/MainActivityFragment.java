/*
 * A support-library fragment whose navigation callbacks all have empty bodies, so show, hide, bar
 * setup and menu selections do nothing here.
 */
package ru.sybeto.android;

import android.support.v4.app.Fragment;

public class MainActivityFragment extends Fragment implements NavigationListener {

    public MainActivityFragment() {
    }

    @Override
    public void onFragmentShow() {

    }

    @Override
    public void onFragmentHide() {

    }

    @Override
    public void initBar() {

    }

    @Override
    public void onPopUpMenuItemSelected(int item) {

    }
}
