/*
 * Turns lists of chart points into AAChartModel objects through three entry methods. They differ
 * only in how they build categories and value arrays, and all hand both to the shared model()
 * builder. All three read each point's key through leadingNumber, so a key's text matters only up
 * to its first non-digit. Only configureDay touches shared state: each call replaces one pair of
 * static value arrays, so readers of those arrays see whichever day chart of that type was built
 * last.
 */
package ydb.merchants.com.chartcomposer;

import com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator.AASeriesElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import ydb.merchants.com.bean.StatementBean;

/**
 * Builds the statement charts (StatementActivity): the income chart ("column") and the customer
 * chart ("spline") of a day, a month or a year. Each chart has two series, the period's values
 * (nowValue) and the period before's (lastValue), named as the screen names the periods
 * (今日/昨日, 本月/上月, 今年/去年). Touch events are on, so the chart reports the touched point.
 *
 * <p>Categories tell the report type when a point is touched: a day has the hours "00:00" to
 * "23:00", a month "MM-dd" (e.g. "03-15"), a year "M月" (e.g. "3月").
 */
public class BasicChartComposer {

    /** The day chart's categories: "00:00" to "23:00". */
    public static String[] keys = new String[24];

    /**
     * The last day charts' values by hour (index = touched point), set by configureDay: income now
     * and the day before ("column"), customers now and the day before ("spline"). 24 values, 0
     * for an hour without data.
     */
    public static Float[] nowValues = zeros(24);
    /**
     * Each of these is replaced with a new array on every matching configureDay call rather than
     * filled in place, so a reference taken earlier keeps the old values.
     */
    public static Float[] lastValues = zeros(24);
    public static Float[] cusNowValues = zeros(24);
    public static Float[] cusLastValues = zeros(24);

    static {
        for (int i = 0; i < keys.length; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale, so keys[5] is always
            // "05:00".
            keys[i] = String.format(Locale.US, "%02d:00", i);
        }
    }

    /**
     * One point per hour. Each chart goes to the hour its key starts with ("5", "05", "05:00",
     * "5时" are hour 5); a key that starts with no number goes to its place in the list. The
     * values are also kept in nowValues/lastValues ("column") or cusNowValues/cusLastValues
     * ("spline"), all zero when the list is empty.
     */
    public static AAChartModel configureDay(List<StatementBean.DataBean.Chart> charts, String chartType) {
        // Fresh arrays each call, so nothing carries over from the previous day chart.
        Float[] now = zeros(keys.length);
        Float[] last = zeros(keys.length);
        List<StatementBean.DataBean.Chart> list = charts == null ? new ArrayList<>() : charts;
        for (int i = 0; i < list.size(); i++) {
            StatementBean.DataBean.Chart chart = list.get(i);
            // Example: keys "08:00", "abc", "09" at positions 0, 1, 2 fill hours 8, 1 and 9; a
            // later point with the same hour overwrites an earlier one.
            int hour = leadingNumber(chart.getKey());
            if (hour < 0) {
                hour = i;
            }
            // A number of 24 or more has no slot, so that point is dropped without error; key
            // "25:00" is ignored.
            if (hour < keys.length) {
                now[hour] = chart.getNowValue();
                last[hour] = chart.getLastValue();
            }
        }
        // Any other chart type still gets a model but leaves all four static arrays as they were.
        if ("column".equals(chartType)) {
            nowValues = now;
            lastValues = last;
        } else if ("spline".equals(chartType)) {
            cusNowValues = now;
            cusLastValues = last;
        }
        // keys is passed as a copy, so the model never holds the shared static array itself.
        return model(chartType, keys.clone(), "今日", now, "昨日", last);
    }

    /**
     * One point per chart, in the list's order, with category month + "-" + its day (key "15日"
     * gives "03-15"); month is the month number ("03" or "3"). With no charts, every day of that
     * month (in the current year) with zeros.
     */
    public static AAChartModel configureMonth(List<StatementBean.DataBean.Chart> charts, String month, String chartType) {
        // A null month throws NullPointerException and text that is not a whole number throws
        // NumberFormatException; " 3 " works because of trim.
        int monthNumber = Integer.parseInt(month.trim());
        String prefix = String.format(Locale.US, "%02d-", monthNumber);
        List<StatementBean.DataBean.Chart> list = charts == null ? new ArrayList<>() : charts;
        if (list.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            // Day 1 is set so the month change can't roll over: from the 31st, moving to a 30-day
            // month would otherwise resolve into the month after it.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, monthNumber - 1);
            // The calendar keeps the current year, so month "2" gives 28 or 29 days.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            String[] categories = new String[days];
            for (int d = 1; d <= days; d++) {
                categories[d - 1] = prefix + String.format(Locale.US, "%02d", d);
            }
            return model(chartType, categories, "本月", zeros(days), "上月", zeros(days));
        }
        String[] categories = new String[list.size()];
        Float[] now = new Float[list.size()];
        Float[] last = new Float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            StatementBean.DataBean.Chart chart = list.get(i);
            // The day is padded to two digits: key "7日" under month "11" gives "11-07".
            categories[i] = prefix + String.format(Locale.US, "%02d", leadingNumber(chart.getKey()));
            // Values keep list order and are not placed by day, so a day with no chart simply has
            // no point rather than a zero.
            now[i] = chart.getNowValue();
            last[i] = chart.getLastValue();
        }
        return model(chartType, categories, "本月", now, "上月", last);
    }

    /**
     * One point per chart, in the list's order, with category its month + "月" (key "3月" or "03月"
     * gives "3月"). With no charts, the twelve months with zeros.
     */
    public static AAChartModel configureYear(List<StatementBean.DataBean.Chart> charts, String chartType) {
        List<StatementBean.DataBean.Chart> list = charts == null ? new ArrayList<>() : charts;
        if (list.isEmpty()) {
            String[] categories = new String[12];
            for (int m = 1; m <= 12; m++) {
                categories[m - 1] = m + "月";
            }
            return model(chartType, categories, "今年", zeros(12), "去年", zeros(12));
        }
        String[] categories = new String[list.size()];
        Float[] now = new Float[list.size()];
        Float[] last = new Float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            StatementBean.DataBean.Chart chart = list.get(i);
            // No padding here, unlike the month chart's days: key "11月" gives "11月", and the
            // category follows the key rather than the point's position.
            categories[i] = leadingNumber(chart.getKey()) + "月";
            now[i] = chart.getNowValue();
            last[i] = chart.getLastValue();
        }
        return model(chartType, categories, "今年", now, "去年", last);
    }

    private static AAChartModel model(String chartType, String[] categories,
                                      String nowName, Float[] now, String lastName, Float[] last) {
        // Both series share the one categories array, so now and last must match its length for
        // the points to line up.
        return new AAChartModel()
                .chartType(chartType)
                .categories(categories)
                .series(new AASeriesElement[]{
                        new AASeriesElement().name(nowName).data(now),
                        new AASeriesElement().name(lastName).data(last)})
                .touchEventEnabled(true);
    }

    /** The number a key starts with ("05:00" gives 5, "15日" gives 15), or -1 when there is none. */
    private static int leadingNumber(String key) {
        if (key == null) {
            return -1;
        }
        String text = key.trim();
        int end = 0;
        // Only the leading run of digits counts: " 12abc" trims to "12abc" and gives 12, while
        // "a12" gives -1.
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        // A digit run too long for an int, such as eleven nines, makes parseInt throw
        // NumberFormatException.
        return end == 0 ? -1 : Integer.parseInt(text.substring(0, end));
    }

    private static Float[] zeros(int n) {
        // Filled with 0f rather than left null, so every point has a number.
        Float[] values = new Float[n];
        for (int i = 0; i < n; i++) {
            values[i] = 0f;
        }
        return values;
    }
}
