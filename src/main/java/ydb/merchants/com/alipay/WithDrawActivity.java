/*
 * Withdraws balance to Alipay or WeChat. The merchant picks a target, the screen loads the balance
 * from the server and caches it, and submit checks that the target is bound and the amount is
 * valid before opening a password pad. The password from the pad is sent with the amount and a
 * channel flag, 0 on the Alipay branch and 1 on the WeChat branch, to the withdrawal endpoint. A
 * reply with code 200 closes the screen. withdrawToAlipay is the shared state: the two option rows
 * write it, and both the submit handler and the pad callback read it.
 */
package ydb.merchants.com.alipay;

import android.graphics.Color;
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
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.SettingPayPassword;
import ydb.merchants.com.bean.UserInfo;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.ToastUtil;

@Route(path = CCRouterTable.WITHDRAW_HOME)
public class WithDrawActivity extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind(this) in onCreate and are null before that
     * call.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.edit_amount)
    EditText editAmount;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_all_amount)
    TextView tvAllAmount;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_btn_withdraw)
    TextView tvBtnWithdraw;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_choice)
    ImageView ivChoice;
    @BindView(R.id.tv_zhuxiao)
    ImageView tvZhuxiao;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.iv_choice_wechat)
    ImageView ivChoiceWechat;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rl_way)
    RelativeLayout rlWay;
    // true: withdraw to Alipay, false: withdraw to WeChat
    private boolean withdrawToAlipay = false;

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void baseInitView() {

    }

    @Override
    protected void baseInitData() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.getManager().finishActivity();
            }
        });

        // Installs the two row listeners that flip withdrawToAlipay and the matching checkmark.
        choicePayWay();

        // The withdraw button always gets this background and white text; its look does not depend
        // on the amount field.
        tvBtnWithdraw.setBackgroundResource(R.drawable.shape_login_btn);
        tvBtnWithdraw.setTextColor(Color.parseColor("#ffffff"));

        // The balance text, the cached "balance" value and the withdraw-all shortcut are only set
        // up when this reply arrives. Until then, tapping the shortcut does nothing and validation
        // compares against whatever was cached earlier.
        EduApiServerKt.getEduApi().getLoginMchInfo("/mchMgr/getLoginMchInfo").compose(RxHttpResponseCompat.<UserInfo>toMain())
                .subscribe(new BaseSubscriber<UserInfo>(this) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        tvBalance.setText("可用余额" + userInfo.getData().getBalance() + "元");
                        // The balance arrives as a string and is parsed to a Double for the cache,
                        // so the submit handler can compare numbers. A string that cannot be
                        // parsed throws NumberFormatException here.
                        MMKVHelper.INSTANCE.putData("balance", Double.valueOf(userInfo.getData().getBalance()));
                        tvAllAmount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A zero balance clears the field instead of filling it; for
                                // example, "0.00" parses to 0.0 and leaves the amount empty.
                                if (Double.parseDouble(userInfo.getData().getBalance()) == 0) {
                                    editAmount.setText("");
                                } else {
                                    editAmount.setText(userInfo.getData().getBalance());
                                }
                            }
                        });
                    }
                });

        tvBtnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches run the same amount checks. They differ only in the binding flag
                // they require: the string marker under "isBind" for Alipay, or the boolean
                // "weChatBind" for WeChat.
                if (withdrawToAlipay) {
                    if (MMKVHelper.INSTANCE.decodeString("isBind").equals("已绑定")) {
                        // The pattern accepts "12", "12.", "12.5" and ".5". It rejects "-1",
                        // "1e3", "1,000" and an empty field, so the parseDouble that follows
                        // always gets a parsable number.
                        if (!editAmount.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
                            ToastUtil.showToast("提现金额必须大于0");
                        } else if (MMKVHelper.INSTANCE.decodeDouble("balance") < Double.parseDouble(editAmount.getText().toString().trim())) {
                            ToastUtil.showToast("账户余额不足");
                        } else {
                            payDialog();
                        }
                    } else {
                        ToastUtil.showToast("请先绑定支付宝账号");
                    }
                } else {
                    if (MMKVHelper.INSTANCE.decodeBoolean("weChatBind")) {
                        if (!editAmount.getText().toString().trim().matches("\\d+\\.?\\d*|\\.\\d+")) {
                            ToastUtil.showToast("提现金额必须大于0");
                        } else if (MMKVHelper.INSTANCE.decodeDouble("balance") < Double.parseDouble(editAmount.getText().toString().trim())) {
                            ToastUtil.showToast("账户余额不足");
                        } else {
                            payDialog();
                        }
                    } else {
                        ToastUtil.showToast("请先绑定微信账号");
                    }
                }
            }
        });
    }

    /**
     * Keeps the flag and the two checkmarks in step: after either row is tapped, exactly one
     * checkmark is visible.
     */
    private void choicePayWay() {
        rlWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawToAlipay = false;
                ivChoiceWechat.setVisibility(View.VISIBLE);
                ivChoice.setVisibility(View.GONE);
            }
        });

        rlAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawToAlipay = true;
                ivChoiceWechat.setVisibility(View.GONE);
                ivChoice.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opens a password pad. When the full password is entered, onPassFinish reads the amount field
     * and withdrawToAlipay again at that moment, not as they were at submit time.
     */
    private void payDialog() {
        final PayPassDialog dialog = new PayPassDialog(this);
        PayPassView payViewPass = dialog.getPayViewPass();
        payViewPass.setRandomNumber(true).setPayClickListener(new PayPassView.OnPayClickListener() {

            @Override
            public void onPassFinish(String passContent) {
                if (withdrawToAlipay){
                    // The two requests differ only in the channel argument, 0 here and 1 in the
                    // WeChat branch; the amount is parsed again from the field.
                    EduApiServerKt.getEduApi().withdrawal(passContent, Double.parseDouble(editAmount.getText().toString().trim()), 0, "余额提现", "/mchMgr/withdrawal").compose(RxHttpResponseCompat.<SettingPayPassword>toMain())
                            .subscribe(new BaseSubscriber<SettingPayPassword>(WithDrawActivity.this) {
                                @Override
                                public void onNext(SettingPayPassword settingPayPassword) {
                                    if (settingPayPassword.getCode() == 200) {
                                        ToastUtil.showToast("提现成功");
                                        ActivityUtil.getManager().finishActivity();
                                    } else {
                                        ToastUtil.showToast(settingPayPassword.getMessage());
                                    }
                                }
                            });
                }else {
                    EduApiServerKt.getEduApi().withdrawal(passContent, Double.parseDouble(editAmount.getText().toString().trim()), 1, "余额提现", "/mchMgr/withdrawal").compose(RxHttpResponseCompat.<SettingPayPassword>toMain())
                            .subscribe(new BaseSubscriber<SettingPayPassword>(WithDrawActivity.this) {
                                @Override
                                public void onNext(SettingPayPassword settingPayPassword) {
                                    if (settingPayPassword.getCode() == 200) {
                                        ToastUtil.showToast("提现成功");
                                        ActivityUtil.getManager().finishActivity();
                                    } else {
                                        ToastUtil.showToast(settingPayPassword.getMessage());
                                    }
                                }
                            });
                }

                // The pad is dismissed as soon as the request is issued, before its reply. On
                // failure the server message is shown and the screen stays open for another try.
                dialog.dismiss();
            }


            @Override
            public void onPayClose() {
                // Closing the pad sends nothing and leaves the amount as entered.
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // The forget action only dismisses the pad; no navigation happens here.
                dialog.dismiss();
            }
        });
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
