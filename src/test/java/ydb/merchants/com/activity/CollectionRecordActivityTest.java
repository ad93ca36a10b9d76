/*
 * Drives the collection-record screen end to end against MerchantServer. The test resets the
 * server, logs in and starts the activity. It then checks the month totals, the per-day groups,
 * the channel tabs, paging, refresh and the month picker against figures recomputed from
 * MerchantServer.payments(). All helpers read views through the shared screen field, so the test
 * must set it before calling any of them. After every action that reloads data, awaitMonth is the
 * sync point. The tall h4000dp window lets the groups the test reads be laid out as list children.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.host.AppRunner;
import standin.server.MerchantServer;
import standin.server.State;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.adapter.CollectionRecordAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@Config(qualifiers = "h4000dp")
public class CollectionRecordActivityTest {

    /**
     * Set once by the test before any helper runs; every helper looks its views up through it.
     */
    private Activity screen;

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Idles the looper 100 ms first so pending layout lands; getChildAt counts laid-out children,
     * so the index equals the group position only while the list sits at its top.
     */
    private View group(int position) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((RecyclerView) screen.findViewById(R.id.recycler)).getChildAt(position);
    }

    /**
     * Counts what the group's nested list shows now, which is the rows its active channel tab
     * leaves, not the group's full data.
     */
    private static int rows(View group) {
        return ((RecyclerView) group.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /**
     * Reads the adapter's data rather than the views, so it sums every row of every page fetched
     * so far, laid out or not.
     */
    private int shown() {
        return ((CollectionRecordAdapter) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter()).getData().stream()
                .mapToInt(g -> g.getDataList().size()).sum();
    }

    /**
     * Each round advances the looper a second; requiring state None stops a refresh or load-more
     * still in flight from counting as settled.
     */
    private void settle(SmartRefreshLayout refresh, BooleanSupplier done) {
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return refresh.getState() == RefreshState.None && done.getAsBoolean();
        });
    }

    /** Waits, with no answer still on its way, for the totals of the paid payments of a month and channel. */
    private void awaitMonth(YearMonth month, String channel) {
        // Only status 2 payments enter the totals; a null channel stands for the All tab and keeps
        // every channel.
        List<State.Payment> paid = MerchantServer.payments().stream().filter(p -> p.status() == 2
                && YearMonth.from(p.at()).equals(month) && (channel == null || p.channel().equals(channel))).toList();
        // Amounts are in fen, so valueOf(sum, 2) shifts two places: 12345 fen gives "￥123.45", and
        // doubleValue drops trailing zeros, so 100 fen gives "￥1.0".
        String amount = "￥" + BigDecimal.valueOf(paid.stream().mapToLong(State.Payment::amountFen).sum(), 2).doubleValue();
        View top = screen.getWindow().getDecorView();
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_fresh);
        // The half-second floor keeps a header left over from the previous tab, which may already
        // match, from ending the wait before the new answer lands.
        long until = System.currentTimeMillis() + 500;
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return refresh.getState() == RefreshState.None && System.currentTimeMillis() > until
                    && amount.equals(text(top, R.id.tv_receive_money_amount_text))
                    && String.valueOf(paid.size()).equals(text(top, R.id.tv_receive_money_count_text));
        });
    }

    /**
     * Opens the picker from tv_check and clicks the year, the month and the confirm label by their
     * text; the assert fails if any of the three is not found.
     */
    private void pickMonth(YearMonth month) {
        screen.findViewById(R.id.tv_check).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppDriver.click(picker, "" + month.getYear()) && AppDriver.click(picker, "" + month.getMonthValue()) && AppDriver.click(picker, "确定"));
        awaitMonth(month, null);
    }

    @Test
    public void monthsByDayWithChannelTabsPagingRefreshAndGroupsThatOpenAndFilter() {
        MerchantServer.reset();
        AppDriver.logIn();
        screen = AppDriver.start(CollectionRecordActivity.class);
        YearMonth month = YearMonth.now();
        awaitMonth(month, null);
        View today = group(0);
        // Expected per-group counts use every payment of today whatever its status, since the rows
        // list all of the day's records.
        List<State.Payment> ofToday = MerchantServer.payments().stream().filter(p -> p.at().toLocalDate().equals(LocalDate.now())).toList();
        long wechat = ofToday.stream().filter(p -> p.channel().equals(State.CHANNEL_WECHAT)).count();
        assertEquals(LocalDate.now().toString(), text(today, R.id.tv_time_shopping));
        assertEquals(View.VISIBLE, today.findViewById(R.id.item_ll_gone).getVisibility());
        // The group tabs filter its rows in place, so rows() can be read straight after each click
        // with no wait.
        today.findViewById(R.id.tv_wx).performClick();
        assertEquals(wechat, rows(today));
        today.findViewById(R.id.tv_zfb).performClick();
        assertEquals(ofToday.size() - wechat, rows(today));
        today.findViewById(R.id.tv_all).performClick();
        assertEquals(ofToday.size(), rows(today));

        // Screen-level tabs reload the whole month for one channel, and awaitMonth recomputes the
        // expected totals for that channel.
        screen.findViewById(R.id.tv_has_arrived).performClick();
        awaitMonth(month, State.CHANNEL_WECHAT);
        screen.findViewById(R.id.tv_not_arrived).performClick();
        awaitMonth(month, State.CHANNEL_ALIPAY);
        screen.findViewById(R.id.tv_all).performClick();
        awaitMonth(month, null);

        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_fresh);
        View noMore = screen.findViewById(R.id.tv_no_data);
        // Counts all of the month's payments, not only paid ones, because the list shows every
        // record.
        long all = MerchantServer.payments().stream().filter(p -> YearMonth.from(p.at()).equals(month)).count();
        // Requests pages until the no-more footer shows; the shown() <= all bound ends the loop if
        // rows ever exceed the month's total, which the equality below then reports.
        while (noMore.getVisibility() != View.VISIBLE && shown() <= all) {
            int before = shown();
            assertTrue(refresh.autoLoadMore());
            // A page has arrived when the row total changes or the footer appears, which also
            // covers a last request that brings nothing.
            settle(refresh, () -> shown() != before || noMore.getVisibility() == View.VISIBLE);
        }
        // Once the last page has come, loading more is closed off and autoLoadMore returns false.
        assertFalse(refresh.autoLoadMore());
        assertEquals(all, shown());
        awaitMonth(month, null);
        refresh.autoRefresh();
        // A refresh must drop back to page one: footer gone and min(20, all) rows, so with 45
        // payments in the month 20 rows remain.
        settle(refresh, () -> noMore.getVisibility() == View.GONE && shown() == Math.min(20, all));
        awaitMonth(month, null);

        pickMonth(month.minusMonths(1));
        // The first group's date must start with the picked month's yyyy-MM, the first seven
        // characters.
        assertEquals(month.minusMonths(1).toString(), text(group(0), R.id.tv_time_shopping).substring(0, 7));
        // A picked month opens its first group; closed here, so the row below is bound to a closed group.
        assertEquals(View.VISIBLE, group(0).findViewById(R.id.item_ll_gone).getVisibility());
        group(0).findViewById(R.id.item_collect_img_jt).performClick();
        View second = group(1);
        assertEquals(View.GONE, second.findViewById(R.id.item_ll_gone).getVisibility());
        second.findViewById(R.id.item_collect_img_jt).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_ll_gone).getVisibility());
        // The second group's row, opened and on WeChat, bound to the closed first group and back, as on scrolling.
        RecyclerView list = screen.findViewById(R.id.recycler);
        CollectionRecordAdapter adapter = (CollectionRecordAdapter) list.getAdapter();
        BaseViewHolder opened = (BaseViewHolder) list.getChildViewHolder(second);
        opened.getView(R.id.tv_wx).performClick();
        // Rebinds the same holder to position 0 and then 1, as recycling on scroll would. Each
        // time the open state, arrow icon, tab colours and row count must follow the bound group,
        // not what the holder last showed. Position 0 is the closed group with All highlighted and
        // every row, and position 1 is the opened group on WeChat.
        for (int position : new int[]{0, 1}) {
            adapter.onBindViewHolder(opened, position);
            assertEquals(position == 1 ? View.VISIBLE : View.GONE, opened.getView(R.id.item_ll_gone).getVisibility());
            assertEquals(position == 1 ? R.mipmap.ic_jt_up : R.mipmap.ic_jt_down,
                    shadowOf(((ImageView) opened.getView(R.id.item_collect_img_jt)).getDrawable()).getCreatedFromResId());
            assertEquals(Color.parseColor(position == 1 ? "#ff333333" : "#ff2ba7ff"), ((TextView) opened.getView(R.id.tv_all)).getCurrentTextColor());
            assertEquals(Color.parseColor(position == 1 ? "#ff2ba7ff" : "#ff333333"), ((TextView) opened.getView(R.id.tv_wx)).getCurrentTextColor());
            // At position 0 the filter passes every row; at position 1 it counts only rows whose
            // channel id is WX_XCX.
            assertEquals(adapter.getData().get(position).getDataList().stream().filter(d -> position == 0 || d.getChannelId().equals("WX_XCX")).count(),
                    rows(opened.itemView));
        }
        // The test expects no payments nine months back, so the empty view shows while the header
        // still names the picked month.
        pickMonth(month.minusMonths(9));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals(month.minusMonths(9).toString(), text(screen.getWindow().getDecorView(), R.id.tv_year_month));
    }
}
