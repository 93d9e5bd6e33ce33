/*
 * A text view using a thin face from the assets folder, loaded once per instance by initFont at
 * the end of every constructor.
 */
package ru.sybeto.android.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoThin extends TextView {

    public Typeface font;

    public TextViewRobotoThin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }

    public TextViewRobotoThin(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFont(context);
    }

    public TextViewRobotoThin(Context context) {
        super(context);
        initFont(context);
    }

    /**
     * setTypeface runs only if createFromAsset returned, so on failure font stays null and the
     * displayed face is unchanged.
     */
    private void initFont(Context context) {
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
            setTypeface(font);
        } catch (Exception ignored) {
        }
    }
}
