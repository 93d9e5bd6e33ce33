/*
 * A text view that loads a light face from the assets and applies it during construction, falling
 * back silently to the inherited face if loading fails.
 */
package ru.sybeto.android.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoLight extends TextView {

    /**
     * Public so callers can read the loaded face; it is null until initFont succeeds.
     */
    public Typeface font;

    public TextViewRobotoLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont(context);
    }

    public TextViewRobotoLight(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initFont(context);
    }

    public TextViewRobotoLight(Context context) {
        super(context);
        initFont(context);
    }

    private void initFont(Context context) {
        try {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
            setTypeface(font);
        } catch (Exception ignored) {
        }
    }
}
