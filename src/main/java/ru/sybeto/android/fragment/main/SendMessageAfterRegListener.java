/*
 * Once RegDialog reports completion, it replaces any open send-message dialog on the given
 * FragmentRadio with a new one. Sends from that dialog go through SendMessageCompleteListener,
 * which reaches the fragment through this object.
 */
package ru.sybeto.android.fragment.main;

import ru.sybeto.android.dialog.RegDialog;
import ru.sybeto.android.dialog.SendMessageDialog;

class SendMessageAfterRegListener implements RegDialog.Listener {

    final FragmentRadio fragment;

    SendMessageAfterRegListener(FragmentRadio fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete() {
        if (fragment.sendMessageDialog != null) {
            fragment.sendMessageDialog.dismiss();
        }
        fragment.sendMessageDialog = SendMessageDialog.show(fragment.activity, new SendMessageCompleteListener(SendMessageAfterRegListener.this));
    }
}
