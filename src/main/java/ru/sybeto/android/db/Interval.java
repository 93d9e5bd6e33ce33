/*
 * Plain holder for one start time of a schedule entry: hour, minute and a display string. Each
 * setter returns the same object so calls can be chained, as ProgramModel does when it builds
 * them.
 */
package ru.sybeto.android.db;

public class Interval {
    public int hour;
    public int minute;
    public String intervalStr;

    public int getHour() {
        return hour;
    }

    public Interval setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public int  getMinute() {
        return minute;
    }

    public Interval setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public String getIntervalStr() {
        return intervalStr;
    }

    public Interval setIntervalStr(String intervalStr) {
        this.intervalStr = intervalStr;
        return this;
    }
}
