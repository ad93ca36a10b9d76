/*
 * Checks the wallet screen against the merchant server's data: the balance eye toggle, balance
 * changes grouped by month with their income and spending sums, paging through every change and
 * refreshing back to the first ten, a failed load-more that keeps its rows, and the buttons that
 * open the month picker and other screens. Every test gets a reset server, a logged-in session and
 * a freshly started activity held in wallet, so tests share nothing beyond the server's seed data.
 * The helpers count rows across all month groups and run the main looper so the refresh layout's
 * timed work completes.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.adapter.MoneyListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class MoneyListActivityTest {

    private Activity wallet;

    @Before
    public void setUp() {
        // The reset must come before the login and start, since starting the activity sends the
        // first requests against whatever data the server holds.
        MerchantServer.reset();
        AppDriver.logIn();
        wallet = AppDriver.start(MoneyListActivity.class);
    }

    /** Balance changes shown, over every group. */
    private int shownChanges() {
        // The adapter holds month groups rather than rows, so rows are summed across groups;
        // groups of 7 and 3 changes give 10.
        MoneyListAdapter adapter = (MoneyListAdapter) ((RecyclerView) wallet.findViewById(R.id.recycler)).getAdapter();
        return adapter.getData().stream().mapToInt(group -> group.getDataList().size()).sum();
    }

    /** Lets the refresh and load-more animations run their course. */
    private static void settle() {
        // Moves the looper clock on by 2.5 s so the refresh layout's delayed callbacks come due;
        // the next autoLoadMore or autoRefresh call depends on the previous one having finished.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceHidesAndShows() {
        // Waits for the loaded balance before clicking, because the toggle is only tested once the
        // data has arrived.
        AppDriver.await(() -> "3568.20".equals(text(wallet.getWindow().getDecorView(), R.id.tv_money)));
        View eye = wallet.findViewById(R.id.img_look_money);
        // Each click swaps which of close_money and open_money is visible, so two clicks restore
        // the starting state.
        eye.performClick();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.close_money).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.open_money).getVisibility());
        eye.performClick();
        assertEquals(View.GONE, wallet.findViewById(R.id.close_money).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.open_money).getVisibility());
    }

    @Test
    public void changesGroupedByMonthRefreshedAndPaged() {
        settle();
        // The first page shows ten changes.
        AppDriver.await(() -> shownChanges() == 10);
        // sums[0] collects this month's income in fen and sums[1] the absolute value of its
        // outgoing amounts; only the current month is counted because group 0 is the newest month.
        long[] sums = new long[2];
        MerchantServer.balanceChanges().stream().filter(c -> YearMonth.from(c.at()).equals(YearMonth.now()))
                .forEach(c -> sums[c.amountFen() > 0 ? 0 : 1] += Math.abs(c.amountFen()));
        View group = ((RecyclerView) wallet.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(YearMonth.now().format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(group, R.id.tv_time_shopping));
        // BigDecimal with scale 2 and then a double drops trailing zeros, matching the screen's
        // formatting: 15640 fen gives "156.4".
        assertEquals("" + BigDecimal.valueOf(sums[0], 2).doubleValue(), text(group, R.id.tv_count));
        assertEquals("¥" + BigDecimal.valueOf(sums[1], 2).doubleValue(), text(group, R.id.tv_total_amount));
        // Each group has its own inner recycler; position 0 holds the month's newest change.
        View newest = ((RecyclerView) group.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("扫码收款结算", text(newest, R.id.tv_balance_withdrawal));
        assertEquals("+156.40", text(newest, R.id.tv_amount));
        assertEquals("余额:3568.20", text(newest, R.id.tv_money_amount));

        SmartRefreshLayout refresh = wallet.findViewById(R.id.smart_refresh);
        int all = MerchantServer.balanceChanges().size();
        // A single load-more is expected to bring in every remaining change.
        refresh.autoLoadMore();
        settle();
        AppDriver.await(() -> shownChanges() == all);
        settle();
        // This second load-more finds nothing left, so the no-data view appears while the row
        // count stays the same.
        refresh.autoLoadMore();
        settle();
        AppDriver.await(() -> wallet.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(all, shownChanges());
        // A refresh drops the loaded pages and returns to the first ten.
        refresh.autoRefresh();
        settle();
        AppDriver.await(() -> shownChanges() == 10);
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndTheNextOneBringsThatPage() {
        settle();
        AppDriver.await(() -> shownChanges() == 10);
        SmartRefreshLayout refresh = wallet.findViewById(R.id.smart_refresh);
        // From here the server answers with 500; failWith(0) below turns that off again before the
        // retry.
        MerchantServer.failWith(500);
        refresh.autoLoadMore();
        AppDriver.awaitToast(wallet.getString(R.string.error_http_500));
        // After the failure the rows remain visible and the empty view stays hidden.
        assertEquals(View.GONE, wallet.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.recycler).getVisibility());

        MerchantServer.failWith(0);
        settle();
        refresh.autoLoadMore();
        settle();
        // The retry brings the page that failed, so every change on the server ends up shown.
        AppDriver.await(() -> shownChanges() == MerchantServer.balanceChanges().size());
    }

    @Test
    public void monthPickerCardWithdrawalAndCardsOpen() {
        // Launcher.nextStarted returns the intent the screen launched, which shows which activity
        // each button opened.
        wallet.findViewById(R.id.query_month).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        wallet.findViewById(R.id.tv_withdraw).performClick();
        assertEquals(BankCardWithdrawActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());
        wallet.findViewById(R.id.ll_bankcard_count).performClick();
        assertEquals(BankCardActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());
    }
}
