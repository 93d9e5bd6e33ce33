/*
 * Callback that receives an Integer value when a dialog's choice is applied.
 */
package ru.sybeto.android.dialog;

public interface ISleepDialogListener {

    void onApply(Integer value);

}
