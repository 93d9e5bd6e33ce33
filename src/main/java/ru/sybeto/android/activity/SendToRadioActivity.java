/*
 * A screen for sending a text message to the radio. It prefills name and phone from UserInfo, and
 * the send item in the options menu posts the message through ApiClient. While a request is
 * pending, an inProgress flag and the disabled message field block a second send. Success shows a
 * toast and closes the screen, while failures re-enable input and show an error toast. onCreate
 * sets the layout before looking up the form views, and initializes the fake bar before initBar
 * configures it.
 */
package ru.sybeto.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ru.sybeto.android.R;
import ru.sybeto.android.Settings;
import ru.sybeto.android.UserInfo;
import ru.sybeto.android.api.ApiClient;
import ru.sybeto.android.fab.FakeActionBar;
import ru.sybeto.android.fab.FakeActionBarActivity;
import ru.sybeto.android.helper.callback.Callback;

public class SendToRadioActivity extends FakeActionBarActivity {
    /**
     * Captured when the activity is constructed, so the anonymous API listener can use it to show
     * toasts.
     */
    private Context context = this;
    private TextView mFormName;
    private TextView mFormPhone;
    private EditText messageEdit;

    /**
     * Set to true when a send starts. Only fail and internetFail reset it; success finishes the
     * activity instead.
     */
    private Boolean inProgress = false;

    private Settings settings;
    private FakeActionBar fakeActionBar;

    private UserInfo userInfo;

    /**
     * Starts this screen from any context with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SendToRadioActivity.class);
        context.startActivity(intent);
    }

    private void initBar() {
        fakeActionBar = getFakeActionBar(this)
                .removeAllButtons()
                .setFont("fonts/Roboto-Light")
                .setTitleColor(Color.WHITE)
                .setButtonBackgroundResourceId(R.drawable.action_pressed)
                .setTitle(getResources().getString(R.string.ab_title_send_to_radio));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = Settings.create(this);

        DeviceSettings.configure(this);

        setContentView(R.layout.activity_send_to_radio);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(R.string.ab_title_send_to_radio);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        initFakeActionBar();
        initBar();

        mFormName = (TextView) findViewById(R.id.form_name);
        mFormPhone = (TextView) findViewById(R.id.form_phone);
        messageEdit = (EditText) findViewById(R.id.form_message);

        userInfo = UserInfo.create(context);

        // Prefills the form from the stored profile. An unsaved profile gives empty fields,
        // because UserInfo defaults to empty strings.
        mFormName.setText(userInfo.getName());
        mFormPhone.setText(userInfo.getPhone());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_to_radio, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The send item is consumed here by returning true. Every other item is passed to the
        // superclass, and the home item also finishes the activity first.
        boolean result = true;

        if (item.getItemId() == R.id.action_send) {
            // Ignored while a send is running, so repeated taps do not post the message twice.
            if (!inProgress) {
                send();
            }
        } else {
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void send() {
        // An empty message only shows a toast asking for text. No request is made and nothing is
        // disabled.
        if (messageEdit.getText().toString() == null || messageEdit.getText().toString().length() <= 0) {
            Toast.makeText(this, "Введите тескст сообщения", Toast.LENGTH_SHORT).show();
        } else {
            // The field is disabled before the request so the text cannot change while it is being
            // sent. fail and internetFail enable it again.
            messageEdit.setEnabled(false);
            inProgress = true;

            ApiClient.sendMessageToRadio(userInfo, messageEdit.getText().toString(), new ApiClient.Listener() {
                @Override
                public void complete() {
                    Callback.toast(context, "Ваше сообщение отправлено");

                    // Success closes the screen, so neither the field nor inProgress is reset
                    // here.
                    finish();
                }

                @Override
                public void fail() {
                    messageEdit.setEnabled(true);
                    inProgress = false;

                    Callback.toast(context, "Ошибка");
                }

                @Override
                public void empty() {

                }

                @Override
                public void internetFail() {
                    // Same recovery as fail, but with a connection-error toast.
                    inProgress = false;
                    messageEdit.setEnabled(true);

                    Callback.toast(context, "Ошибка подключения");
                }
            });
        }
    }
}
