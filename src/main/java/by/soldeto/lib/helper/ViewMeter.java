/*
 * Delivers a view's width and height to a listener: at once if both are non-zero, otherwise on the
 * first global layout where the needed sides are non-zero, after which the listener removes
 * itself.
 */
package by.soldeto.lib.helper;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.EventListener;

/**
 * Reports a view's size, waiting for layout if it has not been measured yet
 */

public class ViewMeter {
    public static ViewTreeObserver.OnGlobalLayoutListener measure(final View view, final boolean ignoreWidth, final boolean ignoreHeight, final ViewMeterListener viewMeterListener) {
        // The returned listener lets the caller remove it early; null means the result was already
        // delivered synchronously.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            ViewTreeObserver.OnGlobalLayoutListener o = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // An ignored side may be reported as zero; with ignoreHeight true, a 300 by 0
                    // view is reported as 300, 0.
                    if ((ignoreWidth || view.getWidth() > 0) && (ignoreHeight || view.getHeight() > 0)) {
                        viewMeterListener.result(view.getWidth(), view.getHeight());
                        // Below API 16 only the older remove method exists.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            };
            view.getViewTreeObserver().addOnGlobalLayoutListener(o);
            return o;
        } else {
            viewMeterListener.result(view.getWidth(), view.getHeight());
        }
        return null;
    }

    public interface ViewMeterListener extends EventListener {
        void result(int w, int h);
    }
}
