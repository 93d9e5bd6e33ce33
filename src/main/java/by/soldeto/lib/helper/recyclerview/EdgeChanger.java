package by.soldeto.lib.helper.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Recolours the overscroll glow of scrolling views (RecyclerView, ScrollView, ViewPager) on
 * Android before 5.0.
 */
public class EdgeChanger {

    /**
     * Drawables the platform EdgeEffect draws on API 14 to 20.
     */
    private static final String[] EDGE_DRAWABLES = {"overscroll_glow", "overscroll_edge"};

    /**
     * Before API 21 every EdgeEffect draws the same two platform drawables, and a colour filter
     * set on them is kept in their shared state, so the colour applies to the glow of every
     * scrolling view of the app, not only the one passed. From API 21 the glow takes the theme's
     * colorPrimary and nothing is changed here. A drawable the platform does not have is skipped.
     */
    public static void setEdgeGlowColor(View view, @ColorInt int color) {
        if (view == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        final Context context = view.getContext();
        final Resources resources = context.getResources();
        for (String name : EDGE_DRAWABLES) {
            final int drawableId = resources.getIdentifier(name, "drawable", "android");
            if (drawableId == 0) {
                continue;
            }
            try {
                final Drawable drawable = ContextCompat.getDrawable(context, drawableId);
                if (drawable != null) {
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
