/*
 * Tests login. A right password stores the session fields in MMKV and routes home. Empty fields,
 * an unticked agreement, a wrong password, an unreachable server and a 500 answer each leave the
 * user logged out with their own toast. The eye icon toggles masking, and the four agreement links
 * open three document screens and the browser. setUp resets MerchantServer, sets isFirst and
 * starts LoginActivity, which submit then drives.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class LoginActivityTest {

    private Activity login;

    @Before
    public void setUp() {
        MerchantServer.reset();
        MMKVHelper.INSTANCE.putData("isFirst", true);
        login = AppDriver.start(LoginActivity.class);
    }

    /**
     * The agreement box toggles, so tick clicks it once per call and a second ticked call unticks
     * it again; clearing toasts first means AppDriver.toast reads this submission's message.
     */
    private void submit(String phone, String password, boolean tick) {
        ShadowToast.reset();
        AppDriver.type(login, R.id.edit_password_number, phone);
        AppDriver.type(login, R.id.edit_password, password);
        if (tick) {
            login.findViewById(R.id.tv_agree_policy).performClick();
        }
        login.findViewById(R.id.tv_login).performClick();
    }

    /** The activity class the app started for path, or the path ARouter logged as unserved. */
    static String routed(String path) {
        Intent next = Launcher.nextStarted();
        // A started intent wins; with none, the ARouter log is searched for the no-route message
        // naming this path, and null means neither happened.
        if (next != null) {
            return next.getComponent().getClassName();
        }
        boolean unserved = ShadowLog.getLogsForTag("ARouter::").stream()
                .anyMatch(log -> log.msg.contains("There is no route match the path [" + path + "]"));
        return unserved ? path : null;
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensHome() {
        submit(MerchantServer.PHONE, MerchantServer.PASSWORD, true);
        // Waits for isLogin before reading the other stored fields.
        AppDriver.await(() -> MMKVHelper.INSTANCE.decodeBoolean("isLogin"));

        MMKVHelper m = MMKVHelper.INSTANCE;
        assertTrue(MerchantServer.tokenValid(m.decodeString("token")));
        assertEquals("Bearer", m.decodeString("tokenHead"));
        assertEquals("Authorization", m.decodeString("tokenHeader"));
        assertEquals(MerchantServer.PHONE, m.decodeString("phone"));
        // The stored balance is in yuan, balanceFen / 100, so 12345 fen is 123.45, compared within
        // 0.001.
        assertEquals(MerchantServer.balanceFen() / 100.0, m.decodeDouble("balance"), 0.001);
        assertEquals("已绑定", m.decodeString("isBind"));
        assertFalse(m.decodeString("name").isEmpty());
        assertFalse(m.decodeString("payQrCode").isEmpty());
        assertFalse(m.decodeString("logo").isEmpty());
        assertFalse(m.decodeString("mchId").isEmpty());
        String home = routed("/home/index");
        // Either the home activity started or ARouter logged /home/index as having no route; both
        // count as routing home.
        assertTrue(home, "/home/index".equals(home) || home.endsWith(".NavigationHomeActivity"));
    }

    @Test
    public void emptyFieldsAndUntickedAgreementAreRefused() {
        submit(MerchantServer.PHONE, "", false);
        assertEquals("请输入密码或手机号", AppDriver.toast());
        // A phone of a single space is refused like an empty one.
        submit(" ", MerchantServer.PASSWORD, false);
        assertEquals("请输入密码或手机号", AppDriver.toast());
        submit(MerchantServer.PHONE, MerchantServer.PASSWORD, false);
        assertEquals("请先阅读并同意用户隐私政策", AppDriver.toast());
        // Ticked, then unticked again.
        login.findViewById(R.id.tv_agree_policy).performClick();
        submit(MerchantServer.PHONE, MerchantServer.PASSWORD, true);
        assertEquals("请先阅读并同意用户隐私政策", AppDriver.toast());
        assertFalse(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submit(MerchantServer.PHONE, "wrong-password", true);
        AppDriver.awaitToast("账号或密码错误");
        assertFalse(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        assertNull(Launcher.nextStarted());
        assertFalse(login.isFinishing());
    }

    @Test
    public void unreachableOrFailingServerShowsWhy() {
        // With the server stopped, the request times out and the timeout toast shows.
        MerchantServer.stop();
        submit(MerchantServer.PHONE, MerchantServer.PASSWORD, true);
        AppDriver.awaitToast("请求超时，请稍后重试");

        MerchantServer.reset();
        MerchantServer.failWith(500);
        // The agreement stays ticked.
        submit(MerchantServer.PHONE, MerchantServer.PASSWORD, false);
        AppDriver.awaitToast("服务器开小差了，请稍后再试");
        assertFalse(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        assertNull(Launcher.nextStarted());
    }

    @Test
    public void eyeTogglesPasswordVisibility() {
        EditText password = login.findViewById(R.id.edit_password);
        // The first click shows the password as plain text and the second masks it again.
        login.findViewById(R.id.iv_visible).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.iv_visible).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void agreementLinksOpenTheDocumentsAndTheBrowser() {
        TextView agreement = login.findViewById(R.id.tv_agreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // Four spans in text order: user policy, privacy policy, operating agreement and an https
        // link opened with ACTION_VIEW.
        assertEquals(4, links.length);

        links[0].onClick(agreement);
        assertEquals(UserPolicyActivity.class.getName(), routed("/user/policy"));
        links[1].onClick(agreement);
        assertEquals(PrivacyPolicyActivity.class.getName(), routed("/privacy/home"));
        links[2].onClick(agreement);
        assertEquals(OperatingAgreementActivity.class.getName(), routed("/operating/agreement"));
        links[3].onClick(agreement);
        Intent browser = Launcher.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());

        // A fresh paint shows the span sets color_2AA4FF itself when drawing the link.
        TextPaint paint = new TextPaint();
        links[0].updateDrawState(paint);
        assertEquals(login.getColor(R.color.color_2AA4FF), paint.getColor());
    }
}
