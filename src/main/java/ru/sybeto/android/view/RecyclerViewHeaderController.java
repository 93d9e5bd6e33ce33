/*
 * Keeps a header view floating over a RecyclerView. The header slides in step with the list's
 * scroll and, after the finger lifts, snaps fully shown or fully hidden. The layout must hold the
 * list as child 0 and the header as child 1. Attaching to the window hooks the list's touch and
 * scroll callbacks, and detaching removes them. Touch callbacks track whether a finger is on the
 * list and schedule a delayed snap on release, while scroll callbacks cancel that snap during a
 * finger drag and move the header by each scroll delta. Whether the header last finished hidden is
 * kept in viewClosed, which survives state save and restore.
 */
package ru.sybeto.android.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import by.soldeto.lib.helper.convertation.DP;
import by.soldeto.lib.helper.recyclerview.LikePlayScrollController;
import by.soldeto.lib.helper.recyclerview.LikePlayTouchController;
import by.soldeto.lib.helper.sweet.SweetAnimatorListener;

public class RecyclerViewHeaderController extends FrameLayout {

    private final static String SUPER_STATE = "SUPER_STATE";
    private final static String VIEW_CLOSED = "VIEW_CLOSED";
    /**
     * Android only saves and restores state for views that have an id, so every constructor
     * assigns this fixed one when the layout gives none.
     */
    private final static int HEADER_CONTROLLER_ID = 7361;
    private RecyclerView recyclerView;
    private View header;
    /**
     * Serves both as the delay before snapping after a lift and as the snap duration for a full
     * 100% travel.
     */
    private final int animDuration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    private final Handler waitHandler = new Handler();
    /**
     * How far the header slides up to hide; its translationY is kept within -headerHeight..0.
     */
    private int headerHeight = DP.get(getContext(), 48.0F);
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, so scrolls in that span count as
     * finger-driven.
     */
    private boolean isPointerOnList;
    /**
     * Set only when a snap animation ends uncancelled; it picks the snap thresholds and the
     * starting offset in init.
     */
    private boolean viewClosed;

    /**
     * Posted on waitHandler and always removed before a repost, so at most one snap is pending.
     */
    private final Runnable waitRunnable = () -> animateToPositionSmooth();

    private final LikePlayTouchController likePlayTouchController = new LikePlayTouchController() {
        @Override
        public boolean onMotionEvent(MotionEvent e) {
            // Each release restarts the delay, so the snap runs animDuration after the last lift;
            // a later fling does not cancel it, since isPointerOnList is already false.
            if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                isPointerOnList = false;
                waitHandler.removeCallbacks(waitRunnable);
                waitHandler.postDelayed(waitRunnable, animDuration);
            }
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                isPointerOnList = true;
            }
            return false;
        }
    };

    private final LikePlayScrollController likePlayScrollController = new LikePlayScrollController() {
        @Override
        public void onScroll(RecyclerView recyclerView, LinearLayoutManager layoutManager, int realPixeldy, int firstItem, int lastItem) {
            // While the finger is down, the pending snap and any running animation stop, so the
            // header follows the scroll directly.
            if (isPointerOnList) {
                waitHandler.removeCallbacks(waitRunnable);
                cancelAnimation();
            }
            // The header shows only once item 2 or later is the first visible item; otherwise GONE
            // removes it from layout.
            if (firstItem > 1) {
                // When item 2's top is already above -headerHeight, the header is forced fully
                // hidden: with headerHeight 48 and top -60, the request is -108, which the clamp
                // turns into -48.
                if (firstItem == 2 && layoutManager.getChildAt(0).getTop() < -headerHeight) {
                    setHeaderTranslationY(layoutManager.getChildAt(0).getTop() - headerHeight);
                }
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollDiff(RecyclerView recyclerView, LinearLayoutManager layoutManager, int diffToPreviosScroll, int firstItem, int lastItem) {
            // Deltas move the header only while item 2 leads and is less than headerHeight past
            // the top, or while a later item leads; the result is clamped, so a diff of -10 from
            // -5 gives -15, and -60 stops at -headerHeight.
            if (firstItem == 2 && layoutManager.getChildAt(0).getTop() > -headerHeight || firstItem > 2) {
                setHeaderTranslationY((int) (header.getTranslationY() + diffToPreviosScroll));
            }
        }
    };

    public RecyclerViewHeaderController(@NonNull Context context) {
        super(context);
        setId(HEADER_CONTROLLER_ID);
        setSaveEnabled(true);
    }

    public RecyclerViewHeaderController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A layout-supplied id is kept; only a missing one is replaced.
        if (getId() == View.NO_ID) setId(HEADER_CONTROLLER_ID);
        setSaveEnabled(true);
    }

    public RecyclerViewHeaderController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getId() == View.NO_ID) setId(HEADER_CONTROLLER_ID);
        setSaveEnabled(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecyclerViewHeaderController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (getId() == View.NO_ID) setId(HEADER_CONTROLLER_ID);
        setSaveEnabled(true);
    }

    /**
     * Reads the children by index, so it must run after they are added; it re-applies the saved
     * hidden state before hooking the list callbacks.
     */
    public void init() {
        recyclerView = (RecyclerView) getChildAt(0);
        header = getChildAt(1);
        if (viewClosed) {
            header.setTranslationY(-headerHeight);
        } else {
            header.setTranslationY(0);
        }
        recyclerView.addOnItemTouchListener(likePlayTouchController);
        recyclerView.addOnScrollListener(likePlayScrollController);
    }

    /**
     * Clamps every manual offset to -headerHeight (hidden) through 0 (shown), and does nothing
     * once release has cleared header.
     */
    private void setHeaderTranslationY(int y) {
        if (header != null) {
            if (y < -headerHeight) {
                y = -headerHeight;
            }
            if (y > 0) {
                y = 0;
            }
            header.setTranslationY(y);
        }
    }

    private void cancelAnimation() {
        if (header != null) {
            header.animate().cancel();
        }
    }

    /**
     * Picks the snap direction from the hidden percentage with hysteresis: a hidden header reopens
     * only when under 90% hidden, and a shown header hides at 10% or more. Duration scales with
     * the remaining travel, so with animDuration 200 and an open header 30% hidden, adc becomes 70
     * and the hide takes 140. The division by 100 comes first, so an animDuration under 100 gives
     * zero-length snaps.
     */
    private void animateToPositionSmooth() {
        int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Snaps only when item 2 leads and is scrolled more than headerHeight past the top, or
        // when a later item leads.
        if (firstItem == 2 && recyclerView.getLayoutManager().getChildAt(0).getTop() < -headerHeight || firstItem > 2) {
            int adc = getAnimatedPercent();
            if (firstItem == 0 && recyclerView.getLayoutManager().findViewByPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()).getTop() > -headerHeight) {
                animateBottom(animDuration / 100 * adc);
            } else {
                if (viewClosed) {
                    if (adc < 90) {
                        animateBottom(animDuration / 100 * adc);
                    }
                    if (adc >= 90) {
                        adc = 100 - adc;
                        animateTop(animDuration / 100 * adc);
                    }
                } else {
                    if (adc < 10) {
                        animateBottom(animDuration / 100 * adc);
                    }
                    if (adc >= 10) {
                        adc = 100 - adc;
                        animateTop(animDuration / 100 * adc);
                    }
                }
            }
        }
    }

    /**
     * Hides the header over duration after cancelling any running animation; viewClosed becomes
     * true only when isCancelled reports false at the end.
     */
    private void animateTop(int duration) {
        cancelAnimation();
        if (header != null) {
            header.animate().setDuration(duration).translationY(-headerHeight).setListener(new SweetAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isCancelled()) {
                        viewClosed = true;
                    }
                }
            }).start();
        }
    }

    /**
     * Mirror of animateTop: it slides the header back to 0 and marks it shown.
     */
    private void animateBottom(int duration) {
        cancelAnimation();
        if (header != null) {
            header.animate().setDuration(duration).translationY(0).setListener(new SweetAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!isCancelled()) {
                        viewClosed = false;
                    }
                }
            }).start();
        }
    }

    /**
     * Share of headerHeight the header is hidden, 0..100: translation -24 with headerHeight 48
     * gives 50. A zero headerHeight yields 0 instead of dividing by zero.
     */
    private int getAnimatedPercent() {
        int percentScrolled = 0;
        if (headerHeight != 0) {
            percentScrolled = (getHeaderPosition() * 100 / headerHeight);
            if (percentScrolled < 0) percentScrolled = -percentScrolled;
        }
        return percentScrolled;
    }

    private int getHeaderPosition() {
        return header != null ? (int) header.getTranslationY() : 0;
    }

    /**
     * Drops the pending snap and unhooks both list callbacks before clearing the references, so no
     * callback reaches a released header.
     */
    private void release() {
        waitHandler.removeCallbacks(waitRunnable);
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(likePlayScrollController);
            recyclerView.removeOnItemTouchListener(likePlayTouchController);
        }
        recyclerView = null;
        header = null;
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs on every attach, paired with release on detach, so the listeners are added once per
        // attachment.
        init();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {

        // Wraps the parent's state together with viewClosed; onRestoreInstanceState reads back the
        // same keys.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_STATE, super.onSaveInstanceState());
        bundle.putBoolean(VIEW_CLOSED, viewClosed);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle passes to the parent unchanged, and viewClosed keeps its
        // value.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            viewClosed = bundle.getBoolean(VIEW_CLOSED);
            state = bundle.getParcelable(SUPER_STATE);
        }
        super.onRestoreInstanceState(state);
    }
}
