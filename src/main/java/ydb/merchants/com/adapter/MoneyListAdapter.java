/*
 * Binds a two-level money detail list. Each outer row is a date group showing its income and
 * payment totals, and it contains a nested vertical RecyclerView of that group's balance changes.
 * The outer convert sets a new layout manager and a new inner adapter on every bind. Inner rows
 * show the source description, the formatted time, a signed change amount and the remaining
 * balance.
 */
package ydb.merchants.com.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.MoneyListBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.util.TimeUtils;

/**
 * @describe 金额明细
 */
public class MoneyListAdapter extends BaseQuickAdapter<MoneyListBean.MoneyData, BaseViewHolder> {
    public MoneyListAdapter(Context context, int layoutResId, List<MoneyListBean.MoneyData> data) {
        //item的layout
        super(layoutResId, data);
        mContext = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, MoneyListBean.MoneyData item) {
        helper.setText(R.id.tv_time_shopping, item.getDateTime());
        // Both totals use plain double-to-string conversion, not a DecimalFormat, so 10 shows as
        // 10.0 and values of ten million or more appear in exponent form, such as 1.0E7.
        helper.setText(R.id.tv_count, "" + item.getIncomeSum().doubleValue());
        helper.setText(R.id.tv_total_amount, "¥" + item.getPaySum().doubleValue());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        List<MoneyListBean.MoneyDetail> list = item.getDataList();
        recyclerView.setLayoutManager(new LinearLayoutManager(ContextHolder.mAppContext, RecyclerView.VERTICAL, false));
        MoneyListContentAdapter moneyListContentAdapter = new MoneyListContentAdapter(mContext, R.layout.item_money_list_content, list);
        recyclerView.setAdapter(moneyListContentAdapter);
    }

    /**
     * Declared static, so it holds no reference to the outer adapter and works only from the
     * context and list it is passed.
     */
    private static class MoneyListContentAdapter extends BaseQuickAdapter<MoneyListBean.MoneyDetail, BaseViewHolder> {

        public MoneyListContentAdapter(Context context, int layoutResId, List<MoneyListBean.MoneyDetail> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyListBean.MoneyDetail item) {
            // A changeType of 0 gets a plus sign and any other value gets a minus sign, placed
            // before the amount as returned; for example, type 1 with amount 5.5 shows as -5.5.
            helper.setText(R.id.tv_balance_withdrawal, item.getSourceDesc())
                    .setText(R.id.tv_time_balance_withdrawal, TimeUtils.stampToDateCustomize(String.valueOf(item.getCreateTime())))
                    .setText(R.id.tv_amount, (item.getChangeType() == 0 ? "+" : "-") + item.getChangeAmount())
                    .setText(R.id.tv_money_amount, "余额:" + item.getRemainingAmount());

        }
    }
}
