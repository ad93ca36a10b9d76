/*
 * Shows income grouped by date: each group row carries the day's count and sum and an expandable
 * panel holding a nested list of single records, filtered by four tabs. Per-group UI state lives
 * on the bean, visibility for the panel and state for the tab (0 all, 1 arrived, 2 not arrived, 3
 * refunded), so a rebind restores both. The isFirst flag expands the group at position 0 once, and
 * changeFirst re-arms it. Collapse and expand use vertical slides built by translateAnimation,
 * while the nested BreakDownContentAdapter formats each record.
 */
package ydb.merchants.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.BreakDownBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.util.TimeUtils;

/**
 * 明细---进账的adapter
 */

public class BreakDownAdapter extends BaseQuickAdapter<BreakDownBean.DataBean.ReturnListBean, BaseViewHolder> {
    /**
     * True until the group at position 0 has been auto-expanded once; only changeFirst sets it
     * back.
     */
    private boolean isFirst = true;
    /**
     * Shared by every group's expand; translateAnimation replaces it together with
     * translateAniHide on each collapse.
     */
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;

    public BreakDownAdapter(Context context, int layoutResId, List<BreakDownBean.DataBean.ReturnListBean> data) {
        super(layoutResId, data);
        mContext = context;
        translateAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, BreakDownBean.DataBean.ReturnListBean item) {
        // The sum string is parsed and printed as a double, so "12.50" shows as "12.5" and a
        // non-numeric sum throws NumberFormatException.
        helper.setText(R.id.tv_time_shopping, item.getDateTime())
                .setText(R.id.tv_count, item.getIncomeCount() + "")
                .setText(R.id.tv_total_amount, Double.parseDouble(item.getIncomeSum()) + "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        ImageView check = helper.getView(R.id.iv_check);
        ImageView item_break_img_jt = helper.getView(R.id.item_break_img_jt);
        int layoutPosition = helper.getLayoutPosition();
        // Registers the check icon for BaseQuickAdapter's item-child click callback; the icon
        // itself is hidden below at every position.
        helper.addOnClickListener(R.id.iv_check);
        if (layoutPosition == 0) {//第一个元素
            check.setVisibility(View.GONE);
        } else {//剩余元素
            check.setVisibility(View.GONE);
        }
        LinearLayout item_ll_gone = helper.getView(R.id.item_ll_gone);

        TextView tv_has_arrived = helper.getView(R.id.tv_has_arrived);
        TextView tv_all = helper.getView(R.id.tv_all);
        TextView tv_not_arrived = helper.getView(R.id.tv_not_arrived);
        TextView tv_user_refund = helper.getView(R.id.tv_user_refund);
        // A copy, so the tab filters can clear and refill it without touching the bean's own data
        // list; the nested adapter shows this copy.
        List<BreakDownBean.DataBean.ReturnListBean.DataListBean> list = new ArrayList<>();
        list.addAll(item.getDataList());
        // Each bind builds a new layout manager and nested adapter for the row's RecyclerView, so
        // no records carry over from the group it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(ContextHolder.mAppContext, RecyclerView.VERTICAL, false));
        BreakDownContentAdapter breakDownContentAdapter = new BreakDownContentAdapter(mContext, R.layout.item_breakdown_content, list);
        recyclerView.setAdapter(breakDownContentAdapter);
        // Expands the top group only on the first bind at position 0 after construction or
        // changeFirst; later binds at 0 keep whatever the bean says.
        if (helper.getLayoutPosition() == 0 && isFirst == true) {
            item.setVisibility(true);
            isFirst = false;
            item_ll_gone.setVisibility(View.VISIBLE);
        }
        // A recycled row still shows the last group's panel and arrow, so both follow the bean.
        item_ll_gone.setVisibility(item.isVisibility() ? View.VISIBLE : View.GONE);
        // The arrow points up for an open panel and down for a closed one, both here on bind and
        // in the click handler.
        item_break_img_jt.setImageResource(item.isVisibility() ? R.mipmap.ic_jt_up : R.mipmap.ic_jt_down);
        item_break_img_jt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean flag, not the panel's visibility, decides the direction, and it flips
                // at once, so a rebind mid-animation shows the new state.
                if (item.isVisibility() == true) {
                    // A fresh animation, so another group collapsed within the second keeps its
                    // own end listener.
                    translateAnimation();
                    item_ll_gone.startAnimation(translateAniHide);
                    // The listener is attached to this collapse's own animation and hides the
                    // panel only when the 1000 ms slide ends, so the panel stays visible while
                    // moving up.
                    translateAniHide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            item_ll_gone.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    item_break_img_jt.setImageResource(R.mipmap.ic_jt_down);
                    item.setVisibility(false);
                } else {
                    // The panel is made visible straight away and slides down from one panel
                    // height above into place.
                    item_ll_gone.startAnimation(translateAniShow);
                    item_ll_gone.setVisibility(View.VISIBLE);
                    item_break_img_jt.setImageResource(R.mipmap.ic_jt_up);
                    item.setVisibility(true);
                }
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab already selected returns at once, leaving the list and colours
                // as they are.
                if (item.getState() == 0) {
                    return;
                }
                item.setState(0);
                tv_all.setTextColor(Color.parseColor("#ff2ba7ff"));
                tv_has_arrived.setTextColor(Color.parseColor("#333333"));
                tv_not_arrived.setTextColor(Color.parseColor("#333333"));
                tv_user_refund.setTextColor(Color.parseColor("#333333"));
                // Refills the copy with every record and tells the nested adapter to redraw it.
                list.clear();
                list.addAll(item.getDataList());
                breakDownContentAdapter.notifyDataSetChanged();
            }
        });
        tv_has_arrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState() == 1) {
                    return;
                }
                item.setState(1);
                tv_has_arrived.setTextColor(Color.parseColor("#ff2ba7ff"));
                tv_all.setTextColor(Color.parseColor("#333333"));
                tv_not_arrived.setTextColor(Color.parseColor("#333333"));
                tv_user_refund.setTextColor(Color.parseColor("#333333"));
                list.clear();
                // Keeps only status 1 records; e.g. statuses [1, 0, 2, 1] leave two rows here, one
                // under not arrived, one under refunds and four under all.
                for (BreakDownBean.DataBean.ReturnListBean.DataListBean dataListBean : item.getDataList()) {
                    if (dataListBean.getStatus() == 1) {
                        list.add(dataListBean);
                    }
                }
                breakDownContentAdapter.notifyDataSetChanged();
            }
        });
        tv_not_arrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState() == 2) {
                    return;
                }
                item.setState(2);
                tv_not_arrived.setTextColor(Color.parseColor("#ff2ba7ff"));
                tv_all.setTextColor(Color.parseColor("#333333"));
                tv_has_arrived.setTextColor(Color.parseColor("#333333"));
                tv_user_refund.setTextColor(Color.parseColor("#333333"));
                list.clear();
                for (BreakDownBean.DataBean.ReturnListBean.DataListBean dataListBean : item.getDataList()) {
                    // Status 0 records only, the case the nested adapter labels 未到账.
                    if (dataListBean.getStatus() == 0) {
                        list.add(dataListBean);
                    }
                }
                breakDownContentAdapter.notifyDataSetChanged();
            }
        });
        tv_user_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState() == 3) {
                    return;
                }
                item.setState(3);
                tv_user_refund.setTextColor(Color.parseColor("#ff2ba7ff"));
                tv_all.setTextColor(Color.parseColor("#333333"));
                tv_not_arrived.setTextColor(Color.parseColor("#333333"));
                tv_has_arrived.setTextColor(Color.parseColor("#333333"));
                list.clear();
                for (BreakDownBean.DataBean.ReturnListBean.DataListBean dataListBean : item.getDataList()) {
                    // Status 2 records only; the nested adapter prints these with a minus sign.
                    if (dataListBean.getStatus() == 2) {
                        list.add(dataListBean);
                    }
                }
                breakDownContentAdapter.notifyDataSetChanged();
            }
        });
        // Reapplies the bean's tab, filter and tab colours to the new list; the tab's handler runs
        // only when the state differs, so the state is cleared first.
        int state = item.getState();
        // Any stored state other than 1, 2 or 3, such as 0, selects the all tab.
        item.setState(-1);
        (state == 1 ? tv_has_arrived : state == 2 ? tv_not_arrived : state == 3 ? tv_user_refund : tv_all).callOnClick();
    }

    /**
     * Builds the expand and collapse animations, afresh for each collapse. Both move only
     * vertically, by one panel height, over 1000 ms.
     */
    private void translateAnimation() {
        // 位移动画 从上到下
        translateAniShow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        translateAniShow.setRepeatMode(Animation.REVERSE);
        translateAniShow.setDuration(1000);
        // 位移动画 从下到上
        translateAniHide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        translateAniHide.setRepeatMode(Animation.REVERSE);
        translateAniHide.setDuration(1000);
    }

    /**
     * Formats one income record: masked account, transaction time, signed amount and a coloured
     * status label.
     */
    private class BreakDownContentAdapter extends BaseQuickAdapter<BreakDownBean.DataBean.ReturnListBean.DataListBean, BaseViewHolder> {

        public BreakDownContentAdapter(Context context, int layoutResId, List<BreakDownBean.DataBean.ReturnListBean.DataListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, BreakDownBean.DataBean.ReturnListBean.DataListBean item) {
            TextView tv_status = helper.getView(R.id.tv_status);
            TextView tv_amount = helper.getView(R.id.tv_amount);
            // At most two fraction digits and no trailing zeros: "8.50" gives "8.5", "3.00" gives
            // "3", and 0.125 rounds half-even to "0.12".
            DecimalFormat decimalFormat = new DecimalFormat("#########.##");
            // Keeps the first three characters and everything from index 7, e.g. "13812345678"
            // becomes "138****5678"; accounts shorter than seven characters throw
            // StringIndexOutOfBoundsException.
            String useraccount = item.getUserAccount().substring(0, 3) + "****" + item.getUserAccount().substring(7, item.getUserAccount().length());
            helper.setText(R.id.tv_buy_user, "绑定会员：" + useraccount)
                    .setText(R.id.tv_time, "交易时间：" + TimeUtils.stampToDateCustomizeTime(item.getCreateTime() + ""))
                    .setText(R.id.tv_amount, "+" + decimalFormat.format(Double.parseDouble(item.getAmount())));
            int status = item.getStatus();
            switch (status) {
                case 0://未到账
                    tv_status.setText("未到账");
                    tv_status.setTextColor(Color.parseColor("#FF911A"));
                    break;
                case 1://已到账
                    tv_status.setText("已到账");
                    tv_status.setTextColor(Color.parseColor("#38D67C"));
                    break;
                // Refunds overwrite the amount set above with a minus sign, e.g. "+8.5" becomes
                // "-8.5".
                case 2://用户退款
                    tv_status.setText("用户退款");
                    tv_status.setTextColor(Color.parseColor("#FF2D2F"));
                    tv_amount.setText("-" + decimalFormat.format(Double.parseDouble(item.getAmount())));
            }

        }
    }

    /**
     * Re-arms the auto-expand so the next bind at position 0 opens that group again.
     */
    public void changeFirst() {
        isFirst = true;
    }
}
