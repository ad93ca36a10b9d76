/*
 * One test drives SubsidyActivity through its whole cycle. It checks the arrived-rebate total, the
 * rule dialog, the four status tabs, paging to the end and the empty state after the server's
 * rebates are cleared. shownRows() counts what the adapter holds, rebates() counts what
 * MerchantServer holds, and settle() waits until the two agree as a condition requires. Status 999
 * matches every status in both counters.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.app.Dialog;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.host.AppRunner;
import standin.server.MerchantServer;
import standin.server.State;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.adapter.SubsidyAdapter;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SubsidyActivityTest {

    private Activity screen;

    /**
     * Flattens each group's dataList before filtering, so rows are counted and not groups.
     */
    private int shownRows(int status) {
        return (int) ((SubsidyAdapter) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter()).getData().stream()
                .flatMap(g -> g.getDataList().stream()).filter(d -> status == 999 || d.getStatus() == status).count();
    }

    private static int rebates(int status) {
        return (int) MerchantServer.rebates().stream().filter(r -> status == 999 || r.status() == status).count();
    }

    private String money() {
        return ((TextView) screen.findViewById(R.id.tv_money)).getText().toString();
    }

    /** Runs the screen until done holds with no refresh running and no answer on its way. */
    private void settle(BooleanSupplier done) {
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh);
        // At least 500 ms must pass, so a condition that already held before a late answer cannot
        // end the wait too early.
        long until = System.currentTimeMillis() + 500;
        AppDriver.await(() -> {
            // Advances the main looper by one second on each poll, so posted refresh and adapter
            // work runs.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return refresh.getState() == RefreshState.None && done.getAsBoolean() && System.currentTimeMillis() > until;
        });
    }

    @Test
    public void rebateAmountRuleStatusTabsPagingAndTheEmptyState() {
        MerchantServer.reset();
        AppDriver.logIn();
        screen = AppDriver.start(SubsidyActivity.class);
        // Adds the fen amounts of the arrived rebates (status 1) and shifts the decimal point by
        // two places. For example, 12345 gives "123.45".
        String arrived = BigDecimal.valueOf(MerchantServer.rebates().stream().filter(r -> r.status() == 1)
                .mapToLong(State.Rebate::amountFen).sum(), 2).toPlainString();
        // The first page holds 10 rows.
        settle(() -> arrived.equals(money()) && shownRows(999) == 10);

        // The rule text is read from MMKV when tv_rule is clicked, so it must be written before
        // the click.
        MMKVHelper.INSTANCE.putData("SubsidyRule", "每笔返点2元");
        screen.findViewById(R.id.tv_rule).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("每笔返点2元", ((TextView) rule.findViewById(R.id.tv_content)).getText().toString());
        rule.findViewById(R.id.tv_know).performClick();
        assertFalse(rule.isShowing());

        // Pairs each tab with the status its rows must have. The last one, 999, means all.
        int[][] tabs = {{R.id.tv_has_arrived, 1}, {R.id.tv_not_arrived, 0}, {R.id.tv_fail, 2}, {R.id.tv_all, 999}};
        for (int[] tab : tabs) {
            screen.findViewById(tab[0]).performClick();
            // A tab shows min(10, server count) rows, and every shown row must have that tab's
            // status.
            settle(() -> shownRows(tab[1]) == Math.min(10, rebates(tab[1])) && shownRows(999) == shownRows(tab[1]));
        }

        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh);
        View noMore = screen.findViewById(R.id.tv_no_data);
        // Loads pages until tv_no_data shows. Each pass waits for either more rows or the no-more
        // marker.
        while (noMore.getVisibility() != View.VISIBLE) {
            int shown = shownRows(999);
            assertTrue(refresh.autoLoadMore());
            settle(() -> noMore.getVisibility() == View.VISIBLE || shownRows(999) != shown);
        }
        // Once no more data is flagged, autoLoadMore returns false and the list matches the server
        // in full.
        assertFalse(refresh.autoLoadMore());
        assertEquals(rebates(999), shownRows(999));

        MerchantServer.clearRebates();
        refresh.autoRefresh();
        // With no rebates, the empty view shows, the total drops to "0.00" and the recycler is
        // hidden.
        settle(() -> screen.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE && "0.00".equals(money()));
        assertEquals(View.GONE, screen.findViewById(R.id.recycler).getVisibility());
    }
}
