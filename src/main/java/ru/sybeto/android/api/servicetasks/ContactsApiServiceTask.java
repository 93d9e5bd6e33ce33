/*
 * Fetches the contact list on the service side and keeps trying until one response is stored or
 * the task is cancelled. Each failed attempt calls sendApiFail and then delay before the next one.
 * Failures include no response or body, empty text, a top-level value that is not an object, a
 * missing or null CONTACTS key, and JSON or IO errors. request starts this service-side work,
 * while requestCache runs only the client side, which reads the table and makes no network call.
 */
package ru.sybeto.android.api.servicetasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import by.soldeto.servicetask.data.ServiceTaskResult;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ru.sybeto.android.db.models.ContactModel;

/**
 * Replaces the cached contacts with the full CONTACTS array from the API. The client side returns
 * everything stored.
 */
public class ContactsApiServiceTask extends BaseServiceTask<List<ContactModel>> {

    public static final String TAG = "ContactsApiServiceTask";

    public ContactsApiServiceTask() {
    }

    public ContactsApiServiceTask(Context context) {
        super(context);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle savedState) {

        // The loop exits by returning, either on cancellation or after a stored success. Every
        // failure path ends in delay and falls through to the next pass.
        while (!isAsyncTaskCancelled()) {
            try {
                Response response = getContacts();
                // Cancellation is checked again after the network call, which can take long. A
                // late cancel closes the response so its connection is released.
                if (isAsyncTaskCancelled()) {
                    if (response != null)
                        response.close();
                    return ServiceTaskResult.onCancelled();
                }
                if (response == null || response.body() == null) {
                    sendApiFail();
                    delay();
                    continue;
                }
                // This reads the whole body as text. A read error throws IOException, which is
                // caught below and retried.
                String jsonString = response.body().string();
                if (jsonString == null || jsonString.length() <= 0) {
                    sendApiFail();
                    delay();
                    continue;
                }
                // The value type follows the first token of the text. For example, a body starting
                // with "[" yields a JSONArray and takes the else branch below.
                Object json = new JSONTokener(jsonString).nextValue();
                // Only an object carrying CONTACTS is accepted; anything else is retried.
                if (json instanceof JSONObject) {
                    JSONObject jobj = (JSONObject) json;
                    // isNull is true for a missing key and for "CONTACTS":null, so both are
                    // retried. A non-array value passes this check but makes getJSONArray throw
                    // JSONException.
                    if (!jobj.has("CONTACTS") || jobj.isNull("CONTACTS")) {
                        sendApiFail();
                        delay();
                        continue;
                    }
                    JSONArray jsonArray = jobj.getJSONArray("CONTACTS");

                    // This is the last cancellation check. Past it, clearing and refilling run to
                    // the end without another check, so a cancel cannot stop between them.
                    if (isAsyncTaskCancelled())
                        return ServiceTaskResult.onCancelled();
                    // Every entry is parsed before the table is cleared, so a malformed entry
                    // keeps the old cache and the attempt is retried.
                    List<ContactModel> contactModels = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A non-object element makes getJSONObject throw JSONException, and a bad
                        // field makes fromJson throw JsonSyntaxException. Both are caught below
                        // before the table is touched.
                        contactModels.add(ContactModel.fromJson(jsonArray.getJSONObject(i)));
                    }
                    // An empty CONTACTS array still clears the table and completes.
                    getDb().clearAllContactModel();
                    for (ContactModel contactModel : contactModels) {
                        getDb().createOrUpdateContactModel(contactModel);
                    }
                    contactModels.clear();
                    return ServiceTaskResult.onComplete();
                } else {
                    sendApiFail();
                    delay();
                }
            } catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();
                sendApiFail();
                delay();
            } catch (IOException e) {
                e.printStackTrace();
                sendApiFail();
                delay();
            }
        }
        // This is reached only when the loop condition sees that the task was cancelled.
        return ServiceTaskResult.onCancelled();
    }

    @Override
    public List<ContactModel> asyncWorkClientSide(AsyncTask asyncTask, Bundle savedState) {
        return getDb().getAllContactModel();
    }

    public ContactsApiServiceTask requestCache() {
        runAsyncClientSide();
        return this;
    }

    public ContactsApiServiceTask request() {
        // The bundle passed as savedState is empty, so the service side reads nothing from it.
        Bundle bundle = new Bundle();
        run(bundle, false);
        return this;
    }
}
