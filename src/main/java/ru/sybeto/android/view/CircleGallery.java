package ru.sybeto.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import ru.sybeto.android.adapter.CircleGalleryAdapter;

/**
 * Gallery class to provide the endless scrolling effect
 */
public class CircleGallery extends Gallery {
    
    /**
     * ctor
     * @param context context
     * @param attrs attrs
     * @param defStyle defstyle
     */
    public CircleGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * ctor
     * @param context context
     * @param attrs attrs
     */
    public CircleGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * ctor
     * @param context context
     */
    public CircleGallery(Context context) {
        super(context);
    }
    
    /**
     * 设置适配器
     * @param adapter CircleGalleryAdapter
     * @param pos 初始位置
     */
    public void setAdapter(CircleGalleryAdapter adapter, int pos) {
        setAdapter(adapter);
        int count = adapter.getRealCount();
        // The adapter must report a real count above zero, since zero divides by zero here. The
        // index lands near 2^30, about halfway to Integer.MAX_VALUE. Example: count 5, pos 0 gives
        // 3 + 1073741823 + 2 - 1 = 1073741827.
        setSelection(1073741823%count + 1073741823+count/2 -1+pos);
    }
}
