/*
 * Asks for a sender name and a message, pre-filling the name from UserData, and passes both to
 * Listener.sendMessage once they pass length checks. On send, the entered name is saved back to
 * UserData for next time. The dialog stays open after sending. Cancel, or dismiss on the returned
 * object, closes it and releases the service task injector obtained in the constructor.
 */
package ru.sybeto.android.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import by.soldeto.servicetask.injection.ServiceTaskInjector;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.data.UserData;
import ru.sybeto.android.helper.EditTextHelper;

public class SendMessageDialog {

    private final ServiceTaskInjector serviceTaskInjector;

    private final MaterialDialog dialog;

    public SendMessageDialog(Context context, Listener listener) {
        this.serviceTaskInjector = ServiceTaskInjector.getInstance(context, this).inject();

        View content = View.inflate(context, R.layout.dialog_send_message, null);
        final EditText nameEditText = (EditText) content.findViewById(R.id.nameEditText);
        final EditText messageEditText = (EditText) content.findViewById(R.id.messageEditText);

        // Only the name has a length cap (64 characters); the message field has no filter.
        InputFilter[] inputFilters = { new InputFilter.LengthFilter(64) };
        nameEditText.setFilters(inputFilters);
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        nameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // IME_ACTION_DONE on the message field ends keyboard navigation there, while the name
        // field's NEXT moves on to it.
        messageEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Focus the message field when a name is already filled in, otherwise the name field
        messageEditText.post(() -> {
            // The posted block runs after the constructor has returned, so it already sees the
            // name set from UserData further down.
            if (nameEditText != null && messageEditText != null) {
                if(nameEditText.getText() == null || nameEditText.getText().length() == 0) {
                    if(nameEditText != null) {
                        EditTextHelper.touchEditText(nameEditText);
                    }
                } else if(messageEditText != null) {
                    EditTextHelper.touchEditText(messageEditText);
                }
            }
        });

        nameEditText.setText(UserData.create(context).getName());

        this.dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.message_to_radio))
                .customView(content, true)
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .positiveText(R.string.send)
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .autoDismiss(false)
                .onPositive((dialog, which) -> {
                    // A name needs at least 2 characters and a message at least 6. For example,
                    // name "Ann" with message "hello" gets the message toast, because 5 < 6.
                    if (nameEditText.getText() != null && nameEditText.getText().length() >= 2) {
                        if (messageEditText.getText() == null || messageEditText.getText().length() < 6) {
                            App.toast(R.string.enter_valid_message);

                            return;
                        }

                        // The name is saved before the listener runs.
                        UserData.create(context).setName(nameEditText.getText().toString());

                        // The dialog is not closed here, so closing it after sending is up to the
                        // caller.
                        listener.sendMessage(nameEditText.getText().toString(), messageEditText.getText().toString());
                    } else {
                        App.toast(R.string.enter_valid_name);
                    }
                })
                .onNegative((dialog, which) -> SendMessageDialog.this.dismiss()).build();

        this.dialog.show();
    }

    public static SendMessageDialog show(Context context, Listener listener) {
        return new SendMessageDialog(context, listener);
    }

    /**
     * Closes the dialog, then releases the injector and clears its interface fields.
     */
    public void dismiss() {
        if(dialog != null) {
            dialog.dismiss();
        }

        if(serviceTaskInjector != null) {
            serviceTaskInjector.release();
            serviceTaskInjector.clearAllServiceTaskInjectorInterfaceFields();
        }
    }

    public interface Listener {
        void sendMessage(String nickname, String message);
    }
}
