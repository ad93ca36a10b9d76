/*
 * Shows bank cards as rows of bank name plus the last four card digits, looking the name up by
 * gate id in a map parsed once from Constants.BANK_CODE. Tapping a row posts that card's bean on
 * the default EventBus inside a one-entry HashMap, so subscribers to HashMap events receive the
 * chosen card.
 */
package ydb.merchants.com.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.BankCardListBean;
import ydb.merchants.com.util.Constants;

/**
 * 设置银行卡界面
 */
public class BankCardList2Adapter extends BaseQuickAdapter<BankCardListBean.Bean, BaseViewHolder> {

    private HashMap bankCodeMap;//银行代码、名称
    
    public BankCardList2Adapter(Context context, int layoutResId, List<BankCardListBean.Bean> data) {
        super(layoutResId, data);
        mContext = context;
        bankCodeMap = new Gson().fromJson(Constants.BANK_CODE, HashMap.class);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, BankCardListBean.Bean item) {
        Object bankName = bankCodeMap.get(item.getGateId());
        // The card id needs at least four characters; e.g. "6222000011112222" with a mapped gate
        // id gives "name(2222)", and an unmapped gate id gives "(2222)".
        helper.setText(R.id.tv_text,(bankName!=null?bankName.toString():"")+"("+item.getBankCardId().substring(item.getBankCardId().length() - 4)+")");
        
        helper.getView(R.id.rl_parent).setOnClickListener(v -> {
            HashMap hashMap = new HashMap();
            hashMap.put("BankCardWithdrawActivity_bankGuid", item);
            EventBus.getDefault().post(hashMap);
        });
        
    }
    
}
