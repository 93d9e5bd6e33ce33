/*
 * A text view set to a regular-weight face from the assets, applied right after the TextView
 * constructor so it replaces whatever typeface the attributes chose.
 */
package ru.sybeto.android.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoRegular extends TextView {

    public Typeface font;

    public TextViewRobotoRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }

    public TextViewRobotoRegular(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFont(context);
    }

    public TextViewRobotoRegular(Context context) {
        super(context);
        initFont(context);
    }

    private void initFont(Context context) {
        try {
            // The path is relative to the assets root, and a missing file throws an exception that
            // the catch below ignores.
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            setTypeface(font);
        } catch (Exception ignored) {
        }
    }
}
