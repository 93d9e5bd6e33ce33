/*
 * Maps one row of the PROGRAMS table and decodes its schedule and description. The INTERVALS
 * column holds a JSON object keyed by upper-case English weekday names. getIntervals picks the key
 * for a Calendar day constant and turns each entry's FROM time into an Interval through
 * fillIntervals. getTimeFromText extracts the first underlined fragment of the HTML-like
 * description. Unlike the other entities here, _id is not generated.
 */
package ru.sybeto.android.db.entity;

import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.sybeto.android.db.Interval;
import ru.sybeto.android.helper.cursor.CursorHelper;

@DatabaseTable(tableName = "PROGRAMS")
public class ProgramModel {

    /**
     * Keys inside the INTERVALS JSON rather than column names: each interval entry's FROM object
     * carries HOUR and MINUTE values.
     */
    public final static String MINUTE = "MINUTE";
    public final static String HOUR = "HOUR";
    public final static String FROM = "FROM";
    public final static String TILL = "TILL";

    /**
     * Weekday keys of the INTERVALS object, matched to the Calendar day constants in getIntervals.
     */
    public final static String MONDAY = "MONDAY";
    public final static String TUESDAY = "TUESDAY";
    public final static String WEDNESDAY = "WEDNESDAY";
    public final static String THURSDAY = "THURSDAY";
    public final static String FRIDAY = "FRIDAY";
    public final static String SATURDAY = "SATURDAY";
    public final static String SUNDAY = "SUNDAY";

    /**
     * Declared as a plain id rather than generated, so the value comes from the caller and is used
     * as the row key as given.
     */
    @DatabaseField(columnName = "_id", id = true)
    public int id;

    public final static String DESCRIPTION = "DESCRIPTION";
    @DatabaseField(columnName = "DESCRIPTION")
    public String description;

    public final static String PHOTO = "PHOTO";
    @DatabaseField(columnName = "PHOTO")
    public String photo;

    public final static String INTERVALS = "INTERVALS";
    @DatabaseField(columnName = "INTERVALS")
    public String intervals;

    public final static String NAME = "NAME";
    @DatabaseField(columnName = "NAME")
    public String name;

    public final static String PHOTOPREVIEW = "PHOTOPREVIEW";
    @DatabaseField(columnName = "PHOTOPREVIEW")
    public String photoPreview;

    public final static String TIME_REMIND = "TIME_REMIND";
    @DatabaseField(columnName = "TIME_REMIND")
    public int timeRemind;

    public static ProgramModel fromCursor(Cursor cursr) {
        CursorHelper cursorHelper = CursorHelper.create(cursr);
        ProgramModel programModel = new ProgramModel();
        programModel.id = cursorHelper.getInt("_id");
        programModel.description = cursorHelper.getString(DESCRIPTION);
        programModel.photo = cursorHelper.getString(PHOTO);
        programModel.intervals = cursorHelper.getString(INTERVALS);
        programModel.name = cursorHelper.getString(NAME);
        programModel.photoPreview = cursorHelper.getString(PHOTOPREVIEW);
        programModel.timeRemind = cursorHelper.getInt(TIME_REMIND);
        return programModel;
    }

    /**
     * Returns null, not an empty list, when the day's key is absent or JSON null, when day is not
     * a Calendar weekday constant, or when the column cannot be parsed, so callers must check for
     * it. A present but empty array gives an empty list. Example: for
     * {"MONDAY":[{"FROM":{"HOUR":9,"MINUTE":5}}]} and Calendar.MONDAY, the result holds one
     * Interval with hour 9, minute 5 and text "9:5".
     */
    public ArrayList<Interval> getIntervals(int day) {

        ArrayList<Interval> intervalsArray = null;

        try {
            // Parsed again on every call. The local JSONArray declared next shadows the intervals
            // field from here on.
            JSONObject intervajsJson = new JSONObject(intervals);
            JSONArray intervals;
            switch (day) {
                case Calendar.MONDAY:
                    // isNull is true both for a missing key and for a JSON null value, so either
                    // case leaves the result null.
                    if (!intervajsJson.isNull(MONDAY)) {
                        intervalsArray = new ArrayList<>();
                        intervals = intervajsJson.getJSONArray(MONDAY);
                        fillIntervals(intervals, intervalsArray);
                    }
                    break;
                case Calendar.TUESDAY:
                    if (!intervajsJson.isNull(TUESDAY)) {
                        intervalsArray = new ArrayList<>();
                        intervals = intervajsJson.getJSONArray(TUESDAY);
                        fillIntervals(intervals, intervalsArray);
                    }
                    break;
                case Calendar.WEDNESDAY:
                    if (!intervajsJson.isNull(WEDNESDAY)) {
                        intervalsArray = new ArrayList<>();
                        intervals = intervajsJson.getJSONArray(WEDNESDAY);
                        fillIntervals(intervals, intervalsArray);
                    }
                    break;
                case Calendar.THURSDAY:
                    if (!intervajsJson.isNull(THURSDAY)) {
                        intervalsArray = new ArrayList<>();
                        intervals = intervajsJson.getJSONArray(THURSDAY);
                        fillIntervals(intervals, intervalsArray);
                    }
                    break;
                case Calendar.FRIDAY:
                    if (!intervajsJson.isNull(FRIDAY)) {
                        intervalsArray = new ArrayList<>();
                        intervals = intervajsJson.getJSONArray(FRIDAY);
                        fillIntervals(intervals, intervalsArray);
                    }
                    break;
                case Calendar.SATURDAY:
                    if (!intervajsJson.isNull(SATURDAY)) {
                        intervalsArray = new ArrayList<>();
                        intervals = intervajsJson.getJSONArray(SATURDAY);
                        fillIntervals(intervals, intervalsArray);
                    }
                    break;
                case Calendar.SUNDAY:
                    if (!intervajsJson.isNull(SUNDAY)) {
                        intervalsArray = new ArrayList<>();
                        intervals = intervajsJson.getJSONArray(SUNDAY);
                        fillIntervals(intervals, intervalsArray);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intervalsArray;
    }

    /**
     * Each entry needs a FROM object with HOUR and MINUTE. An entry missing any of them is printed
     * and skipped, and the rest are still added. The display string joins the values as stored,
     * without padding, so HOUR 9 and MINUTE 5 give "9:5".
     */
    private void fillIntervals(JSONArray mondayIntervals, ArrayList<Interval> intervalsArray) {
        for (int i = 0; i < mondayIntervals.length(); i++) {
            try {
                JSONObject from = mondayIntervals.getJSONObject(i).getJSONObject(FROM);
                intervalsArray.add(new Interval()
                        .setHour(from.getInt(HOUR))
                        .setMinute(from.getInt(MINUTE))
                        .setIntervalStr(from.getString(HOUR) + ":" + from.getString(MINUTE))
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the text between the first <u> and the first </u> with <b> and </b> removed, or an
     * empty string when there is no <u>. For "Live <u><b>18:00</b></u>" the result is "18:00". The
     * description must be non-null, since indexOf is called on it directly.
     */
    public String getTimeFromText(){
        String text = this.description;
        int start = text.indexOf("<u>");
        int end = text.indexOf("</u>");
        String time = "";
        if(start != -1){
            // Adding 3 to start skips the three characters of the opening <u> tag.
            time = text.substring(start + 3, end).replace("<b>","").replace("</b>","");
            text.substring(end+4);
        }
        return time;
    }
}
