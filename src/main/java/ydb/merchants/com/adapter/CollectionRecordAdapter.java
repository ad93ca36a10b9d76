/*
 * Shows payment records grouped by date: each group row carries the day's scan count and sum and
 * an expandable panel with a nested list of single payments, filtered by three tabs. The bean
 * stores the panel's visibility and the selected tab in state (0 all, 1 ALIPAY_XCX, 2 WX_XCX), so
 * a rebind restores both. isFirst opens the position 0 group once until changeFirst re-arms it,
 * and translateAnimation builds the vertical slides used to open and close panels. The nested
 * CollectionRecordContentAdapter formats each payment, converting its amount from hundredths.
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
import ydb.merchants.com.bean.CollectionRecordBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.util.TimeUtils;

/**
 *收款记录adapter
 */

public class CollectionRecordAdapter extends BaseQuickAdapter<CollectionRecordBean.DataBean.ReturnListBean, BaseViewHolder> {
    /**
     * True until the group at position 0 has been auto-expanded once; only changeFirst sets it
     * back.
     */
    private boolean isFirst = true;
    private TranslateAnimation translateAniShow;
    private TranslateAnimation translateAniHide;
    public CollectionRecordAdapter(Context context, int layoutResId, List<CollectionRecordBean.DataBean.ReturnListBean> data) {
        super(layoutResId, data);
        mContext = context;
        translateAnimation();
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionRecordBean.DataBean.ReturnListBean item) {
        // The sum is parsed and shown as a double, so "100" prints as "100.0"; a non-numeric sum
        // throws NumberFormatException.
        helper.setText(R.id.tv_time_shopping, item.getDateTime())
                .setText(R.id.tv_count, item.getScanCodeCount() + "")
                .setText(R.id.tv_total_amount, Double.parseDouble(item.getScanCodeSum()) + "");
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A copy that the tabs clear and refill, leaving the bean's data list intact; the nested
        // adapter displays this copy.
        List<CollectionRecordBean.DataBean.ReturnListBean.DataListBean> list = new ArrayList<>();
        list.addAll(item.getDataList());
        ImageView item_collect_img_jt = helper.getView(R.id.item_collect_img_jt);
        LinearLayout item_ll_gone = helper.getView(R.id.item_ll_gone);
        TextView tv_wx = helper.getView(R.id.tv_wx);
        TextView tv_all = helper.getView(R.id.tv_all);
        TextView tv_zfb = helper.getView(R.id.tv_zfb);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Lays the nested payments out vertically, using the application context from
        // ContextHolder.
        recyclerView.setLayoutManager(new LinearLayoutManager(ContextHolder.mAppContext, RecyclerView.VERTICAL, false));
        // A new nested adapter on each bind, so a recycled row never shows the previous group's
        // payments.
        CollectionRecordContentAdapter collectionRecordContentAdapter = new CollectionRecordContentAdapter(mContext, R.layout.item_collect_record_content, list);
        recyclerView.setAdapter(collectionRecordContentAdapter);
        // Opens the top group only on the first bind at position 0 since construction or
        // changeFirst; after that the bean's flag decides.
        if (helper.getLayoutPosition() == 0 && isFirst == true) {
            item.setVisibility(true);
            isFirst = false;
            item_ll_gone.setVisibility(View.VISIBLE);
        }
        // A recycled row still shows the last group's panel and arrow, so both follow the bean.
        item_ll_gone.setVisibility(item.isVisibility() ? View.VISIBLE : View.GONE);
        // The arrow shows up for an open panel and down for a closed one.
        item_collect_img_jt.setImageResource(item.isVisibility() ? R.mipmap.ic_jt_up : R.mipmap.ic_jt_down);
        item_collect_img_jt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean flag picks the direction and flips at once, so a rebind during the 1000
                // ms slide shows the new state.
                if (item.isVisibility() == true) {
                    // A fresh animation, so another group collapsed within the second keeps its
                    // own end listener.
                    translateAnimation();
                    item_ll_gone.startAnimation(translateAniHide);
                    // Hides the panel only when this collapse's slide ends, so it stays visible
                    // while moving up out of place.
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
                    item_collect_img_jt.setImageResource(R.mipmap.ic_jt_down);
                    item.setVisibility(false);
                } else {
                    // Shows the panel immediately and slides it down from one panel height above
                    // into place.
                    item_ll_gone.startAnimation(translateAniShow);
                    item_ll_gone.setVisibility(View.VISIBLE);
                    item_collect_img_jt.setImageResource(R.mipmap.ic_jt_up);
                    item.setVisibility(true);
                }
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the selected tab returns without rebuilding the list.
                if (item.getState() == 0) {
                    return;
                }
                item.setState(0);
                tv_all.setTextColor(Color.parseColor("#ff2ba7ff"));
                tv_wx.setTextColor(Color.parseColor("#ff333333"));
                tv_zfb.setTextColor(Color.parseColor("#ff333333"));
                list.clear();
                // Refills the copy with every payment regardless of channel.
                list.addAll(item.getDataList());
                collectionRecordContentAdapter.notifyDataSetChanged();
            }
        });
        tv_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState() == 1) {
                    return;
                }
                item.setState(1);
                tv_zfb.setTextColor(Color.parseColor("#ff2ba7ff"));
                tv_all.setTextColor(Color.parseColor("#ff333333"));
                tv_wx.setTextColor(Color.parseColor("#ff333333"));
                list.clear();
                for (CollectionRecordBean.DataBean.ReturnListBean.DataListBean dataListBean : item.getDataList()) {
                    // Exact, case-sensitive match; e.g. channels [ALIPAY_XCX, WX_XCX, ALIPAY_XCX]
                    // give two rows here, one under tv_wx and three under all, and a record with a
                    // null channel id throws NullPointerException.
                    if (dataListBean.getChannelId().equals("ALIPAY_XCX")) {
                        list.add(dataListBean);
                    }
                }
                collectionRecordContentAdapter.notifyDataSetChanged();
            }
        });
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getState() == 2) {
                    return;
                }
                item.setState(2);
                tv_wx.setTextColor(Color.parseColor("#ff2ba7ff"));
                tv_all.setTextColor(Color.parseColor("#ff333333"));
                tv_zfb.setTextColor(Color.parseColor("#ff333333"));
                list.clear();
                for (CollectionRecordBean.DataBean.ReturnListBean.DataListBean dataListBean : item.getDataList()) {
                    if (dataListBean.getChannelId().equals("WX_XCX")) {
                        list.add(dataListBean);
                    }
                }
                collectionRecordContentAdapter.notifyDataSetChanged();
            }
        });
        // Reapplies the bean's tab, filter and tab colours to the new list; the tab's handler runs
        // only when the state differs, so the state is cleared first.
        int state = item.getState();
        // Any other stored state, such as 0, falls through to the all tab.
        item.setState(-1);
        (state == 1 ? tv_zfb : state == 2 ? tv_wx : tv_all).callOnClick();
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
     * Formats one payment: masked payer field, time, amount converted from hundredths, a coloured
     * status label and the channel icon.
     */
    private class CollectionRecordContentAdapter extends BaseQuickAdapter<CollectionRecordBean.DataBean.ReturnListBean.DataListBean, BaseViewHolder> {

        public CollectionRecordContentAdapter(Context context, int layoutResId, List<CollectionRecordBean.DataBean.ReturnListBean.DataListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectionRecordBean.DataBean.ReturnListBean.DataListBean item) {
            // Amounts arrive in hundredths and are multiplied by 0.01 before this format, which
            // keeps at most two fraction digits: "1250" shows "+12.5" and "1" shows "+0.01".
            DecimalFormat decimalFormat = new DecimalFormat("#########.##");
            TextView tv_status = helper.getView(R.id.tv_status);
            ImageView iv_arrival_channel = helper.getView(R.id.iv_arrival_channel);
            // Masks the payer field as its first three characters, "****", then everything from
            // index 7, e.g. "13812345678" becomes "138****5678"; fewer than seven characters throw
            // StringIndexOutOfBoundsException.
            helper.setText(R.id.tv_buy_user, item.getParam1().substring(0,3)+"****"+item.getParam1().substring(7,item.getParam1().length()))
                    .setText(R.id.tv_time,  TimeUtils.stampToDateCustomizeTime(item.getCreateTime() + ""))
                    .setText(R.id.tv_amount, "+" + decimalFormat.format(Double.parseDouble(item.getAmount()) * 0.01));
            // The status arrives as a string; a non-numeric value throws NumberFormatException.
            int istatus = Integer.parseInt(item.getStatus());
            switch (istatus) {
                case -1://支付失败
                    tv_status.setText("支付失败");
                    tv_status.setTextColor(Color.parseColor("#FF494B"));
                    break;
                // Status 0 has no statements and falls through to case 1, so both show 未支付.
                case 0://未支付

                case 1://未支付
                    tv_status.setText("未支付");
                    tv_status.setTextColor(Color.parseColor("#FFB05B"));
                    break;
                case 2://支付成功
                    tv_status.setText("支付成功");
                    tv_status.setTextColor(Color.parseColor("#1FBB62"));
                    break;
            }
            // The channel picks the icon, set as the view background; a null channel id throws
            // NullPointerException here.
            if (item.getChannelId().equals("WX_XCX")) {
                iv_arrival_channel.setBackgroundResource(R.mipmap.ic_wx);
            } else if (item.getChannelId().equals("ALIPAY_XCX")) {
                iv_arrival_channel.setBackgroundResource(R.mipmap.ic_zfb);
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
