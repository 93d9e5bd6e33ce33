/*
 * Holds one program slot as two IntervalTime ends, which Gson fills from the FROM and TILL keys
 * and which travel between components as a Parcelable. writeToParcel writes from and then till,
 * and the Parcel constructor reads them back in that same order. CREATOR is the entry Android uses
 * to rebuild the object, so both methods must change together.
 */
package ru.sybeto.android.db.models.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One slot of a program on one day, {"FROM":{...},"TILL":{...}}. Either end may be missing and
 * then reads as null.
 */
public class Interval implements Parcelable {

    public static final String FROM = "FROM";
    public static final String TILL = "TILL";

    @SerializedName(FROM)
    private IntervalTime from;

    @SerializedName(TILL)
    private IntervalTime till;

    public Interval() {
    }

    /**
     * Start of the slot; reminders are set from it.
     */
    public IntervalTime getFrom() {
        return from;
    }

    public void setFrom(IntervalTime from) {
        this.from = from;
    }

    public IntervalTime getTill() {
        return till;
    }

    public void setTill(IntervalTime till) {
        this.till = till;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes a null end as null, so a missing FROM or TILL stays null after
        // the round trip.
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.till, flags);
    }

    protected Interval(Parcel in) {
        // The IntervalTime class loader lets readParcelable find the class named in the parcel.
        // The order must match writeToParcel.
        this.from = in.readParcelable(IntervalTime.class.getClassLoader());
        this.till = in.readParcelable(IntervalTime.class.getClassLoader());
    }

    public static final Creator<Interval> CREATOR = new Creator<Interval>() {
        @Override
        public Interval createFromParcel(Parcel source) {
            return new Interval(source);
        }

        @Override
        public Interval[] newArray(int size) {
            return new Interval[size];
        }
    };
}
