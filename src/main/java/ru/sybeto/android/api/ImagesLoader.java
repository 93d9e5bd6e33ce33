/*
 * Prefetches the icon and background image of every station in the local database, one at a time,
 * through the shared Universal Image Loader instance. The constructor builds a queue of links, two
 * per station in icon-then-background order, and starts loading at once. Each loaded image drops
 * the head link and loads the next, and an empty queue reports complete(). A failed or cancelled
 * image reports fail() and starts no further loads.
 */
package ru.sybeto.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import ru.sybeto.android.db.entity.StationModel;
import ru.sybeto.android.db.helper.DatabaseHelper;

public class ImagesLoader {

    public interface LoaderListener {
        void complete();
        void fail();
    }

    private Context context;
    private DatabaseHelper db;
    private LoaderListener loaderListener;
    /**
     * Pending links, where the head is the image being loaded; it is removed only after that image
     * loads.
     */
    private ArrayList<String> imagesLinks = new ArrayList<>();

    private ImagesLoader(Context context, LoaderListener loaderListener) {
        this.context = context;
        this.db = DatabaseHelper.get(context);
        this.loaderListener = loaderListener;
        List<StationModel> stationModels = db.getStations();
        imagesLinks.clear();
        for(int i = 0; i < stationModels.size(); i++) {
            imagesLinks.add(stationModels.get(i).iconLink);
            imagesLinks.add(stationModels.get(i).bg);
        }
        // Runs before the constructor returns, so with no stations complete() is called here and
        // only a listener passed to the constructor hears it.
        loadImages();
    }

    public static ImagesLoader load(Context context, LoaderListener loaderListener) {
        return new ImagesLoader(context, loaderListener);
    }

    public static ImagesLoader load(Context context) {
        return new ImagesLoader(context, null);
    }

    public void setLoaderListener(LoaderListener loaderListener) {
        this.loaderListener = loaderListener;
    }

    public void loadImages() {
        if(imagesLinks.size() > 0){
            // For two stations the queue holds four links: four successful loads empty it, and the
            // fifth call reports complete(). After fail() the failed link stays at the head, so
            // calling loadImages() again retries it.
            ImageLoader.getInstance().loadImage(imagesLinks.get(0), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    imagesLinks.remove(0);
                    loadImages();
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    if(loaderListener != null) {
                        loaderListener.fail();
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                    if(loaderListener != null) {
                        loaderListener.fail();
                    }
                }
            });
        }else{
            if(loaderListener != null) {
                loaderListener.complete();
            }
        }
    }


    /**
     * Only clears the listener, so later results are not reported to it.
     */
    public void stop() {
        if (loaderListener != null) loaderListener = null;
    }
}
