/*
 * Callback interface with one no-argument method, onPlayButtonClick, that returns nothing.
 */
package ru.sybeto.android.view;

public interface PlayButtonOnClickListener {
    void onPlayButtonClick();
}
