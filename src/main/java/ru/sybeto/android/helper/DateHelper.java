/*
 * Static helpers that turn instants into display strings and parse the yyyy-MM-dd'T'HH:mm:ss and
 * HH:mm text forms back into Dates or milliseconds. Every formatter and Calendar is created per
 * call in the device's default time zone and locale, so no state is shared between calls. String
 * inputs are first turned into Dates by parseDateTime, and the numeric formatters differ mainly in
 * whether they take seconds or milliseconds. Month words come from nested switches on
 * Calendar.MONTH and on lang, and the month word is always lower-cased in the returned text.
 */
package ru.sybeto.android.helper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateHelper {
	/**
	 * Language codes for the lang parameters. Only RU is matched in the switches, so EN and every
	 * other value pick the English month words.
	 */
	public final static int EN = 0;
	public final static int RU = 1;

	/**
	 * Q/usage: получаем дату и время гггг-мм-ддТчч:мм:сс
	 * 
	 * @return {@link String}
	 */
	public static String getCurrentFormatedDate() {
		Calendar cal = Calendar.getInstance();
		// The output carries no zone or offset, so anyone reading it must assume the device's
		// default zone.
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		return format1.format(cal.getTime());
	}

	/**
	 * Q/usage: получаем текущую дату гггг-мм-дд
	 * 
	 * @return {@link String}
	 */
	public static String getCurrentFormatedDateTimeFree() {
		Calendar cal = Calendar.getInstance();
		// Delegates with the current instant in epoch milliseconds.
		return getFormatedDateTimeFree(cal.getTimeInMillis());
	}

	/**
	 * Q/usage: получаем дату гггг-мм-дд
	 * 
	 * @return {@link String}
	 */
	public static String getFormatedDateTimeFree(long time) {
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		// DateFormat.format(Object) accepts the boxed long as epoch milliseconds, so no Date is
		// built. The day is taken in the default zone.
		return format1.format(time);
	}

	/**
	 * Q/usage: получаем дату и время гггг-мм-ддТчч:мм:сс
	 * 
	 * @param curTime
	 * @return {@link String}
	 */
	public static String getFormatedDate(long curTime) {
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		// curTime is epoch milliseconds, and the output uses the same pattern that parseDateTime
		// reads.
		return format1.format(curTime);
	}

	/**
	 * Q/usage: получаем дату 60 дней назад
	 * 
	 * @return {@link String}
	 */
	public static String getTwoMonthAgoFormatedDate() {
		Calendar cal = Calendar.getInstance();
		// Calendar.add moves back 60 calendar days, borrowing across month and year boundaries,
		// and keeps the wall-clock time of day.
		cal.add(Calendar.DAY_OF_MONTH, -60);
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		return format1.format(cal.getTime());
	}

	/**
	 * Q/usage: переводим строку гггг-мм-ддТчч:мм:сс в дату
	 * 
	 * @param dateString
	 * @return {@link Date}
	 */
	public static Date parseDateTime(String dateString) {
		// Null returns before any formatter is built.
		if (dateString == null)
			return null;
		// parse(String) reads from the start and ignores any text after the seconds, such as
		// fractions or a zone suffix. Fields are read in the default zone, and the format is
		// lenient by default, so out-of-range fields roll over instead of failing.
		DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		Date parsed = null;
		try {
			parsed = fmt.parse(dateString);
		} catch (ParseException e) {
			// The failure is printed and swallowed, so callers get null for both null and
			// unparseable input.
			ThrowableExtension.printStackTrace(e);
		}
		return parsed;
	}

	/**
	 * Q/usage: переводим время чч:мм в timestamp
	 *
	 * @param dateString
	 * @return {@link Long}
	 */
	public static Long parseTime(String dateString) throws ParseException {
		// Null gives null; unparseable text throws ParseException. The parsed instant is on the
		// epoch day in local time. Adding the zone offset of that instant turns it into a plain
		// clock time in milliseconds. With UTC+3 and no DST, "10:30" parses to 27,000,000
		// and returns 37,800,000 (10.5 h).
		if (dateString == null)
			return null;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm" );
			Date parsed = sdf.parse(dateString);

		Calendar cal = Calendar.getInstance();
		int offset = cal.getTimeZone().getOffset(parsed.getTime());
		return parsed.getTime() + offset;
	}

	/**
	 * Q/usage: переводим номер дня недели (1 - понедельник) в String день недели
	 *
	 * @param dayNumber
	 * @return {@link String}
	 */
	public static String getDayOfWeek(int dayNumber) throws ParseException {
			// 1 is Monday through 7 Sunday, unlike Calendar.DAY_OF_WEEK where 1 is Sunday, so
			// Calendar values must be shifted first. Numbers outside 1–7 return an empty string.
			String day = "";
		switch (dayNumber){
			case 1:
				day = "Понедельник";
				break;
			case 2:
				day = "Вторник";
				break;
			case 3:
				day = "Среда";
				break;
			case 4:
				day = "Четверг";
				break;
			case 5:
				day = "Пятница";
				break;
			case 6:
				day = "Суббота";
				break;
			case 7:
				day = "Воскресенье";
				break;

		}

		return day;
	}

	/**
	 * Uses the same 1 = Monday numbering as getDayOfWeek but returns the genitive form, e.g. 3
	 * gives "Среды". Out-of-range numbers give an empty string.
	 */
	public static String getDayOfWeekStr(int dayNumber) throws ParseException {
		String day = "";
		switch (dayNumber){
			case 1:
				day = "Понедельника";
				break;
			case 2:
				day = "Вторника";
				break;
			case 3:
				day = "Среды";
				break;
			case 4:
				day = "Четверга";
				break;
			case 5:
				day = "Пятницы";
				break;
			case 6:
				day = "Субботы";
				break;
			case 7:
				day = "Воскресенья";
				break;

		}

		return day;
	}

	/**
	 * Q/usage: переводим время в секундах в дд ммм чч:мм
	 * 
	 * @param dateString
	 * @return {@link String}
	 */
	public static String getStrDate(long dateString, int lang) {
		// Input is epoch seconds, and multiplying by 1000 wraps around for magnitudes above
		// Long.MAX_VALUE / 1000.
		Date df = new Date(dateString * 1000);
		// '#' is not a pattern letter, so the formatter copies it literally as a slot for the
		// month word added after the switch.
		String date = (new SimpleDateFormat("dd # HH:mm")).format(df);
		String month = "";
		// The Calendar uses the same default zone as the formatter, so the month picked matches
		// the day already written.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(df.getTime());
		// Calendar.MONTH is 0-based, so case 0 is January. Each case picks the Russian genitive
		// for RU and an English short form otherwise.
		switch (c.get(Calendar.MONTH)) {
		case 0:
			switch (lang) {
			case RU:
				month = "Января";
				break;
			default:
				month = "Jan.";
				break;
			}
			break;
		case 1:
			switch (lang) {
			case RU:
				month = "Февраля";
				break;
			default:
				month = "Feb.";
				break;
			}
			break;
		case 2:
			switch (lang) {
			case RU:
				month = "Марта";
				break;
			default:
				month = "Mar.";
				break;
			}
			break;
		case 3:
			switch (lang) {
			case RU:
				month = "Апреля";
				break;
			default:
				month = "Apr.";
				break;
			}
			break;
		case 4:
			switch (lang) {
			case RU:
				month = "Мая";
				break;
			default:
				month = "May";
				break;
			}
			break;
		case 5:
			switch (lang) {
			case RU:
				month = "Июня";
				break;
			default:
				month = "June";
				break;
			}
			break;
		case 6:
			switch (lang) {
			case RU:
				month = "Июля";
				break;
			default:
				month = "July";
				break;
			}
			break;
		case 7:
			switch (lang) {
			case RU:
				month = "Августа";
				break;
			default:
				month = "Aug.";
				break;
			}
			break;
		case 8:
			switch (lang) {
			case RU:
				month = "Сентября";
				break;
			default:
				month = "Sept";
				break;
			}
			break;
		case 9:
			switch (lang) {
			case RU:
				month = "Октября";
				break;
			default:
				month = "Oct.";
				break;
			}
			break;
		case 10:
			switch (lang) {
			case RU:
				month = "Ноября";
				break;
			default:
				month = "Nov.";
				break;
			}
			break;
		case 11:
			switch (lang) {
			case RU:
				month = "Декабря";
				break;
			default:
				month = "Dec.";
				break;
			}
			break;
		default:
			break;
		}
		// Example: day 5, month index 2, 14:07, RU gives "05 # 14:07", then "05 Марта 14:07", then
		// "05 марта 14:07". With EN the month becomes "mar.".
		return date.replace("#", month).toLowerCase();
	}

	/**
	 * Q/usage: переводим строку гггг-мм-ддТчч:мм:сс в д ммм гггг
	 *
	 * @param dateString
	 * @return {@link String}
	 */
	public static String getStrDateNews(String dateString, int lang) {
		// Reads yyyy-MM-dd'T'HH:mm:ss text through parseDateTime, then takes day, month and year
		// in the default zone.
		Date gm = DateHelper.parseDateTime(dateString);
		Date local = new Date(gm.getTime());
		String date = "";
		String month = "";
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(local.getTime());
		int month1 = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		int year = c.get(Calendar.YEAR);
		switch (month1) {
			case 0:
				switch (lang) {
					case RU:
						month = "Января";
						break;
					default:
						month = "Jan.";
						break;
				}
				break;
			case 1:
				switch (lang) {
					case RU:
						month = "Февраля";
						break;
					default:
						month = "Feb.";
						break;
				}
				break;
			case 2:
				switch (lang) {
					case RU:
						month = "Марта";
						break;
					default:
						month = "Mar.";
						break;
				}
				break;
			case 3:
				switch (lang) {
					case RU:
						month = "Апреля";
						break;
					default:
						month = "Apr.";
						break;
				}
				break;
			case 4:
				switch (lang) {
					case RU:
						month = "Мая";
						break;
					default:
						month = "May";
						break;
				}
				break;
			case 5:
				switch (lang) {
					case RU:
						month = "Июня";
						break;
					default:
						month = "June";
						break;
				}
				break;
			case 6:
				switch (lang) {
					case RU:
						month = "Июля";
						break;
					default:
						month = "July";
						break;
				}
				break;
			case 7:
				switch (lang) {
					case RU:
						month = "Августа";
						break;
					default:
						month = "Aug.";
						break;
				}
				break;
			case 8:
				switch (lang) {
					case RU:
						month = "Сентября";
						break;
					default:
						month = "Sept";
						break;
				}
				break;
			case 9:
				switch (lang) {
					case RU:
						month = "Октября";
						break;
					default:
						month = "Oct.";
						break;
				}
				break;
			case 10:
				switch (lang) {
					case RU:
						month = "Ноября";
						break;
					default:
						month = "Nov.";
						break;
				}
				break;
			case 11:
				switch (lang) {
					case RU:
						month = "Декабря";
						break;
					default:
						month = "Dec.";
						break;
				}
				break;
			default:
				break;
		}
		// The day has no leading zero: day 5, month index 2, RU gives "5 Марта " plus the year,
		// which is lower-cased to "5 марта " and the year.
		date = date + day + " " + month + " " + year;

		return date.toLowerCase();
	}
	/**
	 * Q/usage: переводим время в миллисекундах в дд.мм.гг
	 *
	 * @param dateString
	 * @return {@link String}
	 */
	public static String getStrDate(long dateString) {
		// Unlike getStrDate(long, int), the argument here is epoch milliseconds, and the year has
		// two digits.
		Date df = new Date (dateString);
		return (new SimpleDateFormat("dd.MM.yy")).format(df);
	}

	public static String getStrDate(String dateString, int lang) {
		Date gm = DateHelper.parseDateTime(dateString);
		// Null or unparseable text makes parseDateTime return null, which is turned into an empty
		// string.
		if (gm != null) {
			// The lang overload expects seconds, so milliseconds are divided by 1000. Parsed
			// values have no sub-second part to lose.
			return getStrDate (gm.getTime () / 1000, lang);
		}else return "";
	}

	public static String getStrDate(String dateString) {
		Date gm = DateHelper.parseDateTime(dateString);
		if (gm != null) {
			// This overload takes milliseconds, so the value passes through unchanged.
			return getStrDate (gm.getTime ());
		}else return "";
	}

	/**
	 * Q/usage: переводим время в д ммм гггг
	 * 
	 * @param dateString время в миллисекундах, если curTime, иначе в секундах
	 * @return {@link String}
	 */
	public static String getStrDateTimeFree(long dateString, int lang, boolean curTime) {
		long convertSec;
		// When curTime is true the input is already milliseconds. Otherwise it is seconds, e.g. 90
		// becomes 90,000 ms.
		if (curTime){
			convertSec = dateString ;
		}else convertSec = dateString * 1000;
		Date df = new Date(convertSec);
		String date = "";
		String month = "";
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(df.getTime());
		int month1 = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		int year = c.get(Calendar.YEAR);
		switch (month1) {
		case 0:
			switch (lang) {
			case RU:
				month = "Января";
				break;
			default:
				month = "Jan.";
				break;
			}
			break;
		case 1:
			switch (lang) {
			case RU:
				month = "Февраля";
				break;
			default:
				month = "Feb.";
				break;
			}
			break;
		case 2:
			switch (lang) {
			case RU:
				month = "Марта";
				break;
			default:
				month = "Mar.";
				break;
			}
			break;
		case 3:
			switch (lang) {
			case RU:
				month = "Апреля";
				break;
			default:
				month = "Apr.";
				break;
			}
			break;
		case 4:
			switch (lang) {
			case RU:
				month = "Мая";
				break;
			default:
				month = "May";
				break;
			}
			break;
		case 5:
			switch (lang) {
			case RU:
				month = "Июня";
				break;
			default:
				month = "June";
				break;
			}
			break;
		case 6:
			switch (lang) {
			case RU:
				month = "Июля";
				break;
			default:
				month = "July";
				break;
			}
			break;
		case 7:
			switch (lang) {
			case RU:
				month = "Августа";
				break;
			default:
				month = "Aug.";
				break;
			}
			break;
		case 8:
			switch (lang) {
			case RU:
				month = "Сентября";
				break;
			default:
				month = "Sept";
				break;
			}
			break;
		case 9:
			switch (lang) {
			case RU:
				month = "Октября";
				break;
			default:
				month = "Oct.";
				break;
			}
			break;
		case 10:
			switch (lang) {
			case RU:
				month = "Ноября";
				break;
			default:
				month = "Nov.";
				break;
			}
			break;
		case 11:
			switch (lang) {
			case RU:
				month = "Декабря";
				break;
			default:
				month = "Dec.";
				break;
			}
			break;
		default:
			break;
		}
		// Uses the same "d month yyyy" layout as getStrDateNews, with the whole string
		// lower-cased.
		date = date + day + " " + month + " " + year;
		
		return date.toLowerCase();
	}

	/**
	 * Q/usage: переводим время в миллисекундах в д ммм гггг
	 *
	 * @param dateString
	 * @return {@link String}
	 */
	public static String getStrDateYearTimeFree(long dateString, int lang) {
		// Milliseconds only; there is no seconds mode as in getStrDateTimeFree.
		Date df = new Date(dateString);
		String date;
		String month = "";
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(df.getTime());
		int month1 = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DATE);
		int year = c.get(Calendar.YEAR);
		switch (month1) {
			case 0:
				switch (lang) {
					case RU:
						month = "Января";
						break;
					default:
						month = "Jan.";
						break;
				}
				break;
			case 1:
				switch (lang) {
					case RU:
						month = "Февраля";
						break;
					default:
						month = "Feb.";
						break;
				}
				break;
			case 2:
				switch (lang) {
					case RU:
						month = "Марта";
						break;
					default:
						month = "Mar.";
						break;
				}
				break;
			case 3:
				switch (lang) {
					case RU:
						month = "Апреля";
						break;
					default:
						month = "Apr.";
						break;
				}
				break;
			case 4:
				switch (lang) {
					case RU:
						month = "Мая";
						break;
					default:
						month = "May";
						break;
				}
				break;
			case 5:
				switch (lang) {
					case RU:
						month = "Июня";
						break;
					default:
						month = "June";
						break;
				}
				break;
			case 6:
				switch (lang) {
					case RU:
						month = "Июля";
						break;
					default:
						month = "July";
						break;
				}
				break;
			case 7:
				switch (lang) {
					case RU:
						month = "Августа";
						break;
					default:
						month = "Aug.";
						break;
				}
				break;
			case 8:
				switch (lang) {
					case RU:
						month = "Сентября";
						break;
					default:
						month = "Sept";
						break;
				}
				break;
			case 9:
				switch (lang) {
					case RU:
						month = "Октября";
						break;
					default:
						month = "Oct.";
						break;
				}
				break;
			case 10:
				switch (lang) {
					case RU:
						month = "Ноября";
						break;
					default:
						month = "Nov.";
						break;
				}
				break;
			case 11:
				switch (lang) {
					case RU:
						month = "Декабря";
						break;
					default:
						month = "Dec.";
						break;
				}
				break;
			default:
				break;
		}
		// Only the month is lower-cased, but day and year are digits, so the result matches
		// getStrDateTimeFree with curTime true.
		date = day  + " " + month.toLowerCase()  + " " + year;

		return date;
	}

	/**
	 * Maps a 0-based month index, as from Calendar.MONTH, to the Russian form used after "в", e.g.
	 * 0 gives "январе". Values outside 0–11 give an empty string.
	 */
	public static String getMonthName(int i) {
		String monthName = "";
		switch (i) {
			case 0:
				monthName = "январе";
			    break;
			case 1:
				monthName = "феврале";
			    break;
			case 2:
				monthName = "марте";
			    break;
			case 3:
				monthName = "апреле";
			    break;
			case 4:
				monthName = "мае";
			    break;
			case 5:
				monthName = "июне";
			    break;
			case 6:
				monthName = "июле";
			    break;
			case 7:
				monthName = "августе";
			    break;
			case 8:
				monthName = "c\u0435\u043d\u0442\u044f\u0431\u0440e";
			    break;
			case 9:
				monthName = "октябре";
			    break;
			case 10:
				monthName = "ноябре";
			    break;
			case 11:
				monthName = "декабре";
			    break;
		}
		return monthName;
	}

	/**
	 * Uses the same 0-based index as getMonthName but returns the capitalised nominative name,
	 * e.g. 11 gives "Декабрь". Other values give an empty string.
	 */
	public static String getMonthFullName(int i) {
		String monthName = "";
		switch (i) {
			case 0:
				monthName = "Январь";
				break;
			case 1:
				monthName = "Февраль";
				break;
			case 2:
				monthName = "Март";
				break;
			case 3:
				monthName = "Апрель";
				break;
			case 4:
				monthName = "Май";
				break;
			case 5:
				monthName = "Июнь";
				break;
			case 6:
				monthName = "Июль";
				break;
			case 7:
				monthName = "Август";
				break;
			case 8:
				monthName = "Сентябрь";
				break;
			case 9:
				monthName = "Октябрь";
				break;
			case 10:
				monthName = "Ноябрь";
				break;
			case 11:
				monthName = "Декабрь";
				break;
		}
		return monthName;
	}
}
