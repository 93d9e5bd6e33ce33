/*
 * Gives a view a vertical bounce when it is dragged past its top edge, built on the overscroll
 * library's bounce base class. The constructors hand drag ratios and a deceleration factor to that
 * base, which calls back into the attribute factories and translate methods here. Both translate
 * methods clamp the offset at zero, so the view only moves down and never up.
 */
package ru.sybeto.android.helper;

import android.view.MotionEvent;
import android.view.View;

import me.everything.android.ui.overscroll.OverScrollBounceEffectDecoratorBase;
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class TopOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase {
    /**
     * Default Deceleration factor
     */
    private final static float DEFAULT_DECELERATE_FACTOR = -2;

    /**
     * Default touch drag moveStartFlingAnimation ratio in forward dir
     */
    private final static float DEFAULT_TOUCH_DRAG_MOVE_RATIO_FWD = 3f;

    /**
     * Default touch drag moveStartFlingAnimation ratio in backward dir
     */
    private final static float DEFAULT_TOUCH_DRAG_MOVE_RATIO_BCK = 1f;

    /*
     * C'tors
     */

    /**
     * Constructor with default parameters
     * @param viewAdapter
     */
    public TopOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter viewAdapter) {
        this(viewAdapter,
                DEFAULT_TOUCH_DRAG_MOVE_RATIO_FWD,
                DEFAULT_TOUCH_DRAG_MOVE_RATIO_BCK,
                DEFAULT_DECELERATE_FACTOR);
    }

    /**
     * Constructor
     * @param adapter
     * @param touchDragRatioFwd
     * @param touchDragRatioBck
     * @param flingDecelerationFactor
     */
    public TopOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter,
                                           float touchDragRatioFwd, float touchDragRatioBck, float flingDecelerationFactor) {
        // Arguments go to the base as adapter, deceleration factor, forward ratio and backward
        // ratio, an order that differs from this constructor's own parameters.
        super(adapter, flingDecelerationFactor, touchDragRatioFwd, touchDragRatioBck);
    }


    /*
    * Implementation
     */


    @Override
    protected MotionAttributes createMotionAttributes() {
        return new MotionAttributesVertical();
    }

    @Override
    protected AnimationAttributes createAnimationAttributes() {
        return new AnimationAttributesVertical();
    }

    @Override
    protected void translateView(View view, float offset) {
        if (offset > 0) {
            view.setTranslationY(offset);
        } else {
            view.setTranslationY(0);
        }

    }

    @Override
    protected void translateViewAndEvent(View view, float offset, MotionEvent event) {
        if (offset > 0) {
            view.setTranslationY(offset);
            // Shifts the event so pointer 0 sits at a y equal to offset: with getY(0) at 300 and
            // offset 40, the shift is -260.
            event.offsetLocation(0f, offset - event.getY(0));
        } else {
            view.setTranslationY(0);
            event.offsetLocation(0, 0f);
        }

    }


    protected static class MotionAttributesVertical extends MotionAttributes {
        @Override
        public boolean init(View view, MotionEvent event) {
            // Without an earlier sample there is no delta to measure, so init returns false.
            if (event.getHistorySize() == 0) {
                // No history points were recorded
                return false;
            }
            // Compares pointer 0 with its oldest historical sample; a move from y 100 to 130 while
            // x changes by 10 gives deltaY 30, a vertical move with mDir true (downward).
            float deltaY = event.getY(0) - event.getHistoricalY(0, 0);
            float deltaX = event.getX(0) - event.getHistoricalX(0, 0);
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                // Move is more horizontal than vertical
                return false;
            }

            mAbsOffset = view.getTranslationY();
            mDeltaOffset = deltaY;
            mDir = (mDeltaOffset > 0);

            return true;
        }
    }

    protected static class AnimationAttributesVertical extends AnimationAttributes {
        public AnimationAttributesVertical() {
            mProperty = View.TRANSLATION_Y;
        }


        @Override
        protected void init(View view) {
            mAbsOffset = view.getTranslationY();
            mMaxOffset = view.getHeight();
        }
    }
}
