/*
 * Binds each row of a user transaction list. A row shows the order's payment amount, its creation
 * time, the credited amount with a plus sign, and a status label whose text and color depend on
 * the status code. Amounts arrive as strings and are formatted with at most two fraction digits
 * and no trailing zeros.
 */
package ydb.merchants.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.UserTransactionBean;
import ydb.merchants.com.util.TimeUtils;

/**
 * @describe 用户交易
 */
public class UserTransactionAdapter extends BaseQuickAdapter<UserTransactionBean.DataBean.IncomeDetailsRecordsBean, BaseViewHolder> {

    public UserTransactionAdapter(Context context, int layoutResId, List<UserTransactionBean.DataBean.IncomeDetailsRecordsBean> data) {
        //item的layout
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, UserTransactionBean.DataBean.IncomeDetailsRecordsBean item) {
        DecimalFormat df = new DecimalFormat("#########.##");
        TextView tvStatus=helper.getView(R.id.tv_status);
        // A null order amount shows a fixed 0 and is never parsed. An empty or non-numeric string
        // still reaches parseDouble and throws.
        if (item.getMallOrderPayAmount() == null) {
            helper.setText(R.id.tv_amount_of_consumption, "消费金额:￥0");
        } else
            helper.setText(R.id.tv_amount_of_consumption, "消费金额:￥" + df.format(Double.parseDouble(item.getMallOrderPayAmount())));
            // Runs whichever branch above was taken, because the unbraced else covers only the
            // single statement before this one.
            helper.setText(R.id.tv_time, "下单时间："+  TimeUtils.stampToDateCustomize(String.valueOf(item.getCreateTime())));
            // A null or non-numeric amount makes parseDouble throw; 12.5 shows as +12.5 and 3.10
            // as +3.1.
            helper.setText(R.id.tv_amount, "+" + df.format(Double.parseDouble(item.getAmount())));
        // 0 means not yet arrived, 1 means arrived and 2 means cancelled. Any other code leaves
        // the label untouched.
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
                tvStatus.setText("已取消");
                tvStatus.setTextColor(Color.parseColor("#FF494B"));
                break;
        }
    }
}
