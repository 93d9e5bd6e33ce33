/*
 * Tells single from double clicks: a first click schedules onSingleClick after a 200 ms delay, and
 * a second click within that window cancels it and calls onDoubleClick instead.
 */
package by.soldeto.lib.helper;

import android.os.Handler;
import android.view.View;

/**
 * @description: Double Click
 */

public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_CLICK_TIME_DELTA = 200;

    private long lastClickTime = 0;
    private Handler handler = new Handler();

    private View view;
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            onSingleClick(view);
        }
    };

    private void runTimer() {
        handler.removeCallbacks(r);
        handler.postDelayed(r, DOUBLE_CLICK_TIME_DELTA);
    }

    @Override
    public void onClick(View v) {
        this.view = v;

        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            handler.removeCallbacks(r);
            // Resetting to zero makes a third quick click start a new single-click wait rather
            // than count as another double click.
            lastClickTime = 0;
            onDoubleClick(v);
        } else {
            runTimer();
            lastClickTime = clickTime;
        }
    }

    public abstract void onDoubleClick(View v);

    public abstract void onSingleClick(View v);
}
