/*
 * Static helpers that work on day, month and year strings split on a separator, on hour and minute
 * strings, and on ISO-like timestamps. The string helpers pass the middle field straight into
 * Calendar.MONTH, which is zero-based. backDate and fixDate shift that field between the two
 * numberings.
 */
package by.soldeto.lib.helper.calendar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Date
{
    /**
     * The separator is a regex for split, so a dot must be passed as "\\."; backslashes are
     * stripped when rebuilding. Example: "05.03.2020" with "\\." gives "05.2.2020", and the month
     * loses its leading zero.
     */
    public static String backDate(String Date1, String separator)
    {
        String[] datearr = Date1.split(separator);
        int month = Integer.valueOf(datearr[1]) - 1;
        return datearr[0] + "" + separator.replace("\\", "") + "" + Integer.toString(month) + "" + separator.replace("\\", "") + "" + datearr[2];
    }

    public static int getDayOfWeek(int year, int month, int day)
    {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * Uses Calendar's lenient rollover: "1.2.2020" sets day 0 of month index 2, which rolls back
     * to "29.1.2020".
     */
    public static String decDay(String Date1)
    {
        String[] datearr = Date1.split("\\.");
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.YEAR, Integer.parseInt(datearr[2]));
        calendar.set(calendar.MONTH, Integer.parseInt(datearr[1]));
        calendar.set(calendar.DAY_OF_MONTH, Integer.parseInt(datearr[0]) - 1);
        return Integer.toString(calendar.get(calendar.DAY_OF_MONTH)) + "." + Integer.toString(calendar.get(calendar.MONTH)) + "." + Integer.toString(calendar.get(calendar.YEAR));
    }

    /**
     * Inverse of backDate: it adds 1 to the middle field, so "05.2.2020" gives "05.3.2020".
     */
    public static String fixDate(String Date1, String separator)
    {
        String[] datearr = Date1.split(separator);
        int month = Integer.valueOf(datearr[1]) + 1;
        return datearr[0] + "" + separator.replace("\\", "") + "" + Integer.toString(month) + "" + separator.replace("\\", "") + "" + datearr[2];
    }

    /**
     * Rolls forward past a month's end in the same way as decDay.
     */
    public static String incDay(String Date1)
    {
        String[] datearr = Date1.split("\\.");
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.YEAR, Integer.parseInt(datearr[2]));
        calendar.set(calendar.MONTH, Integer.parseInt(datearr[1]));
        calendar.set(calendar.DAY_OF_MONTH, Integer.parseInt(datearr[0]) + 1);
        return Integer.toString(calendar.get(calendar.DAY_OF_MONTH)) + "." + Integer.toString(calendar.get(calendar.MONTH)) + "." + Integer.toString(calendar.get(calendar.YEAR));
    }

    /**
     * True only when the first date is strictly later. Any parse or index error is swallowed and
     * yields false.
     */
    public static Boolean isLaterDate(String first_date, String second_date, String separator)
    {
        Boolean result = false;
        try
        {
            String[] firstdatearr = first_date.split(separator);
            String[] seconddatearr = second_date.split(separator);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar1.YEAR, Integer.parseInt(firstdatearr[2]));
            calendar1.set(calendar1.MONTH, Integer.parseInt(firstdatearr[1]));
            calendar1.set(calendar1.DAY_OF_MONTH, Integer.parseInt(firstdatearr[0]));

            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar2.YEAR, Integer.parseInt(seconddatearr[2]));
            calendar2.set(calendar2.MONTH, Integer.parseInt(seconddatearr[1]));
            calendar2.set(calendar2.DAY_OF_MONTH, Integer.parseInt(seconddatearr[0]));

            long mills1 = calendar1.getTimeInMillis();
            long mills2 = calendar2.getTimeInMillis();

            if (mills1 > mills2)
                result = true;
        } catch (Exception ex)
        {
        }
        return result;
    }

    /**
     * Compares hours first, then minutes only when the hours are equal; "14:05" against "14:30"
     * gives false. Unlike isLaterDate, a bad input throws instead of returning false.
     */
    public static Boolean isLaterTime(String first_time, String second_time, String separator)
    {
        Boolean result = false;

        String[] firsttimearr = first_time.split(separator);
        String[] secondtimearr = second_time.split(separator);

        if (Integer.valueOf(firsttimearr[0]) > Integer.valueOf(secondtimearr[0]))
        {
            result = true;
        }
        if (Integer.valueOf(firsttimearr[0]) == Integer.valueOf(secondtimearr[0]))
        {
            if (Integer.valueOf(firsttimearr[1]) > Integer.valueOf(secondtimearr[1]))
            {
                result = true;
            }
        }
        return result;
    }

    public static java.util.Date parseDateTime(String dateString)
    {
        java.util.Date date = null;

        if (dateString != null)
        {
            // The Z pattern expects a numeric offset such as "+0300" after the seconds.
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            try
            {
                date = fmt.parse(dateString);
            } catch (ParseException e)
            {
            }
        }

        // Null when the input is null or does not match the pattern.
        return date;
    }
}
