/*
 * Tests for StatementActivity that check what the screen shows against the report the same API
 * returns for the same type and date. The test fetches that report directly through report(). Type
 * 1 belongs to the default day tab, type 2 to tab 1 (month) and type 3 to tab 2 (year). open(),
 * select() and pick() each return only after the income chart gets a new model, so the assertions
 * that follow read the newly loaded report. MerchantServer is reset before every test, so the
 * expectations that depend on seed data hold.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator.AAChartView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.bean.StatementBean;
import ydb.merchants.com.net.EduApiServerKt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class StatementActivityTest {

    /**
     * Drawable resource ids that the trend icons are compared with. icon() reads the id a drawable
     * was created from through its Robolectric shadow.
     */
    private static final int UP = R.mipmap.path_4113;
    private static final int DOWN = R.mipmap.state_money_icon_down;

    @Before
    public void setUp() {
        // Every test starts from the same seed, which checks such as the five-days-ago contrast
        // depend on.
        MerchantServer.reset();
    }

    @Test
    public void dayReportAtStartShowsTodaysFiguresIconsAndCharts() {
        Activity a = open();
        // The day report for today is what the screen loads when it opens, before any tab or date
        // is chosen.
        StatementBean.DataBean day = report(1, LocalDate.now().toString());
        assertFigures(a, day);
        int m = LocalDate.now().getMonthValue();
        int d = LocalDate.now().getDayOfMonth();
        // On the first of a month the label says "前一天" instead of a date, because d - 1 would be
        // 0. For example, March 5 gives "3月5日对比3月4日收入增长" and March 1 gives "3月1日对比前一天收入增长".
        assertEquals(d == 1 ? m + "月1日对比前一天收入增长" : m + "月" + d + "日对比" + m + "月" + (d - 1) + "日收入增长",
                text(a, R.id.incomeDate));
        AAChartModel income = chart(a, R.id.columnview).getChartModel();
        AAChartModel customers = chart(a, R.id.barview).getChartModel();
        // The two chart types and the first category are joined into one string, so a failure
        // shows all three values at once. Day charts start at hour 00:00.
        assertEquals("column 00:00 spline", income.chartType + " " + income.categories[0] + " " + customers.chartType);
        // Each chart point must carry the report's nowValue, in the same order as the report's
        // list.
        assertArrayEquals(day.getIncomeChart().stream().map(c -> c.getNowValue()).toArray(), income.series[0].data);
        assertArrayEquals(day.getCusChart().stream().map(c -> c.getNowValue()).toArray(), customers.series[0].data);
    }

    @Test
    public void monthAndYearTabsLoadTheirReportsAndCharts() {
        Activity a = open();
        // The month report is requested with the first of the current month, and the year report
        // with January 1 of the same year.
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        select(a, 1);
        assertFigures(a, report(2, first.toString()));
        assertEquals("本月", text(a, R.id.state_year_new));
        // Month chart categories are zero-padded "MM-dd" strings, so May starts at "05-01".
        assertEquals(String.format("%02d-01", first.getMonthValue()), chart(a, R.id.columnview).getChartModel().categories[0]);
        select(a, 2);
        assertFigures(a, report(3, first.withDayOfYear(1).toString()));
        assertEquals("去年", text(a, R.id.state_cus_last_year));
        // The year chart has one category per month.
        assertEquals(12, chart(a, R.id.barview).getChartModel().categories.length);
        assertEquals(first.getYear() + "年对比" + (first.getYear() - 1) + "年收入增长", text(a, R.id.incomeDate));
    }

    @Test
    public void pickedMonthAndYearReload() {
        Activity a = open();
        // First day of the previous month, which is also the date string the month report is
        // fetched with.
        LocalDate month = LocalDate.now().withDayOfMonth(1).minusMonths(1);
        select(a, 1);
        // With only two values, pick() taps just the year and month columns.
        pick(a, month.getYear(), month.getMonthValue());
        // The time label uses a two-digit month, so March 2024 shows as "2024年03月".
        assertEquals(String.format("%d年%02d月", month.getYear(), month.getMonthValue()), text(a, R.id.aty_tv_time));
        assertFigures(a, report(2, month.toString()));
        select(a, 2);
        // Year rows start at 1900, so 2023 is row 123.
        pick(a, 2023);
        assertEquals("2023年", text(a, R.id.aty_tv_time));
        assertFigures(a, report(3, "2023-01-01"));
    }

    @Test
    public void customerIconFollowsTheCustomerContrast() {
        Activity a = open();
        // Five days ago the seed's income rose against the day before and its new customers fell.
        LocalDate day = LocalDate.now().minusDays(5);
        // The day tab is still selected, so all three columns (year, month, day) are tapped.
        pick(a, day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        StatementBean.DataBean data = report(1, day.toString());
        // Checks the seed's precondition here: income contrast is at least zero and customer
        // contrast is below zero. The two icons must then differ, which shows that the customer
        // icon follows cusContrast and not the income figure.
        assertTrue(Double.parseDouble(data.getIncomeContrast()) >= 0 && Integer.parseInt(data.getCusContrast()) < 0);
        assertFigures(a, data);
    }

    @Test
    public void touchingAPointShowsItsFigures() {
        Activity a = open();
        StatementBean.DataBean day = report(1, LocalDate.now().toString());
        // Touching point 13 of the income chart switches the labels to that hour compared with the
        // hour before it.
        chart(a, R.id.columnview).touchPoint(13);
        StatementBean.DataBean.Chart hour = day.getIncomeChart().get(13);
        assertEquals("13:00对比12:00收入增长", text(a, R.id.incomeDate));
        // The shown contrast is nowValue minus lastValue with two decimals. For example, 12.5 and
        // 10.0 give "2.50".
        assertEquals(String.format("%1.2f", hour.getNowValue() - hour.getLastValue()), text(a, R.id.incomeContrast));
        assertEquals(hour.getNowValue() >= hour.getLastValue() ? UP : DOWN, icon(a, R.id.state_money_icon));
        chart(a, R.id.barview).touchPoint(0);
        // The first hour has no earlier hour on the same day, so it is compared with the day
        // before.
        assertEquals("00:00对比前一天顾客数量增长", text(a, R.id.cusDate));

        // On the month tab, customer point 1 is the 2nd of the month and is compared with the 1st.
        select(a, 1);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        StatementBean.DataBean.Chart second = report(2, first.toString()).getCusChart().get(1);
        chart(a, R.id.barview).touchPoint(1);
        String month = String.format("%02d月", first.getMonthValue());
        assertEquals(month + "2日对比" + month + "1日顾客数量增长", text(a, R.id.cusDate));
        // The customer contrast truncates each value to int before subtracting. For example, 7.0
        // and 4.0 give "3".
        assertEquals(String.valueOf((int) second.getNowValue() - (int) second.getLastValue()), text(a, R.id.cusContrast));
    }

    @Test
    public void failedLoadGivesItsToast() {
        AppDriver.logIn();
        // Stopping the server before the screen starts makes its very first load fail.
        MerchantServer.stop();
        AppDriver.start(StatementActivity.class);
        AppDriver.await(() -> "数据获取失败,请重新获取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void exportOpensTheExportScreen() {
        open().findViewById(R.id.export_detail).performClick();
        // Export must start StatementDetailActivity, read from the next intent Launcher records.
        assertEquals(StatementDetailActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());
    }

    private static Activity open() {
        AppDriver.logIn();
        Activity a = AppDriver.start(StatementActivity.class);
        // The chart model stays null until the first report is drawn, so open() returns only after
        // the day report is on screen.
        AppDriver.await(() -> chart(a, R.id.columnview).getChartModel() != null);
        return a;
    }

    private static StatementBean.DataBean report(int type, String date) {
        // blockingFirst turns the call into a synchronous one, giving the test its own copy of the
        // report the screen should show.
        return EduApiServerKt.getEduApi().getStatementList(type, date).blockingFirst().getData();
    }

    /**
     * Compares the text views with the bean's strings one by one. The icons depend on the sign of
     * each contrast, and zero counts as UP.
     */
    private static void assertFigures(Activity a, StatementBean.DataBean d) {
        assertEquals(d.getQrTotalMoney(), text(a, R.id.qrTotalMoney));
        assertEquals(d.getQrTotalNum(), text(a, R.id.qrTotalNum));
        assertEquals(d.getCusNum(), text(a, R.id.cusNum));
        assertEquals(d.getIncomeContrast(), text(a, R.id.incomeContrast));
        assertEquals(d.getCusContrast(), text(a, R.id.cusContrast));
        assertEquals(Double.parseDouble(d.getIncomeContrast()) >= 0 ? UP : DOWN, icon(a, R.id.state_money_icon));
        assertEquals(Integer.parseInt(d.getCusContrast()) >= 0 ? UP : DOWN, icon(a, R.id.state_cus_icon));
    }

    /** Selects a tab and waits for its report. */
    private static void select(Activity a, int tab) {
        // A new report installs a new model object, so comparing references is how the wait tells
        // that the tab's report has arrived.
        AAChartModel before = chart(a, R.id.columnview).getChartModel();
        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        AppDriver.await(() -> chart(a, R.id.columnview).getChartModel() != before);
    }

    /** Opens the date picker, taps the given year, month and day rows, confirms and waits for the report. */
    private static void pick(Activity a, int... values) {
        AAChartModel before = chart(a, R.id.columnview).getChartModel();
        // Tapping the time row opens the date picker dialog.
        a.findViewById(R.id.aty_ll_selectTime).performClick();
        // The picker: a bar (取消, space, 确定) above the columns, each column followed by its label.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < values.length; i++) {
            // Columns sit at even indexes of the second child, each followed by its label. The
            // column's first child holds its rows.
            ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(2 * i)).getChildAt(0);
            // Year rows start at 1900 and month or day rows start at 1. So 2023 is row 123 and
            // month 3 is row 2.
            rows.getChildAt(values[i] - (i == 0 ? 1900 : 1)).performClick();
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        AppDriver.await(() -> chart(a, R.id.columnview).getChartModel() != before);
    }

    private static AAChartView chart(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity a, int id) {
        // Returns the resource id the drawable was created from, so it can be compared with UP and
        // DOWN.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
