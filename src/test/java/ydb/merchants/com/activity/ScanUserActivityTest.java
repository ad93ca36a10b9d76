/*
 * Checks the customer list built from payments: the count header, the masked account and scan time
 * of a row, paging from ten to eighteen, refresh back to ten, a failed load-more and its retry, an
 * empty later page that ends paging, and the empty view when nobody paid. Each test resets the
 * server and logs in, then starts the screen itself, because some tests trim the payments first.
 * settle keeps the looper clock moving while polling so the refresh layout's animations complete.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import standin.host.AppRunner;
import standin.server.MerchantServer;
import standin.server.State;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class ScanUserActivityTest {

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
    }

    /** Runs the main looper with the clock moving, so the pull-to-refresh animations play. */
    private static void settle(BooleanSupplier condition) {
        // Each poll first moves the looper on by 100 ms; without that, the refresh state would
        // never change while AppDriver.await waits.
        AppDriver.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_customer_count)).getText().toString();
    }

    @Test
    public void listsScanUsersAndPagesThroughThem() {
        Activity screen = AppDriver.start(ScanUserActivity.class);
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh);
        // Waits until rows exist and the refresh header has closed, so autoLoadMore is not
        // refused.
        settle(() -> recycler.getChildCount() > 0 && !refresh.getState().isOpening);
        assertEquals("扫码会员(10)", count(screen));
        // Position 1 is the second customer in the list.
        View second = recycler.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("139****3054", ((TextView) second.findViewById(R.id.tv_user_name)).getText().toString());
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE);
        // The scan time separates hours, minutes and seconds with dots and the date is ISO, one
        // day back.
        assertEquals("扫码时间:" + yesterday + " 10.21.49", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());

        // Eighteen customers paid: a full first page, then the last eight.
        assertTrue(refresh.autoLoadMore());
        // One load-more adds the last eight customers.
        settle(() -> recycler.getAdapter().getItemCount() == 18);
        assertEquals("扫码会员(18)", count(screen));
        // Waits until the footer has closed; after the last page, autoLoadMore returns false.
        settle(() -> !refresh.getState().isFooter);
        assertFalse(refresh.autoLoadMore());

        refresh.autoRefresh();
        // The refresh goes back to the first page, so the count and the rows both return to ten.
        settle(() -> "扫码会员(10)".equals(count(screen)) && !refresh.getState().isOpening);
        assertEquals(10, recycler.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreShowsItsMessageAndTheNextOneBringsThatPage() {
        Activity screen = AppDriver.start(ScanUserActivity.class);
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh);
        settle(() -> recycler.getChildCount() > 0 && !refresh.getState().isOpening);

        // The server fails with 500 here, and failWith(0) turns that off before the retry.
        MerchantServer.failWith(500);
        assertTrue(refresh.autoLoadMore());
        AppDriver.awaitToast(screen.getString(R.string.error_http_500));
        MerchantServer.failWith(0);
        // Waits for the layout to go idle so the retry is accepted.
        settle(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        settle(() -> recycler.getAdapter().getItemCount() == 18);
        assertEquals("扫码会员(18)", count(screen));
    }

    @Test
    public void anEmptyLaterPageKeepsTheTenRowsAndEndsPaging() {
        // Keeps payments only from the first ten distinct accounts with status 2 and removes the
        // rest, so the first page is full and the second has nothing.
        Set<String> ten = MerchantServer.payments().stream().filter(p -> p.status() == 2)
                .map(State.Payment::account).distinct().limit(10).collect(Collectors.toSet());
        MerchantServer.removePayments(p -> !ten.contains(p.account()));

        Activity screen = AppDriver.start(ScanUserActivity.class);
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = screen.findViewById(R.id.smart_refresh);
        View empty = screen.findViewById(R.id.rl_no_content);
        settle(() -> recycler.getChildCount() > 0 && !refresh.getState().isOpening);
        assertTrue(refresh.autoLoadMore());
        // Stops on either outcome; the assertions then require the empty view hidden and all ten
        // rows kept.
        settle(() -> empty.getVisibility() == View.VISIBLE || refresh.getState() == RefreshState.None);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(10, recycler.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void merchantNobodyPaidShowsTheEmptyState() {
        // Removing every payment leaves no customers at all.
        MerchantServer.removePayments(p -> true);

        Activity screen = AppDriver.start(ScanUserActivity.class);
        View empty = screen.findViewById(R.id.rl_no_content);
        AppDriver.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recycler).getVisibility());
    }
}
