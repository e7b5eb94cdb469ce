package com.norsalin.employer.utils;

import android.text.format.DateUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间工具类: date patterns, conversions between them, and the value lists of the time pickers
 * (zero-padded, so that joined picker items parse with the patterns below).
 */
public class TimeUtils {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYM = "yyyy-MM";
    public static final String dateFormatMD = "MM-dd";
    public static final String dateFormatHM = "HH:mm";

    public static String TimeStampToString(long time) {
        return getStringByDate(dateFormatYMDHM, new Date(time));
    }

    /**
     * Cuts the seconds off a server time: "2018-05-10 08:30:00" gives "2018-05-10 08:30". A value
     * in another shape is returned as it is.
     */
    public static String TimeSub(String time) {
        Date date = stringToDate(time, dateFormatYMDHMS);
        return date == null ? time : getStringByDate(dateFormatYMDHM, date);
    }

    public static String getStringByDate(String format, Date date) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Re-formats a time from one pattern to another; a value that does not parse is returned as
     * it is.
     */
    public static String getStringByString(String time, String fromFormat, String toFormat) {
        Date date = stringToDate(time, fromFormat);
        return date == null ? time : getStringByDate(toFormat, date);
    }

    /**
     * @return the date, or null when the value is null or does not parse
     */
    public static Date stringToDate(String time, String format) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getDateByFormat(String time, String format) {
        return stringToDate(time, format);
    }

    public static String getTomorrowYMD() {
        return getOffsetDayYMD(1);
    }

    public static String getYesterDayYMD() {
        return getOffsetDayYMD(-1);
    }

    private static String getOffsetDayYMD(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return getStringByDate(dateFormatYMD, c.getTime());
    }

    /**
     * @return true when time1 is the same as or later than time2
     */
    public static boolean compareDate(String format, String time1, String time2) {
        return !stringToDate(time1, format).before(stringToDate(time2, format));
    }

    /**
     * @return true when time1 is more than 12 hours after time2
     */
    public static boolean compart12Hours(String format, String time1, String time2) {
        long diff = stringToDate(time1, format).getTime() - stringToDate(time2, format).getTime();
        return diff > 12 * DateUtils.HOUR_IN_MILLIS;
    }

    /**
     * Hours from start to end as text, e.g. "8" or "7.5".
     */
    public static String getOffsetHour(String format, String end, String start) {
        long diff = stringToDate(end, format).getTime() - stringToDate(start, format).getTime();
        return new DecimalFormat("0.##").format(diff / (double) DateUtils.HOUR_IN_MILLIS);
    }

    public static boolean isAm() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM;
    }

    /** "01" to "12"; index = Calendar month. */
    public static List<String> getMonthList() {
        return numberList(1, 12, 1);
    }

    /** "01" to "31". */
    public static List<String> getDayList() {
        return numberList(1, 31, 1);
    }

    /** The days of the given month (0 = January) in the current year. */
    public static List<String> getDayList(int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.set(Calendar.MONTH, month);
        return numberList(1, c.getActualMaximum(Calendar.DATE), 1);
    }

    /** "00" to "23"; index = hour. */
    public static List<String> GetHoursList() {
        return numberList(0, 23, 1);
    }

    /** "00" to "59"; index = minute. */
    public static List<String> GetMinuteList() {
        return numberList(0, 59, 1);
    }

    /** Quarter hours "00", "15", "30", "45"; index = minute / 15. */
    public static List<String> getMinutesList() {
        return numberList(0, 45, 15);
    }

    private static List<String> numberList(int from, int to, int step) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i += step) {
            list.add(String.format("%02d", i));
        }
        return list;
    }
}
