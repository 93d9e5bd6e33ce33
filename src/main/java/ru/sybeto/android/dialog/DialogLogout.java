/*
 * Shows a logout confirmation dialog as soon as show is called and reports confirmation through
 * Listener.onPositive.
 */
package ru.sybeto.android.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sybeto.android.R;

public class DialogLogout {

    private final MaterialDialog dialog;

    private DialogLogout(Context context, final Listener listener) {
        // autoDismiss(false) stops the buttons from closing the dialog by themselves, so each
        // button callback dismisses it explicitly.
        dialog = new MaterialDialog.Builder(context)
                .content(context.getString(R.string.want_to_logout))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .negativeText(R.string.cancel)
                .positiveText(R.string.logout)
                .autoDismiss(false)
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // The listener may be null, in which case confirming only closes the
                        // dialog.
                        if(listener != null) {
                            listener.onPositive();
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();

        dialog.show();
    }

    /**
     * Returns the handle so the caller can close the still-open dialog through dismiss.
     */
    public static DialogLogout show(Context context, Listener listener) {
        return new DialogLogout(context, listener);
    }

    public void dismiss() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public interface Listener {
        void onPositive();
    }

}
