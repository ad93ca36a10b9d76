/*
 * Runs the sign-in screen for a phone number and password. A login request is sent only when both
 * fields are filled and the agreement toggle is on. Before sending, the stored session keys are
 * removed. A 200 response writes the new session and merchant details through MMKVHelper, routes
 * to the home page and finishes through ActivityUtil. The flags isAgree and visible track UI state
 * that the click handlers flip. onCreate builds the clickable agreement line under the form, and
 * baseInitView wires the buttons.
 */
package ydb.merchants.com.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvano.study.network.net.BaseSubscriber;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.LoginBean;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.RecordClickSpan;
import ydb.merchants.com.util.ToastUtil;

import brilabex.com.util.CCRouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import ydb.merchants.com.util.CCRouterTable;

/**
 * 登录界面
 *
 */
@Route(path = CCRouterTable.LOGIN_HOME)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    @BindView(R.id.view11)
    View view11;
    @BindView(R.id.iv_number)
    ImageView ivNumber;
    @BindView(R.id.edit_password_number)
    EditText editPhone;
    @BindView(R.id.view43)
    View view43;
    @BindView(R.id.iv_rock)
    ImageView ivRock;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.iv_visible)
    ImageView ivVisible;
    @BindView(R.id.tv_forget_pass)
    TextView tvForgetPass;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agree_policy)
    TextView tvAgreePolicy;
    @BindView(R.id.tv_agreement)
    TextView tvAgree;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    /**
     * Starts off, so the user must tap the toggle once before any login request is sent.
     */
    boolean isAgree = false;//是否同意用户隐私政策
    /**
     * Mirrors the transformation on editPassword and starts false, the masked state.
     */
    boolean visible = false;//是否显示密码

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void baseInitData() {

    }


    @Override
    protected void baseInitView() {

        // Each tap swaps between masked and plain text and flips visible to match, so the flag and
        // the field's state must always change together.
        ivVisible.setOnClickListener((view) -> {
            if (visible) {
                editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                visible = false;
            } else {
                editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                visible = true;
            }
        });
        // The background is the only visible sign of the choice: the button shape when agreed, and
        // the disagree image otherwise.
        tvAgreePolicy.setOnClickListener((view) -> {
            if (!isAgree) {
                isAgree = true;
                tvAgreePolicy.setBackgroundResource(R.drawable.shape_login_btn);
            } else {
                isAgree = false;
                tvAgreePolicy.setBackgroundResource(R.mipmap.ic_disagree);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed for this check but the password is not. Example: a phone of
                // only spaces counts as empty and shows the prompt below, while the password is
                // checked as typed.
                if (!editPhone.getText().toString().trim().isEmpty() && !editPassword.getText().toString().isEmpty()) {
                    // Agreement is checked only after both fields are filled, so empty fields show
                    // the input prompt first.
                    if (!isAgree) {
                        ToastUtil.showToastLong("请先阅读并同意用户隐私政策");
                    } else {
                        // The previous session is cleared before the request, so a failed or
                        // rejected login leaves no stored token, phone or balance behind.
                        MMKVHelper.INSTANCE.removeKey("token");
                        MMKVHelper.INSTANCE.removeKey("userName");
                        MMKVHelper.INSTANCE.removeKey("isLogin");
                        MMKVHelper.INSTANCE.removeKey("balance");
                        MMKVHelper.INSTANCE.removeKey("token");
                        MMKVHelper.INSTANCE.removeKey("paymentPassword");
                        MMKVHelper.INSTANCE.removeKey("phone");


                        // The phone is sent as typed and the password trimmed, together with a
                        // path string passed as the third argument.
                        EduApiServerKt.getEduApi().loginAccountPassword(editPhone.getText().toString(), editPassword.getText().toString().trim(), "/user/login/accountPassword")
                                .compose(RxHttpResponseCompat.toMain())
                                .subscribe(new BaseSubscriber<LoginBean>(LoginActivity.this) {
                                    @Override
                                    public void onNext(LoginBean loginBean) {
                                        // Only code 200 stores anything. Any other code just shows
                                        // the server's message and leaves the screen open.
                                        if (loginBean.getCode() == 200) {
                                            ToastUtil.showToast("登录成功");
                                            MMKVHelper.INSTANCE.putData("userName", editPhone.getText().toString());
                                            MMKVHelper.INSTANCE.putData("paymentPassword", editPassword.getText().toString());
                                            MMKVHelper.INSTANCE.putData("name", loginBean.getData().getMchInfo().getName());
                                            MMKVHelper.INSTANCE.putData("payQrCode", loginBean.getData().getMchInfo().getPayQrCode());
                                            MMKVHelper.INSTANCE.putData("logo", loginBean.getData().getMchInfo().getLogo());
                                            MMKVHelper.INSTANCE.putData("isLogin", true);
                                            MMKVHelper.INSTANCE.putData("isFirst", true);
                                            // balance is stored as a Double built from the
                                            // response value by Double.valueOf.
                                            MMKVHelper.INSTANCE.putData("balance", Double.valueOf(loginBean.getData().getUserDto().getBalance()));
                                            MMKVHelper.INSTANCE.putData("token", loginBean.getData().getToken());
                                            MMKVHelper.INSTANCE.putData("tokenHead", loginBean.getData().getTokenHead());
                                            MMKVHelper.INSTANCE.putData("tokenHeader", loginBean.getData().getTokenHeader());
                                            MMKVHelper.INSTANCE.putData("mchId", loginBean.getData().getMchInfo().getMchId());
                                            MMKVHelper.INSTANCE.putData("phone", loginBean.getData().getUserDto().getPhone().toString());

                                            // isBind reads unbound only when getAlipayName and
                                            // getAlipayIdentity are both null. If either one is
                                            // present, the account counts as bound.
                                            if (loginBean.getData().getUserDto().getAlipayName() == null && loginBean.getData().getUserDto().getAlipayIdentity() == null) {
                                                MMKVHelper.INSTANCE.putData("isBind", "未绑定");
                                            } else {
                                                MMKVHelper.INSTANCE.putData("isBind", "已绑定");
                                            }
                                            // Navigation to home comes after all the writes, so
                                            // the next screen finds the session already stored.
                                            CCRouter.INSTANCE.navigate("/home/index");
                                            ActivityUtil.getManager().finishActivity();
                                        } else {
                                            ToastUtil.showToast(loginBean.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }
                                });
                    }

                } else {
                    ToastUtil.showToast("请输入密码或手机号");
                }
            }
        });
        // Forgot-password only routes to another screen and checks no input.
        tvForgetPass.setOnClickListener((view) -> CCRouter.INSTANCE.navigate("/user/forget/pass"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens right after super.onCreate so that initBottom, called next, can use
        // tvAgree.
        ButterKnife.bind(this);
        initBottom();
    }

    /**
     * 初始化底部
     */
    private void initBottom() {
        // 富文本转换
        SpannableString sp_agreement = new SpannableString("《用户协议》");
        // Each title gets its own SpannableString so that it can carry its own click span.
        SpannableString sp_privacy_policy = new SpannableString("《隐私政策》");
        SpannableString sp_joint_agreement = new SpannableString("《联合电商运营协议》");
        SpannableString sp_getui_privacy = new SpannableString("《个推隐私政策》");
        //使用RecordClickSpan代替默认的ClickSpan
        RecordClickSpan agreement_span = new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                CCRouter.INSTANCE.navigate("/user/policy");
            }
        };
        RecordClickSpan privacy_policy_span = new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                CCRouter.INSTANCE.navigate("/privacy/home");
            }
        };
        RecordClickSpan join_agreement_span = new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                CCRouter.INSTANCE.navigate("/operating/agreement");
            }
        };
        RecordClickSpan getui_privacy_span = new RecordClickSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the fourth title's web page in whatever app handles ACTION_VIEW. Any
                // failure, such as having no app to handle it, is swallowed and the tap does
                // nothing.
                try {
                    Uri uri = Uri.parse("https://www.getui.com/privacy");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        };
        //设置SpannableString的点击事件
        sp_agreement.setSpan(agreement_span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Every span runs from 0 to the full title length: 6 characters for each of the first two
        // titles, and 10 and 8 for the others. So each whole title, brackets included, is
        // clickable.
        sp_privacy_policy.setSpan(privacy_policy_span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp_joint_agreement.setSpan(join_agreement_span, 0, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp_getui_privacy.setSpan(getui_privacy_span, 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The titles are appended after the lead-in text in this order, so the line reads as one
        // sentence followed by four links.
        tvAgree.append("登录即代表您已经同意");
        tvAgree.append(sp_agreement);
        tvAgree.append(sp_privacy_policy);
        tvAgree.append(sp_joint_agreement);
        tvAgree.append(sp_getui_privacy);
        //设置TextView文本为可点击的格式
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
