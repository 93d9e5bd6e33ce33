/*
 * Shows a list of reminder times from TimeSelectAdapter, with the given min passed in as the
 * current choice, and forwards the tapped value to Listener.onSelect.
 */
package ru.sybeto.android.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sybeto.android.R;
import ru.sybeto.android.adapter.TimeSelectAdapter;

public class SelectTimeReminderDialog {

    private final MaterialDialog dialog;

    private SelectTimeReminderDialog(Context context, Integer min, final Listener listener) {
        // Tapping a time does not close the dialog. The caller keeps the returned object and calls
        // dismiss itself. With a null listener, taps do nothing.
        final TimeSelectAdapter adapter = new TimeSelectAdapter(context, selectedTime -> {
            if (listener != null) {
                listener.onSelect(selectedTime);
            }
        });

        // min is handed to the adapter as the preselected value before the list is shown.
        adapter.setSelected(min);

        // autoDismiss(false) keeps the dialog open after button presses; here only the Cancel
        // button closes it.
        this.dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.set_remind))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .autoDismiss(false)
                .adapter(adapter, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .onNegative((dialog, which) -> dialog.dismiss()).build();

        this.dialog.show();
    }

    public static SelectTimeReminderDialog show(Context context, Integer min, Listener listener) {
        return new SelectTimeReminderDialog(context, min, listener);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface Listener {
        void onSelect(int min);
    }
}
