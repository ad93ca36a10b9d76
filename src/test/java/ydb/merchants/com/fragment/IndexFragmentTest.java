/*
 * Checks the home IndexFragment inside NavigationHomeActivity against figures fetched directly
 * from MerchantServer through the same API. It covers the summary texts, pull-to-refresh, tip
 * toasts, the monthly income chart and month picker, the route each entry asks ARouter for, and
 * the expired-session path. home() and pickMonth() treat the chart's highlighted entry as the sign
 * that a month's data is drawn; pickMonth() clears it first so the same wait works for every load.
 * asked() is shared with MineFragmentTest to check each started Intent against ARouter's route
 * table.
 */
package ydb.merchants.com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.activity.LoginActivity;
import ydb.merchants.com.bean.HomeDataBean;
import ydb.merchants.com.bottomNavigation.NavigationHomeActivity;
import ydb.merchants.com.fragment.marker.MyLineChart;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class IndexFragmentTest {

    @Before
    public void setUp() {
        MerchantServer.reset();
    }

    /** Logs in, opens home and waits for this month's chart. */
    private static Activity home() {
        AppDriver.logIn();
        Activity home = AppDriver.start(NavigationHomeActivity.class);
        AppDriver.await(() -> chart(home).getHighlightedEntry() != null);
        return home;
    }

    private static String text(Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static MyLineChart chart(Activity home) {
        return home.findViewById(R.id.lineChart);
    }

    /** Asserts the chart holds the server's income of each day of the month, 0 for days it has none. */
    private static void assertChartHolds(Activity home, YearMonth month) {
        Map<String, Float> income = new HashMap<>();
        // Builds a date-to-income map from the API, querying with month + "-1", e.g. "2024-02-1".
        // Its keys are matched below against ISO dates such as "2024-02-09".
        EduApiServerKt.getEduApi().getHomeLineChart(1, month + "-1", "/mchMgr/getHomeLineChart").blockingFirst().getData().forEach(d -> income.put(d.getDate(), (float) d.getIncome()));
        ILineDataSet set = chart(home).getData().getDataSetByIndex(0);
        // There is one entry per calendar day, e.g. 29 for February 2024 and 28 for February 2023,
        // so days without income must still be present.
        assertEquals(month.lengthOfMonth(), set.getEntryCount());
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            // Entry index day - 1 holds that day, and a date missing from the server data must
            // read as 0.
            assertEquals(income.getOrDefault(month.atDay(day).toString(), 0f), set.getEntryForIndex(day - 1).getY(), 0.001);
        }
        assertFalse(chart(home).isMarkerAllNull());
    }

    /** Picks a month in the month picker and waits for its chart. */
    private static void pickMonth(Activity home, YearMonth month) {
        // Clearing the highlight first lets the wait below detect the new month's load; otherwise
        // the old highlight would satisfy it at once.
        chart(home).highlightValue(null, false);
        home.findViewById(R.id.fg_ll_time).performClick();
        // Collects every TextView of the picker dialog in layout order by recursing from the decor
        // view.
        List<TextView> views = textViews(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        List<String> texts = views.stream().map(v -> v.getText().toString()).collect(Collectors.toList());
        views.get(texts.indexOf(String.valueOf(month.getYear()))).performClick();
        // Month cells are taken to follow the "年" label in order, so month N is N positions after
        // it, e.g. February is that label's index + 2.
        views.get(texts.indexOf("年") + month.getMonthValue()).performClick();
        views.get(texts.indexOf("确定")).performClick();
        AppDriver.await(() -> chart(home).getHighlightedEntry() != null);
    }

    /**
     * Depth-first with the parent before its children, so the list keeps layout order; views that
     * are neither TextView nor ViewGroup add nothing.
     */
    private static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The screen started for path, or null when the router reported it lost (no screen yet). */
    static Intent asked(String path) {
        // The started Intent is read before the route is resolved, then compared with the
        // destination ARouter resolves for the same path.
        Intent next = Launcher.nextStarted();
        Postcard card = ARouter.getInstance().build(path);
        try {
            // completion() fills the Postcard's destination class from ARouter's table and throws
            // NoRouteFoundException when the path has no route.
            LogisticsCenter.completion(card);
        } catch (NoRouteFoundException e) {
            // A path with no route must start nothing and instead show ARouter's lost-route toast
            // naming that path.
            assertNull(next);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("Path = [" + path + "]"));
            return null;
        }
        assertEquals(card.getDestination().getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void figuresAreTheServersPullToRefreshReloadsThemAndTipsToast() {
        Activity home = home();
        HomeDataBean.DataBean data = EduApiServerKt.getEduApi().getHomeData("/mchMgr/getHomeData").blockingFirst().getData();
        // Waits on the member count because it appears once getHomeData has answered; the other
        // fields are asserted right after.
        AppDriver.await(() -> text(home, R.id.mchNum).contains(data.getMchNum() + "人"));
        assertEquals(data.getTodayQrTotalMoney(), text(home, R.id.tv_today_money));
        assertEquals("微信：" + data.getTodayQrWxMoney(), text(home, R.id.tv_todayQrWxMoney));
        assertEquals(data.getEffectiveCustomerCount(), text(home, R.id.tv_effective_customer));
        assertEquals("今日分润" + data.getTodayIncomeCount() + "笔", text(home, R.id.tv_share_today));
        // Amounts are compared as numbers, since the view may format them differently from the
        // server string, e.g. "12.5" against "12.50".
        assertEquals(Double.parseDouble(data.getTodayIncome()), Double.parseDouble(text(home, R.id.tv_share_today_money)), 0.001);
        assertEquals(Double.parseDouble(data.getNotReceiveIncome()), Double.parseDouble(text(home, R.id.tv_pending)), 0);

        ((TextView) home.findViewById(R.id.tv_today_money)).setText("");
        ((SmartRefreshLayout) home.findViewById(R.id.smart_refresh)).autoRefresh();
        // Advancing the main looper two seconds lets the refresh run. The amount was blanked just
        // before, so seeing it again proves the refresh reloaded the figures.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppDriver.await(() -> text(home, R.id.tv_today_money).equals(data.getTodayQrTotalMoney()));

        // Tip icons and the expected toast fragments are paired by index.
        int[] tips = {R.id.iv_scan_user, R.id.iv_effective_user, R.id.iv_has_arrived, R.id.iv_to_arrive};
        String[] says = {"即视为人数+1", "即视为有效顾客", "店铺分润已到账", "已经付款但未确认收货"};
        for (int i = 0; i < tips.length; i++) {
            home.findViewById(tips[i]).performClick();
            assertTrue(AppDriver.toast().contains(says[i]));
        }
    }

    @Test
    public void chartHoldsEachDayOfTheMonthWithOrWithoutIncomeAndPickingAnotherLoadsIt() {
        Activity home = home();
        // The picker starts on the current month, shown in YearMonth.toString() form, e.g.
        // "2024-02".
        assertEquals(YearMonth.now().toString(), text(home, R.id.fg_tv_time));
        assertChartHolds(home, YearMonth.now());
        // Today's entry is highlighted; its x is the day of the month minus 1, e.g. x = 8 on the
        // 9th.
        assertEquals(LocalDate.now().getDayOfMonth() - 1, chart(home).getHighlightedEntry().getX(), 0);
        // Last month, then a leap and a non-leap February, to cover both 29 and 28 entries.
        for (YearMonth month : new YearMonth[]{YearMonth.now().minusMonths(1), YearMonth.of(2024, 2), YearMonth.of(2023, 2)}) {
            pickMonth(home, month);
            assertEquals(month.toString(), text(home, R.id.fg_tv_time));
            assertChartHolds(home, month);
        }
    }

    @Test
    public void eachEntryAsksForItsScreen() {
        Activity home = home();
        // Each row holds a view id, the route path and, for /break/down only, the choiceStatus
        // extra expected on the started Intent.
        Object[][] entries = {
                {R.id.tv_breakdown, "/income/statement"}, {R.id.tv_money_management, "/collection/record/home"},
                {R.id.rl_scan, "/scan/user"}, {R.id.index_ll_smhy, "/scan/user"},
                {R.id.rl_effective_customer, "/effective/customer"}, {R.id.index_ll_bdhy, "/effective/customer"},
                {R.id.tv_detail, "/income/breakdown/home"}, {R.id.fg_income_rl, "/income/ranking"},
                {R.id.index_ll_wdqb, "/user/money"}, {R.id.index_ll_skm, "/collection/code"},
                {R.id.index_ll_scfh, "/break/down", 0}, {R.id.rl_has_arrived_account_share, "/break/down", 1},
                {R.id.rl_pending_dividend, "/break/down", 2}};
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            Intent started = asked((String) entry[1]);
            // The extra is checked only when a screen started, since asked() returns null for a
            // path with no route.
            if (entry.length > 2 && started != null) {
                assertEquals(entry[2], started.getIntExtra("choiceStatus", -1));
            }
        }
    }

    @Test
    public void anExpiredSessionOnTheHomeFiguresOpensLogin() {
        AppDriver.logIn();
        String token = MMKVHelper.INSTANCE.decodeString("token");
        // Built up to resume but not visible(). The test waits for the start-up login, invalidates
        // the credentials, then calls visible(); the home figures request that follows is refused
        // with the expired-session toast and LoginActivity is started.
        ActivityController<NavigationHomeActivity> home = Robolectric.buildActivity(NavigationHomeActivity.class).create().start().postCreate(null).resume();
        AppDriver.await(() -> !token.equals(MMKVHelper.INSTANCE.decodeString("token")));
        EduApiServerKt.getEduApi().resetPassword(MerchantServer.PASSWORD, "another456", "/user/resetPassword").blockingFirst();
        home.visible();
        AppDriver.await(() -> home.get().isFinishing());
        assertEquals("登录已失效，请重新登录", AppDriver.toast());
        assertFalse(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());
    }
}
