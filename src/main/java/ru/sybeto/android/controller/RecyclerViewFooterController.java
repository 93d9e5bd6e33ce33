/*
 * Slides a footer view as a RecyclerView scrolls, then snaps it fully in or out. The scroll
 * listener shifts the footer's translationY by each scroll delta, clamped between 0 (shown) and
 * the footer height (hidden). The touch listener cancels snapping while a finger is down and
 * schedules a snap after the finger lifts. Snaps go through animateIn and animateOut, whose
 * durations scale with how far the footer still has to travel. init and resume attach the
 * listeners, while pause and release detach them and drop any pending snap.
 */
package ru.sybeto.android.controller;

import android.animation.Animator;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import by.soldeto.lib.helper.recyclerview.LikePlayScrollController;
import by.soldeto.lib.helper.recyclerview.LikePlayTouchController;
import by.soldeto.lib.helper.sweet.SweetAnimatorListener;

public class RecyclerViewFooterController {
    /**
     * Created on the constructing thread, so the delayed snap runs on that thread's looper.
     */
    private final Handler waitHandler = new Handler();
    private final View footer;
    private final RecyclerView recyclerView;

    /**
     * True while the adapter's last item is visible, so the scroll listener snaps the footer in
     * once on reaching the end rather than on every scroll event there.
     */
    boolean lastVisibleItemIsEnd = false;

    private final LikePlayTouchController likePlayTouchController = new LikePlayTouchController() {

        @Override
        public boolean onMotionEvent(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // DOWN, and the first MOVE of a gesture, stop pending and running snaps only while
                // the last item is not visible. At the end of the list the footer is left to the
                // end-of-list snap.
                case MotionEvent.ACTION_DOWN:
                    if (recyclerView.getAdapter() != null) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (linearLayoutManager.findLastVisibleItemPosition() != recyclerView.getAdapter().getItemCount() - 1) {
                            isPointerOnList = true;

                            waitHandler.removeCallbacks(waitRunnable);
                            cancelAnimation();
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling waits animDuration before snapping, and a new touch within
                // that time removes the pending snap.
                case MotionEvent.ACTION_UP:
                    isPointerOnList = false;
                    waitHandler.removeCallbacks(waitRunnable);
                    waitHandler.postDelayed(waitRunnable, animDuration);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (!isPointerOnList) {
                        if (recyclerView.getAdapter() != null) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (linearLayoutManager.findLastVisibleItemPosition() != recyclerView.getAdapter().getItemCount() - 1) {
                                isPointerOnList = true;

                                waitHandler.removeCallbacks(waitRunnable);
                                cancelAnimation();
                            }
                        }
                    }
                    break;
            }

            return false;
        }

    };

    private boolean isPointerOnList;
    /**
     * The footer's last resting state. It is set only when the footer reaches 0 or its full
     * height, or when an animation ends uncancelled, so positions in between keep the previous
     * value.
     */
    private boolean viewVisible = true;

    private final Runnable waitRunnable = () -> {
        animateToPositionSmooth();
    };
    private final int animDuration;
    private final LikePlayScrollController likePlayScrollController = new LikePlayScrollController() {

        @Override
        public void onScrollDiff(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, int dy, int totalScrollY, int maxScrollY) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }

            // Away from the end the footer follows the scroll. With a height of 120 and a
            // translation of 50, dy 30 moves it to 20 (more shown), while dy -100 gives 150,
            // clamped to 120 (hidden).
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            if (lastVisibleItemPosition != adapter.getItemCount() - 1) {
                lastVisibleItemIsEnd = false;

                setViewsTranslationY((int) (getFooterPosition() - dy));
            } else {
                if (!lastVisibleItemIsEnd) {
                    lastVisibleItemIsEnd = true;
                    animateToPositionSmooth();
                }
            }
        }

    };

    public RecyclerViewFooterController(RecyclerView recyclerView, View footer) {
        // The framework's short animation time is both the full snap duration and the delay before
        // a snap once a touch ends.
        this.animDuration = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.recyclerView = recyclerView;
        this.footer = footer;
        init();
    }

    public void init() {
        // A footer already at translation 0 counts as visible; any other offset counts as hidden.
        viewVisible = footer.getTranslationY() == 0;

        recyclerView.addOnItemTouchListener(likePlayTouchController);
        recyclerView.addOnScrollListener(likePlayScrollController);
    }

    private void setViewsTranslationY(int y) {
        if (footer != null) {
            if (y < 0) y = 0;
            if (y > getAnimationZoneHeight()) y = getAnimationZoneHeight();

            footer.setTranslationY(y);

            if (y == 0) {
                viewVisible = true;
            } else if (y == getAnimationZoneHeight()) {
                viewVisible = false;
            }
        }
    }

    private void cancelAnimation() {
        if (footer != null) {
            footer.animate().cancel();
        }
    }

    /**
     * Picks a direction from the hidden percentage and the last resting state. At the end of the
     * list the footer always slides in. Otherwise a visible footer hides once it is more than 10%
     * hidden, and a hidden one hides only from 90% on. For example, a footer last visible and 30%
     * hidden runs animateOut with a percent of 70, and one last hidden at 50% runs animateIn. At 0
     * or 100 it is already at rest.
     */
    private void animateToPositionSmooth() {
        int percent = getAnimatedPercent();

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        View lastVisibleItem = linearLayoutManager.findViewByPosition(lastVisibleItemPosition);
        if (lastVisibleItem == null) {
            return;
        }

        if (lastVisibleItemPosition == (adapter.getItemCount() - 1)) {
            // The division happens first in integer arithmetic: with animDuration 200 and percent
            // 40 the duration is 2 * 40 = 80 ms.
            animateIn(animDuration / 100 * percent);
            return;
        }

        if (percent == 0 || percent == 100) {
            return;
        }

        if (viewVisible) {
            if (percent > 10) {
                percent = (100 - percent);
                animateOut(animDuration / 100 * percent);
            } else if (percent <= 10) {
                animateIn(animDuration / 100 * percent);
            }
        } else {
            if (percent >= 90) {
                percent = (100 - percent);
                animateOut(animDuration / 100 * percent);
            } else if (percent < 90) {
                animateIn(animDuration / 100 * percent);
            }
        }

    }

    /**
     * Used by resume: a hidden footer slides in when either the first or the last adapter item is
     * on screen.
     */
    private void animateSmoothIfNeed() {
        int percent = getAnimatedPercent();

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        //Для последнего айтема
        View lastVisibleItem = linearLayoutManager.findViewByPosition(lastVisibleItemPosition);
        if (lastVisibleItem != null) {
            if (lastVisibleItemPosition == (adapter.getItemCount() - 1)) {
                if (!viewVisible) {
                    //Зафигачить анимацию на полное появление и
                    animateIn(animDuration / 100 * percent);
                }
            }
        }

        //Для первого айтема
        View firstVisibleItem = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleItem != null) {
            if (firstVisibleItemPosition == 0) {
                if (!viewVisible) {
                    //Зафигачить анимацию на полное появление и
                    animateIn(animDuration / 100 * percent);
                    return;
                }
            }
        }
    }

    private void animateOut(int duration) {
        // Cancelling first keeps a single animation on the footer. viewVisible is updated only
        // when an animation finishes without being cancelled.
        cancelAnimation();

        if (footer != null) {
            footer.animate()
                    .setDuration(duration)
                    .translationY(getAnimationZoneHeight())
                    .setListener(new SweetAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // A cancelled animation leaves viewVisible unchanged, since the footer
                            // stopped part way.
                            if (!isCancelled()) {
                                viewVisible = false;
                            }
                        }
                    })
                    .start();
        }
    }

    private void animateIn(int duration) {
        cancelAnimation();

        if (footer != null) {
            footer.animate()
                    .setDuration(duration)
                    .translationY(0)
                    .setListener(new SweetAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (!isCancelled()) {
                                viewVisible = true;
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Each duration is scaled to the distance left to travel: animateOutSmooth uses the share
     * still to hide, and animateInSmooth uses the share already hidden.
     */
    public void animateOutSmooth() {
        int percent = getAnimatedPercent();
        percent = 100 - percent;

        animateOut(animDuration / 100 * percent);
    }

    public void animateInSmooth() {
        int percent = getAnimatedPercent();

        animateIn(animDuration / 100 * percent);
    }

    private int getAnimatedPercent() {
        int percent = 0;

        if (getAnimationZoneHeight() != 0) {
            // A height of 0 (footer missing or not yet laid out) gives 0. For example, translation
            // 30 on a height of 120 gives 25, and a negative result is made positive.
            percent = (int) (getFooterPosition() * 100 / getAnimationZoneHeight());

            if (percent < 0) {
                percent = -percent;
            }
        }

        return percent;
    }

    public int getAnimationZoneHeight() {
        return footer != null ? footer.getHeight() : 0;
    }

    private float getFooterPosition() {
        return footer != null ? footer.getTranslationY() : 0;
    }

    /**
     * Does exactly what pause does; only resume puts the listeners back.
     */
    public void release() {
        waitHandler.removeCallbacks(waitRunnable);

        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(likePlayScrollController);
            recyclerView.removeOnItemTouchListener(likePlayTouchController);
        }
    }

    public void pause() {
        waitHandler.removeCallbacks(waitRunnable);

        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(likePlayScrollController);
            recyclerView.removeOnItemTouchListener(likePlayTouchController);
        }
    }

    /**
     * Re-reads the resting state from the current offset, snaps in if an end of the list is
     * showing, then re-attaches both listeners. It pairs with pause, because the constructor has
     * already attached them through init.
     */
    public void resume() {
        if (recyclerView != null) {
            viewVisible = footer.getTranslationY() == 0;

            animateSmoothIfNeed();

            recyclerView.addOnScrollListener(likePlayScrollController);
            recyclerView.addOnItemTouchListener(likePlayTouchController);
        }
    }

}
