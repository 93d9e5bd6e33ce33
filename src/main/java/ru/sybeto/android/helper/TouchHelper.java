/*
 * Blocks touch on a view by setting a listener that consumes every event; enableTouch removes any
 * touch listener.
 */
package ru.sybeto.android.helper;

import android.view.View;

public class TouchHelper {

    public static void disableTouch(View view) {
        view.setOnTouchListener((v, motionEvent) -> true);
    }

    public static void enableTouch(View view) {
        view.setOnTouchListener(null);
    }
}
