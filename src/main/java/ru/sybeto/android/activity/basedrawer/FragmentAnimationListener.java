/*
 * Callback that receives the transition code when a fragment's enter animation ends.
 */
package ru.sybeto.android.activity.basedrawer;

public interface FragmentAnimationListener {
    public void onAnimationComplete(int transit);
}
