/*
 * Draws a centred row of dot views for a ViewPager, one per page, with the current page's dot
 * using the active drawable. setViewPager subscribes this view to page changes. Each page
 * selection rebuilds the dots through notifyDataSetChanged and then forwards the callback to an
 * optional second listener, so the pager needs only this view registered.
 */
package ru.sybeto.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import by.soldeto.lib.helper.convertation.DP;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.R;

public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Dot views in page order, kept in step with itemContainer's children.
     */
    private final List<View> items = new ArrayList<>();
    private final int activeResource = R.drawable.pager_indicator_active;
    private final int unactiveResource = R.drawable.pager_indicator_unactive;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Selected and unselected values get the same figures in init, so the dots differ only by
     * drawable unless these change.
     */
    private int selectedItemMargine, itemMargin, selectedItemSize, itemSize;
    private final Context context;
    private LinearLayout itemContainer;

    public SimpleViewPagerIndicator(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @TargetApi(21)
    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        DP dp = new DP(context);
        selectedItemMargine = dp.get(4.0F);
        itemMargin = dp.get(4.0F);
        selectedItemSize = dp.get(8.0F);
        itemSize = dp.get(8.0F);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // The inner horizontal row holds the dots and is itself centred by this layout's
            // gravity.
            itemContainer = new LinearLayout(context);
            itemContainer.setOrientation(HORIZONTAL);
            addView(itemContainer);
            setGravity(Gravity.CENTER);
        }
    }

    /**
     * Rebuilds every dot from scratch, reading the adapter count and current item at call time.
     * With 0 or 1 pages it only clears the row, so a single page shows no indicator. Call it after
     * the adapter's count changes.
     */
    public void notifyDataSetChanged() {
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            itemContainer.removeAllViews();
            items.clear();
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                View item = new View(context);
                LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // With 4 pages and current item 2, the third dot gets the active drawable and the
                // rest the inactive one.
                if (i == pager.getCurrentItem()) {
                    item.setBackgroundResource(activeResource);
                    params.leftMargin = selectedItemMargine;
                    params.rightMargin = selectedItemMargine;
                    params.topMargin = selectedItemMargine;
                    params.bottomMargin = selectedItemMargine;
                    params.height = selectedItemSize;
                    params.width = selectedItemSize;
                    item.setLayoutParams(params);
                } else {
                    item.setBackgroundResource(unactiveResource);
                    params.leftMargin = itemMargin;
                    params.rightMargin = itemMargin;
                    params.topMargin = itemMargin;
                    params.bottomMargin = itemMargin;
                    params.height = itemSize;
                    params.width = itemSize;
                    item.setLayoutParams(params);
                }
                items.add(item);
                itemContainer.addView(item);
            }
        } else {
            itemContainer.removeAllViews();
            items.clear();
        }
    }

    public ViewPager getViewPager() {
        return pager;
    }

    /**
     * Removing before adding keeps this view registered once when the same pager is passed again.
     * No dots are built here; they appear on the next notifyDataSetChanged or page selection.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        this.pager.removeOnPageChangeListener(this);
        this.pager.addOnPageChangeListener(this);
    }

    /**
     * Detaches from the pager and clears the forwarded listener and row references.
     */
    public void release() {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
            pager = null;
        }
        onPageChangeListener = null;
        itemContainer = null;
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    /**
     * Receives every page callback after this view handles it; null stops the forwarding.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null)
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        notifyDataSetChanged();
        if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
    }

}
