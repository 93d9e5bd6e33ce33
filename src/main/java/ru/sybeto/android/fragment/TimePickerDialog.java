/*
 * Shows an hour-and-minute picker dialog and passes the chosen time to a listener. Callers must
 * supply the listener and starting values through setListener before the dialog is shown, because
 * onCreateDialog reads them when it sets up the two NumberPickers. onCreateDialog keeps the built
 * AlertDialog in a field, and onStart later uses it to restyle both buttons and tint the title
 * divider.
 */
package ru.sybeto.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.sybeto.android.R;
import ru.sybeto.android.helper.layout.Inflater;
import ru.sybeto.android.view.NumberPicker;

public class TimePickerDialog extends DialogFragment {

    /**
     * If setListener is never called, both times stay 0 and the listener stays null, so Apply just
     * closes the dialog.
     */
    private TimeListener mListener;
    private int mHour, mMin;
    private AlertDialog dialog;

    /**
     * Returns this so it can be chained between construction and show.
     */
    public TimePickerDialog setListener(TimeListener listener, int hour, int min){
        mListener = listener;
        mHour = hour;
        mMin = min;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        View content = View.inflate(getActivity(), R.layout.dialog_timepicker, null);

        final NumberPicker hour = (NumberPicker) content.findViewById(R.id.alarm_hours);
        final NumberPicker min = (NumberPicker) content.findViewById(R.id.alarm_minutes);

        // Hours range from 0 to 23 and minutes from 0 to 59; the bounds are set before the stored
        // starting value.
        hour.setMaxValue(23);
        hour.setMinValue(0);
        hour.setValue(mHour);

        min.setMaxValue(59);
        min.setMinValue(0);
        min.setValue(mMin);

        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format(int i) {
                // Pads single digits with a zero: 7 is shown as "07", while 12 stays "12". The
                // same formatter serves both pickers.
                return i < 10 ? String.format("0%d", i) : String.valueOf(i);
            }
        };

        hour.setFormatter(formatter);
        min.setFormatter(formatter);

        View titleView = Inflater.inflate(getActivity(), R.layout.dialog_tittle);
        ((TextView) titleView.findViewById(R.id.title)).setText(R.string.dialog_timepicker);

        dialog = new AlertDialog.Builder(getActivity())
                .setView(content)
                .setCustomTitle(titleView)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only dismisses; the listener is never told.
                        TimePickerDialog.this.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_apply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Values are read when Apply is clicked, so the listener gets whatever the
                        // user scrolled to, e.g. onTimeChange(7, 5) for 07:05.
                        if (mListener != null) mListener.onTimeChange(hour.getValue(), min.getValue());
                    }
                })
                .create();

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs after onCreateDialog, so the dialog field and its buttons already exist
        // here.
        int color = getResources().getColor(R.color.default_red);

        // The platform title divider is found by name at run time. getIdentifier gives 0 when no
        // such id exists, and the null check then skips the tint.
        int dividerId = getResources().getIdentifier("titleDivider", "id", "android");
        View divider = getDialog().findViewById(dividerId);
        if (divider != null)
            divider.setBackgroundColor(color);

        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.setBackgroundResource(R.drawable.apptheme_list_selector_white);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negative.setBackgroundResource(R.drawable.apptheme_list_selector_white);

    }

    public interface TimeListener{
        public void onTimeChange(int hour, int min);
    }
}
