/*
 * Binds a two-level subsidy income list. Each outer row is a date group showing its rebate count
 * and formatted rebate total, with its check icon always hidden, and it holds a nested vertical
 * RecyclerView of that group's records. Inner rows show a masked user account, the record time, an
 * amount with a plus sign, and a status label whose color depends on its state. Amounts come as
 * strings and are parsed before formatting, so a null or non-numeric value makes the bind throw.
 */
package ydb.merchants.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.SubsidyBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.util.TimeUtils;

/**
 * 补贴收益
 */
public class SubsidyAdapter extends BaseQuickAdapter<SubsidyBean.DataBean.ReturnListBean, BaseViewHolder> {
    public SubsidyAdapter(Context context, int layoutResId, List<SubsidyBean.DataBean.ReturnListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubsidyBean.DataBean.ReturnListBean item) {
        // Allows at most two fraction digits with no trailing zeros and no grouping, so 88.80
        // shows as 88.8.
        DecimalFormat df = new DecimalFormat("#########.##");
        helper.setText(R.id.tv_time_shopping, item.getDateTime());
        helper.setText(R.id.tv_count, "分润笔数：" + item.getRebateCount());
        helper.setText(R.id.tv_total_amount, "分润共计：￥" + df.format(Double.parseDouble(item.getRebateSum())));
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // Hidden on every bind, so this adapter never shows the check icon that the layout
        // contains.
        ivCheck.setVisibility(View.GONE);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        List<SubsidyBean.DataBean.ReturnListBean.DataListBean> list = item.getDataList();
        recyclerView.setLayoutManager(new LinearLayoutManager(ContextHolder.mAppContext, RecyclerView.VERTICAL, false));
        // Inner rows use item_breakdown_content. A new adapter is attached on each bind so that a
        // reused row shows the group currently bound.
        SubsidyContentAdapter subsidyContentAdapter = new SubsidyContentAdapter(mContext, R.layout.item_breakdown_content, list);
        recyclerView.setAdapter(subsidyContentAdapter);
    }

    private class SubsidyContentAdapter extends BaseQuickAdapter<SubsidyBean.DataBean.ReturnListBean.DataListBean, BaseViewHolder> {

        public SubsidyContentAdapter(Context context, int layoutResId, List<SubsidyBean.DataBean.ReturnListBean.DataListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, SubsidyBean.DataBean.ReturnListBean.DataListBean item) {
            DecimalFormat df = new DecimalFormat("#########.##");
            TextView tvStatus = helper.getView(R.id.tv_status);
            // Keeps the first three characters, then ****, then everything from index 7 on. An
            // account under seven characters throws.
            helper.setText(R.id.tv_buy_user, item.getUserAccount().substring(0, 3) + "****" + item.getUserAccount().substring(7, item.getUserAccount().length()))
                    .setText(R.id.tv_time, TimeUtils.stampToDateCustomizeTime(String.valueOf(item.getCreateTime())))
                    .setText(R.id.tv_amount, "+" + df.format(Double.parseDouble(item.getChangeAmount())));
            // Status 0 means not yet arrived, 1 means arrived and 2 means expired, and each has
            // its own color. There is no default branch, so any other value leaves tv_status as an
            // earlier bind set it.
            switch (item.getStatus()) {
                case 0:
                    tvStatus.setText("未到账");
                    tvStatus.setTextColor(Color.parseColor("#FFB05B"));
                    break;
                case 1:
                    tvStatus.setText("已到账");
                    tvStatus.setTextColor(Color.parseColor("#1FBB62"));
                    break;
                case 2:
                    tvStatus.setText("已失效");
                    tvStatus.setTextColor(Color.parseColor("#FF494B"));
                    break;
            }
        }
    }
}
