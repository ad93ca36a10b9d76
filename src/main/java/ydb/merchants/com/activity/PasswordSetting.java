/*
 * Lets a merchant change their password. Confirm checks that the two new-password fields match
 * after trimming and then sends the old and new password to the reset endpoint. A 200 response
 * logs the user out and opens the login route, while any other code shows the server's message and
 * leaves the screen as it is.
 */
package ydb.merchants.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvano.study.network.net.BaseSubscriber;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.ChangePasswordBean;
import ydb.merchants.com.bottomNavigation.NavigationHomeActivity;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.ToastUtil;

import brilabex.com.util.CCRouter;

/**
 * Registered with ARouter under CCRouterTable.SETTING_PASSWORD.
 */
@Route(path = CCRouterTable.SETTING_PASSWORD)
public class PasswordSetting extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_number)
    ImageView ivNumber;
    /**
     * Its trimmed text is sent as the current password, the first argument of resetPassword.
     */
    @BindView(R.id.edit_password_number)
    EditText editOldPassword;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    @BindView(R.id.iv_new_password)
    ImageView ivNewPassword;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.rl_new_password)
    RelativeLayout rlNewPassword;
    @BindView(R.id.iv_new_password_1)
    ImageView ivNewPassword1;
    @BindView(R.id.edit_new_password_1)
    EditText editNewPassword1;
    @BindView(R.id.rl_new_password_1)
    RelativeLayout rlNewPassword1;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected boolean useEventBus() {
        return false;
    }


    @Override
    protected boolean isARouterInject() {
        return false;
    }


    @Override
    protected int baseInitLayout() {
        return R.layout.activity_password_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through PasswordSetting_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void baseInitData() {
    }

    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getManager().finishActivity();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison uses trimmed text, so two empty new fields count as equal and the
                // request is still sent. On a mismatch only the two new fields are cleared, and
                // the current password stays.
                if (!editNewPassword.getText().toString().trim().equals(editNewPassword1.getText().toString().trim())) {
                    ToastUtil.showToast("两次密码输入不一致");
                    editNewPassword.setText("");
                    editNewPassword1.setText("");

                } else {
                    // Sends the second new field; it equals the first after trimming at this
                    // point.
                    EduApiServerKt.getEduApi().resetPassword(editOldPassword.getText().toString().trim(), editNewPassword1.getText().toString().trim(), "/user/resetPassword").compose(RxHttpResponseCompat.toMain()).subscribe(new BaseSubscriber<ChangePasswordBean>(PasswordSetting.this) {
                        @Override
                        public void onNext(ChangePasswordBean changePasswordBean) {
                            // On success this screen closes, the session flag "isLogin" is cleared,
                            // and the home activity is closed before navigating to login.
                            if (changePasswordBean.getCode() == 200) {
                                ToastUtil.showToast("修改成功");
                                ActivityUtil.getManager().finishActivity();
                                MMKVHelper.INSTANCE.putData("isLogin", false);
                                ActivityUtil.getManager().finishActivity(NavigationHomeActivity.class);
                                CCRouter.INSTANCE.navigate("/login/home");
                            } else {

                                // Any code other than 200 shows the server's message and keeps all
                                // input.
                                ToastUtil.showToast(changePasswordBean.getMessage());
                            }

                        }
                    });
                }

            }
        });
    }
}
