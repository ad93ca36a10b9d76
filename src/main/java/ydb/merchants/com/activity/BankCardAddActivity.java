/*
 * First add-card screen under the BANK_CARD_ADD route: it shows its layout with a white status bar
 * and dark status icons, and its title image closes the screen. It loads no data and uses neither
 * EventBus nor ARouter injection.
 */
package ydb.merchants.com.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;

/**
 * @description 添加新的银行卡页
 **/
@Route(path = CCRouterTable.BANK_CARD_ADD)
public class BankCardAddActivity extends BaseActivity {

    @BindView(R.id.iv_title)
    ImageView iv_title;

    @Override
    protected void baseInitView() {
        // Status bar icons are dark so they stay visible on the white bar.
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @Override
    protected void baseInitData() {
        iv_title.setOnClickListener(view -> ActivityUtil.getManager().finishActivity());
    }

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
        return R.layout.activity_bank_card_add;
    }
}
