package ru.sybeto.android.fragment.main;

import android.os.Bundle;

import by.soldeto.servicetask.listener.ServiceTaskClientListener;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.api.servicetasks.SendMessageApiServiceTask;
import ru.sybeto.android.dialog.SendMessageDialog;

/**
 * Used after registration; completing it only shows the sent toast.
 */
class SendMessageCompleteListener implements SendMessageDialog.Listener {

    final SendMessageAfterRegListener parent;

    SendMessageCompleteListener(SendMessageAfterRegListener parent) {
        this.parent = parent;
    }

    /**
     * Sends the message the way the radio screen does: the loading wheel shows while
     * SendMessageApiServiceTask runs, success closes the dialog and shows the sent toast, an error
     * shows its text and keeps the dialog open. The task listens only for this one send and is
     * released on its result.
     */
    @Override
    public void sendMessage(String nickname, String message) {
        final FragmentRadio fragment = parent.fragment;
        fragment.loadingWheel.show();
        final SendMessageApiServiceTask serviceTask = new SendMessageApiServiceTask(fragment.activity);
        serviceTask.init(new ServiceTaskClientListener<Void>() {
            @Override
            public void onComplete(Bundle additionalData, Void object) {
                serviceTask.release(false);
                fragment.loadingWheel.dismiss();
                if (fragment.sendMessageDialog != null) {
                    fragment.sendMessageDialog.dismiss();
                }
                complete();
            }

            @Override
            public void onError(Bundle additionalData, String text) {
                serviceTask.release(false);
                fragment.loadingWheel.dismiss();
                App.toast(text);
            }
        });
        serviceTask.request(nickname, message);
    }

    public void complete() {
        App.toast(R.string.message_sent);
    }
}
