/*
 * Tests password reset by SMS code. Sending a code to a valid phone starts a 60-second countdown
 * on the button. The reset refuses mismatched passwords and wrong codes. A right code changes the
 * server's login password, clears the stored payment password and sends the user to login. setUp
 * resets MerchantServer, sets isFirst and starts the screen; sendCode must come before reset
 * because the code is read back from the server once the send has succeeded.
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

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class ForgetPassActivityTest {

    /**
     * Differs from MerchantServer.PASSWORD, so the tests can tell the old password from the new
     * one.
     */
    private static final String NEW_PASSWORD = "fresh456";

    private Activity screen;

    @Before
    public void setUp() {
        MerchantServer.reset();
        MMKVHelper.INSTANCE.putData("isFirst", true);
        screen = AppDriver.start(ForgetPassActivity.class);
    }

    /**
     * Waits for the success toast before reading the code back, so the server has answered the
     * send before it is asked for the code.
     */
    private String sendCode(String phone) {
        AppDriver.type(screen, R.id.tv_phone, phone);
        screen.findViewById(R.id.tv_get_code).performClick();
        AppDriver.awaitToast("操作成功");
        return MerchantServer.smsCode(phone, MerchantServer.SMS_FORGET_PASSWORD);
    }

    /**
     * Clears earlier toasts first so the toast read afterwards belongs to this submission.
     */
    private void reset(String code, String password, String again) {
        ShadowToast.reset();
        AppDriver.type(screen, R.id.et_code, code);
        AppDriver.type(screen, R.id.et_pass, password);
        AppDriver.type(screen, R.id.et_new_pass, again);
        screen.findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void codeIsSentToElevenDigitsWithASixtySecondCountdown() {
        TextView button = screen.findViewById(R.id.tv_get_code);
        // Ten digits, one short of a phone number, are refused with an immediate toast, and the
        // button stays clickable.
        AppDriver.type(screen, R.id.tv_phone, "1380000000");
        button.performClick();
        assertEquals("请输入正确手机号", AppDriver.toast());
        assertTrue(button.isClickable());

        assertNotNull(sendCode(MerchantServer.PHONE));
        // Counts down one second per tick: 60 right after sending, 59 a second later, and after 60
        // seconds in all it shows the retry label and takes clicks again.
        assertEquals("60秒后重试", button.getText().toString());
        assertFalse(button.isClickable());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒后重试", button.getText().toString());
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void differentPasswordsAndAWrongCodeLeaveThePassword() {
        String code = sendCode(MerchantServer.PHONE);
        reset(code, NEW_PASSWORD, NEW_PASSWORD + "x");
        assertEquals("两次密码不同", AppDriver.toast());

        // Picks a six-digit code that is sure to differ from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        reset(wrong, NEW_PASSWORD, NEW_PASSWORD);
        AppDriver.awaitToast("验证码错误或已失效");
        // Neither refused attempt may change the server's login password.
        assertEquals(MerchantServer.PASSWORD, MerchantServer.loginPassword());
    }

    @Test
    public void rightCodeResetsThenOnlyTheNewPasswordLogsIn() {
        reset(sendCode(MerchantServer.PHONE), NEW_PASSWORD, NEW_PASSWORD);
        AppDriver.awaitToast("操作成功");
        assertEquals(NEW_PASSWORD, MerchantServer.loginPassword());
        // Resetting the login password also leaves the stored payment password empty.
        assertEquals("", MMKVHelper.INSTANCE.decodeString("paymentPassword"));
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());

        // The old password must now fail and only the new one log in, which shows the server
        // really swapped them.
        Activity login = AppDriver.start(LoginActivity.class);
        login.findViewById(R.id.tv_agree_policy).performClick();
        AppDriver.type(login, R.id.edit_password_number, MerchantServer.PHONE);
        AppDriver.type(login, R.id.edit_password, MerchantServer.PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        AppDriver.awaitToast("账号或密码错误");

        AppDriver.type(login, R.id.edit_password, NEW_PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        AppDriver.await(() -> MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
    }
}
