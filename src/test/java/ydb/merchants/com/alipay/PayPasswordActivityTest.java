/*
 * Tests for PayPasswordActivity, opened through its CCRouter route. A first-time password needs no
 * SMS code and is checked for matching and for six digits. Changing an existing password needs the
 * code the server sent. After a password is set, opening the home screen still logs in. confirm()
 * fills the three fields and taps confirm. setFirstTime() does this with an empty code and waits
 * for the screen to finish.
 */
package ydb.merchants.com.alipay;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import brilabex.com.util.CCRouter;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.bottomNavigation.NavigationHomeActivity;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class PayPasswordActivityTest {

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
    }

    private static Activity open() {
        CCRouter.INSTANCE.navigate(CCRouterTable.SETTING_PAY_PASSWORD);
        // navigate() records the intent, and Launcher.start launches it.
        return Launcher.start(Launcher.nextStarted());
    }

    private static void confirm(Activity screen, String code, String password, String again) {
        // Clears earlier toasts so AppDriver.toast() reads the one this confirm produced.
        ShadowToast.reset();
        AppDriver.type(screen, R.id.edit_code, code);
        AppDriver.type(screen, R.id.edit_password, password);
        AppDriver.type(screen, R.id.edit_confirm_password, again);
        screen.findViewById(R.id.tv_confirm).performClick();
    }

    private static void setFirstTime(String password) {
        Activity screen = open();
        confirm(screen, "", password, password);
        AppDriver.awaitToast("修改成功");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstTimeNeedsNoCode() {
        Activity screen = open();
        // The code row is hidden while no password is set.
        assertEquals(View.GONE, screen.findViewById(R.id.rl_merchant_list1).getVisibility());
        confirm(screen, "", "123456", "654321");
        assertEquals("两次密码填写不一致", AppDriver.toast());
        confirm(screen, "", "12345", "12345");
        assertEquals("请设置六位纯数字密码", AppDriver.toast());

        setFirstTime("123456");
        assertEquals("123456", MerchantServer.paymentPassword());
        // The plain digits are not what MMKV holds under "payPassword".
        assertNotEquals("123456", MMKVHelper.INSTANCE.decodeString("payPassword"));
    }

    @Test
    public void changingItTakesTheSmsCode() {
        setFirstTime("123456");
        Activity screen = open();
        confirm(screen, "", "654321", "654321");
        // Once a password exists, an empty code is refused before any request is sent.
        assertEquals("请输入验证码", AppDriver.toast());

        screen.findViewById(R.id.tv_verification_code).performClick();
        // Waits until the server has stored a code for this phone and purpose.
        AppDriver.await(() -> MerchantServer.smsCode(MerchantServer.PHONE, MerchantServer.SMS_PAY_PASSWORD) != null);
        String code = MerchantServer.smsCode(MerchantServer.PHONE, MerchantServer.SMS_PAY_PASSWORD);
        // Sends a code that differs from the real one: 111111 if the real one is 000000, otherwise
        // 000000.
        confirm(screen, code.equals("000000") ? "111111" : "000000", "654321", "654321");
        AppDriver.awaitToast("修改失败， 请重试");
        // A rejected code leaves the server's password unchanged.
        assertEquals("123456", MerchantServer.paymentPassword());

        confirm(screen, code, "654321", "654321");
        AppDriver.awaitToast("修改成功");
        assertEquals("654321", MerchantServer.paymentPassword());
    }

    @Test
    public void homeStillLogsInAfterItIsSet() {
        setFirstTime("123456");
        String token = MMKVHelper.INSTANCE.decodeString("token");
        AppDriver.start(NavigationHomeActivity.class);
        // The wait ends when the home screen has changed the token or cleared the login flag,
        // meaning its login has run.
        AppDriver.await(() -> !token.equals(MMKVHelper.INSTANCE.decodeString("token"))
                || !MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        assertTrue(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        // After that login, "paymentPassword" in MMKV equals MerchantServer.PASSWORD.
        assertEquals(MerchantServer.PASSWORD, MMKVHelper.INSTANCE.decodeString("paymentPassword"));
    }
}
