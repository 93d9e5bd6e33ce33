/*
 * Turns raw touch events on a view into a click callback that fires only when the finger is lifted
 * without having left the view's on-screen bounds. The constructor installs an OnTouchListener
 * that keeps a canceled flag across each gesture: ACTION_DOWN clears it, any event outside the
 * bounds sets it, and ACTION_UP calls the callback only if the flag is still clear. Callers attach
 * it through the static set factory, which replaces any touch listener the view already had.
 */
package ru.sybeto.android;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class SilentClickListener {
    private View view;
    private Context context;

    private OnSilentClickListener onSilentClickListener;

    /**
     * Scratch objects that inViewBounds reuses on every touch event instead of allocating new
     * ones.
     */
    Rect outRect = new Rect();
    int[] location = new int[2];

    private SilentClickListener(final View view, final OnSilentClickListener onSilentClickListener) {
        this.context = view.getContext();
        this.view = view;
        this.onSilentClickListener = onSilentClickListener;

        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean canceled;

            @Override
            public boolean onTouch(View view, MotionEvent e) {
                int eventaction = e.getAction();
                int X = (int) e.getRawX();
                int Y = (int) e.getRawY();
                // The bounds check runs before the switch, but ACTION_DOWN then resets the flag,
                // so every gesture starts out uncanceled.
                if (!inViewBounds(view, X, Y)) {
                    canceled = true;
                }

                switch (eventaction) {
                    case MotionEvent.ACTION_DOWN:
                        canceled = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!canceled) {
                            if (onSilentClickListener != null) {
                                onSilentClickListener.click();
                            }
                            break;
                        }
                        // A canceled release returns false, so the up event is reported as not
                        // consumed. Every other event returns true.
                        return false;
                    default:
                        break;
                }

                return true;
            }
        });
    }

    public static SilentClickListener set(View view, OnSilentClickListener onSilentClickListener) {
        return new SilentClickListener(view, onSilentClickListener);
    }

    private boolean inViewBounds(View view, int x, int y) {
        view.getDrawingRect(outRect);
        view.getLocationOnScreen(location);
        // The drawing rect is in the view's own coordinates, so shifting it by the on-screen
        // location puts it in the same raw screen space as getRawX and getRawY.
        outRect.offset(location[0], location[1]);
        return outRect.contains(x, y);
    }

    public interface OnSilentClickListener {
        void click();
    }
}
