/*
 * Callback pair for a play button click and a quality change passed as an int.
 */
package ru.sybeto.android;

public interface PlayButtonListener {
    void onPlayButtonClicked();

    void onQualityChange(int quality);
}
