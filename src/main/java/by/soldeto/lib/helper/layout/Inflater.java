package by.soldeto.lib.helper.layout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates layouts without a parent.
 */
public class Inflater {

    /**
     * The view is inflated with no root, so its layout_* attributes are dropped and the caller
     * sets layout params itself (adapters do, fragments get them from their container).
     */
    public static View inflate(Context context, @LayoutRes int layoutResId) {
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }
}
