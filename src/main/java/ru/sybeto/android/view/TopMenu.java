/*
 * Lets the user drag a vertical stack to reveal its top panel and snap it open or closed, by
 * sliding the whole view with translationY between 0 (closed) and the panel's height (open). On
 * attach, init takes child 0 as the panel and wraps child 1 in ContentView, whose
 * dispatchTouchEvent decides whether a gesture is a vertical drag or belongs to the wrapped
 * content. Drags call move, and lifting the finger calls animateToState, which animates to the
 * nearer end; isOpened changes only when an animation finishes. TopMenuListener hears moves, drag
 * start and stop, and open and close, and can veto drags per event.
 */
package ru.sybeto.android.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import by.soldeto.lib.helper.sweet.SweetAnimatorListener;

import ru.sybeto.android.R;

public class TopMenu extends LinearLayout {

    /**
     * Starts true in each constructor; init then resets it from the current translation.
     */
    public boolean isOpened;
    private static final int ANIM_DURATION = 300;
    private static final int CENTER_ANIMATION_AREA_PERCENT = 50;
    /**
     * Three times the system's scaled touch slop; vertical travel must exceed it before a drag
     * starts.
     */
    private final int touchSlop;
    private boolean dragInProgress;
    /**
     * Set by multitouch or a listener veto, and cleared on each ACTION_DOWN and ACTION_UP.
     */
    private boolean skipDrag;
    /**
     * startY is stored minus the current translation, so rawY - startY gives the translation to
     * apply.
     */
    private float startX, startY, difX, difY;
    private TopMenuListener listener;
    private boolean touchEnabled = true;
    private View top = null, content = null;
    /**
     * When true, content touches never start a drag; unlike skipDrag, it is not reset by the
     * gesture.
     */
    private boolean skipDragForce;

    public TopMenu(Context context) {
        super(context);
        isOpened = true;
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public TopMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isOpened = true;
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public TopMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isOpened = true;
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        isOpened = true;
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    public void setSkipDragForce(boolean skipDragForce) {
        this.skipDragForce = skipDragForce;
    }

    public void setSkipDrag(boolean skipDrag) {
        this.skipDrag = skipDrag;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean getOpened() {
        return isOpened;
    }

    public void setListener(TopMenuListener listener) {
        this.listener = listener;
    }

    /**
     * The instanceof check keeps re-attachment from nesting ContentViews. The wrapper is added at
     * the end, which is index 1 only when there are exactly two children.
     */
    public void init() {
        top = getChildAt(0);
        content = getChildAt(1);
        if (!(content instanceof ContentView)) {
            removeView(content);
            content = new ContentView(content);
            addView(content);
        }
        // Any non-zero translation counts as opened, even a partial one.
        isOpened = getTranslationY() != 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        top = null;
        content = null;
    }

    private void setParams(int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (height + getResources().getDimension(R.dimen.stations_height)));
        params.topMargin = (int) -getResources().getDimension(R.dimen.stations_height);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(width, height);
        content.setLayoutParams(contentParams);
        setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Adds the stations_height dimension to the measured height and leaves the width
        // unchanged.
        setMeasuredDimension(width, (int) (height + getResources().getDimension(R.dimen.stations_height)));
    }

    /**
     * Above 50% open the menu snaps open, otherwise closed. Durations are 3 ms per percent, at
     * most 300 ms; 80% open gives animateOpen(60).
     */
    public void animateToState() {
        int percentScrolled = getAnimatedPercent();
        if (percentScrolled > CENTER_ANIMATION_AREA_PERCENT) {
            animateOpen((100 - percentScrolled) * 3);
        } else if (percentScrolled <= CENTER_ANIMATION_AREA_PERCENT) {
            animateClose(percentScrolled * 3);
        }
    }

    /**
     * From open it always closes. From closed it opens, taking 300 ms at 0%, only when at most 50%
     * is revealed; past that it does nothing.
     */
    public void animateToggle() {
        int percentScrolled = getAnimatedPercent();
        if (isOpened) {
            animateClose(percentScrolled * 3);
        } else {
            if (percentScrolled <= CENTER_ANIMATION_AREA_PERCENT) {
                animateOpen((100 - percentScrolled) * 3);
            }
        }
    }

    public float getAnimatedPosition() {
        return getTranslationY();
    }

    /**
     * Open and close durations follow the remaining distance: at 30% revealed, animateOpen takes
     * (100-30)*3 = 210 ms and animateClose takes 90 ms.
     */
    public void animateOpen() {
        int percentScrolled = getAnimatedPercent();
        animateOpen((100 - percentScrolled) * 3);
    }

    public void animateClose() {
        int percentScrolled = getAnimatedPercent();
        animateClose(percentScrolled * 3);
    }

    /**
     * Cancels any older animation first, so only this one can set isOpened and call onOpen; the
     * target is the panel's height when the animation starts.
     */
    private void animateOpen(int duration) {
        animate().cancel();
        animate().setDuration(duration).translationY(top.getHeight()).setListener(new SweetAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isCancelled()) return;
                TopMenu.this.isOpened = true;
                if (TopMenu.this.listener != null)
                    TopMenu.this.listener.onOpen();
            }
        }).start();
    }

    private void animateCancel() {
        animate().cancel();
    }

    /**
     * Slides back to translation 0; on an uncancelled end it marks the menu closed and calls
     * onClose.
     */
    private void animateClose(int duration) {
        animate().cancel();
        animate().setDuration(duration).translationY(0).setListener(new SweetAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isCancelled()) return;
                TopMenu.this.isOpened = false;
                if (TopMenu.this.listener != null)
                    TopMenu.this.listener.onClose();
            }
        }).start();
    }

    /**
     * Percentage of the panel height now revealed: translation 120 with a 160-high panel gives 75.
     * A panel with no height yet gives 0, so animateOpen then runs the full 300 ms.
     */
    private int getAnimatedPercent() {
        int percentScrolled = 0;
        if (top.getHeight() > 0) {
            percentScrolled = (int) ((getAnimatedPosition() * 100) / top.getHeight());
            if (percentScrolled < 0) percentScrolled = -percentScrolled;
        }
        return percentScrolled;
    }

    /**
     * Clamps a drag target to 0..panel height, applies it at once without animation, and reports
     * the clamped value to onMove.
     */
    private void move(float requestY, MotionEvent event) {
        if (requestY > top.getHeight()) {
            requestY = top.getHeight();
        } else if (requestY < 0) {
            requestY = 0;
        }
        setTranslationY(requestY);
        if (listener != null)
            listener.onMove(requestY);
    }

    /**
     * Wraps the real content so every touch on it passes through this dispatch first; init creates
     * it.
     */
    public class ContentView extends FrameLayout {

        public ContentView(@NonNull View view) {
            super(view.getContext());
            addView(view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // With touch disabled the event is not consumed, and the wrapped view does not receive
            // it.
            if (touchEnabled) {
                if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_DOWN) {
                    skipDrag = false;
                }
                // A second finger before a drag starts turns dragging off for the gesture; one
                // added mid-drag leaves the drag running.
                if (!dragInProgress && ev.getPointerCount() > 1) {
                    skipDrag = true;
                }
                if (listener != null) {
                    // The listener is asked on every event, so it can veto a drag even after it
                    // has begun.
                    if (listener.onRequestTranslateTouchSkipWork()) {
                        skipDrag = true;
                    }
                }
                if (skipDragForce || skipDrag) {
                    // A vetoed drag ends by closing the menu rather than snapping to the nearer
                    // state, and onDragStop is still reported.
                    if (dragInProgress) {
                        dragInProgress = false;
                        animateClose();
                        if (listener != null) {
                            listener.onDragStop();
                        }
                    }
                    super.dispatchTouchEvent(ev);
                } else {
                    // Until a drag starts, the wrapped view gets every event; once dragging, it
                    // gets none, including the final ACTION_UP.
                    if (!dragInProgress) {
                        super.dispatchTouchEvent(ev);
                    }
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            dragInProgress = false;
                            skipDrag = false;
                            startX = ev.getRawX();
                            // Translation 100 with the finger at 500 gives startY 400, so moving
                            // to 520 requests 120, and the menu follows from where it was.
                            startY = ev.getRawY() - getAnimatedPosition();
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            if (!dragInProgress) {
                                animateCancel();
                                // Adding back the translation cancels the one subtracted at down,
                                // so difX and difY are the finger's travel since ACTION_DOWN,
                                // positive left and up.
                                difX = calculateDistanceX(ev);
                                difY = calculateDistanceY(ev);
                                difY = difY + getAnimatedPosition();
                                // A drag needs mostly vertical travel, more than three times the
                                // horizontal, and more than touchSlop.
                                if ((Math.abs(difY) > Math.abs(difX) * 3 && Math.abs(difY) > touchSlop)) {
                                    dragInProgress = true;
                                    // Shifting startY by the slop stops the menu jumping by the
                                    // distance already travelled: closed at 0 with touchSlop 30, a
                                    // finger moving from 500 to 540 starts the drag with startY
                                    // 530 and requests 10, not 40.
                                    startY = startY + (isOpened ? -touchSlop : touchSlop);
                                    if (listener != null) {
                                        listener.onDragStart();
                                    }
                                }
                            }
                            if (dragInProgress) {
                                float requestY = ev.getRawY() - startY;
                                move(requestY, ev);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            if (dragInProgress) {
                                // Only a real drag snaps, but onDragStop is reported on every
                                // ACTION_UP, taps included.
                                animateToState();
                            }
                            dragInProgress = false;
                            if (listener != null) {
                                listener.onDragStop();
                            }
                            break;
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * Both distances are positive when the finger has moved left or up from the down point.
         */
        private float calculateDistanceX(MotionEvent event) {
            return startX - event.getRawX();
        }

        private float calculateDistanceY(MotionEvent event) {
            return startY - event.getRawY();
        }
    }

    public interface TopMenuListener {
        void onOpen();

        void onClose();

        void onMove(float position);

        void onDragStart();

        void onDragStop();

        /**
         * Asked on each content touch while touch is enabled; returning true ends any drag in
         * progress and hands the gesture to the content.
         */
        boolean onRequestTranslateTouchSkipWork();
    }
}
