/*
 * Builds placeholder views and ViewHolders for RecyclerView adapters, sized through
 * RecyclerView.LayoutParams, where -1 is MATCH_PARENT. Horizontal variants fix the width and fill
 * the height; vertical ones fix the height and fill the width. The helpers funnel into
 * createColoredStubView or createStubViewHolderFromView, and a null color leaves the background
 * unset.
 */
package by.soldeto.lib.helper.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

public class StubViewHelper {

    public static ViewHolder createHorizontalStubViewHolder(Context context, int width){
        return createViewHolder(StubViewHelper.createHorizontalStubView(context, width));
    }

    public static ViewHolder createVerticalStubViewHolder(Context context, int height){
        return createViewHolder(StubViewHelper.createVerticalStubView(context, height));
    }

    /**
     * The ViewHolder variants take the color before the size, while the View variants take the
     * size before the color; both are ints, so swapped arguments still compile.
     */
    public static ViewHolder createColoredHorizontalStubViewHolder(Context context, int color, int width){
        return createViewHolder(StubViewHelper.createColoredHorizontalStubView(context, width, color));
    }


    public static ViewHolder createColoredVerticalStubViewHolder(Context context, int color, int height){
        return createViewHolder(StubViewHelper.createColoredVerticalStubView(context, height, color));
    }

    /**
     * ViewHolder is abstract, so an empty anonymous subclass is needed to wrap the view.
     */
    private static ViewHolder createViewHolder(View view){
        return new ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    public static ViewHolder createHorizontalStubViewHolderFromView(View view, int width){
        return createStubViewHolderFromView(view, width, -1);
    }

    public static ViewHolder createVerticalStubViewHolderFromView(View view, int height){
        return createStubViewHolderFromView(view, -1, height);
    }

    public static ViewHolder createStubViewHolderFromView(View view, int width, int height){

        // Replaces any layout params the view already had, so its size comes only from width and
        // height here.
        view.setLayoutParams(new RecyclerView.LayoutParams(width,height));
        return new ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    public static View createHorizontalStubView(Context context, int width){
        return createStubView(context, width, -1);
    }

    public static View createVerticalStubView(Context context, int height){
        return createStubView(context, -1, height);
    }

    public static View createColoredHorizontalStubView(Context context, int width, int color){
        return createColoredStubView(context, width, -1, color);
    }

    public static View createColoredVerticalStubView(Context context, int height, int color){
        return createColoredStubView(context, -1, height, color);
    }

    public static View createStubView(Context context, int width, int height){
        return createColoredStubView(context, width, height, null);
    }

    /**
     * color is boxed so that null can mean no background call; otherwise it is an ARGB int passed
     * to setBackgroundColor.
     */
    public static View createColoredStubView(Context context, int width, int height, Integer color){
        View view = new View(context);
        if(color != null)
            view.setBackgroundColor(color);
        view.setLayoutParams(new RecyclerView.LayoutParams(width,height));
        return view;
    }
}
