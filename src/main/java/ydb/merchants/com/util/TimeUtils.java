/*
 * Converts between epoch-millisecond timestamps and formatted date text, and computes month
 * boundaries. Every formatter is created per call, so nothing is shared between threads. All
 * formatting, parsing and Calendar work uses the device's default time zone and locale. Methods
 * taking a String read it with Long.parseLong and throw NumberFormatException on null, empty or
 * non-numeric text. Those taking a boxed Long throw NullPointerException on null. All results are
 * milliseconds except getPreviousMonthBegin, which returns seconds.
 */
package ydb.merchants.com.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    //将时间戳转化为Date格式
    public static String stampToDate(String time) {
        // MM and dd are zero-padded, so the third month and seventh day print as "03" and "07" in
        // every pattern in this class.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    public static String stampToDateMM(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    public static String stampToDateYY(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    public static String stampToDateM(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    public static String stampToDateMouth(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    /**
     * Overload resolution picks this version for a numeric argument and the String one for text.
     * Only this version appends 月, giving for example "03月" instead of "03".
     */
    public static String stampToDateMouth(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String stampToDateDay(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    //将时间戳转化为月日时分秒格式
    public static String stampToDateMonthDayTime(long time) {
        // HH is the 24-hour clock, so 3 pm prints as 15.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        Date date = new Date(time);
        return simpleDateFormat.format(date);

    }

    public static String stampToDateYear(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    /**
     * Unlike the String overloads, these take an already numeric millisecond value, so no parsing
     * can fail; only a null Long does.
     */
    public static String stampToDateDayHan(Long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String stampToDateMonthHan(Long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String stampToDateYearHan(Long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String stampToDateMonth(Long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String stampToDateMonthDay(Long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        return simpleDateFormat.format(date);
    }

    public static String stampToDateStag(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    public static String stampToDateD(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    public static String stampToDateCustomize(String time) {
        // Time parts are joined with dots here, not colons, so 9:05:03 prints as "09.05.03".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    //将时间戳转化为HMS格式
    public static String stampToDateCustomizeTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(Long.parseLong(time));
        return simpleDateFormat.format(date);
    }

    //将Date格式转化为时间戳
    public static String dateToStamp(String time) throws ParseException {
        // The input must match this slash pattern from its start, or parse throws ParseException.
        // The default lenient parser rolls over out-of-range fields, so month 13 becomes the first
        // month of the next year. The result is the instant in the default zone, as milliseconds
        // in decimal text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        return String.valueOf(date.getTime());
    }

    //将Date格式转化为时间戳 截取到年月日
    public static String dateToStampM(String time) throws ParseException {
        // Only the date part is read, so the result is midnight at the start of that day. Text
        // after the pattern is ignored because parse stops where the pattern ends.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = simpleDateFormat.parse(time);
        return String.valueOf(date.getTime());
    }

    public static String dateToStampP(String time) throws ParseException {
        // Same as dateToStampM but expects hyphens, matching the output of stampToDateM and
        // getCurrentDate.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(time);
        return String.valueOf(date.getTime());
    }

    /**
     * 获得指定月的第一天
     */
    public static Long getMonthBegin(Long dateTimeMillis) {
        // 获取Calendar
        Calendar calendar = Calendar.getInstance();
        // Fields are overwritten on a Calendar set to the given instant, so the year and month
        // come from the input and only the day and time change.
        calendar.setTime(new Date(dateTimeMillis));
        // 设置为1号,当前日期既为本月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 将小时至0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // 将分钟至0
        calendar.set(Calendar.MINUTE, 0);
        // 将秒至0
        calendar.set(Calendar.SECOND, 0);
        // 将毫秒至0
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();

    }

    /**
     * Returns the last millisecond of the 15th of the input's month, 23:59:59.999. It can serve as
     * an inclusive end for the first half of the month, with getMonthBegin as the matching start.
     */
    public static Long getMonthMiddle(Long dateTimeMillis) {
        // 获取Calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dateTimeMillis));
        // 设置为15号
        calendar.set(Calendar.DAY_OF_MONTH, 15);
        // 将小时至23
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        // 将分钟至59
        calendar.set(Calendar.MINUTE, 59);
        // 将秒至59
        calendar.set(Calendar.SECOND, 59);
        // 将毫秒至999
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar.getTimeInMillis();

    }

    /**
     * 获得指定月的最后一天
     */
    public static Long getMonthEnd(Long dateTimeMillis) {
        // 获取Calendar
        Calendar calendar = Calendar.getInstance();
        // After this the Calendar holds the input's month, so getActualMaximum yields that month's
        // length: 28 or 29 for February, 31 for January.
        calendar.setTime(new Date(dateTimeMillis));
        // 设置为本月最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        // 将分钟至59
        calendar.set(Calendar.MINUTE, 59);
        // 将秒至59
        calendar.set(Calendar.SECOND, 59);
        // 将毫秒至999
        calendar.set(Calendar.MILLISECOND, 999);
        // The result is 23:59:59.999 on the last day, one millisecond before the next month's
        // getMonthBegin value.
        return calendar.getTimeInMillis();
    }

    /**
     * 获取上一月第一天的时间戳
     */
    public static Long getPreviousMonthBegin(Long dateTimeMillis) {

        // Date's setters work in the default zone like Calendar. Milliseconds are not reset, but
        // dividing by 1000 at the end drops them.
        Date date = new Date(dateTimeMillis);
        // Setting the day to 1 before moving the month matters: from day 31, moving to a 30-day
        // month would roll over into the month after it.
        date.setDate(1);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        // Date的月份从0开始，一月的上一月为去年十二月
        if (date.getMonth() == 0) {
            // getYear counts from 1900 and setYear takes the same offset, so subtracting 1 moves
            // back exactly one year.
            date.setYear(date.getYear() - 1);
            date.setMonth(11);
        } else
            date.setMonth(date.getMonth() - 1);

        // Returns whole seconds, not milliseconds like the rest of this class. Multiply by 1000
        // before passing the value to the other methods.
        return date.getTime() / 1000;
    }


    //获取当前时间
    public static String getCurrentDate() {
        // Today's date in the default zone, in the same yyyy-MM-dd form that dateToStampP parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    //补0
    public static String complementZero(String s) {
        // Null or empty gives "00", and a single character is left-padded, so "7" gives "07". Two
        // or more characters pass through unchanged, so "123" stays "123".
        if (TextUtils.isEmpty(s)) {
            return "00";
        }

        if (s.length() >= 2) {
            return s;
        }

        return "0" + s;
    }


}
