/*
 * Shows a sleep-timer dialog whose seek bar picks one of eight minute steps and, on Save, stores
 * an absolute stop time in SettingsData. The constructor builds the view, wires the bar so each
 * move retitles the dialog, shows the dialog, then reads the saved stop time to preselect the
 * nearest step and show the real remaining minutes. Save writes only when the bar has changed,
 * then reports the new remaining time in milliseconds to the Listener.
 */
package ru.sybeto.android.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sybeto.android.R;
import ru.sybeto.android.data.SettingsData;

public class SleepDialog {

    private final MaterialDialog dialog;

    /**
     * Seek bar progress is an index into this table, so progress 4 means 45 minutes and 0 means no
     * delay.
     */
    private static final int[] mins = new int[]{0, 10, 20, 30, 45, 60, 90, 120};

    private SleepDialog(final Context context, final Listener listener) {
        // A one-element array lets the anonymous seek bar listener and the Save lambda change and
        // read the same flag.
        final boolean edited[] = new boolean[]{false};
        final View view = View.inflate(context, R.layout.dialog_sleep, null);
        final TextView title = (TextView) view.findViewById(R.id.title);
        final AppCompatSeekBar seekBar = (AppCompatSeekBar) view.findViewById(R.id.seekBar);
        // Max is the last index, 7, so progress never points past the table.
        seekBar.setMax(mins.length - 1);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for a programmatic setProgress that changes the value, not only
                // for user drags.
                edited[0] = true;
                if (title != null) {
                    title.setText(String.format(context.getString(R.string.sleep_after_minutes), String.valueOf(mins[progress])));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_horizontal_apptheme));
        seekBar.setThumb(context.getResources().getDrawable(R.drawable.scrubber_sleep_timer));

        // autoDismiss is off, so Save closes the dialog itself through dismiss() and Cancel closes
        // it in its own handler.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(view, false)
                .title(R.string.sleep_timer)
                .negativeText(R.string.cancel)
                .positiveText(R.string.save)
                .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .negativeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .autoDismiss(false)
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .onPositive((dialog, which) -> {
                    if (edited[0]) {
                        // Stores now plus the step in milliseconds, for example 45 minutes gives
                        // now + 2,700,000. Step 0 stores the current time, which a later open
                        // reads as no running timer.
                        SettingsData.create(view.getContext()).setAutoStop(System.currentTimeMillis() + (mins[seekBar.getProgress()] * (1000 * 60)));
                        if (listener != null) {
                            // Rereads the stored value and subtracts a fresh current time, so the
                            // listener gets slightly less than the chosen duration.
                            listener.onSelect(SettingsData.create(view.getContext()).getAutoStop()
                                    - System.currentTimeMillis());
                        }
                    }
                    dismiss();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                });

        dialog = builder.build();
        dialog.show();

        // Runs after show(), so the dialog opens first and is then set to match any timer that is
        // already saved.
        final long endAudioTimeAt = SettingsData.create(view.getContext()).getAutoStop();

        final long timeDiff = endAudioTimeAt - System.currentTimeMillis();

        if (timeDiff <= 0L) {
            seekBar.setProgress(0);
            title.setText(String.format(context.getString(R.string.sleep_after_minutes), String.valueOf(0)));
        } else {
            // Integer division truncates, so 59,999 ms left shows as 0 minutes.
            final int minutes = (int) (timeDiff / 1000L / 60L);
            // first step that covers the remaining minutes, or the last step
            int progress = 0;
            // Example: 25 minutes left passes 0, 10 and 20 and stops at index 3 (30); anything
            // over 120 stays at index 7.
            while (progress < mins.length - 1 && minutes > mins[progress]) {
                progress++;
            }
            // Moving to a nonzero index fires onProgressChanged, which writes that step's minutes
            // into the title; the next line replaces them with the actual remaining minutes.
            seekBar.setProgress(progress);
            title.setText(String.format(context.getString(R.string.sleep_after_minutes), String.valueOf(minutes)));
        }
    }

    /**
     * Construction builds and shows the dialog, so the returned object is kept only to dismiss it
     * later.
     */
    public static SleepDialog show(final Context context, final Listener listener) {
        return new SleepDialog(context, listener);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface Listener {
        /**
         * Receives the remaining time until the stored stop time, in milliseconds.
         */
        void onSelect(long ms);
    }
}
