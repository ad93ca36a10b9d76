/*
 * Binds one row per customer: masked user account, income prefixed with 今日收益￥, and a 有效时间 span
 * from bind begin to bind end time formatted by TimeUtils.stampToDate.
 */
package ydb.merchants.com.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.EffectiveCustomerBean;
import ydb.merchants.com.util.TimeUtils;

public class EffectiveCustomerAdapter extends BaseQuickAdapter<EffectiveCustomerBean.DataBean.ListBean, BaseViewHolder> {
    public EffectiveCustomerAdapter(Context context, int layoutResId, List<EffectiveCustomerBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectiveCustomerBean.DataBean.ListBean item) {
        // At most two fraction digits with trailing zeros dropped: income "5.10" shows as
        // "今日收益￥5.1".
        DecimalFormat decimalFormat = new DecimalFormat("#########.##");
        // First three characters, "****", then everything from index 7: "13812345678" becomes
        // "138****5678"; accounts under seven characters throw StringIndexOutOfBoundsException.
        String useraccount = item.getUserAccount().substring(0, 3) + "****" + item.getUserAccount().substring(7, item.getUserAccount().length());

        helper.setText(R.id.tv_my_income, "今日收益￥" +  decimalFormat.format(Double.parseDouble(item.getIncome())))
                .setText(R.id.tv_user_name,useraccount)
                .setText(R.id.tv_effective_time,"有效时间"+ TimeUtils.stampToDate(item.getBindBeginTime()+"")
                        +"-"+TimeUtils.stampToDate(item.getBindEndTime()+""));
    }
}
