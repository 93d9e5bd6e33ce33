/*
 * A button whose text is drawn in a condensed bold face loaded from the app's assets. Every
 * constructor runs the superclass setup first and then initFont, so the asset face replaces any
 * typeface the XML attributes set.
 */
package ru.sybeto.android.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRobotoCondensedBold extends Button {

    /**
     * Stays null if loading the asset threw.
     */
    public Typeface font;

    public ButtonRobotoCondensedBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }

    public ButtonRobotoCondensedBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFont(context);
    }

    public ButtonRobotoCondensedBold(Context context) {
        super(context);
        initFont(context);
    }

    private void initFont(Context context) {
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            setTypeface(font);
        } catch (Exception ignored) {
        }
    }
}
