/*
 * Drives SettingActivity against MerchantServer: logout and account cancellation with their
 * confirm dialogs, Alipay and WeChat binding and unbinding with SMS codes, and the document links.
 * setUp clears the app's activity stack, logs in and opens settings through CCRouter, launching
 * the Intent taken from Launcher. The dialog helpers always act on the latest dialog and assert it
 * is still showing. unbind() opens the unbind dialog, waits for the SMS toast, enters the code
 * MerchantServer issued for that phone and purpose, and confirms.
 */
package ydb.merchants.com.setting;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import brilabex.com.util.CCRouter;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.activity.LoginActivity;
import ydb.merchants.com.activity.PersonalInformationActivity;
import ydb.merchants.com.activity.PrivacyPolicyActivity;
import ydb.merchants.com.activity.TripartiteInformationActivity;
import ydb.merchants.com.activity.UserPolicyActivity;
import ydb.merchants.com.bottomNavigation.NavigationHomeActivity;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class SettingActivityTest {

    /**
     * Package name the WeChat SDK looks for and sends its requests to.
     */
    private static final String WECHAT = "com.tencent.mm";

    private Activity settings;

    @Before
    public void setUp() {
        MerchantServer.reset();
        // Robolectric never destroys the activities of earlier tests; a fresh process has none open.
        Stack<Activity> open = ActivityUtil.getManager().getActivityStack();
        // The stack may be null when no activity has registered with the manager yet.
        if (open != null) {
            open.clear();
        }
        AppDriver.logIn();
        CCRouter.INSTANCE.navigate(CCRouterTable.SETTING_HOME);
        // CCRouter only records the start request; Launcher.start launches that Intent and returns
        // the activity.
        settings = Launcher.start(Launcher.nextStarted());
    }

    private String row(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        settings.findViewById(id).performClick();
    }

    private static Dialog dialog() {
        // Asserting isShowing makes a helper fail fast instead of typing into or pressing a
        // dismissed dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(int id) {
        dialog().findViewById(id).performClick();
    }

    private static void type(int id, String text) {
        ((TextView) dialog().findViewById(id)).setText(text);
    }

    private static String started() {
        return Launcher.nextStarted().getComponent().getClassName();
    }

    /** Opens the unbind dialog of a bound row and waits for the code it has the server send. */
    private Dialog openUnbind(int row) {
        // Clearing toasts first keeps an earlier success toast from satisfying the wait below.
        ShadowToast.reset();
        tap(row);
        AppDriver.awaitToast("短信发送成功");
        return dialog();
    }

    private void unbind(int row, String purpose) {
        openUnbind(row);
        // Codes are looked up per phone and purpose, so Alipay and WeChat unbinding pass different
        // purpose constants.
        type(R.id.edit_code, MerchantServer.smsCode(MerchantServer.PHONE, purpose));
        press(R.id.tv_sure);
        AppDriver.awaitToast("解绑成功");
    }

    @Test
    public void logOutAfterConfirmOnly() {
        // Home is started as well, so the test can check that logout finishes every open activity,
        // not only settings.
        Activity home = AppDriver.start(NavigationHomeActivity.class);
        settings = AppDriver.start(SettingActivity.class);
        tap(R.id.tv_exit);
        press(R.id.tv_cancel);
        assertTrue(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        // Cancelling leaves the session and both activities untouched.
        assertFalse(home.isFinishing() || settings.isFinishing());

        tap(R.id.tv_exit);
        press(R.id.tv_sure);
        assertFalse(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void cancelAccountRetriesAfterARefusalThenClosesIt() {
        String token = MMKVHelper.INSTANCE.decodeString("token");
        // A token the server rejects makes the first cancellation fail with the retry toast. The
        // confirm dialog stays open, so sure can be pressed again once the real token is restored.
        MMKVHelper.INSTANCE.putData("token", "expired-session");
        tap(R.id.rl_zhuxiao);
        press(R.id.tv_sure);
        AppDriver.awaitToast("注销失败，请重试");
        assertFalse(MerchantServer.cancelled() || settings.isFinishing());

        MMKVHelper.INSTANCE.putData("token", token);
        press(R.id.tv_sure);
        AppDriver.await(settings::isFinishing);
        assertTrue(MerchantServer.cancelled());
        assertFalse(MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        assertEquals(LoginActivity.class.getName(), started());

        // Logging in again with the same credentials must be refused once the account is
        // cancelled.
        Activity login = AppDriver.start(LoginActivity.class);
        login.findViewById(R.id.tv_agree_policy).performClick();
        AppDriver.type(login, R.id.edit_password_number, MerchantServer.PHONE);
        AppDriver.type(login, R.id.edit_password, MerchantServer.PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        AppDriver.awaitToast("账号已注销");
    }

    @Test
    public void unbindAlipayWithTheSmsCode() {
        assertEquals("已绑定", row(R.id.tv_isbind));
        Dialog dialog = openUnbind(R.id.rl_bind_alipay);
        TextView resend = dialog.findViewById(R.id.tv_verification_code);
        ShadowToast.reset();
        resend.performClick();
        // After 59 seconds of the 60-second countdown the button still shows the remaining seconds
        // and is not clickable; one more second restores the resend label.
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertTrue(resend.getText().toString().endsWith("秒后重试"));
        assertFalse(resend.isClickable());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("重新获取", resend.getText().toString());
        // The resend itself must also report that the SMS was sent.
        AppDriver.awaitToast("短信发送成功");

        // An empty code and a 5-character code are rejected locally with different toasts, and the
        // dialog stays open.
        press(R.id.tv_sure);
        assertEquals("请输入验证码", AppDriver.toast());
        assertTrue(dialog.isShowing());
        type(R.id.edit_code, "12345");
        press(R.id.tv_sure);
        assertEquals("请输入正确格式的验证码", AppDriver.toast());
        press(R.id.tv_cancel);

        unbind(R.id.rl_bind_alipay, MerchantServer.SMS_UNBIND_ALIPAY);
        assertNull(MerchantServer.alipayIdentity());
        assertEquals("未绑定", row(R.id.tv_isbind));
    }

    private void bindAlipay(String name) {
        tap(R.id.rl_bind_alipay);
        type(R.id.edit_ali_name, name);
        type(R.id.edit_account, "zhangsan@example.com");
        press(R.id.tv_sure);
    }

    @Test
    public void bindAlipayNeedsNameAndAccount() {
        unbind(R.id.rl_bind_alipay, MerchantServer.SMS_UNBIND_ALIPAY);
        // A name made of one space is rejected just like an empty one.
        bindAlipay(" ");
        assertEquals("请输入支付宝姓名或账号", AppDriver.toast());

        // The dialog stays open after the refusal, so only the name is corrected before submitting
        // again.
        type(R.id.edit_ali_name, "张三");
        press(R.id.tv_sure);
        AppDriver.awaitToast("绑定成功");
        assertEquals("zhangsan@example.com", MerchantServer.alipayIdentity());
        assertEquals("已绑定", row(R.id.tv_isbind));
    }

    @Test
    public void rowShowsANewAlipayBindingWhenNoLabelWasStoredAtStart() {
        unbind(R.id.rl_bind_alipay, MerchantServer.SMS_UNBIND_ALIPAY);
        // Removing the stored isBind value and reopening settings makes the row start with no
        // stored label; binding must still update it.
        MMKVHelper.INSTANCE.removeKey("isBind");
        settings = AppDriver.start(SettingActivity.class);
        bindAlipay("张三");
        AppDriver.awaitToast("绑定成功");
        assertEquals("已绑定", row(R.id.tv_isbind));
    }

    /** The test plays WeChat: once installed, it takes the login request and answers with a code. */
    @Test
    public void bindWechatNeedsWechatAndItsAnswerThenUnbind() throws ReflectiveOperationException {
        tap(R.id.rl_bind_to_wechat);
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // The SDK compares the installed WeChat package's signature with its WX_APP_SIGNATURE
        // constant. Reading that constant by reflection lets the registered package pass the
        // check.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WECHAT;
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = WECHAT;
        wechat.signatures = new Signature[]{new Signature((String) cert.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);

        // With the package installed, the tap sends the auth request as an Intent addressed to
        // WeChat's package.
        tap(R.id.rl_bind_to_wechat);
        Intent request = Launcher.nextStarted();
        assertEquals(WECHAT, request.getComponent().getPackageName());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code-1";
        // The answer must carry the same state as the request, read back from the request's
        // extras.
        resp.state = new SendAuth.Req(request.getExtras()).state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = answer;
        // Sent from a context that reports WeChat's package name, so the message appears to come
        // from WeChat. Delivering it starts an activity in the app, which Launcher.start then
        // runs.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        }, args);
        Launcher.start(Launcher.nextStarted());
        AppDriver.awaitToast("绑定成功");
        assertNotNull(MerchantServer.wechatOpenId());
        assertEquals("已绑定", row(R.id.tv_wechat_bind));

        unbind(R.id.rl_bind_to_wechat, MerchantServer.SMS_UNBIND_WECHAT);
        assertNull(MerchantServer.wechatOpenId());
        assertEquals("未绑定", row(R.id.tv_wechat_bind));
    }

    @Test
    public void linksOpenTheirDocuments() {
        // Each document row starts its own activity, checked in tap order.
        tap(R.id.rl_merchant_list1);
        assertEquals(PrivacyPolicyActivity.class.getName(), started());
        tap(R.id.rl_personal_information);
        assertEquals(PersonalInformationActivity.class.getName(), started());
        tap(R.id.rl_tripartite_information);
        assertEquals(TripartiteInformationActivity.class.getName(), started());
        tap(R.id.rl_team1);
        assertEquals(UserPolicyActivity.class.getName(), started());
    }
}
