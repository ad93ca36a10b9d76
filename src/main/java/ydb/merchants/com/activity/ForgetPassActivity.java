/*
 * Resets a forgotten login password in two steps: the user requests an SMS code for an
 * 11-character phone number, then submits that code with a new password typed twice. Requesting a
 * code starts a 60-second MyCountDownTimer, which makes the code button unclickable and shows the
 * seconds left until it finishes. A successful reset removes the stored paymentPassword, sets
 * isLogin to false in MMKV and routes to the login screen. The timer is created in baseInitView
 * and cancelled in onDestroy.
 */
package ydb.merchants.com.activity;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorvano.study.network.net.BaseSubscriber;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.SettingPayPassword;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.ToastUtil;

import brilabex.com.util.CCRouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import ydb.merchants.com.util.CCRouterTable;

@Route(path = CCRouterTable.FORGET_PASS)
public class ForgetPassActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_get_code)
    AppCompatTextView tvGetCode;
    @BindView(R.id.tv_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.et_code)
    AppCompatEditText etCode;
    @BindView(R.id.et_pass)
    AppCompatEditText etPass;
    @BindView(R.id.et_new_pass)
    AppCompatEditText etNewPass;
    @BindView(R.id.tv_sure)
    AppCompatTextView tvSure;
    @BindView(R.id.iv_pass_visible)
    ImageView ivPassVisible;
    @BindView(R.id.iv_new_pass_visible)
    ImageView ivNewPassVisible;
    /**
     * Each flag records whether its password field currently shows plain text, and each eye icon
     * toggles only its own flag.
     */
    boolean visible = false;
    boolean newVisible = false;
    private MyCountDownTimer timer;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_forget_pass;
    }


    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(view -> {
            ActivityUtil.getManager().finishActivity();
        });
        // One timer serves the whole activity lifetime: 60 000 ms in total with a tick every 1 000
        // ms, so the label counts down once per second.
        timer = new MyCountDownTimer(60 * 1000, 1000);
        tvGetCode.setOnClickListener(view -> {
            // Only the length is checked, not the characters. The timer starts before the request,
            // so the button stays locked for the full minute even if sending fails.
            if (etPhone.getText().toString().length() == 11) {
                timer.start();
                sendCode(etPhone.getText().toString());
            } else {
                ToastUtil.showToast("请输入正确手机号");
            }
        });

        tvSure.setOnClickListener(view -> {
            // Only the two password entries are compared here; the phone and code are sent without
            // a check, and etNewPass supplies the password value.
            if(etPass.getText().toString().equals(etNewPass.getText().toString())){
                forgetPassword(etPhone.getText().toString(), etCode.getText().toString(),etNewPass.getText().toString());
            }else{
                ToastUtil.showToast("两次密码不同");
            }
        });

        ivPassVisible.setOnClickListener(view -> {
            if (visible) {
                etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                visible = false;
            } else {
                // HideReturnsTransformationMethod shows the text in the clear, and
                // PasswordTransformationMethod masks it again.
                etPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                visible = true;
            }
        });


        ivNewPassVisible.setOnClickListener(view -> {
            if (newVisible) {
                etNewPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newVisible = false;
            } else {
                etNewPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                newVisible = true;
            }
        });
    }

    protected void sendCode(String phoneNum) {
        EduApiServerKt.getEduApi()
                .sendForgetPasswordSmsCode(phoneNum,"/user/sendForgetPasswordSmsCode")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<SettingPayPassword>(this) {
                    @Override
                    public void onNext(SettingPayPassword settingPayPassword) {
                        ToastUtil.showToast(settingPayPassword.getMessage());
                    }
                });
    }

    protected void forgetPassword(String mobilePhone, String authCode, String newPassword) {
        EduApiServerKt.getEduApi()
                .forgetPassword(mobilePhone,authCode,newPassword,"/user/forgetPassword")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<SettingPayPassword>(this) {
                    @Override
                    public void onNext(SettingPayPassword settingPayPassword) {
                        ToastUtil.showToast(settingPayPassword.getMessage());
                        // On a delivered response, the stored payment password is removed and
                        // isLogin is set to false before routing to /login/home, so the login
                        // screen starts from a logged-out state.
                        MMKVHelper.INSTANCE.removeKey("paymentPassword");
                        MMKVHelper.INSTANCE.putData("isLogin", false);
                        CCRouter.INSTANCE.navigate("/login/home");
                    }
                });
    }


    @Override
    protected void baseInitData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to
        // tvGetCode after the activity is gone.
        timer.cancel();
    }

    /**
     * An inner class, so it holds the activity and can reach tvGetCode directly.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips label updates once the activity is finishing.
            if (!ForgetPassActivity.this.isFinishing()) {
                tvGetCode.setClickable(false);
                tvGetCode.setText((millisUntilFinished / 1000) + "秒后重试");
            }
        }

        @Override
        public void onFinish() {
            // Restores the button after the full 60 seconds so that a new code can be requested.
            tvGetCode.setText("重新获取");
            tvGetCode.setClickable(true);
        }
    }
}
