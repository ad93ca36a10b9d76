/*
 * Confirmation shown after a bank card is bound; its button closes the screen and posts the
 * refresh string that makes the bank card list reload.
 */
package ydb.merchants.com.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;

/**
 * @description 绑定银行卡成功页
 **/
@Route(path = CCRouterTable.BANK_CARD_ADD_SUCCESSFUL)
public class BankCardAddSuccessfulActivity extends BaseActivity {
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @Override
    protected void baseInitView() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    protected void baseInitData() {
        tv_ok.setOnClickListener(view -> {
            ActivityUtil.getManager().finishActivity();
            // Posting needs no registration, so useEventBus returning false does not stop this;
            // BankCardActivity's string subscriber reacts to this exact text.
            EventBus.getDefault().post("BankCardActivity_bankCard_refresh");
        });
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_bank_card_add_successful;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }
}
