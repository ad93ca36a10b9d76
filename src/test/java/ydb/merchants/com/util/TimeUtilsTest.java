/*
 * Checks that TimeUtils.stampToDateDay turns a millisecond timestamp, given as a string, into a
 * two-digit day.
 */
package ydb.merchants.com.util;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

public class TimeUtilsTest {

    @Test
    public void theDayFormatterTakesAMillisecondStampAndGivesTheDay() {
        // Noon on 7 March in the default time zone, so the day there stays 7.
        long stamp = new GregorianCalendar(2024, Calendar.MARCH, 7, 12, 0).getTimeInMillis();
        assertEquals("07", TimeUtils.stampToDateDay(String.valueOf(stamp)));
    }
}
