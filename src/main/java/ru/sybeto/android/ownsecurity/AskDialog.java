/*
 * Builds a yes/no dialog and shows it at once, and the private constructor leaves show(context,
 * text, listener) as the only way to get one. With autoDismiss off, yes only calls the listener
 * and leaves the dialog open, so the caller must call dismiss or release. No, back or a touch
 * outside closes it.
 */
package ru.sybeto.android.ownsecurity;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sybeto.android.R;

public class AskDialog {

    private final MaterialDialog dialog;

    public static AskDialog show(Context context, String text, Listener listener) {
        return new AskDialog(context, text, listener);
    }

    private AskDialog(Context context, String text, final Listener listener) {
        // The listener may be null, and yes then does nothing.
        dialog = new MaterialDialog.Builder(context)
                .content(text)
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .negativeText(R.string.no)
                .positiveText(R.string.yes)
                .autoDismiss(false)
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .onPositive((dialog, which) -> { if (listener != null) { listener.onClickPositive(); } })
                .onNegative((dialog, which) -> {dismiss();})
                .cancelable(true)
                .build();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Dialog.hide keeps the dialog attached, so the show method below can bring it back, which it
     * can't after dismiss.
     */
    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Only dismisses the dialog; nothing else is freed.
     */
    public void release() {
        dismiss();
    }

    public interface Listener {
        void onClickPositive();
    }
}
