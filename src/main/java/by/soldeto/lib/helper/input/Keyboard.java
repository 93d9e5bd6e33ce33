package by.soldeto.lib.helper.input;

import android.app.Activity;

import ru.sybeto.android.helper.KeyboardUtil;

/**
 * Soft keyboard helpers.
 */
public class Keyboard {

    /**
     * Hides the soft keyboard from the focused view of the activity. A null activity or no
     * focused view does nothing.
     */
    public static void hide(Activity activity) {
        KeyboardUtil.hideKeyboard(activity);
    }
}
