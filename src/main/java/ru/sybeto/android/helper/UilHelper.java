package ru.sybeto.android.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import ru.sybeto.android.App;

/**
 * Universal-Image-Loader glue. App.initImageLoader must have run before any display call.
 */
public class UilHelper {

    /**
     * "drawable://" + id is the UIL scheme for images packed in the app's drawables.
     */
    private static final String DRAWABLE_SCHEME = "drawable://";

    /**
     * A fresh builder on every call, so callers can change it (for example
     * resetViewBeforeLoading) without touching the defaults. Images are kept in memory and on disk,
     * and ARGB_8888 keeps the transparency of logos.
     */
    public static DisplayImageOptions.Builder getOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888);
    }

    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, getOptions().build());
    }

    /**
     * Loads the drawable through UIL, so it is decoded off the main thread and sized to the view.
     */
    public static void displayImageFromDrawable(@DrawableRes int drawableResId, ImageView imageView) {
        displayImage(DRAWABLE_SCHEME + drawableResId, imageView);
    }

    /**
     * Decodes the resource with the application context. A resource BitmapFactory cannot decode
     * (a vector or other drawable XML) is drawn into a bitmap of its intrinsic size instead. Null
     * when neither works.
     */
    public static Bitmap getBitmapFromResource(@DrawableRes int drawableResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), drawableResId);
        if (bitmap == null) {
            final Drawable drawable = ContextCompat.getDrawable(App.getContext(), drawableResId);
            if (drawable != null) {
                final int width = Math.max(1, drawable.getIntrinsicWidth());
                final int height = Math.max(1, drawable.getIntrinsicHeight());
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
        }
        return bitmap;
    }
}
