/*
 * Tests BreakDownActivity, opened through the /break/down route with a choiceStatus parameter,
 * against MerchantServer's shares. The list groups details by day, newest first. Each group has a
 * panel opened with an arrow and tabs that filter its rows by status. Expected values are computed
 * from MerchantServer.shares() in the same way, so the tests hold for whatever shares the reset
 * seeds. The h4000dp qualifier makes the screen tall enough for every group and row to be laid out
 * as child views.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import brilabex.com.util.CCRouter;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import standin.server.State;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.adapter.BreakDownAdapter;
import ydb.merchants.com.bean.BreakDownBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class BreakDownActivityTest {

    /**
     * Indexed by share status: statuses 0, 1 and 2 pick the three row labels in this order.
     */
    private static final String[] LABELS = {"未到账", "已到账", "用户退款"};

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
    }

    private static Activity open(int choiceStatus) {
        CCRouter.INSTANCE.navigate("/break/down", Map.of("choiceStatus", choiceStatus));
        Intent intent = Launcher.nextStarted();
        assertEquals(BreakDownActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Launcher.start(intent);
        // Waits for the first groups, since the list fills from a server reply.
        AppDriver.await(() -> ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void eachChoiceStatusListsItsDetailsByDay() {
        // Maps choiceStatus 0, 1 and 2 to the detail status expected: -1 for all, then status 1,
        // then status 0.
        int[] detailStatus = {-1, 1, 0};
        for (int choice = 0; choice < 3; choice++) {
            int wanted = detailStatus[choice];
            // The screen is expected to load only the ten newest matching shares, newest first.
            List<State.Share> newest = MerchantServer.shares().stream().filter(s -> wanted < 0 || s.status() == wanted)
                    .sorted(Comparator.comparing(State.Share::at).reversed()).limit(10).toList();
            Activity screen = open(choice);
            List<BreakDownBean.DataBean.ReturnListBean> groups = ((BreakDownAdapter) ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter()).getData();
            // The group dates are the distinct days of those ten in order, and flattening the
            // groups gives their statuses in the same order.
            assertEquals(newest.stream().map(s -> s.at().toLocalDate().toString()).distinct().toList(),
                    groups.stream().map(g -> g.getDateTime()).toList());
            assertEquals(newest.stream().map(State.Share::status).toList(),
                    groups.stream().flatMap(g -> g.getDataList().stream()).map(d -> d.getStatus()).toList());
            // Each choice opens a screen of its own, and the current one is finished before the
            // next round.
            screen.finish();
        }
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void groupTabsFilterRowsByStatusAndRefundsShowAMinus() {
        RecyclerView list = open(0).findViewById(R.id.recycler);
        LocalDate refundDay = MerchantServer.shares().stream().filter(s -> s.status() == 2)
                .map(s -> s.at().toLocalDate()).max(Comparator.naturalOrder()).get();
        // Each pair is a tab id and the status it filters, with -1 meaning all. The tabs are
        // tapped in this order for each day.
        int[][] tabs = {{R.id.tv_has_arrived, 1}, {R.id.tv_not_arrived, 0}, {R.id.tv_user_refund, 2}, {R.id.tv_all, -1}};
        for (LocalDate day : List.of(LocalDate.now(), refundDay)) {
            for (int[] tab : tabs) {
                // Lets the previous tap's layout changes settle before the group is read.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // Finds the day's group by its date. getChildAt matches the adapter index only
                // because the tall screen lays out every group from position 0.
                View group = list.getChildAt(((BreakDownAdapter) list.getAdapter()).getData().stream()
                        .map(g -> g.getDateTime()).toList().indexOf(day.toString()));
                group.findViewById(tab[0]).performClick();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                RecyclerView rows = group.findViewById(R.id.recycler_view);
                List<String> shown = new ArrayList<>();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_status)).getText() + " "
                            + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_amount)).getText());
                }
                // Each row shows the status label, then a minus for refunds or a plus otherwise,
                // then the amount in yuan with trailing zeros stripped. For example, 12050 fen
                // shows as +120.5.
                assertEquals(MerchantServer.shares().stream()
                        .filter(s -> s.at().toLocalDate().equals(day) && (tab[1] < 0 || s.status() == tab[1]))
                        .sorted(Comparator.comparing(State.Share::at).reversed())
                        .map(s -> LABELS[s.status()] + (s.status() == 2 ? " -" : " +")
                                + BigDecimal.valueOf(s.amountFen(), 2).stripTrailingZeros().toPlainString()).toList(), shown);
            }
        }
    }

    @Test
    @Config(qualifiers = "h4000dp")
    public void aReboundRowShowsItsOwnGroupsPanelArrowAndTab() {
        RecyclerView list = open(0).findViewById(R.id.recycler);
        BreakDownAdapter adapter = (BreakDownAdapter) list.getAdapter();
        // Tapping the first group's has-arrived tab opens its panel with that filter applied.
        BaseViewHolder first = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        first.getView(R.id.tv_has_arrived).performClick();
        // The open first group's row bound to the closed second group and back, as on scrolling.
        for (int position : new int[]{1, 0}) {
            // Position 1 must show the closed panel, down arrow and all tab. Rebinding to position
            // 0 must restore the open panel, up arrow and has-arrived tab.
            adapter.onBindViewHolder(first, position);
            List<BreakDownBean.DataBean.ReturnListBean.DataListBean> details = adapter.getData().get(position).getDataList();
            assertEquals(position == 0 ? View.VISIBLE : View.GONE, first.getView(R.id.item_ll_gone).getVisibility());
            assertEquals(position == 0 ? R.mipmap.ic_jt_up : R.mipmap.ic_jt_down,
                    shadowOf(((ImageView) first.getView(R.id.item_break_img_jt)).getDrawable()).getCreatedFromResId());
            // The selected tab is drawn in #ff2ba7ff and an unselected one in #333333.
            assertEquals(Color.parseColor(position == 0 ? "#333333" : "#ff2ba7ff"), ((TextView) first.getView(R.id.tv_all)).getCurrentTextColor());
            assertEquals(Color.parseColor(position == 0 ? "#ff2ba7ff" : "#333333"), ((TextView) first.getView(R.id.tv_has_arrived)).getCurrentTextColor());
            // The row count is all details for group 1, but only status 1 details for group 0.
            assertEquals(details.stream().filter(d -> position == 1 || d.getStatus() == 1).count(),
                    ((RecyclerView) first.getView(R.id.recycler_view)).getAdapter().getItemCount());
        }
    }
}
