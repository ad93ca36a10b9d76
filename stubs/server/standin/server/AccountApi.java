// Stand-in for the app's merchant server: the account endpoints (log in, passwords, bindings, push id, cancellation).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

import standin.server.Call.Refusal;

import static standin.server.Call.obj;

/** The user/ endpoints and the merchant's own profile. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(MerchantServer.Routes routes) {
        routes.open("POST", "user/login/accountPassword", AccountApi::login);
        routes.open("POST", "user/sendForgetPasswordSmsCode", AccountApi::sendForgetPasswordSmsCode);
        routes.open("POST", "user/forgetPassword", AccountApi::forgetPassword);
        routes.post("user/resetPassword", AccountApi::resetPassword);
        routes.get("user/getUpUserPaymentPasswordSmsCode", AccountApi::sendPaymentPasswordSmsCode);
        routes.post("user/upUserPaymentPassword", AccountApi::setPaymentPassword);
        routes.post("user/bindAliPay", AccountApi::bindAlipay);
        routes.get("user/getUnBindWxOrAliSmsCode", AccountApi::sendUnbindSmsCode);
        routes.post("user/unbindAliPay", AccountApi::unbindAlipay);
        routes.post("user/unbindWXOpenId", AccountApi::unbindWechat);
        routes.post("user/getOpenAccessTokenAndOpenIdAndSave", AccountApi::bindWechat);
        routes.post("user/upJPushRegistrationAndPlatform", AccountApi::savePushRegistration);
        routes.post("user/cancelAccount", AccountApi::cancelAccount);
        routes.get("user/getUserInfo", AccountApi::profile);
        routes.get("mchMgr/getLoginMchInfo", AccountApi::profile);
    }

    private static Object login(Call call) {
        State s = call.state;
        String username = call.text("username");
        String password = call.text("password");
        if (username == null || password == null) {
            throw new Refusal(10003, "请输入账号和密码");
        }
        requireAccount(s, username);
        if (!password.equals(s.loginPassword)) {
            throw new Refusal(10003, "账号或密码错误");
        }
        return obj("token", s.issueToken(),
                "tokenHead", MerchantServer.TOKEN_HEAD,
                "tokenHeader", MerchantServer.TOKEN_HEADER,
                "mchInfo", obj("mchId", s.mchId, "name", s.name, "logo", s.logo, "payQrCode", s.payQrCode),
                "userDto", obj("phone", s.phone, "balance", Call.yuan(s.balanceFen),
                        "alipayName", s.alipayName, "alipayIdentity", s.alipayIdentity));
    }

    /** The profile answered by getUserInfo and getLoginMchInfo; amounts in yuan. */
    private static Object profile(Call call) {
        State s = call.state;
        long rebatesArrived = s.rebates.stream().filter(r -> r.status() == 1).mapToLong(State.Rebate::amountFen).sum();
        return obj("mchId", s.mchId, "name", s.name, "phone", s.phone, "logo", s.logo, "payQrCode", s.payQrCode,
                "balance", Call.yuan(s.balanceFen), "rebateAmount", Call.yuan(rebatesArrived),
                "alipayName", s.alipayName, "alipayIdentity", s.alipayIdentity);
    }

    private static Object sendForgetPasswordSmsCode(Call call) {
        String phone = call.required("mobilePhone");
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(400, "请输入正确的手机号");
        }
        requireAccount(call.state, phone);
        call.state.sendSms(phone, MerchantServer.SMS_FORGET_PASSWORD, 6);
        return null;
    }

    private static Object forgetPassword(Call call) {
        State s = call.state;
        String phone = call.required("mobilePhone");
        requireAccount(s, phone);
        String newPassword = newPassword(call);
        if (!s.takeSms(phone, MerchantServer.SMS_FORGET_PASSWORD, call.text("authCode"))) {
            throw new Refusal(400, "验证码错误或已失效");
        }
        s.loginPassword = newPassword;
        s.revokeTokens();
        return null;
    }

    private static Object resetPassword(Call call) {
        State s = call.state;
        String oldPassword = call.text("oldPassword");
        if (oldPassword == null) {
            throw new Refusal(10004, "原密码为空");
        }
        if (!oldPassword.equals(s.loginPassword)) {
            throw new Refusal(10005, "原密码不正确");
        }
        String newPassword = newPassword(call);
        if (newPassword.equals(oldPassword)) {
            throw new Refusal(400, "新密码不能与原密码相同");
        }
        s.loginPassword = newPassword;
        s.revokeTokens();
        return null;
    }

    private static Object sendPaymentPasswordSmsCode(Call call) {
        call.state.sendSms(call.state.phone, MerchantServer.SMS_PAY_PASSWORD, 6);
        return null;
    }

    /** Sets the payment password; once one exists, changing it takes the SMS code. */
    private static Object setPaymentPassword(Call call) {
        State s = call.state;
        String password = call.required("paymentPassword");
        if (!password.matches("\\d{6}")) {
            throw new Refusal(400, "支付密码应为6位数字");
        }
        if (s.paymentPassword != null && !s.takeSms(s.phone, MerchantServer.SMS_PAY_PASSWORD, call.text("authCode"))) {
            throw new Refusal(400, "验证码错误或已失效");
        }
        s.paymentPassword = password;
        return null;
    }

    private static Object bindAlipay(Call call) {
        State s = call.state;
        String name = call.text("aliPayName");
        String identity = call.text("aliPayIdentity");
        if (name == null || identity == null) {
            throw new Refusal(400, "请输入支付宝姓名和账号");
        }
        if (s.alipayIdentity != null) {
            throw new Refusal(400, "已绑定支付宝账号，请先解绑");
        }
        s.alipayName = name;
        s.alipayIdentity = identity;
        return null;
    }

    /** codeType 0 sends the code for unbinding WeChat, 1 for unbinding Alipay. */
    private static Object sendUnbindSmsCode(Call call) {
        State s = call.state;
        switch (call.integer("codeType")) {
            case 0 -> {
                requireWechat(s);
                s.sendSms(s.phone, MerchantServer.SMS_UNBIND_WECHAT, 6);
            }
            case 1 -> {
                requireAlipay(s);
                s.sendSms(s.phone, MerchantServer.SMS_UNBIND_ALIPAY, 6);
            }
            default -> throw new Refusal(400, "codeType应为0（微信）或1（支付宝）");
        }
        return null;
    }

    private static Object unbindAlipay(Call call) {
        State s = call.state;
        requireAlipay(s);
        if (!s.takeSms(s.phone, MerchantServer.SMS_UNBIND_ALIPAY, call.text("smsCode"))) {
            throw new Refusal(400, "验证码错误或已失效");
        }
        s.alipayName = null;
        s.alipayIdentity = null;
        return null;
    }

    private static Object unbindWechat(Call call) {
        State s = call.state;
        requireWechat(s);
        if (!s.takeSms(s.phone, MerchantServer.SMS_UNBIND_WECHAT, call.text("smsCode"))) {
            throw new Refusal(400, "验证码错误或已失效");
        }
        s.wechatOpenId = null;
        return null;
    }

    /** Binds the WeChat account an authorization code stands for; each code works once. */
    private static Object bindWechat(Call call) {
        State s = call.state;
        String code = call.text("code");
        if (code == null) {
            throw new Refusal(80000, "微信授权码无效");
        }
        if (s.wechatOpenId != null) {
            throw new Refusal(400, "已绑定微信账号，请先解绑");
        }
        if (!s.usedWechatCodes.add(code)) {
            throw new Refusal(80000, "微信授权码已使用");
        }
        s.wechatOpenId = openId(code);
        return null;
    }

    private static Object savePushRegistration(Call call) {
        State s = call.state;
        s.registrationId = call.required("jPushRegistrationId");
        s.pushPlatform = call.required("jPushPlatformType");
        return null;
    }

    private static Object cancelAccount(Call call) {
        call.state.cancelled = true;
        call.state.revokeTokens();
        return null;
    }

    private static void requireAccount(State s, String phone) {
        if (!phone.equals(s.phone)) {
            throw new Refusal(10001, "用户未注册");
        }
        if (s.cancelled) {
            throw new Refusal(10001, "账号已注销");
        }
    }

    private static void requireAlipay(State s) {
        if (s.alipayIdentity == null) {
            throw new Refusal(400, "没有绑定支付宝帐号");
        }
    }

    private static void requireWechat(State s) {
        if (s.wechatOpenId == null) {
            throw new Refusal(20003, "没有绑定微信帐号");
        }
    }

    private static String newPassword(Call call) {
        String password = call.text("newPassword");
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new Refusal(400, "新密码应为6到20位");
        }
        return password;
    }

    private static String openId(String code) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
            return "o" + HexFormat.of().formatHex(digest).substring(0, 27);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
