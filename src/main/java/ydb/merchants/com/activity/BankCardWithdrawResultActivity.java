/*
 * Shows the outcome of a bank-card withdrawal from the serialized bean in the launching intent:
 * the amount rounded to two decimals, the bank name with card tail, and the time stamped when the
 * withdrawal succeeded. The back icon and the complete button both just close the screen.
 */
package ydb.merchants.com.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.Calendar;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.BankCardWithdrawResultActivityBean;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.TimeUtils;

@Route(path = CCRouterTable.BANK_CARD_WITHDRAW_RESULT)
public class BankCardWithdrawResultActivity extends BaseActivity {

    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_bank_number)
    TextView tv_bank_number;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void baseInitView() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        // The extra key must match the one used when navigating here; a missing bean makes every
        // line below throw.
        BankCardWithdrawResultActivityBean bankCardWithdrawResultActivityBean = (BankCardWithdrawResultActivityBean) getIntent().getSerializableExtra("bankCardWithdrawResultActivityBean");
        // Rounds half up to two places, e.g. "12.345" shows as "￥12.35" and "12" as "￥12.00".
        tv_price.setText("￥" + new BigDecimal(bankCardWithdrawResultActivityBean.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        tv_bank_number.setText(bankCardWithdrawResultActivityBean.getIv_bank() + "（" + bankCardWithdrawResultActivityBean.getTv_bank_number() + "）");
        Calendar calendar = bankCardWithdrawResultActivityBean.getTime();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at zero, hence the +1; month, day and minute go through
        // complementZero, but the hour is used as is.
        String month = TimeUtils.complementZero(calendar.get(Calendar.MONTH) + 1 + "");
        String day = TimeUtils.complementZero(calendar.get(Calendar.DATE) + "");
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String minute = TimeUtils.complementZero(calendar.get(Calendar.MINUTE) + "");
        tv_time.setText(year + "年" + month + "月" + day + "日" + hour + ":" + minute);
    }

    @Override
    protected void baseInitData() {
        iv_title.setOnClickListener(view ->  ActivityUtil.getManager().finishActivity());
        tv_complete.setOnClickListener(view ->  ActivityUtil.getManager().finishActivity());
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_bank_card_withdraw_result;
    }

}
