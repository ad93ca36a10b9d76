/*
 * Lets the merchant set or change a payment password, choosing the flow from a marker stored
 * locally under "payPassword". When no marker is stored, the code and phone rows are hidden and
 * the password is sent with an empty code. Otherwise the user must request an SMS code, which
 * starts a 60-second countdown, and enter it before confirming. baseInitView wires every click
 * handler and builds the countdown. sendCode asks the server for the code. Both confirm paths
 * store the marker and close the screen on success, and onDestroy cancels the countdown.
 */
package ydb.merchants.com.alipay;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvano.study.network.net.BaseSubscriber;

import java.util.Timer;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.SettingPayPassword;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.ToastUtil;

/**
 * 支付密码
 */
@Route(path = CCRouterTable.SETTING_PAY_PASSWORD)
public class PayPasswordActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind(this) in onCreate and are null before that
     * call.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_promotion_revenue1)
    TextView tvPromotionRevenue1;
    @BindView(R.id.rl_promotion_revenue1)
    RelativeLayout rlPromotionRevenue1;
    @BindView(R.id.tv_merchant_list11)
    TextView tvMerchantList11;
    @BindView(R.id.rl_merchant_list1)
    RelativeLayout rlMerchantList1;
    @BindView(R.id.rl_merchant_mobile)
    RelativeLayout rlMerchantMobile;
    @BindView(R.id.rl_zhuxiao)
    RelativeLayout rlZhuxiao;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_merchant_mobile_text)
    TextView tvMerchantMobileText;
    @BindView(R.id.tv_zhuxiao)
    TextView tvZhuxiao;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.edit_confirm_password)
    EditText editConfirmPassword;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Returns the layout resource id for this screen; every bound id below must exist in that
     * layout.
     */
    @Override
    protected int baseInitLayout() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void baseInitData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's views; a required id that is missing from
        // the layout makes this call throw.
        ButterKnife.bind(this);
    }

    Timer timer;
    MyCountDownTimer myCountDownTimer;

    /**
     * Cancels and nulls the Timer, so calling it again, or when no Timer was made, does nothing.
     */
    private void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    protected void baseInitView() {
        // Shows the phone number stored under the "phone" key.
        tvMerchantMobileText.setText(MMKVHelper.INSTANCE.decodeString("phone"));
        // Runs for 60 000 ms in all, with a tick every 1 000 ms; the tick and finish behaviour is
        // in MyCountDownTimer.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.getManager().finishActivity();
            }
        });

        // No payment password yet: set one without an SMS code. The stored value only marks that
        // one is set; the password itself is never kept.
        if (MMKVHelper.INSTANCE.decodeString("payPassword").isEmpty()) {
            rlMerchantList1.setVisibility(View.GONE);
            rlMerchantMobile.setVisibility(View.GONE);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in this order: both fields are non-empty, then both are equal
                    // after trimming, then both are exactly six characters long. Each failure
                    // shows its own toast and sends nothing.
                    if (!editPassword.getText().toString().trim().isEmpty() && !editConfirmPassword.getText().toString().trim().isEmpty()) {
                        if (!editPassword.getText().toString().trim().equals(editConfirmPassword.getText().toString().trim())) {
                            ToastUtil.showToast("两次密码填写不一致");
                        } else {
                            if (editPassword.getText().toString().trim().length() == 6 && editConfirmPassword.getText().toString().trim().length() == 6) {
                                EduApiServerKt.getEduApi().upUserPaymentPassword(editPassword.getText().toString().trim(), "", "/user/upUserPaymentPassword").compose(RxHttpResponseCompat.<SettingPayPassword>toMain())
                                        .subscribe(new BaseSubscriber<SettingPayPassword>(PayPasswordActivity.this) {
                                            @Override
                                            public void onNext(SettingPayPassword settingPayPassword) {
                                                // This path treats only code 200 as success. Any
                                                // other code shows the server's own message and
                                                // keeps the screen open.
                                                if (settingPayPassword.getCode() == 200) {
                                                    ToastUtil.showToast("修改成功");
                                                    // Stores a non-empty marker, so the next visit takes
                                                    // the branch that asks for an SMS code.
                                                    MMKVHelper.INSTANCE.putData("payPassword", "已设置");
                                                    ActivityUtil.getManager().finishActivity();
                                                    return;
                                                }
                                                ToastUtil.showToast(settingPayPassword.getMessage());
                                            }
                                        });
                            } else {
                                ToastUtil.showToast("请设置六位纯数字密码");
                            }
                        }
                    } else {
                        ToastUtil.showToast("请填写支付密码");
                    }
                }
            });
        } else {
            // Starting the countdown before the request means its first tick makes the button
            // unclickable. Repeat taps in the 60 s window are then ignored, whatever the request
            // returns.
            tvVerificationCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myCountDownTimer.start();
                    sendCode();
                }
            });

            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The code field must be non-empty first; after that come the same three
                    // password checks as the first-time flow.
                    if (editCode.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast("请输入验证码");
                    } else {
                        if (!editPassword.getText().toString().trim().isEmpty() && !editConfirmPassword.getText().toString().trim().isEmpty()) {
                            if (!editPassword.getText().toString().trim().equals(editConfirmPassword.getText().toString().trim())) {
                                ToastUtil.showToast("两次密码填写不一致");
                            } else {
                                if (editPassword.getText().toString().trim().length() == 6 && editConfirmPassword.getText().toString().trim().length() == 6) {
                                    EduApiServerKt.getEduApi().upUserPaymentPassword(editPassword.getText().toString().trim(), editCode.getText().toString().trim(), "/user/upUserPaymentPassword").compose(RxHttpResponseCompat.<SettingPayPassword>toMain())
                                            .subscribe(new BaseSubscriber<SettingPayPassword>(PayPasswordActivity.this) {
                                                @Override
                                                public void onNext(SettingPayPassword settingPayPassword) {
                                                    // This path judges success by matching the server
                                                    // message text, not the code. Any other reply shows
                                                    // a fixed retry toast instead of the server's
                                                    // message.
                                                    if (settingPayPassword.getMessage().equals("操作成功")) {
                                                        ToastUtil.showToast("修改成功");
                                                        MMKVHelper.INSTANCE.putData("payPassword", "已设置");
                                                        ActivityUtil.getManager().finishActivity();
                                                    } else {
                                                        ToastUtil.showToast("修改失败， 请重试");
                                                    }
                                                }
                                            });
                                } else {
                                    ToastUtil.showToast("请设置六位纯数字密码");
                                }
                            }
                        } else {
                            ToastUtil.showToast("请填写支付密码");
                        }
                    }
                }
            });
        }
    }

    /**
     * Asks the server to send the SMS code. onNext ignores the reply, so a successful send changes
     * nothing on screen beyond the countdown already started.
     */
    protected void sendCode() {
        EduApiServerKt.getEduApi().getUpUserPaymentPasswordSmsCode("/user/getUpUserPaymentPasswordSmsCode").compose(RxHttpResponseCompat.<SettingPayPassword>toMain())
                .subscribe(new BaseSubscriber<SettingPayPassword>(this) {
                    @Override
                    public void onNext(SettingPayPassword data) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so its callbacks no longer touch this activity's views after it is
        // destroyed.
        myCountDownTimer.cancel();
    }

    /**
     * An inner, non-static class, so the ticks can reach tvVerificationCode and isFinishing of the
     * enclosing activity.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips label updates once the activity is finishing.
            if (!isFinishing()) {
                tvVerificationCode.setClickable(false);
                // Shows whole seconds by integer division; for example, 45 300 ms remaining gives
                // 45 followed by the retry text.
                tvVerificationCode.setText(millisUntilFinished / 1000 + "秒后重试");
            }
        }

        @Override
        public void onFinish() {
            // Puts back the re-request label and makes the button clickable again, so a new code
            // can be asked for.
            tvVerificationCode.setText("重新获取");
            tvVerificationCode.setClickable(true);
        }
    }

    /**
     * Returns false; nothing in this class reads injected route parameters.
     */
    @Override
    protected boolean isARouterInject() {
        return false;
    }

    /**
     * Returns false; this screen neither posts nor subscribes to events in the shown code.
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }
}
