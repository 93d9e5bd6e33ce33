/*
 * A single callback that receives a MotionEvent and returns a boolean.
 */
package by.soldeto.lib.helper.recyclerview;

import android.view.MotionEvent;

public interface OnTouchInterface {
    public boolean onMotionEvent(MotionEvent ev);
}
