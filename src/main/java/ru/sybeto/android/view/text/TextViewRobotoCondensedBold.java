/*
 * A text view whose typeface is set to a condensed bold asset font by each of its three
 * constructors, after super has run.
 */
package ru.sybeto.android.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoCondensedBold extends TextView {

    public Typeface font;

    public TextViewRobotoCondensedBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }

    /**
     * Layout inflation calls this two-argument form, so views declared in XML get the font as
     * well.
     */
    public TextViewRobotoCondensedBold(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFont(context);
    }

    public TextViewRobotoCondensedBold(Context context) {
        super(context);
        initFont(context);
    }

    /**
     * On any exception the inherited face remains and font is left null.
     */
    private void initFont(Context context) {
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            setTypeface(font);
        } catch (Exception ignored) {
        }
    }
}
