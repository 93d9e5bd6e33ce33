/*
 * Finds FragmentRadio's views by id in an inflated layout, stores them in the fragment's fields,
 * and routes clicks on some of them to fragment methods. Required views throw if the layout lacks
 * them or has the wrong type. Optional ones may be left null. Each view that gets a click listener
 * is also kept in a field here, so unbind can detach it after clearing the fragment's fields. A
 * binding is meant to be unbound once, and a second unbind throws.
 */
package ru.sybeto.android.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.pnikosis.materialishprogress.ProgressWheel;

import ru.sybeto.android.R;
import ru.sybeto.android.view.PlayerControl;
import ru.sybeto.android.view.TopMenu;

public class FragmentRadio_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are active; unbind sets it to null first.
     */
    private FragmentRadio target;

    /**
     * Keeps the lowQuality view so unbind can remove its listener; the other view fields below
     * play the same role for their own click targets.
     */
    private View view2131296457;

    private View view2131296422;

    private View view2131296267;

    private View view2131296528;

    private View view2131296555;

    private View view2131296265;

    private View view2131296268;

    /**
     * Must run on the UI thread with source being the inflated root. Bindings run in a fixed
     * order, so the first missing required view stops the constructor, and the fields bound before
     * it stay set.
     */
    @UiThread
    public FragmentRadio_ViewBinding(final FragmentRadio target, View source) {
        this.target = target;

        target.contentContainer = Utils.findRequiredView(source, R.id.contentContainer, "field 'contentContainer'");
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.topMenu = Utils.findRequiredViewAsType(source, R.id.topMenu, "field 'topMenu'", TopMenu.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
        target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrow, "field 'leftArrow'", ImageView.class);
        target.playerControl = Utils.findRequiredViewAsType(source, R.id.playerControl, "field 'playerControl'", PlayerControl.class);
        target.stationBg = Utils.findRequiredViewAsType(source, R.id.stationBg, "field 'stationBg'", ImageView.class);
        // The description string goes into the exception message when the view is missing.
        View view = Utils.findRequiredView(source, R.id.lowQuality, "field 'lowQuality' and method 'lowQuality'");
        // castView throws if the view is not a TextView, so the field and the click binding both
        // depend on the same lookup.
        target.lowQuality = Utils.castView(view, R.id.lowQuality, "field 'lowQuality'", TextView.class);
        view2131296457 = view;
        // DebouncingOnClickListener drops extra clicks that come before the first one has been
        // handled, so a fast double tap calls lowQuality only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lowQuality();
            }
        });
        view = Utils.findRequiredView(source, R.id.highQuality, "field 'highQuality' and method 'highQuality'");
        target.highQuality = Utils.castView(view, R.id.highQuality, "field 'highQuality'", TextView.class);
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.highQuality();
            }
        });
        target.bandName = Utils.findRequiredViewAsType(source, R.id.bandName, "field 'bandName'", TextView.class);
        target.songName = Utils.findRequiredViewAsType(source, R.id.songName, "field 'songName'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressWheel.class);
        target.newsLoading = Utils.findRequiredViewAsType(source, R.id.newsLoading, "field 'newsLoading'", ProgressWheel.class);
        target.topHint = Utils.findRequiredView(source, R.id.topHint, "field 'topHint'");
        target.topBlock = Utils.findRequiredView(source, R.id.topBlock, "field 'topBlock'");
        // Optional lookups leave the field null when the layout has no such view, so the fragment
        // must null-check these fields.
        target.newsTitle = Utils.findOptionalViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
        target.newsIcon = Utils.findOptionalViewAsType(source, R.id.newsIcon, "field 'newsIcon'", ImageView.class);
        target.moreNews = Utils.findOptionalViewAsType(source, R.id.moreNews, "field 'moreNews'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.actionShare, "field 'actionShare' and method 'actionShare'");
        target.actionShare = view;
        view2131296267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionShare();
            }
        });
        target.recyclerViewNews = Utils.findOptionalViewAsType(source, R.id.recyclerViewNews, "field 'recyclerViewNews'", RecyclerView.class);
        // This view is optional too, so it is looked up directly and gets a listener only when
        // present; otherwise view2131296528 stays null.
        view = source.findViewById(R.id.newsClickableView);
        target.newsClickableView = view;
        if (view != null) {
            view2131296528 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.newsClickableView();
                }
            });
        }
        target.newsHolder = Utils.findRequiredView(source, R.id.newsHolder, "field 'newsHolder'");
        target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
        // Only the click is bound here, and the fragment gets no field for this view.
        view = Utils.findRequiredView(source, R.id.playClickableZone, "method 'playClickableZone'");
        view2131296555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playClickableZone();
            }
        });
        view = Utils.findRequiredView(source, R.id.actionComment, "method 'actionComment'");
        view2131296265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.actionTimer, "method 'actionTimer'");
        view2131296268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionTimer();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentRadio target = this.target;
        // Guards against a second unbind, after which every field here is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentContainer = null;
        target.content = null;
        target.recyclerView = null;
        target.topMenu = null;
        target.rightArrow = null;
        target.leftArrow = null;
        target.playerControl = null;
        target.stationBg = null;
        target.lowQuality = null;
        target.highQuality = null;
        target.bandName = null;
        target.songName = null;
        target.adView = null;
        target.loading = null;
        target.newsLoading = null;
        target.topHint = null;
        target.topBlock = null;
        target.newsTitle = null;
        target.newsIcon = null;
        target.moreNews = null;
        target.actionShare = null;
        target.recyclerViewNews = null;
        target.newsClickableView = null;
        target.newsHolder = null;
        target.play = null;

        // Removing each listener drops the anonymous class's reference to the fragment, so the
        // views no longer reach it.
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
        view2131296267.setOnClickListener(null);
        view2131296267 = null;
        // Null only when the layout had no newsClickableView, which matches the optional lookup in
        // the constructor.
        if (view2131296528 != null)
        {
            view2131296528.setOnClickListener(null);
            view2131296528 = null;
        }
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
        view2131296265.setOnClickListener(null);
        view2131296265 = null;
        view2131296268.setOnClickListener(null);
        view2131296268 = null;
    }
}
