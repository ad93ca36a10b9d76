/*
 * Second step of binding a bank card: the user picks a bank, fills in phone, card number, ID
 * number and real name, and submits. Submission sends the ID, card and name to
 * bindPersonalBankApply, stores the returned data as tradeNo and opens AddBankCardDialog with the
 * phone number. A HashMap EventBus event carrying the verification code then triggers
 * bindPersonalBankConfirm with that tradeNo, and on success this screen closes and the success
 * page opens. The same map handler also applies a bank chosen on the bank selection screen.
 */
package ydb.merchants.com.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvano.study.network.net.BaseSubscriber;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.BankNameBean;
import ydb.merchants.com.bean.BaseBean;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.ToastUtil;
import ydb.merchants.com.view.AddBankCardDialog;

import brilabex.com.util.CCRouter;

/**
 * @description 添加新的银行卡2页
 **/
@Route(path = CCRouterTable.BANK_CARD_ADD2)
public class BankCardAdd2Activity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_statement_detail_push)
    TextView tv_statement_detail_push;
    @BindView(R.id.rl_statement_detail_push)
    RelativeLayout rl_statement_detail_push;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.tv_identification_card)
    EditText tv_identification_card;
    @BindView(R.id.tv_real_name)
    EditText tv_real_name;
    @BindView(R.id.tv_card)
    EditText tv_card;

    /**
     * Set only by a successful apply call; the confirm request reads it, so the apply step must
     * succeed first.
     */
    String tradeNo;

    @Override
    protected void baseInitView() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    protected void baseInitData() {
        iv_title.setOnClickListener(view -> ActivityUtil.getManager().finishActivity());


        // Opens the bank list; the pick comes back through the BankCardAdd2Activity_switch_bank
        // map event handled below.
        rl_statement_detail_push.setOnClickListener(view -> {
            CCRouter.INSTANCE.navigate("/user/bankCardListSelect");
        });

        tv_ok.setOnClickListener(view -> {
            // The keyboard is hidden before validating, so it closes even when a check fails.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘

            // The phone must be exactly 11 characters, so 10 or 12 digits are rejected. Checks run
            // in order and stop at the first failure, so only one toast shows.
            if (TextUtils.isEmpty(tv_phone.getText()) || tv_phone.getText().length() != 11) {
                ToastUtil.showToast("请正确的输入手机号");
                return;
            }

            // Card number, ID number and real name are only checked for being non-empty, not for
            // format.
            if (TextUtils.isEmpty(tv_card.getText())) {
                ToastUtil.showToast("请正确的卡号");
                return;
            }

            if (TextUtils.isEmpty(tv_identification_card.getText())) {
                ToastUtil.showToast("请正确的身份证号");
                return;
            }

            if (TextUtils.isEmpty(tv_real_name.getText())) {
                ToastUtil.showToast("请正确的真实姓名");
                return;
            }

            // The phone number is not part of this request; it is passed only to the dialog shown
            // on success.
            EduApiServerKt.getEduApi().bindPersonalBankApply(
                    tv_identification_card.getText().toString(),
                    tv_card.getText().toString(),
                    tv_real_name.getText().toString()
            ).compose(RxHttpResponseCompat.toMain()).subscribe(new BaseSubscriber<BaseBean>(this) {
                @Override
                public void onNext(BaseBean baseBean) {
                    if (ActivityUtil.isDestroy(BankCardAdd2Activity.this))
                        return;
                    if (baseBean.getCode() == 200) {
                        // Saves the response data as text for the later confirm call.
                        tradeNo = baseBean.getData().toString();
                        new AddBankCardDialog(BankCardAdd2Activity.this, R.style.MyDialog,tv_phone.getText().toString()).show();
                    } else {
                        ToastUtil.showToastLong(baseBean.getMessage());
                    }
                }
            });
        });

    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_bank_card_add2;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusHashMap(HashMap<String, Object> map) {
        // The code may arrive as any object; it is converted with toString, and an absent or empty
        // value skips the confirm request.
        Object add_bank_card_verification_code = map.get("BankCardAdd2Activity_add_bank_card_verification_code");
        if (add_bank_card_verification_code != null && !TextUtils.isEmpty(add_bank_card_verification_code.toString())) {
            EduApiServerKt.getEduApi().bindPersonalBankConfirm(
                    tradeNo,
                    add_bank_card_verification_code.toString()
            ).compose(RxHttpResponseCompat.toMain()).subscribe(new BaseSubscriber<BaseBean>(this) {
                @Override
                public void onNext(BaseBean baseBean) {
                    if (ActivityUtil.isDestroy(BankCardAdd2Activity.this))
                        return;
                    if (baseBean.getCode() == 200) {
                        // Closes this screen before routing to the success page, which in turn
                        // tells the card list to refresh.
                        ActivityUtil.getManager().finishActivity();
                        CCRouter.INSTANCE.navigate("/user/bankCardAddSuccessful");
                    } else {
                        ToastUtil.showToastLong(baseBean.getMessage());
                    }
                }
            });
        }
        // Checked independently of the code key, so one map could carry both; the value must be a
        // BankNameBean or the cast fails.
        Object switch_bank = map.get("BankCardAdd2Activity_switch_bank");
        if(switch_bank!=null){
            BankNameBean bankNameBean=(BankNameBean)switch_bank;
            tv_statement_detail_push.setText(bankNameBean.getName());
            iv_logo.setImageResource(bankNameBean.getLogo());
        }
    }
}
