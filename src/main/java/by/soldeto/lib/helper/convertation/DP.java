package by.soldeto.lib.helper.convertation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels with the display metrics of a context.
 */
public class DP {

    private final DisplayMetrics displayMetrics;

    /**
     * The metrics are read once here, so an instance suits many conversions on one screen.
     */
    public DP(Context context) {
        this.displayMetrics = getMetrix(context);
    }

    public int get(float dp) {
        return toPx(displayMetrics, dp);
    }

    public static int get(Context context, float dp) {
        return toPx(getMetrix(context), dp);
    }

    public static DisplayMetrics getMetrix(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Rounded to the nearest pixel. Example: 48dp at density 1.5 gives 72, 4dp at 1.75 gives 7.
     */
    private static int toPx(DisplayMetrics displayMetrics, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }
}
