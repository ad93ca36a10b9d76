/*
 * Binds bank choices in a search list. Each row shows the bank's logo and name, and the divider is
 * hidden on the last row. Tapping a row posts the chosen bank to the default EventBus. The bank is
 * sent inside a new map under the key BankCardAdd2Activity_switch_bank, so a receiver gets a Map
 * and finds the bank under that key.
 */
package ydb.merchants.com.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.BankNameBean;

/**
 * @describe 搜索银行adapter
 */
public class SearchBankAdapter extends BaseQuickAdapter<BankNameBean, BaseViewHolder> {

    public SearchBankAdapter(int layoutResId, List<BankNameBean> data) {
        //item的layout
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankNameBean item) {
        // getLogo() is used directly as a drawable resource id.
        helper.setImageResource(R.id.iv_logo, item.getLogo());
        helper.setText(R.id.tv_name, item.getName());
        // Hides the divider only on the last row, and shows it again when that row's view is
        // recycled for another.
        if (helper.getAbsoluteAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.v_show, false);
        } else {
            helper.setVisible(R.id.v_show, true);
        }
        RelativeLayout rl_parent = helper.getView(R.id.rl_parent);
        // The listener reads the bank at click time from the current layout position, so after the
        // list changes it takes whatever item now sits at that row, which may not be the one bound
        // here.
        rl_parent.setOnClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("BankCardAdd2Activity_switch_bank", getData().get(helper.getLayoutPosition()));
            EventBus.getDefault().post(map);
        });
    }

}
