package ru.sybeto.android;

import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Gallery layout: the items sit in one row (or column) with the selected item centred, and a
 * scroll always settles with the item nearest the centre centred (a LinearSnapHelper). After each
 * layout or scroll step the ItemTransformer gets every child with its distance from the centre in
 * item sizes: 0 is centred, -1 is one item before, 1 one item after.
 * <p>
 * The item closest to the centre is the selected one and gets View.setSelected(true). While a
 * fling settles, the selection follows only with setCallbackInFling(true); otherwise it is updated
 * when the scroll stops.
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private final int orientation;
    private final OrientationHelper orientationHelper;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ItemTransformer itemTransformer;
    private boolean callbackInFling;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Position to centre on the next layout (from attach or scrollToPosition), or NO_POSITION to
     * keep the current centre item where it is.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int selectedPosition = RecyclerView.NO_POSITION;

    /**
     * @param orientation HORIZONTAL (0) or VERTICAL (1)
     */
    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation == VERTICAL ? VERTICAL : HORIZONTAL;
        this.orientationHelper = OrientationHelper.createOrientationHelper(this, this.orientation);
    }

    public void setCallbackInFling(boolean callbackInFling) {
        this.callbackInFling = callbackInFling;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    /**
     * Installs this layout manager and the centre snapping on recyclerView; the first layout
     * centres selectedPosition. The adapter may be set before or after.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.pendingPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        // A RecyclerView takes one fling listener only; an earlier snap helper stays in charge.
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // The anchor is the pending position, centred, or else the item now nearest the centre,
        // kept at its offset.
        int anchorPosition;
        int anchorOffset = 0;
        final View centreChild = findCentreChild();
        if (pendingPosition != RecyclerView.NO_POSITION || centreChild == null) {
            anchorPosition = pendingPosition != RecyclerView.NO_POSITION ? pendingPosition : 0;
        } else {
            anchorPosition = getPosition(centreChild);
            anchorOffset = childCentre(centreChild) - parentCentre();
        }
        pendingPosition = RecyclerView.NO_POSITION;
        anchorPosition = Math.max(0, Math.min(anchorPosition, state.getItemCount() - 1));

        detachAndScrapAttachedViews(recycler);
        final View anchor = addAndMeasure(recycler, anchorPosition, -1);
        final int size = orientationHelper.getDecoratedMeasurement(anchor);
        final int start = parentCentre() + anchorOffset - size / 2;
        layoutAt(anchor, start);
        fillEnd(recycler, state, 0);
        fillStart(recycler, 0);
        updateSelection(true);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    /**
     * Scrolls until the item at position is centred.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final int direction = targetPosition < getPosition(getChildAt(0)) ? -1 : 1;
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public void onScrollStateChanged(int state) {
        scrollState = state;
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateSelection(true);
        }
    }

    /**
     * Moves the children by delta, adding items that come into view first and recycling those that
     * leave it. The first and last items can't be scrolled past the centre.
     */
    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int consumed = delta;
        if (delta > 0) {
            fillEnd(recycler, state, delta);
            final View last = getChildAt(getChildCount() - 1);
            if (getPosition(last) == state.getItemCount() - 1) {
                consumed = Math.min(delta, Math.max(0, childCentre(last) - parentCentre()));
            }
        } else {
            fillStart(recycler, -delta);
            final View first = getChildAt(0);
            if (getPosition(first) == 0) {
                consumed = Math.max(delta, Math.min(0, childCentre(first) - parentCentre()));
            }
        }
        orientationHelper.offsetChildren(-consumed);
        recycleInvisible(recycler);
        updateSelection(callbackInFling || scrollState != RecyclerView.SCROLL_STATE_SETTLING);
        transformChildren();
        return consumed;
    }

    /**
     * Adds items after the last child until the end edge, moved by extra, is covered.
     */
    private void fillEnd(RecyclerView.Recycler recycler, RecyclerView.State state, int extra) {
        View last = getChildAt(getChildCount() - 1);
        int position = getPosition(last) + 1;
        int end = orientationHelper.getDecoratedEnd(last);
        while (end - extra < orientationHelper.getEndAfterPadding() && position < state.getItemCount()) {
            final View view = addAndMeasure(recycler, position, -1);
            layoutAt(view, end);
            end += orientationHelper.getDecoratedMeasurement(view);
            position++;
        }
    }

    /**
     * Adds items before the first child until the start edge, moved by extra, is covered.
     */
    private void fillStart(RecyclerView.Recycler recycler, int extra) {
        View first = getChildAt(0);
        int position = getPosition(first) - 1;
        int start = orientationHelper.getDecoratedStart(first);
        while (start + extra > orientationHelper.getStartAfterPadding() && position >= 0) {
            final View view = addAndMeasure(recycler, position, 0);
            start -= orientationHelper.getDecoratedMeasurement(view);
            layoutAt(view, start);
            position--;
        }
    }

    private void recycleInvisible(RecyclerView.Recycler recycler) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (orientationHelper.getDecoratedEnd(child) < orientationHelper.getStartAfterPadding()
                    || orientationHelper.getDecoratedStart(child) > orientationHelper.getEndAfterPadding()) {
                removeAndRecycleView(child, recycler);
            }
        }
    }

    private View addAndMeasure(RecyclerView.Recycler recycler, int position, int index) {
        final View view = recycler.getViewForPosition(position);
        addView(view, index);
        measureChildWithMargins(view, 0, 0);
        view.setSelected(position == selectedPosition);
        return view;
    }

    /**
     * Places the view with its start at start along the scroll axis, centred across it.
     */
    private void layoutAt(View view, int start) {
        final int size = orientationHelper.getDecoratedMeasurement(view);
        final int crossSize = orientationHelper.getDecoratedMeasurementInOther(view);
        final int crossStart = orientation == HORIZONTAL
                ? getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - crossSize) / 2
                : getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - crossSize) / 2;
        if (orientation == HORIZONTAL) {
            layoutDecoratedWithMargins(view, start, crossStart, start + size, crossStart + crossSize);
        } else {
            layoutDecoratedWithMargins(view, crossStart, start, crossStart + crossSize, start + size);
        }
    }

    private void updateSelection(boolean notify) {
        if (!notify) {
            return;
        }
        final View centreChild = findCentreChild();
        if (centreChild == null) {
            return;
        }
        selectedPosition = getPosition(centreChild);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.setSelected(getPosition(child) == selectedPosition);
        }
    }

    private void transformChildren() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final int size = orientationHelper.getDecoratedMeasurement(child);
            final float fraction = size > 0 ? (childCentre(child) - parentCentre()) / (float) size : 0f;
            itemTransformer.transformItem(this, child, fraction);
        }
    }

    private View findCentreChild() {
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final int distance = Math.abs(childCentre(child) - parentCentre());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private int childCentre(View child) {
        return orientationHelper.getDecoratedStart(child) + orientationHelper.getDecoratedMeasurement(child) / 2;
    }

    private int parentCentre() {
        return orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace() / 2;
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }
}
