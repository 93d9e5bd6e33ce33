/*
 * Registers a user with a name and email through the API and, on success, records the login in
 * UserData. Unlike the other tasks it makes a single attempt: every failure path returns onError
 * carrying the err_unknown string instead of retrying. request packs both values into a Bundle
 * under NAME and EMAIL, and the service side reads them back from the same keys.
 * beforeAsyncWorkClientSide always returns false.
 */
package ru.sybeto.android.api.servicetasks;

import android.content.Context;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ru.sybeto.android.R;
import ru.sybeto.android.data.UserData;
import ru.sybeto.android.db.models.DjModel;

public class RegisterApiServiceTask extends BaseServiceTask<DjModel> {

    public static final String NAME = "NAME";
    /**
     * request and asyncWorkServiceSide both go through this constant, so the email is written and
     * read under the same Bundle key.
     */
    public static final String EMAIL = "ID";

    public static final String TAG = "RegisterApiServiceTask";

    public RegisterApiServiceTask(){}

    public RegisterApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle savedState) {

        try {
            Response response = registerUser(
                    savedState.getString(NAME),
                    savedState.getString(EMAIL)
            );
            // If the task was cancelled during the call, the response is closed and the UserData
            // update is skipped.
            if (isAsyncTaskCancelled()) {
                if (response != null)
                    response.close();
                return ServiceTaskResult.onCancelled();
            }
            if (response == null || response.body() == null) {
                return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
            }
            String jsonString = response.body().string();
            if (jsonString == null || jsonString.length() <= 0) {
                return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
            }
            Object json = new JSONTokener(jsonString).nextValue();
            // Any body that tokenizes as a JSON array or object is an error; only other bodies are
            // read as the plain-text reply.
            if (json instanceof JSONArray) {
                return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
            } else if (json instanceof JSONObject) {
                return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
            } else {
                try {
                    // plain-text response; the user key follows the first ';'
                    int loveIdPos = jsonString.indexOf(";");
                    if (loveIdPos < 0) {
                        return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
                    }
                    // The login state is written only once a ';' has been found; for example, a
                    // body of "OK;k1" stores the key "k1".
                    UserData.create(getContext())
                            .setLoggedIn(true)
                            .setEmail(savedState.getString(EMAIL))
                            .setName(savedState.getString(NAME))
                            .setKey(jsonString.substring(loveIdPos + 1, jsonString.length()))
                    ;
                    return ServiceTaskResult.onComplete();
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
        } catch (IOException e) {
            e.printStackTrace();
            return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return ServiceTaskResult.onError(getContext().getString(R.string.err_unknown));
        }
    }

    @Override
    public boolean beforeAsyncWorkClientSide(Bundle savedState) {
        // Fixed at false for every call; this class has no cached result to read and does not
        // override asyncWorkClientSide.
        return false;
    }

    public RegisterApiServiceTask request(String name, String email) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(EMAIL, email);
        run(bundle, false);
        return this;
    }

}
