/*
 * Binds a two-level income list. Each outer row is one date group that shows its date, payment
 * count and formatted total, and it holds a nested vertical RecyclerView listing that group's
 * payments. The outer convert builds a new LinearLayoutManager and a new inner adapter on every
 * bind, so the nested list always matches the group just bound. The inner adapter masks the buyer
 * account, formats the time and amount, and picks a status label and a channel icon from the
 * item's fields. Amounts arrive as strings and go through Double.parseDouble, so a null or
 * non-numeric amount makes the bind throw.
 */
package ydb.merchants.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.IncomeBreakdownBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.util.TimeUtils;

/**
 * 收益明细
 */
public class IncomeBreakdownAdapter extends BaseQuickAdapter<IncomeBreakdownBean.DataBean.ReturnListBean, BaseViewHolder> {
    /**
     * Stores the caller's context in the inherited mContext field, and the inner adapter is later
     * given this same context.
     */
    public IncomeBreakdownAdapter(Context context, int layoutResId, List<IncomeBreakdownBean.DataBean.ReturnListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeBreakdownBean.DataBean.ReturnListBean item) {
        // The pattern allows at most two fraction digits, drops trailing zeros and adds no
        // grouping separators: 1234.5 shows as 1234.5, 10.00 as 10, and 3.456 rounds to 3.46 under
        // DecimalFormat's default half-even mode.
        DecimalFormat df = new DecimalFormat("#########.##");
        helper.setText(R.id.tv_time_shopping, item.getDateTime())
                .setText(R.id.tv_count, "收款笔数：" + item.getRevenueCount())
                .setText(R.id.tv_total_amount, "共计:  ￥" + df.format(Double.parseDouble(item.getRevenueSum())));

        // A new layout manager and adapter replace the old ones on each bind, because this row
        // view may be reused for a different date group.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        List<IncomeBreakdownBean.DataBean.ReturnListBean.DataListBean> list = item.getDataList();
        recyclerView.setLayoutManager(new LinearLayoutManager(ContextHolder.mAppContext, RecyclerView.VERTICAL, false));
        IncomeBreakdownContentAdapter incomeBreakdownContentAdapter = new IncomeBreakdownContentAdapter(mContext, R.layout.item_income_breakdown_content, list);
        recyclerView.setAdapter(incomeBreakdownContentAdapter);
    }

    private class IncomeBreakdownContentAdapter extends BaseQuickAdapter<IncomeBreakdownBean.DataBean.ReturnListBean.DataListBean, BaseViewHolder> {

        public IncomeBreakdownContentAdapter(Context context, int layoutResId, List<IncomeBreakdownBean.DataBean.ReturnListBean.DataListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, IncomeBreakdownBean.DataBean.ReturnListBean.DataListBean item) {
            DecimalFormat df = new DecimalFormat("#########.##");
            TextView tvStatus = helper.getView(R.id.tv_status);
            ImageView ivArrivalChannel = helper.getView(R.id.iv_arrival_channel);
            // Masks the account by keeping its first three characters and everything from index 7
            // on, so abcdefghijk becomes abc****hijk. An account shorter than seven characters
            // makes substring throw.
            helper.setText(R.id.tv_buy_user, item.getUserAccount().substring(0, 3) + "****" + item.getUserAccount().substring(7, item.getUserAccount().length()))
                    .setText(R.id.tv_time, "" + TimeUtils.stampToDateCustomizeTime(String.valueOf(item.getCreateTime())))
                    .setText(R.id.tv_amount, "+" + df.format(Double.parseDouble(item.getAmount())));
            // The same status number means different things per type. For scanQRCode, 2 is arrived
            // and -1 refunded. For mchBonus, 1 is arrived and 2 refunded. Any other pair shows no
            // status.
            if (item.getIncomeType().equals("scanQRCode") && item.getStatus() == -1) {
                tvStatus.setText("用户退款");
                tvStatus.setTextColor(Color.parseColor("#FF494B"));
            } else if (item.getIncomeType().equals("scanQRCode") && item.getStatus() == 0) {
                // Statuses 0 and 1 of scanQRCode both show the pending label and color, the same
                // ones mchBonus uses for status 0.
                tvStatus.setText("待到账");
                tvStatus.setTextColor(Color.parseColor("#FFB05B"));
            } else if (item.getIncomeType().equals("scanQRCode") && item.getStatus() == 1) {
                tvStatus.setText("待到账");
                tvStatus.setTextColor(Color.parseColor("#FFB05B"));
            } else if (item.getIncomeType().equals("scanQRCode") && item.getStatus() == 2) {
                tvStatus.setText("已到账");
                tvStatus.setTextColor(Color.parseColor("#1FBB62"));
            } else if (item.getIncomeType().equals("mchBonus") && item.getStatus() == 0) {
                tvStatus.setText("待到账");
                tvStatus.setTextColor(Color.parseColor("#FFB05B"));
            } else if (item.getIncomeType().equals("mchBonus") && item.getStatus() == 1) {
                tvStatus.setText("已到账");
                tvStatus.setTextColor(Color.parseColor("#1FBB62"));
            } else if (item.getIncomeType().equals("mchBonus") && item.getStatus() == 2) {
                tvStatus.setText("用户退款");
                tvStatus.setTextColor(Color.parseColor("#FF494B"));
            } else {
                // An unmatched type and status pair clears the text but keeps whatever text color
                // an earlier bind set on this view.
                tvStatus.setText("");
            }
            //收款渠道
            if (item.getChannelName() != null) {
                // Only the exact codes WX_XCX and ALIPAY_XCX get their own icons. A null name or
                // any other code falls back to ic_square_index. The icon is applied as the view's
                // background, not its image source.
                if (item.getChannelName().equals("WX_XCX")) {
                    ivArrivalChannel.setBackgroundResource(R.mipmap.ic_wechant_collect);
                } else if (item.getChannelName().equals("ALIPAY_XCX")) {
                    ivArrivalChannel.setBackgroundResource(R.mipmap.ic_ali_collect);
                } else {
                    ivArrivalChannel.setBackgroundResource(R.mipmap.ic_square_index);
                }
            } else {
                ivArrivalChannel.setBackgroundResource(R.mipmap.ic_square_index);
            }
        }
    }
}
