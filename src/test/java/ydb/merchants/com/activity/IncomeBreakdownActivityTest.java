/*
 * Tests the income breakdown screen, which lists QR payments and shares by day under four tabs.
 * revenue() rebuilds a month's payments and shares from MerchantServer as Revenue records, and
 * awaitRows waits until the first page and both header totals match them. The test walks the tabs,
 * pages to the end and refreshes back to page one. It then picks the previous month and one eight
 * months before that, which it expects to be empty.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.host.AppRunner;
import standin.server.MerchantServer;
import standin.server.State;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.adapter.IncomeBreakdownAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class IncomeBreakdownActivityTest {

    /** A QR payment (with its channel) or a share (channel null); counts unless unpaid or refunded. */
    private record Revenue(LocalDate day, long fen, boolean counts, String channel) {
    }

    private Activity screen;

    /**
     * Payments count when their status is 2 and shares unless it is 2; both are kept for the given
     * month whatever their status, since uncounted rows still appear in the list.
     */
    private static List<Revenue> revenue(YearMonth month) {
        return Stream.concat(
                MerchantServer.payments().stream().map(p -> new Revenue(p.at().toLocalDate(), p.amountFen(), p.status() == 2, p.channel())),
                MerchantServer.shares().stream().map(s -> new Revenue(s.at().toLocalDate(), s.amountFen(), s.status() != 2, null)))
                .filter(r -> YearMonth.from(r.day()).equals(month)).toList();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sums rows over every loaded day group from the adapter's data, so rows off screen count too.
     */
    private int shown() {
        return ((IncomeBreakdownAdapter) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter()).getData().stream()
                .mapToInt(g -> g.getDataList().size()).sum();
    }

    /**
     * Each round advances the looper a second and needs the refresh layout idle as well as done.
     */
    private void settle(BooleanSupplier done) {
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_fresh);
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return refresh.getState() == RefreshState.None && done.getAsBoolean();
        });
    }

    private void pickMonth(YearMonth month) {
        screen.findViewById(R.id.tv_check).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.click(picker, "" + month.getYear()) && AppDriver.click(picker, "" + month.getMonthValue()) && AppDriver.click(picker, "确定"));
        // The header shows the picked month as yyyy-MM as soon as the dialog confirms, before any
        // answer comes.
        assertEquals(month.toString(), text(R.id.tv_year_month));
    }

    /** Waits, with no answer still on its way, for the first page of these rows and their totals. */
    private void awaitRows(List<Revenue> rows, boolean shares) {
        // Only counted rows feed the totals, while every row counts toward the first page, which
        // holds at most ten.
        List<Revenue> counted = rows.stream().filter(Revenue::counts).toList();
        BigDecimal sum = BigDecimal.valueOf(counted.stream().mapToLong(Revenue::fen).sum(), 2);
        // The shares tab formats its amount from a float and the other tabs from a double, so the
        // expected text follows the same path; 12345 fen gives "￥123.45".
        String amount = "￥" + (shares ? "" + sum.floatValue() : "" + sum.doubleValue());
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_fresh);
        // The half-second floor keeps a header from the previous tab that already matches from
        // ending the wait before this tab's answer lands.
        long until = System.currentTimeMillis() + 500;
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return refresh.getState() == RefreshState.None && System.currentTimeMillis() > until
                    && shown() == Math.min(10, rows.size())
                    && amount.equals(text(R.id.tv_receive_money_amount_text))
                    && String.valueOf(counted.size()).equals(text(R.id.tv_receive_money_count_text));
        });
    }

    @Test
    public void fourTabsWithTheirTotalsPagingRefreshAndPickedMonths() {
        MerchantServer.reset();
        AppDriver.logIn();
        screen = AppDriver.start(IncomeBreakdownActivity.class);
        List<Revenue> month = revenue(YearMonth.now());
        awaitRows(month, false);
        screen.findViewById(R.id.tv_has_arrived).performClick();
        // tv_has_arrived holds the WeChat payments, tv_not_arrived the Alipay ones and
        // tv_user_refund the shares, each with totals of that subset only.
        awaitRows(month.stream().filter(r -> State.CHANNEL_WECHAT.equals(r.channel())).toList(), false);
        screen.findViewById(R.id.tv_not_arrived).performClick();
        awaitRows(month.stream().filter(r -> State.CHANNEL_ALIPAY.equals(r.channel())).toList(), false);
        screen.findViewById(R.id.tv_user_refund).performClick();
        awaitRows(month.stream().filter(r -> r.channel() == null).toList(), true);
        screen.findViewById(R.id.tv_all).performClick();
        awaitRows(month, false);

        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_fresh);
        View noMore = screen.findViewById(R.id.tv_no_data);
        // Requests ten-row pages until the no-more footer shows, bounded by the month's row count.
        while (noMore.getVisibility() != View.VISIBLE && shown() <= month.size()) {
            int before = shown();
            assertTrue(refresh.autoLoadMore());
            settle(() -> shown() != before || noMore.getVisibility() == View.VISIBLE);
        }
        // Once every row is loaded, no further page can be requested.
        assertFalse(refresh.autoLoadMore());
        assertEquals(month.size(), shown());
        refresh.autoRefresh();
        // A refresh drops back to the first ten rows with the footer gone.
        settle(() -> noMore.getVisibility() == View.GONE && shown() == Math.min(10, month.size()));
        awaitRows(month, false);

        YearMonth last = YearMonth.now().minusMonths(1);
        pickMonth(last);
        awaitRows(revenue(last), false);
        pickMonth(last.minusMonths(8));
        // An empty month shows the empty view, hides the list and resets the totals to "￥0.0" and
        // "0".
        settle(() -> screen.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recycler).getVisibility());
        assertEquals("￥0.0", text(R.id.tv_receive_money_amount_text));
        assertEquals("0", text(R.id.tv_receive_money_count_text));
    }
}
