package by.soldeto.lib.helper.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Watches the touches of a RecyclerView without taking them: every event the list offers to its
 * item touch listeners goes to onMotionEvent, and the list keeps handling it. Pairs with
 * LikePlayScrollController, which reports the scrolling those touches cause.
 */
public abstract class LikePlayTouchController implements RecyclerView.OnItemTouchListener, OnTouchInterface {

    /**
     * Always false, whatever onMotionEvent returns, so the listener never claims the gesture and
     * onTouchEvent below is never called.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        onMotionEvent(motionEvent);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
