/*
 * Binds the ad library's base view to the app's own layouts and view ids.
 */
package ru.sybeto.android;

import android.content.Context;

import com.instreamatic.adman.view.BaseAdmanView;

public class CustomAdmanView extends BaseAdmanView {

    public CustomAdmanView(Context context) {
        super(context);
    }

    @Override
    protected void defineIds() {
        // The isTablet resource chooses the landscape layout: tablets get ad_tablet and phones get
        // ad. The portrait layout is always ad.
        if (App.getContext().getResources().getBoolean(R.bool.isTablet))
            landscapeLayoutId = R.layout.ad_tablet;
        else
            landscapeLayoutId = R.layout.ad;
        portraitLayoutId = R.layout.ad;
        bannerViewId = R.id.adman_banner;
        restartViewId = R.id.adman_restart;
        playViewId = R.id.adman_play;
        pauseViewId = R.id.adman_pause;
        leftViewId = R.id.adman_left;
        closeViewId = R.id.adman_close;
    }
}
