package ru.sybeto.android.fragment.main;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.dialog.SendMessageDialog;

/**
 * Used after registration; completing it only shows the sent toast.
 */
class SendMessageCompleteListener implements SendMessageDialog.Listener {

    final SendMessageAfterRegListener parent;

    SendMessageCompleteListener(SendMessageAfterRegListener parent) {
        this.parent = parent;
    }

    public void complete() {
        App.toast(R.string.message_sent);
    }
}
