package ru.sybeto.android.db.models.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A time of day of a program slot, {"HOUR":"9","MINUTE":"00"}. Both parts stay text as the
 * server sends them (a JSON number is read as its text too); callers check them for null or empty.
 */
public class IntervalTime implements Parcelable {

    public static final String HOUR = "HOUR";
    public static final String MINUTE = "MINUTE";

    @SerializedName(HOUR)
    private String hour;

    @SerializedName(MINUTE)
    private String minute;

    public IntervalTime() {
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hour);
        dest.writeString(this.minute);
    }

    protected IntervalTime(Parcel in) {
        this.hour = in.readString();
        this.minute = in.readString();
    }

    public static final Creator<IntervalTime> CREATOR = new Creator<IntervalTime>() {
        @Override
        public IntervalTime createFromParcel(Parcel source) {
            return new IntervalTime(source);
        }

        @Override
        public IntervalTime[] newArray(int size) {
            return new IntervalTime[size];
        }
    };
}
