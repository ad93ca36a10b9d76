/*
 * Checks the withdrawal screen, which is opened through its router route and lists withdrawals in
 * day groups per month, against the withdrawals on the server. Tests add withdrawals, open the
 * screen, then compare the dates, sums and rows shown with dates worked out from the server's
 * data. settle alternates looper steps with short real sleeps until a condition holds, because
 * answers arrive asynchronously. A month is chosen through the dialog by stepping the year and
 * tapping the month button, and the tests cover paging by ten days, refresh within a picked month,
 * a failed load-more, an empty later page and the empty view. The tall screen qualifier keeps
 * every group of a page laid out, because the helpers read recycler children rather than adapter
 * data.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import brilabex.com.util.CCRouter;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.util.CCRouterTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// A tall screen, so that every day group of a page is laid out.
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h6000dp")
public class MoneyManagementActivityTest {

    @Before
    public void setUp() {
        // Only the reset happens here; each test adds its withdrawals before open() so they are
        // part of the first load.
        MerchantServer.reset();
    }

    /** Logs in, opens the screen by its route and waits for both of its first answers. */
    private static Activity open() {
        AppDriver.logIn();
        CCRouter.INSTANCE.navigate(CCRouterTable.MONEY_MANAGEMENT);
        // The router only issues an intent, so the screen is started from the intent it launched.
        Activity screen = Launcher.start(Launcher.nextStarted());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waits until the current month's day groups, or the empty view, are shown.
        settle(() -> showing(screen, YearMonth.now()));
        // Ten more rounds, each at least 100 ms plus 3 s of looper time, with the condition
        // already true, so the later answer and the footer animations finish as well.
        for (int i = 0; i < 10; i++) {
            settle(() -> true);
        }
        return screen;
    }

    /** Runs the main looper, its clock included, until the condition holds (10 s at most), then lets the footer close. */
    private static void settle(BooleanSupplier condition) {
        // The deadline uses the wall clock, and the real sleep gives work off the main thread time
        // to progress between looper steps.
        long end = System.currentTimeMillis() + 10_000;
        do {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Whether the screen shows the day groups the server holds for the month, or the empty view when none. */
    private static boolean showing(Activity screen, YearMonth month) {
        boolean empty = screen.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE;
        // When the server has no days for the month, showing means the empty view is visible;
        // otherwise the empty view must be hidden and the shown dates must equal the server's days
        // in the same newest-first order.
        return days(month).isEmpty() ? empty : !empty && days(month).equals(dates(screen));
    }

    /** Each day group shown: its date, its sum, then its withdrawals as description|time|amount. */
    private static List<String> shown(Activity screen) {
        List<String> groups = new ArrayList<>();
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        // getChildCount only counts views that are laid out, which is why the test class asks for
        // a tall screen.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View group = recycler.getChildAt(i);
            // Each row begins with the date, then a space, then the sum text; dates() splits on
            // that first space.
            StringBuilder row = new StringBuilder(text(group, R.id.tv_time_withdraw) + " " + text(group, R.id.tv_withdraw));
            RecyclerView items = group.findViewById(R.id.recycler_view);
            for (int j = 0; j < items.getChildCount(); j++) {
                View item = items.getChildAt(j);
                row.append(", ").append(text(item, R.id.tv_balance_withdrawal)).append('|')
                        .append(text(item, R.id.tv_time_balance_withdrawal)).append('|').append(text(item, R.id.tv_amount));
            }
            groups.add(row.toString());
        }
        return groups;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The dates of the day groups shown. */
    private static List<String> dates(Activity screen) {
        List<String> dates = new ArrayList<>();
        for (String group : shown(screen)) {
            // The ISO date has no spaces, so everything before the first space is the date.
            dates.add(group.substring(0, group.indexOf(' ')));
        }
        return dates;
    }

    /** The days of month with withdrawals on the server, newest first. */
    private static List<String> days(YearMonth month) {
        // LocalDate.toString gives yyyy-MM-dd, the form the group header shows, so these strings
        // can be compared directly with dates().
        return MerchantServer.withdrawals().stream().map(w -> w.at().toLocalDate())
                .filter(d -> YearMonth.from(d).equals(month)).distinct().sorted(Comparator.reverseOrder())
                .map(LocalDate::toString).collect(Collectors.toList());
    }

    private static Dialog monthDialog(Activity screen) {
        screen.findViewById(R.id.tv_check).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the month dialog, goes to the month's year, taps the month and confirms. */
    private static void pick(Activity screen, YearMonth month) {
        Dialog dialog = monthDialog(screen);
        View picker = dialog.findViewById(R.id.monthPicker);
        // Steps one year at a time from the current year toward the target year, pressing the
        // forward label for a later year and the back label for an earlier one; when the target is
        // in the current year, nothing is pressed.
        for (int year = LocalDate.now().getYear(); year != month.getYear(); year += year < month.getYear() ? 1 : -1) {
            button(picker, year < month.getYear() ? "下一年" : "上一年").performClick();
        }
        // The month button label is the month number without padding followed by 月, so March gives
        // "3月".
        button(picker, month.getMonthValue() + "月").performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Confirming reloads the list, so this waits until the picked month is shown.
        settle(() -> showing(screen, month));
    }

    /**
     * A depth-first search of the view tree for a Button with exactly this text; it returns null
     * when no view in the subtree matches.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds a withdrawal on each of the first count days of the month three months back; returns that month. */
    private static YearMonth withdrawalDays(int count) {
        // Three months back is never the current month, so these days only appear once that month
        // is picked.
        YearMonth month = YearMonth.now().minusMonths(3);
        for (int day = 1; day <= count; day++) {
            // One withdrawal per day at 08:00, worth 100 fen times the day number, so count days
            // give count day groups.
            MerchantServer.addWithdrawal(100L * day, month.atDay(day).atTime(8, 0));
        }
        return month;
    }

    private static String time(LocalDateTime at) {
        // The same pattern the screen uses for each item's time.
        return at.format(DateTimeFormatter.ofPattern("MM月dd日 HH:mm:ss"));
    }

    @Test
    public void showsThisMonthsWithdrawalsByDayWithTheirSums() {
        LocalDateTime morning = LocalDate.now().atTime(9, 0);
        LocalDateTime later = LocalDate.now().atTime(10, 30);
        // 10000 plus 2550 fen gives the day sum ￥125.5; the items are listed newest first, so
        // 10:30 with ￥25.5 comes before 09:00 with ￥100, without trailing zeros.
        MerchantServer.addWithdrawal(10000, morning);
        MerchantServer.addWithdrawal(2550, later);
        Activity screen = open();

        assertEquals(days(YearMonth.now()), dates(screen));
        assertEquals(LocalDate.now() + " 提现金额：￥125.5, 余额提现|" + time(later) + "|￥25.5, 余额提现|"
                + time(morning) + "|￥100", shown(screen).get(0));
    }

    @Test
    public void refreshShowsANewWithdrawal() {
        Activity screen = open();
        LocalDateTime at = LocalDate.now().atTime(9, 0);
        // Added after open(), so only the refresh can bring it onto the screen.
        MerchantServer.addWithdrawal(1234, at);
        ((SmartRefreshLayout) screen.findViewById(R.id.smart_fresh)).autoRefresh();
        settle(() -> showing(screen, YearMonth.now()));

        assertEquals(days(YearMonth.now()), dates(screen));
        assertEquals(LocalDate.now() + " 提现金额：￥12.34, 余额提现|" + time(at) + "|￥12.34", shown(screen).get(0));
    }

    @Test
    public void confirmingWithoutAMonthGivesItsToastEachTimeTheDialogOpens() {
        Activity screen = open();
        Dialog dialog = monthDialog(screen);
        // Confirming before a month is tapped gives a toast and leaves the dialog open.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("还未选择月份", AppDriver.toast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_cancel).performClick();
        pick(screen, YearMonth.now().minusMonths(1));
        // Clearing toasts makes sure the next toast read comes from the reopened dialog; a month
        // picked earlier does not carry over into a new dialog.
        ShadowToast.reset();
        monthDialog(screen).findViewById(R.id.tv_sure).performClick();
        assertEquals("还未选择月份", AppDriver.toast());
    }

    @Test
    public void pickedMonthLoadsThatMonthOnlyOrTheEmptyView() {
        YearMonth month = YearMonth.now().minusMonths(2);
        MerchantServer.addWithdrawal(5000, month.atDay(5).atTime(12, 0));
        Activity screen = open();

        // Next month has no withdrawals, so the empty view replaces the recycler.
        pick(screen, YearMonth.now().plusMonths(1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler).getVisibility());

        pick(screen, month);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals(days(month), dates(screen));
    }

    @Test
    public void pickedMonthPagesByTenDaysAndRefreshStaysInIt() {
        // Twelve days means a first page of ten days and a second page of two.
        YearMonth month = withdrawalDays(12);
        Activity screen = open();
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_fresh);
        List<String> days = days(month);

        pick(screen, month);
        assertEquals(days.subList(0, 10), dates(screen));

        refresh.autoLoadMore();
        settle(() -> days.equals(dates(screen)));
        assertEquals(days, dates(screen));

        // The refresh stays in the picked month, so the first ten of its days come back rather
        // than the current month.
        refresh.autoRefresh();
        settle(() -> dates(screen).size() == 10);
        assertEquals(days.subList(0, 10), dates(screen));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainByTheNextOne() {
        YearMonth month = withdrawalDays(12);
        Activity screen = open();
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_fresh);
        pick(screen, month);

        MerchantServer.failWith(500);
        // autoLoadMore returns true when it starts a load.
        assertTrue(refresh.autoLoadMore());
        AppDriver.awaitToast(screen.getString(R.string.error_http_500));
        MerchantServer.failWith(0);
        // Waits for the layout to go idle after the failure so the second autoLoadMore is
        // accepted, as its assertTrue checks.
        settle(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        settle(() -> days(month).equals(dates(screen)));
        assertEquals(days(month), dates(screen));
    }

    @Test
    public void anEmptyLaterPageKeepsTheRowsAndEndsPaging() {
        // Exactly ten days fill the first page, so the next page comes back empty.
        YearMonth month = withdrawalDays(10);
        Activity screen = open();
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_fresh);
        View empty = screen.findViewById(R.id.rl_no_content);
        pick(screen, month);

        assertTrue(refresh.autoLoadMore());
        // Stops when either outcome happens, so a wrongly shown empty view is caught by the
        // assertion that follows rather than hidden behind a timeout.
        settle(() -> empty.getVisibility() == View.VISIBLE || refresh.getState() == RefreshState.None);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(days(month), dates(screen));
        // After the empty page, loading more is refused.
        assertFalse(refresh.autoLoadMore());
    }
}
