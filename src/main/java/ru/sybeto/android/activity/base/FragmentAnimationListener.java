/*
 * Callback BaseFragment invokes with the transit code when an enter animation ends.
 */
package ru.sybeto.android.activity.base;

public interface FragmentAnimationListener {
    void onAnimationComplete(final int transit);
}
