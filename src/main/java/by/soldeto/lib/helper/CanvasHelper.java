package by.soldeto.lib.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

/**
 * Clears a canvas to fully transparent pixels
 */
public class CanvasHelper {
    public static void clear(Canvas canvas) {
        // CLEAR mode replaces pixels rather than blending, so existing content is erased.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }
}
