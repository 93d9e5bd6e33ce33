/*
 * Span lookup that gives the first and last adapter positions two spans and every other position
 * one.
 */
package ru.sybeto.android.adapter.spansizelookup;

import android.support.v7.widget.GridLayoutManager;

public class HeaderFooterLookup extends GridLayoutManager.SpanSizeLookup {

    private int itemsCount;
    private int headerItemsCount;

    @Override
    public int getSpanSize(int position) {
        // itemsCount must be the full adapter count including header and footer; with 10 items,
        // positions 0 and 9 take two spans.
        if (position == 0 || position == itemsCount - 1) {
            return 2;
        }
        return 1;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public void setHeaderItemsCount(int headerItemsCount) {
        this.headerItemsCount = headerItemsCount;
    }
}
