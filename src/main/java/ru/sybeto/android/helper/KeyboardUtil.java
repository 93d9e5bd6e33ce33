/*
 * Keeps a content view above whatever covers the bottom of the window, such as the soft keyboard,
 * by giving it bottom padding equal to the covered height minus offsetBottom. The constructor
 * registers a global-layout listener on the activity's decor view, and that listener recomputes
 * the padding on every layout pass. disable removes the listener and clears the padding, and
 * enable adds the listener again. release does what disable does and then drops both view
 * references.
 */
package ru.sybeto.android.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    private View decorView;
    private View contentView;
    /**
     * Subtracted from the measured gap before it becomes padding; setOffsetBottom changes it, but
     * the new value only takes effect on the next layout pass.
     */
    private int offsetBottom = 0;

    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (decorView != null) {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // The gap is the full display height minus the bottom of the visible frame:
                // heightPixels 1920 and r.bottom 1200 give diff 720, so with offsetBottom 100 the
                // padding becomes 620.
                int diff = height - r.bottom;

                if (diff != 0) {
                    // Comparing first means a layout pass that leaves the gap unchanged doesn't
                    // set padding again; setPadding here also zeroes the left, top and right
                    // padding.
                    if (contentView.getPaddingBottom() != (diff - offsetBottom)) {
                        contentView.setPadding(0, 0, 0, (diff - offsetBottom));
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        }
    };

    public KeyboardUtil(Activity act, View contentView, int offsetBottom) {
        this.decorView = act.getWindow().getDecorView();
        this.contentView = contentView;
        this.offsetBottom = offsetBottom;
        enable();
    }

    /**
     * Does nothing when act is null or no view has focus; the focused view's window token picks
     * the window whose keyboard is hidden.
     */
    public static void hideKeyboard(Activity act) {
        if (act != null && act.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) act.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    act.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void setOffsetBottom(int offsetBottom) {
        this.offsetBottom = offsetBottom;
    }

    public void enable() {
        if (decorView != null && decorView.getViewTreeObserver() != null) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public void disable() {
        if (decorView != null && decorView.getViewTreeObserver() != null) {
            // removeGlobalOnLayoutListener is the pre-API-16 name for the same removal.
            if (Build.VERSION.SDK_INT < 16) {
                //noinspection deprecation
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            } else {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }

        if (contentView != null && contentView.getPaddingBottom() != 0) {
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    public void release() {
        if (decorView != null && decorView.getViewTreeObserver() != null) {
            if (Build.VERSION.SDK_INT < 16) {
                //noinspection deprecation
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            } else {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
        if (contentView != null && contentView.getPaddingBottom() != 0) {
            contentView.setPadding(0, 0, 0, 0);
        }
        // With both references null, enable and disable skip the views, and the listener ignores
        // any later layout pass.
        this.decorView = null;
        this.contentView = null;
    }
}
