/*
 * Callbacks for a fragment being shown or hidden, setting up its bar, and handling a popup menu
 * item index.
 */
package ru.sybeto.android;

public interface NavigationListener {
    void onFragmentShow();

    void onFragmentHide();

    void initBar();

    void onPopUpMenuItemSelected(int item);
}
