/*
 * Shows a dialog that lists stations from StationsAdapter under a custom inflated title. Tapping a
 * row reports that row's item id to a listener. Once the dialog's views exist, onStart recolors
 * the platform title divider and sets the button backgrounds.
 */
package ru.sybeto.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.sybeto.android.R;
import ru.sybeto.android.adapter.StationsAdapter;
import ru.sybeto.android.helper.layout.Inflater;

public class SelectStationDialog extends DialogFragment {

    /**
     * Explicit receiver of the selection; when it is null, the hosting activity is used if it
     * implements ISelectStationListener.
     */
    private ISelectStationListener mListener;

    private AlertDialog mDialog;

    public SelectStationDialog setListener(ISelectStationListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View alertDialogTittle = Inflater.inflate(getActivity(), R.layout.dialog_tittle);
        ((TextView) alertDialogTittle.findViewById(R.id.title)).setText(R.string.dialog_select_station);

        final StationsAdapter adapter = new StationsAdapter(getActivity());

        mDialog = new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is resolved at click time, so the fallback uses whichever
                        // activity the fragment is attached to then.
                        ISelectStationListener listener = mListener;
                        if (listener == null && getActivity() instanceof ISelectStationListener) {
                            listener = (ISelectStationListener) getActivity();
                        }
                        if (listener != null) {
                            // The adapter's long item id, not the row position, is narrowed to int
                            // and boxed into the Integer the listener takes.
                            listener.onSelect((int) adapter.getItemId(which));
                        }
                    }
                })
                .setCustomTitle(alertDialogTittle)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .create();

        // The list view exists only once the builder has created the dialog, so the selector
        // cannot be set earlier.
        mDialog.getListView().setSelector(R.drawable.red_bg);

        return mDialog;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart() {
        // Runs after the dialog's views exist, which the view lookups and getButton calls below
        // need.
        super.onStart();

        Resources res = getResources();

        final int TINT_COLOR = res.getColor(R.color.default_red);

        final String TITLE_DIVIDER = "titleDivider";
        final String ANDROID = "android";

        final String ID_TYPE = "id";

        // getIdentifier returns 0 when the framework has no id of that name; the lookup result is
        // null-checked below, so a missing divider is simply not tinted.
        final int titleDividerId = res.getIdentifier(TITLE_DIVIDER, ID_TYPE, ANDROID);

        View titleDivider = getDialog().findViewById(titleDividerId);

        if (titleDivider != null) {
            titleDivider.setBackgroundColor(TINT_COLOR);
        }

        final Button positiveButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setBackgroundResource(R.drawable.apptheme_list_selector_white);

        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.apptheme_list_selector_white);
    }

}
