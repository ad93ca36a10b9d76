/*
 * Launch screen that picks its path from the stored "isFirst" flag: once it is true, a one-second
 * timer runs; otherwise a privacy dialog is shown. Both the timer's end and the dialog's accept
 * button initialize JPush, then route to the home page or the login page depending on the stored
 * "isLogin" flag. Accepting stores isFirst as true, so later launches take the timer path.
 * Declining only closes the screen. onDestroy cancels the timer if one was created.
 */
package ydb.merchants.com.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ydb.merchants.com.App;
import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.view.PrivacyDialog;

import brilabex.com.util.CCRouter;

@Route(path = CCRouterTable.START_APP)
public class StartActivity extends BaseActivity {

    private static final String TAG = "StartActivity";
    private CountDownTimer countDownTimer;

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void baseInitData() {

    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_start_app;
    }

    @Override
    protected void baseInitView() {

        // isFirst is written as true only when the privacy dialog is accepted.
        boolean isFirst = MMKVHelper.INSTANCE.decodeBoolean("isFirst");

        if (isFirst) {
            // One tick over one second. onTick does nothing, so only onFinish matters.
            countDownTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    JPushInterface.setDebugMode(true);
                    JPushInterface.init(App.getInstance());
                    // String.valueOf of a boolean is "true" or "false" and never empty, so only
                    // the first check decides the route.
                    if (MMKVHelper.INSTANCE.decodeBoolean("isLogin") && !String.valueOf(MMKVHelper.INSTANCE.decodeBoolean("isLogin")).equals("")) {
                        CCRouter.INSTANCE.navigate("/home/index");
                    } else {
                        CCRouter.INSTANCE.navigate("/login/home");
                    }
                    // Closing this screen after navigating keeps the back button from returning to
                    // it.
                    finish();
                }
            };
            countDownTimer.start();
        } else {
            showDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only on the isFirst path. Cancelling it stops onFinish from navigating
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private void showDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(this, R.style.MyDialog);
        // Back and outside taps cannot dismiss the dialog, so the user must press one of its two
        // buttons.
        privacyDialog.setCancelable(false);
        privacyDialog.setYesOnclickListener(() -> {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(App.getInstance());
            MMKVHelper.INSTANCE.putData("isFirst", true);
            if (MMKVHelper.INSTANCE.decodeBoolean("isLogin") && !String.valueOf(MMKVHelper.INSTANCE.decodeBoolean("isLogin")).equals("")) {
                CCRouter.INSTANCE.navigate("/home/index");
            } else {
                CCRouter.INSTANCE.navigate("/login/home");
            }

            // WeChat registration happens only on this accept path. The timer path does not
            // register.
            IWXAPI wechatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wechatApi.registerApp("YOUR_WECHAT_APP_ID");

            privacyDialog.dismiss();
            finish();
        });
        // Declining stores nothing, so the dialog appears again on the next launch.
        privacyDialog.setNoOnclickListener(() -> {
            privacyDialog.dismiss();
            finish();
        });
        privacyDialog.show();

    }

}
