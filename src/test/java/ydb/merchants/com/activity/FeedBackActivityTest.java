/*
 * Opens the feedback screen by its router path and checks two submissions. An empty one is refused
 * with a toast and leaves the screen open. Typed text is thanked, and the screen then finishes.
 * Both submissions run on one screen instance, so the second also shows that a refusal leaves it
 * ready for another try.
 */
package ydb.merchants.com.activity;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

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

@RunWith(AppRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() {
        MerchantServer.reset();
    }

    @Test
    public void emptyTextIsRefusedAndTextIsThanked() {
        // navigate starts the screen's intent, which Launcher.nextStarted hands to Launcher.start
        // to build the activity.
        CCRouter.INSTANCE.navigate(CCRouterTable.FEED_BACK);
        Activity screen = Launcher.start(Launcher.nextStarted());
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("反馈内容不能为空", AppDriver.toast());
        // A refused submission must not close the screen.
        assertFalse(screen.isFinishing());

        AppDriver.type(screen, R.id.edit_password_number, "提现到账能再快一些");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("反馈成功", AppDriver.toast());
        assertTrue(screen.isFinishing());
    }
}
