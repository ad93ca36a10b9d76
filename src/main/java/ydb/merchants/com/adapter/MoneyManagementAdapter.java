/*
 * Binds a two-level withdrawal list. Each outer row is a date group showing its withdrawal total,
 * and it contains a nested vertical RecyclerView of that group's individual records. A new layout
 * manager and inner adapter are attached on every outer bind. Outer and inner rows both parse
 * amounts from strings and format them with the same pattern, so a null or non-numeric amount
 * makes the bind throw.
 */
package ydb.merchants.com.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.MoneyManagerBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.util.TimeUtils;

/**
 * @describe 流水明细 里面有子布局
 */
public class MoneyManagementAdapter extends BaseQuickAdapter<MoneyManagerBean.DataBean.ReturnListBean, BaseViewHolder> {
    public MoneyManagementAdapter(Context context, int layoutResId, List<MoneyManagerBean.DataBean.ReturnListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyManagerBean.DataBean.ReturnListBean item) {
        // Uses at most two fraction digits with no trailing zeros and no grouping: 250.50 shows as
        // 250.5 and 7 as 7.
        DecimalFormat df = new DecimalFormat("#########.##");
        helper.setText(R.id.tv_time_withdraw, item.getDateTime())
                .setText(R.id.tv_withdraw, "提现金额：￥" + df.format(Double.parseDouble(item.getMoneySum())));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        List<MoneyManagerBean.DataBean.ReturnListBean.DataListBean> list = item.getDataList();
        recyclerView.setLayoutManager(new LinearLayoutManager(ContextHolder.mAppContext, RecyclerView.VERTICAL, false));
        MoneyManagerContentAdapter moneyManagerContentAdapter = new MoneyManagerContentAdapter(mContext, R.layout.item_money_managerment_content, list);
        recyclerView.setAdapter(moneyManagerContentAdapter);
    }

    private class MoneyManagerContentAdapter extends BaseQuickAdapter<MoneyManagerBean.DataBean.ReturnListBean.DataListBean, BaseViewHolder> {
        public MoneyManagerContentAdapter(Context context, int layoutResId, List<MoneyManagerBean.DataBean.ReturnListBean.DataListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyManagerBean.DataBean.ReturnListBean.DataListBean item) {
            DecimalFormat df = new DecimalFormat("#########.##");
            // The payment time goes to TimeUtils exactly as getPaymentTime() returns it, while the
            // other adapters here wrap a numeric createTime in String.valueOf. Amounts use the
            // same two-digit pattern as the outer row.
            helper.setText(R.id.tv_balance_withdrawal, item.getDescription())
                    .setText(R.id.tv_time_balance_withdrawal, TimeUtils.stampToDateMonthDayTime(item.getPaymentTime()))
                    .setText(R.id.tv_amount, "￥" + df.format(Double.parseDouble(item.getAmount())));
        }
    }
}
