/*
 * Static factories for placeholder views and holders: plain or coloured Views with
 * RecyclerView.LayoutParams that fix one dimension and set the other to MATCH_PARENT. Every
 * view-creating method ends in createColoredStubView, where a null colour leaves the background
 * unset. The FromView variants instead overwrite the layout params of a view the caller supplies.
 * The holders come from BaseViewHolder's one-argument constructor, so binding them runs
 * ButterKnife and SchemeInjector and needs an Activity context.
 */
package ru.sybeto.android.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import ru.sybeto.android.adapter.recyclerview.BaseViewHolder;

public class StubBaseViewHelper {

    /**
     * Horizontal means a fixed width and full height; vertical means a fixed height and full
     * width.
     */
    public static BaseViewHolder createHorizontalStubViewHolder(Context context, int width) {
        return createViewHolder(createHorizontalStubView(context, width));
    }

    public static BaseViewHolder createVerticalStubViewHolder(Context context, int height) {
        return createViewHolder(createVerticalStubView(context, height));
    }

    /**
     * The colour comes before the size here but after it in the view-level
     * createColoredHorizontalStubView and createColoredVerticalStubView.
     */
    public static BaseViewHolder createColoredHorizontalStubViewHolder(Context context, int color, int width) {
        return createViewHolder(createColoredHorizontalStubView(context, width, color));
    }

    public static BaseViewHolder createColoredVerticalStubViewHolder(Context context, int color, int height) {
        return createViewHolder(createColoredVerticalStubView(context, height, color));
    }

    private static BaseViewHolder createViewHolder(View view) {
        // BaseViewHolder is abstract, so an anonymous subclass is needed; its toString only
        // delegates.
        return new BaseViewHolder(view) {

            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    public static BaseViewHolder createHorizontalStubViewHolderFromView(View view, int width) {
        return createStubViewHolderFromView(view, width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static BaseViewHolder createVerticalStubViewHolderFromView(View view, int height) {
        return createStubViewHolderFromView(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public static BaseViewHolder createStubViewHolderFromView(View view, int width, int height) {
        // Replaces whatever layout params the view already had.
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new BaseViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    public static View createHorizontalStubView(Context context, int width) {
        return createStubView(context, width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static View createVerticalStubView(Context context, int height) {
        return createStubView(context, ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public static View createColoredHorizontalStubView(Context context, int width, int color) {
        return createColoredStubView(context, width, ViewGroup.LayoutParams.MATCH_PARENT, color);
    }

    public static View createColoredVerticalStubView(Context context, int height, int color) {
        return createColoredStubView(context, ViewGroup.LayoutParams.MATCH_PARENT, height, color);
    }

    public static View createStubView(Context context, int width, int height) {
        return createColoredStubView(context, width, height, null);
    }

    /**
     * A boxed Integer lets null mean no background; an int 0 would still be applied, as a
     * transparent colour.
     */
    public static View createColoredStubView(Context context, int width, int height, Integer color) {
        View v = new View(context);
        if (color != null) {
            v.setBackgroundColor(color);
        }
        v.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return v;
    }
}
