/*
 * Computes item offsets for a grid whose main items sit between header and footer rows. Only
 * adapter positions in [headerItemsCount, headerItemsCount + itemsCount) get padding: side
 * paddings on the grid's outer edges and insideItemsPadding toward neighbours. Every other
 * position, such as headers, footers or a detached view, gets zero on all sides. The counts come
 * from setCounts, which must be called before layout and again whenever they change.
 */
package ru.sybeto.android.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridLayoutManagerOffsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel values; two neighbouring items each add insideItemsPadding toward their shared gap, so
     * a gap between columns or rows is twice this value.
     */
    final int sideHorizontalPadding;
    final int sideVerticalPadding;
    final int insideItemsPadding;

    int headerItemsCount;
    int itemsCount;
    int spanCount;

    public GridLayoutManagerOffsetDecoration(int sideHorizontalPadding, int sideVerticalPadding, int insideItemsPadding) {
        this.sideHorizontalPadding = sideHorizontalPadding;
        this.sideVerticalPadding = sideVerticalPadding;
        this.insideItemsPadding = insideItemsPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position yields -1, which falls below headerItemsCount and so
        // gets zero offsets.
        long position = parent.getChildAdapterPosition(view);
        if (position >= headerItemsCount && position < headerItemsCount + itemsCount) {
            // A single column gets side padding on both sides because it is both the first and the
            // last column.
            if (this.spanCount == 1) {
                outRect.left = sideHorizontalPadding;
                outRect.right = sideHorizontalPadding;
            } else if ((position - headerItemsCount) % this.spanCount == 0) {
                outRect.right = insideItemsPadding;
                outRect.left = sideHorizontalPadding;
            } else if ((position - headerItemsCount) % this.spanCount == this.spanCount - 1) {
                outRect.right = sideHorizontalPadding;
                outRect.left = insideItemsPadding;
            } else {
                outRect.right = insideItemsPadding;
                outRect.left = insideItemsPadding;
            }
            // Same offset divided by spanCount; position 8 with one header and 3 spans gives 7/3 =
            // 2.
            int row = (int) ((position - headerItemsCount) / this.spanCount);
            // A partial last row counts as a row: 7 items in 3 columns give lastRow 2.
            final int lastRow = (itemsCount + this.spanCount - 1) / this.spanCount - 1;
            // With fewer than two rows, every item gets the side vertical padding above and
            // below.
            if (lastRow > 0) {
                if (row == 0) {
                    outRect.top = sideVerticalPadding;
                    outRect.bottom = insideItemsPadding;
                } else if (row == lastRow) {
                    outRect.top = insideItemsPadding;
                    outRect.bottom = sideVerticalPadding;
                } else {
                    outRect.top = insideItemsPadding;
                    outRect.bottom = insideItemsPadding;
                }
            } else {
                outRect.top = sideVerticalPadding;
                outRect.bottom = sideVerticalPadding;
            }
        } else {
            // Headers and footers get zero offsets, so their spacing is left to their own layouts.
            outRect.left = 0;
            outRect.top = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }

    /**
     * Only stores the values; offsets change on the next layout pass that calls getItemOffsets.
     */
    public void setCounts(int headerItemsCount, int itemsCount, int spanCount) {
        this.headerItemsCount = headerItemsCount;
        this.itemsCount = itemsCount;
        this.spanCount = spanCount;
    }

}
