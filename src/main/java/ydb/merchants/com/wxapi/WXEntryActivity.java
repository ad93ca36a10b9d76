/*
 * Takes the result intents WeChat delivers, on creation or again through onNewIntent, and hands
 * each one to the IWXAPI, which calls back onResp. A successful SendAuth response's code is passed
 * to getAccessToken. A reply with code 200 stores the weChatBind flag in MMKV and shows a toast;
 * any other code shows the reply's message instead. The activity finishes right after starting the
 * request, whatever the response was, so it never stays on screen.
 */
package ydb.merchants.com.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorvano.study.network.net.BaseSubscriber;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ydb.merchants.com.bean.WxToken;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.ToastUtil;

/**
 * 微信回调页: WeChat starts it with the answer to the login request sent from SettingActivity. An
 * auth code is sent to the server, which binds the WeChat account to the merchant.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api must exist before handleIntent is called, and onNewIntent reuses this same
        // instance.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery instead of the intent the
        // activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other response types, cancels and errors skip the request and show no toast, but still
        // reach finish.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) baseResp).code;
            // The request is subscribed before finish runs, so its reply is handled after the
            // activity has already begun finishing. The subscriber is constructed with this
            // activity.
            EduApiServerKt.getEduApi().getAccessToken(code, "/user/getOpenAccessTokenAndOpenIdAndSave")
                    .compose(RxHttpResponseCompat.toMain())
                    .subscribe(new BaseSubscriber<WxToken>(this) {
                        @Override
                        public void onNext(WxToken wxToken) {
                            if (wxToken.getCode() == 200) {
                                // SettingActivity's weChatBind listener relabels its row.
                                MMKVHelper.INSTANCE.putData("weChatBind", true);
                                ToastUtil.showToast("绑定成功");
                            } else {
                                ToastUtil.showToast(wxToken.getMessage());
                            }
                        }
                    });
        }
        finish();
    }
}
