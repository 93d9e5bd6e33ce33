/*
 * Stand-in for Instreamatic Adman's com.instreamatic.adman.view.BaseAdmanView (new API, not
 * served); only what the code calls. Since the stand-in Adman never has an ad, nothing is ever
 * inflated from these ids.
 */
package com.instreamatic.adman.view;

import android.content.Context;

/**
 * The ad's screen module: a subclass names, in defineIds(), the layouts to show the ad in and the
 * ids of the banner and the controls inside them. defineIds() runs once, from this constructor.
 */
public abstract class BaseAdmanView {

    protected int landscapeLayoutId;
    protected int portraitLayoutId;
    protected int bannerViewId;
    protected int restartViewId;
    protected int playViewId;
    protected int pauseViewId;
    protected int leftViewId;
    protected int closeViewId;

    public BaseAdmanView(Context context) {
        defineIds();
    }

    /**
     * Sets the layout and view id fields.
     */
    protected abstract void defineIds();
}
