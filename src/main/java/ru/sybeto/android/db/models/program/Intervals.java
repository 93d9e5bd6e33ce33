/*
 * Holds a program's week as seven lists of Interval, one per day, which Gson fills from the day
 * keys and which pass between components as a Parcelable. writeToParcel writes the days from
 * Monday to Sunday, and the Parcel constructor reads them in that order. Each element goes through
 * Interval.CREATOR, which in turn reads its two IntervalTime ends. A new day field has to be added
 * at the same place in both methods.
 */
package ru.sybeto.android.db.models.program;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Weekly schedule of a program, the INTERVALS object: one array of slots per day. It has no table
 * of its own; IntervalsPersister stores it as JSON in the program's INTERVALS column. A day that
 * is missing from the JSON reads as null.
 */
public class Intervals implements Parcelable {

    public static final String MONDAY = "MONDAY";
    public static final String TUESDAY = "TUESDAY";
    public static final String WEDNESDAY = "WEDNESDAY";
    public static final String THURSDAY = "THURSDAY";
    public static final String FRIDAY = "FRIDAY";
    public static final String SATURDAY = "SATURDAY";
    public static final String SUNDAY = "SUNDAY";

    @SerializedName(MONDAY)
    private List<Interval> monday;

    @SerializedName(TUESDAY)
    private List<Interval> tuesday;

    @SerializedName(WEDNESDAY)
    private List<Interval> wednesday;

    @SerializedName(THURSDAY)
    private List<Interval> thursday;

    @SerializedName(FRIDAY)
    private List<Interval> friday;

    @SerializedName(SATURDAY)
    private List<Interval> saturday;

    @SerializedName(SUNDAY)
    private List<Interval> sunday;

    public Intervals() {
    }

    /**
     * Returns the stored list itself, which may be null. A caller that changes it changes this
     * schedule.
     */
    public List<Interval> getMonday() {
        return monday;
    }

    public void setMonday(List<Interval> monday) {
        this.monday = monday;
    }

    public List<Interval> getTuesday() {
        return tuesday;
    }

    public void setTuesday(List<Interval> tuesday) {
        this.tuesday = tuesday;
    }

    /**
     * The getter keeps the spelling its callers use; the JSON key is WEDNESDAY.
     */
    public List<Interval> getWedenesday() {
        return wednesday;
    }

    public void setWedenesday(List<Interval> wednesday) {
        this.wednesday = wednesday;
    }

    public List<Interval> getThursday() {
        return thursday;
    }

    public void setThursday(List<Interval> thursday) {
        this.thursday = thursday;
    }

    public List<Interval> getFriday() {
        return friday;
    }

    public void setFriday(List<Interval> friday) {
        this.friday = friday;
    }

    public List<Interval> getSaturday() {
        return saturday;
    }

    public void setSaturday(List<Interval> saturday) {
        this.saturday = saturday;
    }

    public List<Interval> getSunday() {
        return sunday;
    }

    public void setSunday(List<Interval> sunday) {
        this.sunday = sunday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null day is written as such and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries no day names, only seven lists in a row. A day with an empty list
        // reads back as an empty list, not as null, so a day with no slots stays distinct from a
        // missing day.
        dest.writeTypedList(this.monday);
        dest.writeTypedList(this.tuesday);
        dest.writeTypedList(this.wednesday);
        dest.writeTypedList(this.thursday);
        dest.writeTypedList(this.friday);
        dest.writeTypedList(this.saturday);
        dest.writeTypedList(this.sunday);
    }

    protected Intervals(Parcel in) {
        // Each day is read with Interval.CREATOR in the order it was written. Swapping two lines
        // here, or only in writeToParcel, would silently move slots to another day.
        this.monday = in.createTypedArrayList(Interval.CREATOR);
        this.tuesday = in.createTypedArrayList(Interval.CREATOR);
        this.wednesday = in.createTypedArrayList(Interval.CREATOR);
        this.thursday = in.createTypedArrayList(Interval.CREATOR);
        this.friday = in.createTypedArrayList(Interval.CREATOR);
        this.saturday = in.createTypedArrayList(Interval.CREATOR);
        this.sunday = in.createTypedArrayList(Interval.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR to rebuild Intervals. newArray only allocates
     * an array of the given size with null elements.
     */
    public static final Creator<Intervals> CREATOR = new Creator<Intervals>() {
        @Override
        public Intervals createFromParcel(Parcel source) {
            return new Intervals(source);
        }

        @Override
        public Intervals[] newArray(int size) {
            return new Intervals[size];
        }
    };
}
