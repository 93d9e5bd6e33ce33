/*
 * Loads drawable resources and tints them with a SRC_ATOP colour filter, which keeps the
 * drawable's alpha and replaces its visible colour.
 */
package by.soldeto.lib.helper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

/**
 * @description: Library for drawable
 */

public class DrawableHelper {

    public static Drawable getDrawableResId(Context context, @DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }

    /**
     * Here the colour is a resource id, resolved to an ARGB value first; getColoredDrawable takes
     * the ARGB value directly.
     */
    public static Drawable getColoredDrawableResId(Context context, @DrawableRes int drawableResId, @ColorRes int filterColorResourceId) {
        Drawable mDrawable = getDrawableResId(context, drawableResId);
        int filterColor = ContextCompat.getColor(context, filterColorResourceId);
        mDrawable.setColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP);
        return mDrawable;
    }

    public static Drawable getColoredDrawable(Context context, @DrawableRes int drawableResId, @ColorInt int color) {
        Drawable mDrawable = getDrawableResId(context, drawableResId);
        mDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return mDrawable;
    }

    /**
     * Changes and returns the same drawable that was passed in; no copy is made.
     */
    public static Drawable getColoredDrawable(Drawable drawable, @ColorInt int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }
}
