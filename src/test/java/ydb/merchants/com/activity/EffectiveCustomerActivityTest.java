/*
 * Tests the bound-customer list against MerchantServer's seeded payments. The list grows when
 * payments are added, pages in tens, filters by an exact account search and opens a customer's
 * transactions on tap. setUp resets the server, logs in and starts the activity. It then waits
 * until the adapter has items and the list has laid-out children, so every test begins from a
 * loaded first page. settle is the shared wait after any action; it advances the looper in 100 ms
 * steps so that answers and refresh animations land.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import standin.server.State;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class EffectiveCustomerActivityTest {

    private Activity screen;
    /**
     * Held because every test reads adapter counts and row views from this list.
     */
    private RecyclerView recycler;

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
        screen = AppDriver.start(EffectiveCustomerActivity.class);
        recycler = screen.findViewById(R.id.recycler);
        settle(() -> recycler.getAdapter().getItemCount() > 0 && recycler.getChildCount() > 0);
    }

    /** Runs the main looper with the clock moving, so the pull-to-refresh animations play. */
    private static void settle(BooleanSupplier condition) {
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, so only positions on
     * screen can be read this way.
     */
    private String row(int position, int id) {
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /**
     * Types the account and sends the search action as the keyboard would; the always-true
     * condition still idles the looper 100 ms when checked, and the reads that follow rely on the
     * answer having landed by then.
     */
    private void search(String account) {
        EditText box = screen.findViewById(R.id.search_vip);
        box.setText(account);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> true);
    }

    @Test
    public void listsBoundCustomers() {
        // Eight customers paid first within the 30-day binding; the newest paid today.
        assertEquals("绑定会员(8)", ((TextView) screen.findViewById(R.id.tv_customer_count)).getText().toString());
        assertEquals(8, recycler.getAdapter().getItemCount());
        // Dates use yyyy.MM.dd; the effective window runs from today to today plus 30 days.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        String end = LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        // The account shows masked, keeping only its first three and last four digits.
        assertEquals("139****5705", row(0, R.id.tv_user_name));
        assertEquals("今日收益￥4.95", row(0, R.id.tv_my_income));
        assertEquals("有效时间" + today + "-" + end, row(0, R.id.tv_effective_time));
        assertEquals("今日收益￥0", row(1, R.id.tv_my_income));
        // A page shorter than ten is the last one.
        assertFalse(((SmartRefreshLayout) screen.findViewById(R.id.smart_refresh)).autoLoadMore());
    }

    @Test
    public void twelveCustomersComeInPagesOfTenUnderTheirTotal() {
        // Four new paid WeChat payments from fresh accounts, an hour apart and newer than the
        // seeded ones, raise the bound total from 8 to 12.
        for (int i = 0; i < 4; i++) {
            MerchantServer.addPayment(new State.Payment("NEW" + i, "1390000000" + i, State.CHANNEL_WECHAT, 100,
                    2, LocalDateTime.now().minusHours(i + 1)));
        }
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh);
        // New customers show only after a reload; the wait needs both the new header total and the
        // layout out of its opening state.
        refresh.autoRefresh();
        settle(() -> "绑定会员(12)".equals(((TextView) screen.findViewById(R.id.tv_customer_count)).getText().toString())
                && !refresh.getState().isOpening);
        // With 12 bound, the first page stops at ten.
        assertEquals(10, recycler.getAdapter().getItemCount());

        // The second page adds the other two; the loose wait followed by the exact count catches a
        // page added twice.
        assertTrue(refresh.autoLoadMore());
        settle(() -> recycler.getAdapter().getItemCount() >= 12 && !refresh.getState().isOpening);
        assertEquals(12, recycler.getAdapter().getItemCount());
        assertEquals("绑定会员(12)", ((TextView) screen.findViewById(R.id.tv_customer_count)).getText().toString());
    }

    @Test
    public void searchShowsOnlyTheAccountOrTheEmptyStateUntilRefresh() {
        search("13923720906");
        // An exact account returns only that customer.
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("139****0906", row(0, R.id.tv_user_name));

        // An account with no binding empties the list, so the empty view replaces it.
        search("13900000000");
        assertEquals(0, recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals(View.GONE, recycler.getVisibility());

        ((SmartRefreshLayout) screen.findViewById(R.id.smart_refresh)).autoRefresh();
        settle(() -> recycler.getAdapter().getItemCount() == 8 && recycler.getChildCount() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals("139****5705", row(0, R.id.tv_user_name));
    }

    @Test
    public void tapAfterSearchOpensTheFoundCustomersTransactions() {
        // After the search the customer sits at position 0, and the tap must pass the full,
        // unmasked account in the userAccount extra.
        search("13921342150");
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = Launcher.nextStarted();
        assertEquals(UserTransactionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13921342150", next.getStringExtra("userAccount"));
    }
}
