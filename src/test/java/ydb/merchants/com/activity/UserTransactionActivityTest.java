/*
 * Tests for UserTransactionActivity, which receives the customer account through the "userAccount"
 * extra and lists that customer's orders. One seeded account has four orders shown newest first.
 * The other has none and gets the empty view. Each test resets MerchantServer and logs in before
 * the screen starts.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;

import static org.junit.Assert.assertEquals;

@RunWith(AppRunner.class)
public class UserTransactionActivityTest {

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
    }

    private static Activity open(String account) {
        // Starts the activity directly through Launcher so the test controls the extra.
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), UserTransactionActivity.class)
                .putExtra("userAccount", account));
    }

    private static String row(RecyclerView recycler, int position, int id) {
        // findViewHolderForAdapterPosition returns only laid-out rows. Rows 0 and 1 are laid out
        // once the wait has seen children.
        View item = recycler.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCustomersOrdersNewestFirst() {
        RecyclerView recycler = open("13942320262").findViewById(R.id.recycler);
        AppDriver.await(() -> {
            // Idles the main looper 100 ms on each poll so the list's answer can be bound.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return recycler.getChildCount() > 0;
        });

        assertEquals(4, recycler.getAdapter().getItemCount());
        String day = LocalDate.now().minusDays(3).format(DateTimeFormatter.ISO_LOCAL_DATE);
        assertEquals("消费金额:￥199", row(recycler, 0, R.id.tv_amount_of_consumption));
        // The order time is shown with dots between hours, minutes and seconds. The newest seed
        // order is three days old.
        assertEquals("下单时间：" + day + " 08.42.14", row(recycler, 0, R.id.tv_time));
        // The amount carries a leading plus sign.
        assertEquals("+9.95", row(recycler, 0, R.id.tv_amount));
        assertEquals("已到账", row(recycler, 0, R.id.tv_status));
        assertEquals("+12.9", row(recycler, 1, R.id.tv_amount));
        // The second row is a cancelled order, shown with its own status text.
        assertEquals("已取消", row(recycler, 1, R.id.tv_status));
    }

    @Test
    public void customerWithoutOrdersShowsTheEmptyState() {
        Activity screen = open("13921303054");
        View empty = screen.findViewById(R.id.rl_no_content);
        AppDriver.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recycler).getVisibility());
    }
}
