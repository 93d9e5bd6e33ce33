/*
 * Shows a modal list of stations rendered by StationsDialogAdapter; tapping a row passes its
 * position and model to the Listener, and only Cancel or dismiss() closes the dialog.
 */
package ru.sybeto.android.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import ru.sybeto.android.R;
import ru.sybeto.android.adapter.StationsDialogAdapter;
import ru.sybeto.android.db.models.StationModel;

public class StatiosDialog {

    private final MaterialDialog dialog;

    private int time = 5;


    private StatiosDialog(final Context context, List<StationModel> models, final Listener listener) {

        // The adapter's row click is forwarded to the caller; with a null listener taps do
        // nothing.
        final StationsDialogAdapter adapter = new StationsDialogAdapter(context, models, (position, model, view) -> {
            if (listener != null) {
                listener.onSelect(position, model);
            }
        });

        // autoDismiss is off, so the Cancel handler below closes the dialog explicitly; the row
        // tap handler above never closes it.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.dialog_select_station))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .autoDismiss(false)
                .adapter(adapter, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                });

        dialog = builder.build();
        dialog.show();

    }

    /**
     * Construction builds and shows the dialog at once, so callers keep the returned object only
     * to dismiss it later.
     */
    public static StatiosDialog show(final Context context, List<StationModel> models, final Listener listener) {
        return new StatiosDialog(context, models, listener);
    }

    public void setTime(int mTime) {
        time = mTime;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface Listener {
        /**
         * Receives the tapped row index together with its station model.
         */
        void onSelect(int position, StationModel stationModel);
    }
}
