/*
 * Parses date-time and time strings into Date objects, returning null instead of throwing when the
 * input is null or does not match the pattern.
 */
package by.soldeto.lib.helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description: Helper for parsing dates and times from strings
 */

public class Datehelper {
    public static Date parseDateTime(String date) {
        Date myDate = null;
        if (date != null) {
            // Expects year-month-day, a space, then 24-hour time with seconds; parse reads only a
            // leading match, so trailing text is ignored.
            final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
            try {
                myDate = dateFormat.parse(date);
            } catch (ParseException ignore) {
            }
        }
        return myDate;
    }

    public static Date parseTime(String time) {
        Date myTime = null;
        if (time != null) {
            // Only hours and minutes are read, so the result holds that time on the epoch day.
            DateFormat timeFormat = new SimpleDateFormat("HH:mm");

            try {
                myTime = timeFormat.parse(time);
            } catch (ParseException ignore) {
            }
        }

        return myTime;
    }
}
