/*
 * Displays an image URL in an ImageView through Universal Image Loader and, when a load fails for
 * lack of network, posts a retry of the same request one second later. The url and reset flag are
 * stored in fields that the retry runnable reads. Retries therefore repeat until a load ends some
 * other way, is cancelled, or release clears the state.
 */
package ru.sybeto.android.helper;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.net.UnknownHostException;

public class UilRepeater {

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds this
     * object.
     */
    private final Handler handler = new Handler();
    private ImageView imageView;
    private String url;
    private boolean resetViewBeforeLoading;

    private final Runnable runnable = () -> displayImage(url, resetViewBeforeLoading);

    public UilRepeater(ImageView imageView) {
        this.imageView = imageView;
    }

    public UilRepeater displayImage(String url, boolean resetViewBeforeLoading) {
        this.url = url;
        this.resetViewBeforeLoading = resetViewBeforeLoading;
        if (imageView != null) {
            ImageLoader.getInstance().displayImage(url, imageView,
                    UilHelper.getOptions().resetViewBeforeLoading(resetViewBeforeLoading).build(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            // Нет интернета или он пропал. Попытка загрузить через 1с.
                            if (failReason.getType().equals(FailReason.FailType.NETWORK_DENIED) ||
                                    failReason.getCause() instanceof UnknownHostException) {
                                // Removing first keeps at most one retry pending.
                                handler.removeCallbacks(runnable);
                                handler.postDelayed(runnable, 1000L);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            handler.removeCallbacks(runnable);
                        }

                    });
        }
        return this;
    }

    public UilRepeater displayImage(String url) {
        return displayImage(url, true);
    }

    public void release() {
        this.url = null;
        // If a failure callback posts a retry after release, the retry finds imageView null and
        // loads nothing.
        this.imageView = null;
        handler.removeCallbacks(runnable);
    }
}
