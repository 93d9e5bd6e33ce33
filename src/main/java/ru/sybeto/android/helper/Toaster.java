/*
 * Shows short toasts through a kept context, cancelling the previous toast first so a new message
 * replaces it rather than waiting behind it; a string resource id is resolved to text before
 * showing.
 */
package ru.sybeto.android.helper;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class Toaster {

    private final Context context;
    private Toast toast;

    private Toaster(Context context) {
        this.context = context;
    }

    public static Toaster create(Context context) {
        return new Toaster(context);
    }

    public void showToast(String toastText) {
        cancel();
        toast = Toast.makeText(this.context, toastText, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(@StringRes int toastTextId) {
        showToast(context.getString(toastTextId));
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
