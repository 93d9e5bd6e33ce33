/*
 * Describes one song as four strings (title, band, duration, start time) that Gson fills from JSON
 * and that travel in Parcels. StationInfoModel also stores it in a column through
 * SongModelPersister. getSongLeftTimeInMills converts the start time, the duration and the current
 * clock to milliseconds, folds them onto a cycle of TODAY_MAX, and returns how much of the song
 * remains, never less than zero. parseTimeToMillis prefixes a bare time with 1970-01-01 and parses
 * it in GMT, so a time of day becomes milliseconds since midnight. The Spanned getters render HTML
 * in the names for display.
 */
package ru.sybeto.android.db.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.table.DatabaseTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@DatabaseTable(tableName = "STATION_INFO_MODELS")
public class SongModel implements Parcelable {

    public static final String SONGNAME = "SONGNAME";
    public static final String BANDNAME = "BANDNAME";
    public static final String DURATION = "DURATION";
    public static final String STARTTIME = "STARTTIME";
    /**
     * 43,200,000 ms is twelve hours. Start and current times are folded into 0..TODAY_MAX before
     * they are compared.
     */
    private static final long TODAY_MAX = 43200000;

    /**
     * Filled from the SONGNAME JSON key. getSpannedSingName renders it as HTML.
     */
    @SerializedName(SONGNAME)
    private String singName;

    @SerializedName(BANDNAME)
    private String bandName;

    @SerializedName(DURATION)
    private String duration;

    @SerializedName(STARTTIME)
    private String startTime;

    /**
     * Formats the device's local clock as hh:mm:ss with no date, the form that parseTimeToMillis
     * prefixes. hh is SimpleDateFormat's 1-12 hour field, and the pattern has no AM/PM marker.
     */
    public static String getCurrentFormatedTime() {
        Calendar currentTime = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss");
        return formatter.format(currentTime.getTime());
    }

    public SongModel() {
    }

    public String getSingName() {
        return singName;
    }

    public void setSingName(String singName) {
        this.singName = singName;
    }

    /**
     * Returns null rather than an empty Spanned when no title is set, so callers must check for
     * null.
     */
    public Spanned getSpannedSingName() {
        return this.singName != null ? Html.fromHtml(this.singName) : null;
    }

    public String getBandName() {
        return bandName;
    }

    public void setBandName(String bandName) {
        this.bandName = bandName;
    }

    public Spanned getSpannedBandName() {
        return this.bandName != null ? Html.fromHtml(this.bandName) : null;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.singName);
        dest.writeString(this.bandName);
        dest.writeString(this.duration);
        dest.writeString(this.startTime);
    }

    protected SongModel(Parcel in) {
        this.singName = in.readString();
        this.bandName = in.readString();
        this.duration = in.readString();
        this.startTime = in.readString();
    }

    public static final Creator<SongModel> CREATOR = new Creator<SongModel>() {
        public SongModel createFromParcel(Parcel source) {
            return new SongModel(source);
        }

        public SongModel[] newArray(int size) {
            return new SongModel[size];
        }
    };

    /**
     * Returns null when either string is missing or any of the three parses fails. Otherwise it
     * returns the milliseconds remaining, clamped to 0.
     */
    public Long getSongLeftTimeInMills() {
        if (this.startTime != null && this.duration != null) {

            Calendar c = Calendar.getInstance();
            // The local offset from UTC, including daylight saving, in milliseconds.
            int offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
            // difference between UTC+3 and the local time zone
            int correctTimezone = 3 * 60 * 60 * 1000 - offset;

            Long longStartTime = parseTimeToMillis(this.startTime);
            Long longDuration = parseTimeToMillis(this.duration);
            // The current clock goes through the same GMT parsing, so it starts as local
            // wall-clock milliseconds and is shifted only by correctTimezone below.
            Long longCurrentTime = parseTimeToMillis(getCurrentFormatedTime());
            if (longStartTime != null && longDuration != null && longCurrentTime != null) {
                // Adds or subtracts twelve hours until the start lies in 0..TODAY_MAX. For
                // example, 50,400,000 (14:00) becomes 7,200,000.
                while (longStartTime > TODAY_MAX || longStartTime < 0) {
                    if (longStartTime > TODAY_MAX) {
                        longStartTime = longStartTime - TODAY_MAX;
                    } else if (longStartTime < 0) {
                        longStartTime = longStartTime + TODAY_MAX;
                    }
                }
                // The end is not folded, so it can exceed TODAY_MAX when the song runs across the
                // cycle boundary.
                long longEndTime = longStartTime + longDuration;
                System.out.println("currentTime " + longCurrentTime);
                // For example, on a device at UTC+1 correctTimezone is 7,200,000, which moves the
                // current time two hours ahead before folding.
                longCurrentTime = longCurrentTime + correctTimezone;
                while (longCurrentTime > TODAY_MAX || longCurrentTime < 0) {
                    if (longCurrentTime > TODAY_MAX) {
                        longCurrentTime = longCurrentTime - TODAY_MAX;
                    } else if (longCurrentTime < 0) {
                        longCurrentTime = longCurrentTime + TODAY_MAX;
                    }
                }
                // If the song crosses the boundary and the folded current time lies before the
                // start, the current time is counted in the next cycle. Example: start 43,000,000
                // with duration 400,000 gives end 43,400,000; a current time of 100,000 becomes
                // 43,300,000, leaving 100,000 ms.
                if (longEndTime > TODAY_MAX && longCurrentTime < longStartTime) {
                    longCurrentTime = longCurrentTime + TODAY_MAX;
                }
                long longLeftTime = longEndTime - longCurrentTime;
                // A song that has already ended yields 0 instead of a negative value.
                if (longLeftTime < 0)
                    longLeftTime = 0;
                System.out.println("songStartTime " + longStartTime + " songEndTime " + longEndTime + " songDuration " + longDuration + " currentTime " + longCurrentTime + " correctTimezone " + correctTimezone + " songLeftTime " + longLeftTime + "\n" + new Gson().toJson(this));

                return longLeftTime;
            } else
                return null;
        } else
            return null;
    }

    /**
     * Parsing in GMT adds no local offset. A bare time gets the 1970-01-01 prefix, so "01:02:03"
     * returns 3,723,000, the milliseconds since that midnight.
     */
    private Long parseTimeToMillis(String timeStr) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String dateFormated = timeStr.contains("1970-01-01") ? timeStr : "1970-01-01 " + timeStr;
            Date date = formatter.parse(dateFormated);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
