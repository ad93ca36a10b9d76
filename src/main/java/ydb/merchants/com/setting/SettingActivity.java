/*
 * Builds the account settings screen. It wires rows to routed screens, shows the WeChat and Alipay
 * bind state, and opens bottom dialogs for logout, account cancellation, Alipay binding and
 * SMS-verified unbinding. Bind state lives in MMKV: 'isBind' holds the Alipay label text itself
 * and 'weChatBind' holds a boolean. Change listeners registered in baseInitView repaint the labels
 * whenever the dialogs' server callbacks store new values. The unbind dialog shares three fields
 * with MyCountDownTimer (mDialog, tv_verification_code and myCountDownTimer), so each new unbind
 * dialog replaces all three and the timer drives the latest dialog's resend button.
 */
package ydb.merchants.com.setting;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorvano.study.network.net.BaseSubscriber;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.BaseBean;
import ydb.merchants.com.bean.SettingPayPassword;
import ydb.merchants.com.bean.UnbindWxchat;
import ydb.merchants.com.bottomNavigation.NavigationHomeActivity;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.ToastUtil;
import ydb.merchants.com.wxapi.WXEntryActivity;

import brilabex.com.util.CCRouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import ydb.merchants.com.util.CCRouterTable;

/**
 * Registered under the SETTING_HOME route path so it can be opened by path; the route strings
 * passed to CCRouter below are plain literals.
 */
@Route(path = CCRouterTable.SETTING_HOME)
public class SettingActivity extends BaseActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    /**
     * Holds only the most recent unbind dialog. showLogoutDialog and showBindAlipayDialog declare
     * locals of the same name, so they never touch this field. MyCountDownTimer.onTick checks this
     * dialog to decide whether to keep updating the resend label.
     */
    Dialog mDialog;
    @BindView(R.id.rl_promotion_revenue1)
    RelativeLayout rlPromotionRevenue1;
    @BindView(R.id.tv_promotion_revenue1)
    TextView tvPromotionRevenue1;
    @BindView(R.id.tv_merchant_list11)
    TextView tvMerchantList11;
    @BindView(R.id.rl_merchant_list1)
    RelativeLayout rlMerchantList1;
    @BindView(R.id.rl_zhuxiao)
    RelativeLayout rlZhuxiao;
    @BindView(R.id.tv_zhuxiao)
    TextView tvZhuxiao;
    @BindView(R.id.rl_setting_pay_password)
    RelativeLayout rlSettingPayPassword;
    @BindView(R.id.tv_setting_pay_password)
    TextView tvSettingPayPassword;
    @BindView(R.id.tv_bind_alipay)
    TextView tvBindAlipay;
    @BindView(R.id.rl_bind_alipay)
    RelativeLayout rlBindAlipay;
   @BindView(R.id.tv_isbind)
    TextView tvIsAliPaybind;
    /**
     * Unbind target: 0 means WeChat and 1 means Alipay, matching the first argument sent to
     * getUnBindWxOrAliSmsCode. The row handlers set it before calling showUnbindDialog, which then
     * works from its own parameter copy.
     */
    int unbind = 0;
    @BindView(R.id.tv_my_team1)
    TextView tvMyTeam1;
    @BindView(R.id.rl_team1)
    RelativeLayout rlTeam1;
    /**
     * Null until the first unbind dialog opens. Each showUnbindDialog call replaces it with a
     * fresh 60-second timer, which is why both row handlers cancel the old one first; an
     * uncancelled old timer would keep writing into the new dialog's resend label.
     */
    MyCountDownTimer myCountDownTimer;
    @BindView(R.id.rl_personal_information)
    RelativeLayout rlPersonalInformation;
    @BindView(R.id.rl_tripartite_information)
    RelativeLayout rlTripartiteInformation;
    @BindView(R.id.rl_bind_to_wechat)
    RelativeLayout rlBindToWechat;
    @BindView(R.id.tv_bind_to_wechat)
    TextView tvBindToWechat;
    @BindView(R.id.tv_wechat_bind)
    TextView tvWechatBind;
    /**
     * Resend button of the current unbind dialog, kept as a field because the timer callbacks need
     * it outside showUnbindDialog; it is reassigned each time that dialog is built.
     */
    TextView tv_verification_code;

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_setting;
    }


    @Override
    protected void baseInitView() {
        rlMerchantList1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // This row and the two below only navigate by route path; they pass no data and
               // expect no result.
               CCRouter.INSTANCE.navigate("/privacy/home");
            }
        });
        rlPersonalInformation.setOnClickListener(view -> {
            CCRouter.INSTANCE.navigate("/privacy/personalInformation");
        });
        rlTripartiteInformation.setOnClickListener(view -> {
            CCRouter.INSTANCE.navigate("/privacy/tripartiteInformation");
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through ActivityUtil's manager, the same call the logout and cancellation
                // flows end with.
                ActivityUtil.getManager().finishActivity();
            }
        });
        rlPromotionRevenue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CCRouter.INSTANCE.navigate("/setting/password");
            }
        });

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogoutDialog();
            }
        });
        rlZhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });

        rlSettingPayPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CCRouter.INSTANCE.navigate("/setting/pay/password");
            }
        });
        rlBindAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Alipay state is the label string itself: only an exact '已绑定' leads to unbinding,
              // while '未绑定' or any other stored text opens the bind dialog. Any running timer is
              // cancelled before a new dialog replaces it.
              if(MMKVHelper.INSTANCE.decodeString("isBind").equals("已绑定")){              //已绑定则解绑
                  unbind = 1;
                  if(myCountDownTimer!=null){
                      myCountDownTimer.cancel();
                  }
                  showUnbindDialog(unbind);
              }else{
                  showBindAlipayDialog();
              }
            }
        });


        // The label is filled from storage only when something has been stored; on an empty string
        // the layout's own text stays until the first change arrives.
        if(!MMKVHelper.INSTANCE.decodeString("isBind").isEmpty()){
            tvIsAliPaybind.setText(MMKVHelper.INSTANCE.decodeString("isBind"));
            MMKVHelper.INSTANCE.setDataChangeListener("isBind", new MMKVHelper.MMKVDataChangeListener() {
                @Override
                public void dataChange(Object any) {
                    if(tvIsAliPaybind!=null){
                        tvIsAliPaybind.setText(MMKVHelper.INSTANCE.decodeString("isBind"));
                    }
                }
            });
        }

        // Registered unconditionally, so a later write to isBind refreshes the label even when
        // nothing was stored at startup. The try/catch keeps an exception from setText from
        // escaping the callback.
        MMKVHelper.INSTANCE.setDataChangeListener("isBind", new MMKVHelper.MMKVDataChangeListener() {
            @Override
            public void dataChange(Object any) {
                try {
                    tvIsAliPaybind.setText(MMKVHelper.INSTANCE.decodeString("isBind"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        rlTeam1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CCRouter.INSTANCE.navigate("/user/policy");
            }
        });



        // WeChat state is a boolean, translated into the same two label texts that the Alipay row
        // uses.
        if(MMKVHelper.INSTANCE.decodeBoolean("weChatBind")){
            tvWechatBind.setText("已绑定");
        }else{
            tvWechatBind.setText("未绑定");
        }

        rlBindToWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bound: set target 0 and open the SMS unbind dialog. Unbound: start WeChat
                // authorization instead, which does not write weChatBind itself.
                if(MMKVHelper.INSTANCE.decodeBoolean("weChatBind")){              //已绑定则解绑
                    unbind = 0;
                    if(myCountDownTimer!=null){
                        myCountDownTimer.cancel();
                    }
                    showUnbindDialog(unbind);
                }else{
                wxLogin();
                }
            }
        });

        // Fires after the unbind confirm stores false, and on any other write of weChatBind. It
        // repaints the label from the stored value, not from the argument passed in.
        MMKVHelper.INSTANCE.setDataChangeListener("weChatBind", new MMKVHelper.MMKVDataChangeListener() {
            @Override
            public void dataChange(Object any) {
                if(MMKVHelper.INSTANCE.decodeBoolean("weChatBind")){
                    try {
                        tvWechatBind.setText("已绑定");
                    }catch (Exception exception){
                        exception.printStackTrace();
                    }

                }else{
                    try {
                        tvWechatBind.setText("未绑定");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Starts WeChat authorization through the SDK. It registers the app id, then, only if the
     * WeChat app is installed, sends a SendAuth request for the user-info scope with a fixed state
     * string. It returns right after sending and does not handle the authorization result here;
     * when the app is missing it only shows a toast.
     */
    public void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APP_ID, true);

        // 将应用的appId注册到微信
        api.registerApp(WXEntryActivity.WX_APP_ID);

        if (api != null && api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            //授权读取用户信息
            req.scope = "snsapi_userinfo";
            //自定义信息
            req.state = "selsavia";
            // sendReq hands the request to the installed WeChat app and returns at once.
            api.sendReq(req);
        } else {
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the full-screen bottom dialog that unbinds the given target (0 WeChat, 1 Alipay).
     * Opening it requests one SMS code immediately. The resend button requests another code and
     * starts the 60-second countdown. Confirm checks for a six-character code and then calls the
     * matching unbind endpoint. The dialog, its resend label and a new timer are stored in fields
     * so MyCountDownTimer can reach them.
     */
    private void showUnbindDialog(int unbind) {
        mDialog = new Dialog(this, R.style.DialogWindowStyle_Shop_bg);
        // 60,000 ms counted down in 1,000 ms steps gives about sixty onTick calls. The timer is
        // created here but only started by the resend button.
        myCountDownTimer = new MyCountDownTimer(60000,1000);
        // Inflated with the content view as parent for layout params only and not attached
        // (false), because the dialog takes the view as its own content.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_unbind, findViewById(android.R.id.content), false);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);//点击外部dialog消失
        mDialog.setCancelable(true); //点击后退键dialog消失
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);  // 添加动画
        window.setGravity(Gravity.BOTTOM); //设置dialog显示在底部
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Both dimensions fill the screen; with the transparent background set above, only what
        // the inflated layout draws is visible.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_verification_code = view.findViewById(R.id.tv_verification_code);
        EditText edit_code = view.findViewById(R.id.edit_code);
       // The first code request is sent as soon as the dialog appears and does not start the
       // countdown, so the resend button is clickable right away.
       if(unbind==0){                                               //0是解绑微信
           tv_text.setText("解绑微信");
           // Both branches call the same path and differ only in the first argument, 0 or 1; the
           // reply only produces a toast.
           EduApiServerKt.getEduApi().getUnBindWxOrAliSmsCode(0,"/user/getUnBindWxOrAliSmsCode"). compose(RxHttpResponseCompat.toMain())
                   .subscribe(new BaseSubscriber<UnbindWxchat>(this) {
                       @Override
                       public void onNext(@io.reactivex.annotations.NonNull UnbindWxchat unbindWxchat) {
                           if (unbindWxchat.getCode() == 200) {
                               ToastUtil.showToast("短信发送成功");
                           }else{
                               ToastUtil.showToast(unbindWxchat.getMessage());
                           }
                       }
                   });
       }else{
           tv_text.setText("解绑支付宝");
           EduApiServerKt.getEduApi().getUnBindWxOrAliSmsCode(1,"/user/getUnBindWxOrAliSmsCode"). compose(RxHttpResponseCompat.toMain())
                   .subscribe(new BaseSubscriber<UnbindWxchat>(this) {
                       @Override
                       public void onNext(@io.reactivex.annotations.NonNull UnbindWxchat unbindWxchat) {
                           if (unbindWxchat.getCode() == 200) {
                               ToastUtil.showToast("短信发送成功");
                           }else{
                               ToastUtil.showToast(unbindWxchat.getMessage());
                           }
                       }
                   });
       }

        // The timer starts before the request is sent, so the button becomes unclickable from the
        // first tick and repeated taps are blocked for the 60 seconds. The target comes from the
        // captured parameter, not the field.
        tv_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCountDownTimer.start();
                if(unbind==0){
                    EduApiServerKt.getEduApi().getUnBindWxOrAliSmsCode(0,"/user/getUnBindWxOrAliSmsCode"). compose(RxHttpResponseCompat.toMain())
                            .subscribe(new BaseSubscriber<UnbindWxchat>(SettingActivity.this) {
                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull UnbindWxchat unbindWxchat) {
                                    if (unbindWxchat.getCode() == 200) {
                                        ToastUtil.showToast("短信发送成功");
                                    }else{
                                        ToastUtil.showToast(unbindWxchat.getMessage());
                                    }
                                }
                            });
                }else{
                    EduApiServerKt.getEduApi().getUnBindWxOrAliSmsCode(1,"/user/getUnBindWxOrAliSmsCode"). compose(RxHttpResponseCompat.toMain())
                            .subscribe(new BaseSubscriber<UnbindWxchat>(SettingActivity.this) {
                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull UnbindWxchat unbindWxchat) {
                                    if (unbindWxchat.getCode() == 200) {
                                        ToastUtil.showToast("短信发送成功");
                                    }else{
                                        ToastUtil.showToast(unbindWxchat.getMessage());
                                    }
                                }
                            });
                }
            }
        });

        // Cancelling stops further ticks but does not reset the label; that is harmless because
        // the next dialog builds a fresh view.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                myCountDownTimer.cancel();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty input first, then any trimmed length other than 6.
                // For example, '12345' fails and ' 123456 ' passes. Both failures return before
                // the dialog closes.
                if(edit_code.getText().toString().trim().isEmpty()){
                    ToastUtil.showToast("请输入验证码");
                    return;
                }else if(!(edit_code.getText().toString().trim().length()==6)){
                    ToastUtil.showToast("请输入正确格式的验证码");
                    return;
                }else if(unbind==0){
                    // WeChat target: on a 200 reply weChatBind becomes false, and the listener
                    // turns that into 未绑定. Other codes are ignored without a toast.
                    EduApiServerKt.getEduApi().unbindWXOpenId(edit_code.getText().toString().trim(),"/user/unbindWXOpenId") .compose(RxHttpResponseCompat.toMain())
                            .subscribe(new BaseSubscriber<UnbindWxchat>(SettingActivity.this) {
                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull UnbindWxchat unbindWxchat) {
                                    if (unbindWxchat.getCode() == 200) {
                                        ToastUtil.showToast("解绑成功");
                                        MMKVHelper.INSTANCE.putData("weChatBind",false);
                                    }
                                }
                            });
                }else{
                    // Alipay target sends the same trimmed code to the Alipay unbind endpoint.
                    EduApiServerKt.getEduApi().unbindAliPay(edit_code.getText().toString().trim(),"/user/unbindAliPay") .compose(RxHttpResponseCompat.toMain())
                            .subscribe(new BaseSubscriber<UnbindWxchat>(SettingActivity.this) {
                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull UnbindWxchat unbindWxchat) {
                                    if (unbindWxchat.getCode() == 200) {
                                        ToastUtil.showToast("解绑成功");
                                        // The label doubles as the bind state. 未绑定 updates the row
                                        // through the isBind listener and makes the next tap open
                                        // the bind dialog.
                                        MMKVHelper.INSTANCE.putData("isBind","未绑定");
                                    }
                                }
                            });
                }
                // Runs after either request is sent, so confirm closes the dialog without waiting
                // for the reply; the two validation toasts leave it open. Only a 200 reply changes
                // the stored bind state.
                myCountDownTimer.cancel();
                mDialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation before account cancellation, reusing the edit_dialog layout with its
     * text replaced. Confirm posts the cancellation. Only a 200 reply clears isLogin, opens the
     * login route and finishes both the navigation home screen and this one. Any other code shows
     * a retry toast and leaves the dialog open, so confirm can be tapped again.
     */
    private void showCancelDialog() {
        Dialog dialog = new Dialog(SettingActivity.this, R.style.DialogWindowStyle_Shop_bg);
        View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.edit_dialog, findViewById(android.R.id.content), false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//点击外部dialog消失
        dialog.setCancelable(true); //点击后退键dialog消失
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);  // 添加动画
        window.setGravity(Gravity.BOTTOM); //设置dialog显示在底部
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        if (!dialog.isShowing()) {
            dialog.show();
        }
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_delete = view.findViewById(R.id.tv_text);
        tv_delete.setText("确认账号注销");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              EduApiServerKt.getEduApi().postCancelAccount()
                      .compose(RxHttpResponseCompat.toMain())
                      .subscribe(new BaseSubscriber<BaseBean>(SettingActivity.this){
                          @Override
                          public void onNext(@io.reactivex.annotations.NonNull BaseBean baseBean) {
                              if(baseBean.getCode()==200){
                                  // Cleared before navigating, as in showLogoutDialog, so the
                                  // stored login flag is already false when the login route opens.
                                  MMKVHelper.INSTANCE.putData("isLogin",false);
                                  CCRouter.INSTANCE.navigate("/login/home");
                                  ActivityUtil.getManager().finishActivity(NavigationHomeActivity.class);
                                  ActivityUtil.getManager().finishActivity();
                              }else{
                                  ToastUtil.showToast("注销失败，请重试");
                              }
                          }
                      });
            }
        });
    }


    private void requestHttp() {
    }

    @Override
    protected void baseInitData() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    /**
     * Logs out locally after confirmation, with no server call. It clears isLogin, opens the login
     * route, then finishes the navigation home activity and this one, so neither stays on the back
     * stack.
     */
    private void showLogoutDialog(){
        // A local dialog that shadows the mDialog field, so logging out leaves the unbind dialog
        // state and its timer untouched.
        Dialog mDialog = new Dialog(SettingActivity.this, R.style.DialogWindowStyle_Shop_bg);


        View view = LayoutInflater.from(SettingActivity.this).inflate(R.layout.edit_dialog, findViewById(android.R.id.content), false);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);//点击外部dialog消失
        mDialog.setCancelable(true); //点击后退键dialog消失
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);  // 添加动画
        window.setGravity(Gravity.BOTTOM); //设置dialog显示在底部
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MMKVHelper.INSTANCE.putData("isLogin",false);
                mDialog.dismiss();
                CCRouter.INSTANCE.navigate("/login/home");
                ActivityUtil.getManager().finishActivity(NavigationHomeActivity.class);
                ActivityUtil.getManager().finishActivity();
            }
        });
    }

    /**
     * Collects an Alipay name and account and binds them on the server. Both trimmed fields must
     * be non-empty; otherwise a toast is shown and nothing is sent. Once a reply arrives the
     * dialog closes whatever the code. Only a 200 stores 已绑定 in isBind, which repaints the label
     * and makes the next row tap offer unbinding; other codes show the server's message.
     */
    private void showBindAlipayDialog() {
        Dialog mDialog = new Dialog(this, R.style.DialogWindowStyle_Shop_bg);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_bind_ali, findViewById(android.R.id.content), false);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);//点击外部dialog消失
        mDialog.setCancelable(true); //点击后退键dialog消失
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);  // 添加动画
        window.setGravity(Gravity.BOTTOM); //设置dialog显示在底部
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        EditText editTextName = view.findViewById(R.id.edit_ali_name);
        EditText editTextAccount = view.findViewById(R.id.edit_account);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editTextAccount.getText().toString().trim().isEmpty() || editTextName.getText().toString().trim().isEmpty()){
                    ToastUtil.showToast("请输入支付宝姓名或账号");
                }else {
                    EduApiServerKt.getEduApi().bindAliPay(editTextName.getText().toString().trim(),editTextAccount.getText().toString().trim(),"/user/bindAliPay")
                            .compose(RxHttpResponseCompat.toMain())
                            .subscribe(new BaseSubscriber<SettingPayPassword>(SettingActivity.this) {
                                @Override
                                public void onNext(@io.reactivex.annotations.NonNull SettingPayPassword settingPayPassword) {
                                    if(settingPayPassword.getCode()==200){
                                        MMKVHelper.INSTANCE.putData("isBind","已绑定");
                                        ToastUtil.showToast("绑定成功");
                                    }else{
                                        ToastUtil.showToast(settingPayPassword.getMessage());
                                    }
                                    mDialog.dismiss();
                                }
                            });
                }
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer.onFinish();
        }
    }

    /**
     * 60s倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * @param millisUntilFinished
         * 毫秒 间隔countDownInterval减少
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks are ignored while the activity is finishing. While the unbind dialog is shown,
            // the label shows whole seconds left by integer division; for example, 42,700 ms gives
            // '42秒后重试'. Once the dialog is gone, each tick calls onFinish to re-enable the label
            // while the timer keeps counting.
            if (!isFinishing()) {
                if (mDialog.isShowing()) {//保证dialog显示时运行
                    tv_verification_code.setClickable(false);//防止重复点击
                    tv_verification_code.setText(millisUntilFinished / 1000 + "秒后重试");
                } else {
                    onFinish();
                }
            }
        }

        /**
         * 结束走的方法
         */
        @Override
        public void onFinish() {
            // Restores the resend text and clickability. It is called by the countdown at the end,
            // by onTick once the dialog has closed, and by onDestroy.
            tv_verification_code.setText("重新获取");
            tv_verification_code.setClickable(true);
        }
    }
}
