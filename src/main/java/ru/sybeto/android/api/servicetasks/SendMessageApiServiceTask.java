/*
 * Sends a name and message pair to the server through sendMessageToRadio on the service side and
 * turns the reply into a task result. request packs both strings into a Bundle under NAME and
 * MESSAGE and passes it to run. asyncWorkServiceSide reads them back and checks for cancellation
 * before it reads the body. It reports completion only for a non-null body other than "#"; any
 * other outcome, including an IOException, falls through to an error carrying the err_unknown
 * string.
 */
package ru.sybeto.android.api.servicetasks;

import android.content.Context;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;

import okhttp3.Response;

import ru.sybeto.android.R;
import ru.sybeto.android.db.models.DjModel;

public class SendMessageApiServiceTask extends BaseServiceTask<DjModel> {
    public static final String TAG = "SendMessageApiServiceTask";

    public static final String MESSAGE = "MESSAGE";
    public static final String NAME = "NAME";

    public SendMessageApiServiceTask(){ }

    public SendMessageApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        try {
            Response response;
            response = sendMessageToRadio(params.getString(NAME), params.getString(MESSAGE));

            // When cancelled, the body is never read, so the response is closed here to release
            // its connection.
            if (isAsyncTaskCancelled()) {
                if (response != null)
                    response.close();
                return ServiceTaskResult.onCancelled();
            }

            String result = null;
            if (response!=null && response.body()!=null) {
                result = response.body().string();
            }

            // a body of "#" means the message was not accepted
            if (result!=null && !result.equals("#")) {
                return ServiceTaskResult.onComplete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ServiceTaskResult.onError(
                getContext().getString(R.string.err_unknown));
    }

    @Override
    public boolean beforeAsyncWorkClientSide(Bundle params) {
        return false;
    }

    public SendMessageApiServiceTask request(String name, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(MESSAGE, message);
        run(bundle, false);
        return this;
    }
}
