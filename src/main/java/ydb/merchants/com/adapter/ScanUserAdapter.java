/*
 * Binds each row of a scanning-user list with a masked account and the scan time formatted by
 * TimeUtils.
 */
package ydb.merchants.com.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.ScanUserBean;
import ydb.merchants.com.util.TimeUtils;

public class ScanUserAdapter extends BaseQuickAdapter<ScanUserBean.DataBean.ListBean, BaseViewHolder> {

    public ScanUserAdapter(Context context, int layoutResId, List<ScanUserBean.DataBean.ListBean> data) {
        //item的layout
        super(layoutResId, data);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, ScanUserBean.DataBean.ListBean item) {

        // Masking keeps characters 0 to 2 and everything from index 7 on, so abcdefghijk becomes
        // abc****hijk. The account needs at least seven characters, or substring throws.
        helper.setText(R.id.tv_user_name, item.getUserAccount().substring(0, 3) + "****" + item.getUserAccount().substring(7, item.getUserAccount().length()))
                .setText(R.id.tv_time,"扫码时间:"+ TimeUtils.stampToDateCustomize(String.valueOf(item.getTime())))
        ;

    }
}
