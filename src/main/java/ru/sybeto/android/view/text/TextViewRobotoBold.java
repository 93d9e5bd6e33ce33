/*
 * A text view that swaps its typeface for a bold face read from the assets once the TextView
 * constructor has applied its attributes.
 */
package ru.sybeto.android.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoBold extends TextView {

    public Typeface font;

    public TextViewRobotoBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }

    public TextViewRobotoBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFont(context);
    }

    public TextViewRobotoBold(Context context) {
        super(context);
        initFont(context);
    }

    /**
     * Typeface.createFromAsset throws a RuntimeException when the file is absent, and the catch
     * keeps the view usable with its earlier face while font stays null.
     */
    private void initFont(Context context) {
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
            setTypeface(font);
        } catch (Exception ignored) {
        }
    }
}
