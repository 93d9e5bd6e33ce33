/*
 * Registers the device with Google Cloud Messaging and delivers the token to the server, retrying
 * until delivery succeeds or the task is cancelled. The static run adds the task to TasksService
 * only when Play Services reports SUCCESS and PushData has not yet recorded delivery.
 * asyncWorkServiceSide checks that flag again first. Each attempt stores the token in PushData
 * before calling registerForPush, and marks it delivered only on an HTTP 200 reply with a body.
 */
package ru.sybeto.android.api.servicetasks;

import android.content.Context;
import android.os.Bundle;

import by.soldeto.servicetask.TasksService;
import by.soldeto.servicetask.data.ServiceTaskResult;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Response;

import ru.sybeto.android.data.PushData;

public class SendPushTokenApiServiceTask extends BaseServiceTask {
    public static final String TAG = SendPushTokenApiServiceTask.class.getSimpleName();

    public SendPushTokenApiServiceTask(){ }

    public SendPushTokenApiServiceTask(Context context) {
        super(context);
    }

    public static void run(Context context){
        if (isGooglePlayServicesAvailable(context) && !PushData.create(context).isPushDeviceTokenDelivered())
            TasksService.addServiceTask(context, SendPushTokenApiServiceTask.class, TAG, true);
    }

    public static boolean isGooglePlayServicesAvailable(Context context){
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);

        return (result == ConnectionResult.SUCCESS);
    }

    @Override
    public ServiceTaskResult asyncWorkServiceSide(Bundle params) {
        boolean cancel = false;
        ServiceTaskResult result = null;
        GoogleCloudMessaging gcm = null;
        // If an earlier run already delivered the token, the loop is skipped and the method
        // returns onCancelled.
        if (PushData.create(getContext()).isPushDeviceTokenDelivered()) {
            cancel = true;
            result = ServiceTaskResult.onCancelled();
        }

        // retries until the token is delivered or the task is cancelled
        while (!cancel) {
            try {
                gcm = GoogleCloudMessaging.getInstance(getContext());
                String token = gcm.register("YOUR_GCM_SENDER_ID");
                PushData.create(getContext()).setPushDeviceToken(token);

                Response response = registerForPush(token);
                if (response != null) {
                    // The response is closed at once; afterwards only its code and body reference
                    // are checked, never its content.
                    response.close();
                }

                if (isAsyncTaskCancelled()) {
                    result = ServiceTaskResult.onCancelled();
                    break;
                }

                // A null response or a non-200 reply leaves the delivered flag unset, so control
                // falls through to the cancel check and delay and registers again.
                if (response != null && response.body() != null && response.code()==200) {
                    PushData.create(getContext()).setPushDeviceTokenDelivered(true);
                    result = ServiceTaskResult.onComplete();
                    break;
                }
            } catch (UnknownHostException e){
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            if (isAsyncTaskCancelled()) {
                result = ServiceTaskResult.onCancelled();
                break;
            }

            delay();
        }
        
        return result;
    }

    public SendPushTokenApiServiceTask request() {
        // No params Bundle is built here because asyncWorkServiceSide never reads params.
        run();
        return this;
    }
}
