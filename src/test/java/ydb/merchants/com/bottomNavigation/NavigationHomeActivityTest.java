/*
 * Drives NavigationHomeActivity against MerchantServer after a real login. It covers bottom-tab
 * switching of pager and icons, back-press handling with its two-second exit window, the fresh
 * login on every resume and the login screen on refusal, push registration reporting, and the
 * update download flow. Every test starts from MerchantServer.reset() and the home() helper. That
 * helper returns only once the activity's own start-up login has replaced the stored token, so
 * later assertions do not race that request.
 */
package ydb.merchants.com.bottomNavigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.activity.LoginActivity;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class NavigationHomeActivityTest {

    @Before
    public void setUp() {
        // Resets server-side state before each test, so a password changed by one test cannot make
        // the next test's login fail.
        MerchantServer.reset();
    }

    /** Logs in, opens home and waits for its own login again. */
    private static ActivityController<NavigationHomeActivity> home() {
        // The token from AppDriver.logIn() is captured first; setup() runs create through resume,
        // and the wait passes once the activity's own login stores a different token.
        AppDriver.logIn();
        String token = MMKVHelper.INSTANCE.decodeString("token");
        ActivityController<NavigationHomeActivity> home = Robolectric.buildActivity(NavigationHomeActivity.class).setup();
        AppDriver.await(() -> !token.equals(MMKVHelper.INSTANCE.decodeString("token")));
        return home;
    }

    private static int icon(Activity home, int item) {
        Menu menu = ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).getMenu();
        // Reads the resource the menu item's icon drawable was created from, so selected and
        // unselected icons are compared by resource id rather than by pixels.
        return shadowOf(menu.findItem(item).getIcon()).getCreatedFromResId();
    }

    private static int page(Activity home) {
        return ((NoScrollViewPager) home.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void bottomNavigationSwitchesPagesAndIcons() {
        Activity home = home().get();
        home.findViewById(R.id.item_shopping).performClick();
        assertEquals(1, page(home));
        assertEquals(R.mipmap.ic_mine_choice, icon(home, R.id.item_shopping));
        assertEquals(R.drawable.ic_index, icon(home, R.id.item_pro_sale));

        home.findViewById(R.id.item_pro_sale).performClick();
        assertEquals(0, page(home));
        assertEquals(R.drawable.ic_index_choice, icon(home, R.id.item_pro_sale));
        assertEquals(R.mipmap.ic_mine, icon(home, R.id.item_shopping));
    }

    @Test
    public void backOnMineReturnsHomeAndOnlyTwoBacksWithinTwoSecondsClose() throws InterruptedException {
        Activity home = home().get();
        home.findViewById(R.id.item_shopping).performClick();
        home.onBackPressed();
        assertEquals(0, page(home));
        // The first back press on the second tab only returns to page 0 and must not yet show the
        // exit toast.
        assertNotEquals("再按一次退出", AppDriver.toast());

        home.onBackPressed();
        assertEquals("再按一次退出", AppDriver.toast());
        // Sleeping past two seconds lets the first press expire, so the next press only starts a
        // new window; only the press after that, inside two seconds, finishes the activity.
        Thread.sleep(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyResumeLogsInAgainAndARefusalOpensLogin() {
        ActivityController<NavigationHomeActivity> home = home();
        String token = MMKVHelper.INSTANCE.decodeString("token");
        // pause().resume() triggers another login; the token changing again proves it ran, and
        // tokenValid confirms MerchantServer accepts the new token.
        home.pause().resume();
        AppDriver.await(() -> !token.equals(MMKVHelper.INSTANCE.decodeString("token")));
        assertTrue(MerchantServer.tokenValid(MMKVHelper.INSTANCE.decodeString("token")));

        // Changing the password through the API makes the stored credentials wrong, so the next
        // resume's login is refused: it shows the server's error toast, clears isLogin and starts
        // LoginActivity.
        EduApiServerKt.getEduApi().resetPassword(MerchantServer.PASSWORD, "another456", "/user/resetPassword").blockingFirst();
        home.pause().resume();
        AppDriver.await(() -> home.get().isFinishing());
        assertEquals("账号或密码错误", AppDriver.toast());
        assertFalse(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());
    }

    @Test
    public void pushTagsAreSetAndTheReportedRegistrationIdReachesTheServer() {
        // The push SDK is initialised before home() starts the activity, because the activity
        // triggers the registration report this test waits for.
        JPushInterface.init(RuntimeEnvironment.getApplication());
        home();
        AppDriver.await(() -> MerchantServer.registrationId() != null);
        assertEquals(MMKVHelper.INSTANCE.decodeString("registrationId"), MerchantServer.registrationId());
        assertEquals("Android", MerchantServer.pushPlatform());
        // Tags are compared as an unordered set read back from the SharedPreferences file the push
        // layer writes in this setup.
        assertEquals(Set.of("abc", "123"), RuntimeEnvironment.getApplication()
                .getSharedPreferences("push_standin", 0).getStringSet("tags", null));
    }

    @Test
    public void newerVersionIsDownloadedAndAForeignApkDeleted() {
        Activity home = home().get();
        // The update prompt shows asynchronously after the version check, so the test waits for
        // any dialog before casting it.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否更新？", shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.awaitToast("开始下载");

        // The install prompt is a second dialog; waiting until the latest dialog differs from the
        // first prompt avoids reading the old one again.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != prompt);
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即安装？", shadowOf(install).getMessage().toString());
        File apk = new File(home.getFilesDir(), "download/YDBMerchants.apk");
        assertTrue(apk.length() > 0);
        // Per the test name, the downloaded APK is treated as foreign: confirming install shows
        // the failure toast and the file is removed.
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.awaitToast("更新失败");
        assertFalse(apk.exists());
    }
}
