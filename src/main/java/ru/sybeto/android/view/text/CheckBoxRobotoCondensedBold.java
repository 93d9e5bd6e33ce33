/*
 * A check box that shows its label in a condensed bold face from the assets folder, applied once
 * per instance during construction.
 */
package ru.sybeto.android.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxRobotoCondensedBold extends CheckBox {

    /**
     * Each instance loads its own Typeface into this field, which stays null when the asset could
     * not be opened.
     */
    public Typeface font;

    public CheckBoxRobotoCondensedBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }

    public CheckBoxRobotoCondensedBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFont(context);
    }

    public CheckBoxRobotoCondensedBold(Context context) {
        super(context);
        initFont(context);
    }

    /**
     * Any failure is swallowed, so the check box keeps its default face.
     */
    private void initFont(Context context) {
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            setTypeface(font);
        } catch (Exception ignored) {
        }
    }
}
