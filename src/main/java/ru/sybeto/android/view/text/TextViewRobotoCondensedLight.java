/*
 * A text view drawn in a condensed light face from the assets folder; each constructor calls
 * initFont last, so the font set there wins over styled attributes.
 */
package ru.sybeto.android.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoCondensedLight extends TextView {

    public Typeface font;

    public TextViewRobotoCondensedLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }

    public TextViewRobotoCondensedLight(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFont(context);
    }

    public TextViewRobotoCondensedLight(Context context) {
        super(context);
        initFont(context);
    }

    /**
     * Runs per instance, so each view builds a fresh Typeface; on any exception the view keeps its
     * prior face.
     */
    private void initFont(Context context) {
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf");
            setTypeface(font);
        } catch (Exception ignored) {
        }
    }
}
