/*
 * Lets a merchant withdraw balance to a bank card: on open it loads the card list and current
 * balance, rewrites the typed amount as it changes, and checks it when the keyboard's done key is
 * pressed before showing the withdrawal dialog. Card choices and the payment password both arrive
 * as HashMap events on the main thread in eventBusHashMap. A card entry updates the label and
 * bankGuid, and a password entry sends withdrawalV2 with the current amount and bankGuid. The
 * result bean is filled along the way and handed to the result screen on success.
 */
package ydb.merchants.com.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvano.study.network.net.BaseSubscriber;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.BankCardListBean;
import ydb.merchants.com.bean.BankCardWithdrawResultActivityBean;
import ydb.merchants.com.bean.BaseBean;
import ydb.merchants.com.bean.UserInfo;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.Constants;
import ydb.merchants.com.util.ToastUtil;
import ydb.merchants.com.view.BankCardSwitchDialog;
import ydb.merchants.com.view.BankCardWithdrawDialog;

@Route(path = CCRouterTable.BANK_CARD_WITHDRAW)
public class BankCardWithdrawActivity extends BaseActivity {

    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_full_withdrawal)
    TextView tv_full_withdrawal;
    @BindView(R.id.ll_bankcard_switch)
    LinearLayout ll_bankcard_switch;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;

    /**
     * Built only once the bank list response arrives, so it is null before then and the switch row
     * does nothing.
     */
    private BankCardSwitchDialog bankCardSwitchDialog;
    /**
     * Guid of the chosen card sent with the withdrawal; stays null until a card entry reaches
     * eventBusHashMap.
     */
    private String bankGuid;
    /**
     * Raw map parsed by Gson, looked up by a card's gateId to get the bank's display name.
     */
    private HashMap bankCodeMap;
    /**
     * Collects amount, bank name, card tail and time across the steps, then is serialized to the
     * result screen.
     */
    private BankCardWithdrawResultActivityBean bankCardWithdrawResultActivityBean = new BankCardWithdrawResultActivityBean();

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    /**
     * Must stay true: card picks and the password reach this screen only through eventBusHashMap.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void baseInitView() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        // Focus is requested after layout, and the keyboard is toggled 200 ms later so the field
        // already has focus when the input method opens.
        ed_input.post(() -> ed_input.requestFocus());
        ed_input.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) ed_input.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示或隐藏输入法
        }, 200);
        EduApiServerKt.getEduApi().getBankList(1, 100)
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<BankCardListBean>(this) {
                    @Override
                    public void onNext(BankCardListBean bankCardListBean) {
                        if (ActivityUtil.isDestroy(BankCardWithdrawActivity.this)) return;
                        List<BankCardListBean.Bean> list = new ArrayList<>();
                        // On a non-200 code the list stays empty, the dialog is still built with
                        // no cards, and nothing is preselected; only entries with applyStatus 1
                        // are offered.
                        if (bankCardListBean.getCode() == 200) {
                            for (BankCardListBean.Bean bean : bankCardListBean.getData().getList()) {
                                if (bean.getApplyStatus() == 1) {
                                    list.add(bean);
                                }
                            }
                        }
                        bankCardSwitchDialog = new BankCardSwitchDialog(BankCardWithdrawActivity.this, R.style.MyDialog, list);
                        if (list.size() > 0) {
                            HashMap<String, Object> map = new HashMap<>();
                            // Posting the first card as an event reuses the manual-pick handler,
                            // so label, bankGuid and result bean are set in one place.
                            map.put("BankCardWithdrawActivity_bankGuid", list.get(0));
                            EventBus.getDefault().post(map);
                        }
                    }
                });
        EduApiServerKt.getEduApi().getLoginMchInfo("/mchMgr/getLoginMchInfo")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<UserInfo>(this) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (ActivityUtil.isDestroy(BankCardWithdrawActivity.this)) return;
                        if (userInfo.getCode() == 200) {
                            tv_balance.setText(String.valueOf(userInfo.getData().getBalance()));
                        }
                    }
                });
    }

    @Override
    protected void baseInitData() {
        iv_title.setOnClickListener(view -> ActivityUtil.getManager().finishActivity());
        ll_bankcard_switch.setOnClickListener(view -> {
            if (bankCardSwitchDialog != null) {
                bankCardSwitchDialog.show();
            }
        });
        ed_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText below calls this method again with the new text, so the rules
                // repeat until the text stops changing; checks after a setText still test the old
                // str.
                String str = s.toString();
                if (TextUtils.isEmpty(str)) return;
                // Example: "05" drops its leading zero to "5", while "0.5" is kept because the
                // second character is a dot.
                if (str.startsWith("00")) {
                    ed_input.setText(str.replace("00", "0"));
                }
                if (str.startsWith("0") && str.length() >= 2) {
                    if (!".".equals("" + str.charAt(1))) {
                        ed_input.setText(str.substring(1));
                    }
                }
                // A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
                if (str.startsWith(".")) {
                    ed_input.setText(String.format("0%s", str));
                }
                // Keeps at most two decimals by dropping the last typed character: "1.234" has
                // length 5 minus dot index 1, which is 4 > 3, so it becomes "1.23".
                if (str.contains(".") && (str.length() - str.indexOf(".")) > 3) {
                    ed_input.setText(str.substring(0, str.length() - 1));
                }
                // Caps the field at seven characters, e.g. "12345678" becomes "1234567".
                if (str.length() > 7) {
                    ed_input.setText(str.substring(0, str.length() - 1));
                }
                // setText moves the cursor to the start, so it is put back at the end.
                ed_input.setSelection(ed_input.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_input.setOnEditorActionListener((v, actionId, event) -> {
            // Only the done action with non-empty text is checked; returning false leaves the
            // input method's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    && !TextUtils.isEmpty(ed_input.getText().toString())) {
                double input = Double.parseDouble(ed_input.getText().toString());
                // Reads the balance back from the label that the login-info response fills.
                double balance = Double.parseDouble(tv_balance.getText().toString());
                if (input <= 0) {
                    ToastUtil.showToast("提现金额必须大于0");
                    return false;
                }
                if (balance < input) {
                    ToastUtil.showToast("账户余额不足");
                    return false;
                }
                // Submission is refused while the bank label still equals this prompt string; a
                // card entry in eventBusHashMap overwrites it with name and last four digits.
                if ("请选择银行卡".equals(tv_bank_name.getText())) {
                    ToastUtil.showToast("请选择银行卡");
                    return false;
                }
                // The amount is recorded as the typed text, and the same text goes to the dialog.
                bankCardWithdrawResultActivityBean.setPrice(ed_input.getText().toString());
                new BankCardWithdrawDialog(BankCardWithdrawActivity.this, R.style.MyDialog, ed_input.getText().toString()).show();

            }
            return false;
        });
        // The copied balance passes through the text watcher, so it is trimmed to two decimals and
        // seven characters.
        tv_full_withdrawal.setOnClickListener(view -> ed_input.setText(tv_balance.getText()));

        bankCodeMap = new Gson().fromJson(Constants.BANK_CODE, HashMap.class);
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_bank_card_withdraw;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusHashMap(HashMap<String, Object> map) {
        // The map can carry either key, and each is handled independently.
        Object paymentPassword = map.get("BankCardWithdrawActivity_ed_input_withdrawal");
        Object pickedCard = map.get("BankCardWithdrawActivity_bankGuid");
        if (paymentPassword != null && !TextUtils.isEmpty(paymentPassword.toString())) {
            // The amount is read from the field again at request time, and BigDecimal throws if
            // the text is not a number.
            EduApiServerKt.getEduApi().withdrawalV2(paymentPassword.toString(), new BigDecimal(ed_input.getText().toString()), bankGuid)
                    .compose(RxHttpResponseCompat.toMain())
                    .subscribe(new BaseSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (ActivityUtil.isDestroy(BankCardWithdrawActivity.this)) return;
                            ToastUtil.showToast(baseBean.getMessage());
                            // On success this screen closes, the time is stamped, and the result
                            // screen opens with the bean; the server message is shown either way.
                            if (baseBean.getCode() == 200) {
                                ActivityUtil.getManager().finishActivity();
                                bankCardWithdrawResultActivityBean.setTime(Calendar.getInstance());
                                ARouter.getInstance().build("/user/bankCardWithdrawResult")
                                        .withSerializable("bankCardWithdrawResultActivityBean", bankCardWithdrawResultActivityBean)
                                        .navigation();
                            }
                        }
                    });
        }
        if (pickedCard != null) {
            BankCardListBean.Bean bean = (BankCardListBean.Bean) pickedCard;
            bankGuid = bean.getGuid();
            Object bankNameObject = bankCodeMap.get(bean.getGateId());
            String bankName = bankNameObject != null ? bankNameObject.toString() : "";
            // Keeps the last four characters, e.g. "6222021234567890" gives "7890"; the card
            // number needs at least four characters.
            String bankCardId = bean.getBankCardId().substring(bean.getBankCardId().length() - 4);
            tv_bank_name.setText(bankName + "(" + bankCardId + ")");
            bankCardWithdrawResultActivityBean.setIv_bank(bankName);
            bankCardWithdrawResultActivityBean.setTv_bank_number(bankCardId);
            // Runs for the automatic first-card event too, when the dialog was just built and not
            // yet shown.
            bankCardSwitchDialog.dismiss();
        }
    }

}
