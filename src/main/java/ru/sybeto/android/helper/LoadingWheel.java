/*
 * Shows a loading layout in a dialog the user can't cancel, with no title bar and a transparent
 * window background so only the inflated view is visible. Instances come from the create
 * factories, and show, hide and dismiss all forward to that one dialog.
 */
package ru.sybeto.android.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import by.soldeto.lib.helper.layout.Inflater;

import ru.sybeto.android.R;

public class LoadingWheel {

    private final Dialog dialog;

    private LoadingWheel(Context context, String title) {
        View loadingView = Inflater.inflate(context, R.layout.loading);

        dialog = new Dialog(context);
        // Back presses and outside touches can't close it, so the caller must call hide or
        // dismiss.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setContentView(loadingView);
        Window window = dialog.getWindow();
        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static LoadingWheel create(Context context, String title) {
        return new LoadingWheel(context, title);
    }

    public static LoadingWheel create(Context context) {
        return new LoadingWheel(context, null);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
