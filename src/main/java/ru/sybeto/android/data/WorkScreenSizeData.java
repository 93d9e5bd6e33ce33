/*
 * Persists the usable screen width and height in a private SharedPreferences file named after the
 * class. It also derives the height remaining below the toolbar, using a dimension resource from
 * the app context.
 */
package ru.sybeto.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import ru.sybeto.android.R;

/**
 * Хранение размеров рабочей области экрана
 */
public class WorkScreenSizeData {
    private static final String PREFS_FILENAME = WorkScreenSizeData.class.getSimpleName();
    private static final String WIDTH = "WIDTH";
    private static final String HEIGHT = "HEIGHT";

    private SharedPreferences prefs;

    private final Context context;


    private WorkScreenSizeData(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Статическая инициализация
     */
    public static WorkScreenSizeData create(Context context) {
        return new WorkScreenSizeData(context);
    }

    public int getWidth(){
        // Both dimensions read as 0 until setWidthHeight has been called.
        return prefs.getInt(WIDTH, 0);
    }

    public int getHeight(){
        return prefs.getInt(HEIGHT, 0);
    }

    public int getHeightWithoutToolbar(){
        // getDimension returns pixels as a float, truncated to int: for example, a stored 1920
        // minus 168.0 gives 1752. With no stored height, the result is negative.
        return prefs.getInt(HEIGHT, 0) - (int)context.getResources().getDimension(R.dimen.ab_size);
    }

    public WorkScreenSizeData setWidthHeight(int width, int height) {
        // Width and height go through one editor and one commit, so they are always saved
        // together.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(WIDTH, width);
        edit.putInt(HEIGHT, height);
        edit.commit();

        return this;
    }
}
