package ru.telvetro.sdk.ad;

import ru.telvetro.sdk.DigitalBoxSdk;

/**
 * Information about the current advertisement, as returned by {@link DigitalBoxSdk#getAdInfo()}.
 * The SDK updates the fields while the ad plays, so they can be read to show the progress of the
 * advertising; the register methods report the user's actions back to the SDK.
 */
public abstract class AdInfo {

    /**
     * Uri of the cached banner image, or null if the ad has no banner (or banners are disabled).
     */
    public String banner;
    /**
     * Click-through URL of the ad, or null if it has none.
     */
    public String link;
    /**
     * Plain text of the ad's link.
     */
    public String text;
    /**
     * How the ad is shown: banner, clickable text or static text.
     */
    public DigitalBoxSdk.AdType type;
    /**
     * True if the ad can be skipped before it ends.
     */
    public boolean isSkippable;
    /**
     * Seconds left until the end of the ad.
     */
    public int timeRemaining;
    /**
     * Seconds left until the ad can be skipped.
     */
    public int timeBeforeSkip;
    /**
     * Seconds of the ad played so far.
     */
    public int timePlayed;
    /**
     * Length of the ad in seconds.
     */
    public int duration;

    /**
     * Call when the user clicks the ad (its banner or link).
     */
    public abstract void registerClick();

    /**
     * Call when the user skips the ad.
     */
    public abstract void registerSkip();

    /**
     * Call when the user closes the ad.
     */
    public abstract void registerClose();
}
