/*
 * Holds the identifiers that go with an ad request and can only be filled in through its nested
 * Builder. The public Builder constructor first runs the private one, which adds the device ID
 * when READ_PHONE_STATE is granted and the Android ID when it is non-empty. Only then is the
 * content source set. The chained setters can override any of these values. build() rejects a
 * request whose content source is empty.
 */
package ru.telvetro.sdk.request;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.Serializable;

import ru.telvetro.sdk.DigitalBoxSdk;

public class AdRequest implements Serializable {

    /**
     * Every field starts as an empty string, so an unset value reads as "" rather than null; the
     * setters can still store null.
     */
    private String contentSource = "";
    private String contentSourceDetail = "";
    private String androidId = "";
    private String advertisingId = "";
    private String deviceId = "";
    private String referrer = "";

    public String getAndroidId() {
        return androidId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getContentSource() {
        return contentSource;
    }

    public String getContentSourceDetail() {
        return contentSourceDetail;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public static class Builder {

        /**
         * The Builder mutates this one instance and build() returns it directly. Setters called
         * after build() therefore change the request already returned, and repeated builds return
         * the same object.
         */
        private AdRequest request = new AdRequest();

        /**
         * Reads the context from the static getContext() call, so the SDK context must be set
         * before any Builder is constructed.
         */
        private Builder() { //in fact, protect default constructor

            //подставим IMEI если возможно (требует android.permission.READ_PHONE_STATE)
            Context context = DigitalBoxSdk.getContext();
            // Without the permission, deviceId stays "". With it, TelephonyManager.getDeviceId()
            // may still return null, and that null is stored as it is.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                //можно читать состояние телефона
                TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                setDeviceId(manager.getDeviceId());
            }

            // The Android ID is stored only when it is non-empty; otherwise the field keeps its ""
            // default.
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                setAndroidId(androidId);
            }
        }

        /**
         * contentSource is not checked here; a later setContentSource can replace it, and only
         * build() validates it.
         */
        public Builder(String contentSource) {
            this();

            setContentSource(contentSource);
        }

        public Builder setAdvertisingId(String value) {
            request.advertisingId = value;
            return this;
        }

        public Builder setDeviceId(String value) {
            request.deviceId = value;
            return this;
        }

        public Builder setAndroidId(String value) {
            request.androidId = value;
            return this;
        }

        public Builder setContentSource(String value) {
            request.contentSource = value;
            return this;
        }

        public Builder setContentSourceDetail(String value) {
            request.contentSourceDetail = value;
            return this;
        }

        public Builder setReferrer(String referrer) {
            request.referrer = referrer;
            return this;
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty, so new Builder(null) fails at
         * build() rather than at construction.
         */
        public AdRequest build() throws IllegalArgumentException {

            if (TextUtils.isEmpty(request.contentSource)) {
                throw new IllegalArgumentException("contentSource can't be empty");
            }

            return request;
        }
    }

}
