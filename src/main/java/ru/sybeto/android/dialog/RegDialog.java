/*
 * Collects a name and an email, validates them, and sends a registration request through a service
 * task while a loading wheel is shown. The constructor wires the injector, pre-fills both fields
 * from UserData, then builds and shows the dialog. The positive button starts the request. The
 * regApiInterface callbacks close the wheel and then either notify Listener.complete and call
 * dismiss, or show the error text in a toast. Closing by completion, Cancel or a cancel event all
 * go through dismiss, which also releases the injector.
 */
package ru.sybeto.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import by.soldeto.servicetask.annotation.ServiceTaskConfiguration;
import by.soldeto.servicetask.injection.InjectableServiceTaskInterface;
import by.soldeto.servicetask.injection.ServiceTaskInjector;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.sybeto.android.App;
import ru.sybeto.android.R;
import ru.sybeto.android.api.servicetasks.RegisterApiServiceTask;
import ru.sybeto.android.data.UserData;
import ru.sybeto.android.helper.EditTextHelper;
import ru.sybeto.android.helper.LoadingWheel;
import ru.sybeto.android.helper.Validator;

public class RegDialog {

    /**
     * Field handled by the service task injector under the id RegisterApiServiceTask. Its
     * getServiceTask() sends the request, and onComplete or onError receives the outcome.
     */
    @ServiceTaskConfiguration(uniqueId = "RegisterApiServiceTask")
    private InjectableServiceTaskInterface<RegisterApiServiceTask, Void> regApiInterface = new InjectableServiceTaskInterface<RegisterApiServiceTask, Void>() {
        @Override
        public void onComplete(Bundle bundle) {
            // The wheel is closed first, then the listener is told, then dismiss tears down the
            // dialog and the injector.
            loadingWheel.dismiss();

            if(listener != null) {
                listener.complete();
            }

            RegDialog.this.dismiss();
        }

        @Override
        public void onError(Bundle bundle, String message) {
            loadingWheel.dismiss();

            App.toast(message);
        }
    };

    private final ServiceTaskInjector serviceTaskInjector;
    private final MaterialDialog dialog;
    private final Listener listener;
    private final LoadingWheel loadingWheel;

    public RegDialog(Context context, Listener listener) {
        this.listener = listener;
        // The injector is built from this instance and injected before any request can be sent;
        // dismiss later releases it.
        this.serviceTaskInjector = ServiceTaskInjector.getInstance(context, this).inject();
        this.loadingWheel = LoadingWheel.create(context);

        View content = View.inflate(context, R.layout.dialog_auth, null);
        final MaterialEditText nameEditText = (MaterialEditText) content.findViewById(R.id.nameEditText);
        final MaterialEditText emailEditText = (MaterialEditText) content.findViewById(R.id.emailEditText);

        final UserData info = UserData.create(context);
        nameEditText.setText(info.getName());
        emailEditText.setText(info.getEmail());

        // Name input goes through the helper's filter plus a 64-character cap, with word
        // capitalisation and no suggestions.
        InputFilter[] inputFilters = { EditTextHelper.getCyrillicAndSpacesFilter(), new InputFilter.LengthFilter(64) };
        nameEditText.setFilters(inputFilters);
        nameEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        nameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // Email input goes through the helper's space filter plus a 320-character cap.
        inputFilters = new InputFilter[]{ EditTextHelper.getSpaceFreeFilter(), new InputFilter.LengthFilter(320) };
        emailEditText.setFilters(inputFilters);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        this.dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.dialog_auth_title))
                .customView(content, true)
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .positiveText(R.string.authorize)
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .positiveColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .backgroundColor(ContextCompat.getColor(context, R.color.white))
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The name is checked before the email, so when both are invalid only the
                        // name toast appears. The wheel is shown and the request sent only once
                        // both checks pass.
                        if (nameEditText.getText() != null && Validator.isValidName(nameEditText.getText().toString())) {
                            if (emailEditText.getText() == null || !Validator.isValidEmail(emailEditText.getText().toString())) {
                                App.toast(R.string.enter_valid_email);
                                return;
                            }

                            loadingWheel.show();

                            regApiInterface.getServiceTask().request(nameEditText.getText().toString(), emailEditText.getText().toString());
                        } else {
                            App.toast(R.string.enter_valid_name);
                        }
                    }
                })
                .cancelListener(d -> RegDialog.this.dismiss())
                .onNegative((dialog, which) -> RegDialog.this.dismiss()).build();

        this.dialog.show();
    }

    public static RegDialog show(Context context, Listener listener) {
        return new RegDialog(context, listener);
    }

    /**
     * Closes the wheel and the dialog, then releases the injector and clears its interface fields.
     * It runs on completion, on a cancel event and on the negative button.
     */
    public void dismiss() {
        if(this.loadingWheel != null) {
            this.loadingWheel.dismiss();
        }

        if(dialog != null) {
            dialog.dismiss();
        }

        if(serviceTaskInjector != null) {
            serviceTaskInjector.release();
            serviceTaskInjector.clearAllServiceTaskInjectorInterfaceFields();
        }
    }

    public interface Listener {
        void complete();
    }
}
