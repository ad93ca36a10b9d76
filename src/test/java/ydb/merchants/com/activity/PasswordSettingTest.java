/*
 * Checks the password change screen opened through its route: a confirmation that doesn't match is
 * refused with a toast and the new field cleared, a wrong old password is refused by the server,
 * and a successful change finishes the screen, opens login, ends the session, and leaves only the
 * new password working. Each test resets the server, logs in and starts the screen from the intent
 * the router launched.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import brilabex.com.util.CCRouter;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class PasswordSettingTest {

    private static final String NEW_PASSWORD = "fresh456";

    private Activity screen;

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
        CCRouter.INSTANCE.navigate(CCRouterTable.SETTING_PASSWORD);
        screen = Launcher.start(Launcher.nextStarted());
    }

    private void change(String old, String password, String again) {
        // Clearing toasts first makes the next toast read belong to this submit.
        ShadowToast.reset();
        AppDriver.type(screen, R.id.edit_password_number, old);
        AppDriver.type(screen, R.id.edit_new_password, password);
        AppDriver.type(screen, R.id.edit_new_password_1, again);
        screen.findViewById(R.id.tv_sure).performClick();
    }

    private static void logIn(Activity login, String password) {
        AppDriver.type(login, R.id.edit_password, password);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void mismatchAndAWrongOldPasswordAreRefused() {
        // The confirmation differs only by a trailing "x".
        change(MerchantServer.PASSWORD, NEW_PASSWORD, NEW_PASSWORD + "x");
        assertEquals("两次密码输入不一致", AppDriver.toast());
        assertEquals("", ((TextView) screen.findViewById(R.id.edit_new_password)).getText().toString());

        change("wrong-old", NEW_PASSWORD, NEW_PASSWORD);
        AppDriver.awaitToast("原密码不正确");
        // The refused change leaves the server's login password unchanged.
        assertEquals(MerchantServer.PASSWORD, MerchantServer.loginPassword());
    }

    @Test
    public void changedPasswordSendsToLoginWhereOnlyItWorks() {
        change(MerchantServer.PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        AppDriver.awaitToast("修改成功");
        assertTrue(screen.isFinishing());
        // A successful change finishes the screen and launches login.
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());
        // The session is over, so the next start of the app opens login.
        Launcher.launch();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());

        Activity login = AppDriver.start(LoginActivity.class);
        // The policy box is ticked before the login attempts.
        login.findViewById(R.id.tv_agree_policy).performClick();
        AppDriver.type(login, R.id.edit_password_number, MerchantServer.PHONE);
        // The old password is now rejected by the server.
        logIn(login, MerchantServer.PASSWORD);
        AppDriver.awaitToast("账号或密码错误");
        logIn(login, NEW_PASSWORD);
        // A successful login stores true under isLogin, which the wait polls.
        AppDriver.await(() -> MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
    }
}
