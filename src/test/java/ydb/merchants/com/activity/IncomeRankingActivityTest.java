/*
 * Tests the income ranking screen. The day, week and month tabs each load a seven-merchant ranking
 * from MerchantServer, and the top three rows show badge images instead of numbers. On a slow
 * network, neither the startup pull-to-refresh nor scrolling during a refresh may duplicate rows.
 * setUp waits only for the first answer, and awaitRanking lets the startup refresh finish, so
 * tests call it before reading rows.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.host.AppRunner;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class IncomeRankingActivityTest {

    private Activity screen;
    private RecyclerView recycler;
    private SmartRefreshLayout refresh;

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
        screen = AppDriver.start(IncomeRankingActivity.class);
        recycler = screen.findViewById(R.id.recycler);
        refresh = screen.findViewById(R.id.smart_refresh);
        // The first answer comes before the pull-to-refresh the screen starts with.
        AppDriver.await(() -> recycler.getAdapter().getItemCount() > 0);
    }

    /** Lets the pull-to-refresh play and waits for the ranking it asked for. */
    private void awaitRanking() {
        // A full second first lets a refresh started by the last action get underway, so the None
        // check below cannot pass before it begins.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return refresh.getState() == RefreshState.None && recycler.getChildCount() > 0;
        });
    }

    private View row(int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void assertLeader(String name, String money) {
        // Every tab answers with seven merchants; names come masked in the middle.
        assertEquals(7, recycler.getAdapter().getItemCount());
        assertEquals(name, text(0, R.id.item_ranking_tv_name));
        assertEquals(money, text(0, R.id.item_ranking_tv_money));
    }

    @Test
    public void dayWeekAndMonthTabsLoadTheirRanking() {
        awaitRanking();
        assertLeader("阳光****蔬店", "分红268.00元");

        screen.findViewById(R.id.aty_ranking_tv_week).performClick();
        awaitRanking();
        // The week leader differs from the day's, which shows the tab asked for its own ranking
        // rather than keeping the last one.
        assertLeader("街角****利店", "分红1006.50元");

        screen.findViewById(R.id.aty_ranking_tv_month).performClick();
        awaitRanking();
        assertLeader("阳光****蔬店", "分红2727.00元");
        assertEquals("悦来****小吃", text(1, R.id.item_ranking_tv_name));
    }

    /** Runs the main looper, its clock included, for this long. */
    private static void play(long millis) {
        // Polls in 100 ms looper steps until the wall clock passes the end, so the delayed answers
        // have real time to come in.
        long end = System.currentTimeMillis() + millis;
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return System.currentTimeMillis() > end;
        });
    }

    @Test
    public void onASlowNetworkOpeningShowsEachMerchantOnceAndScrollingDuringARefreshHolds() {
        // Every answer now takes 800 ms, so the startup refresh asks for page one again while the
        // first request is still out.
        MerchantServer.delayAnswers(800);
        Activity opened = AppDriver.start(IncomeRankingActivity.class);
        RecyclerView rows = opened.findViewById(R.id.recycler);
        // The pull-to-refresh the screen starts with asks for page one again before the first answer comes.
        play(2500);
        // Seven, not fourteen: the two answers for page one together must leave each merchant only
        // once.
        assertEquals(7, rows.getAdapter().getItemCount());

        opened.findViewById(R.id.aty_ranking_tv_week).performClick();
        // Switching tab empties the list first; waiting for zero catches the moment the week
        // request is still out.
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return rows.getAdapter().getItemCount() == 0;
        });
        // The scroll comes while the week answer is pending; once it lands the list must still
        // hold exactly seven.
        rows.scrollBy(0, 3000);
        play(1500);
        assertEquals(7, rows.getAdapter().getItemCount());
    }

    @Test
    public void firstThreeCarryTheirBadges() {
        awaitRanking();
        // Badge images in rank order for the first three rows.
        int[] badges = {R.mipmap.incometop1, R.mipmap.incometop2, R.mipmap.incometop3};
        for (int i = 0; i < 3; i++) {
            ImageView badge = row(i).findViewById(R.id.item_ranking_img_sort);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
            assertEquals(View.GONE, row(i).findViewById(R.id.item_ranking_tv_number).getVisibility());
        }
        // From the fourth row on, no badge shows and the rank appears as a number, "4" here.
        assertEquals(View.GONE, row(3).findViewById(R.id.item_ranking_img_sort).getVisibility());
        assertEquals("4", text(3, R.id.item_ranking_tv_number));
    }
}
