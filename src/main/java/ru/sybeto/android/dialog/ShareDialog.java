/*
 * Shows a list of share targets from ShareAdapter, maps the tapped position to one Listener
 * method, and then closes itself.
 */
package ru.sybeto.android.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sybeto.android.R;
import ru.sybeto.android.adapter.ShareAdapter;

public class ShareDialog {

    private final MaterialDialog dialog;

    private ShareDialog(Context context, final Listener listener) {
        // autoDismiss(false) means neither Cancel nor a row closes the dialog by itself; the row
        // handler and onNegative each dismiss it explicitly.
        this.dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.share_caps))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .autoDismiss(false)
                .adapter(new ShareAdapter(context, position -> {
                    // Positions 0, 1 and 2 call onSelectVk, onSelectTw and onSelectFb. Any other
                    // position calls nothing but still closes the dialog, and with a null listener
                    // a tap only closes it.
                    switch (position) {
                        case 0:
                            if(listener != null) {
                                listener.onSelectVk();
                            }
                            break;
                        case 1:
                            if(listener != null) {
                                listener.onSelectTw();
                            }
                            break;
                        case 2:
                            if(listener != null) {
                                listener.onSelectFb();
                            }
                            break;
                    }

                    // Dismissal comes after the listener call and happens for every tapped row,
                    // whatever its position.
                    ShareDialog.this.dismiss();
                }), new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                )
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .onNegative((dialog, which) -> dialog.dismiss()).build();

        this.dialog.show();
    }

    public static ShareDialog show(Context context, Listener listener) {
        return new ShareDialog(context, listener);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface Listener {
        void onSelectVk();
        void onSelectTw();
        void onSelectFb();
    }
}
