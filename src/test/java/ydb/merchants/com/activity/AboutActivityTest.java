/*
 * Navigates CCRouter's COLLECTION_ABOUT route, which only queues an intent. Launcher.start then
 * creates the AboutActivity from that intent, and the test checks that tapping rl_back finishes
 * it.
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
import ydb.merchants.com.R;
import ydb.merchants.com.util.CCRouterTable;

import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        // Only resets MerchantServer; this screen needs no login.
        MerchantServer.reset();
    }

    @Test
    public void opensAndBackCloses() {
        CCRouter.INSTANCE.navigate(CCRouterTable.COLLECTION_ABOUT);
        Activity screen = Launcher.start(Launcher.nextStarted());
        assertTrue(screen instanceof AboutActivity);
        screen.findViewById(R.id.rl_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
