package ru.sybeto.android;

import android.view.View;

/**
 * Shrinks and fades gallery items with their distance from the centre: the centred item is at full
 * size and opacity, an item one or more item sizes away at MIN_SCALE and MIN_ALPHA.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        final float distance = Math.min(1f, Math.abs(fraction));
        final float scale = 1f - (1f - MIN_SCALE) * distance;
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        item.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
