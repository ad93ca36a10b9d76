/*
 * Lists bank cards with the same name-and-last-four text, and gives each row an unbind button that
 * slides out sideways. Each bean's isShow flag records whether its button is out; tapping the row
 * flips the flag and animates the button, and tapping the button opens UnBindBankCardDialog for
 * that card's guid.
 */
package ydb.merchants.com.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.BankCardListBean;
import ydb.merchants.com.util.Constants;
import ydb.merchants.com.view.UnBindBankCardDialog;

public class BankCardListAdapter extends BaseQuickAdapter<BankCardListBean.Bean, BaseViewHolder> {

    private HashMap bankCodeMap;//银行代码、名称
    
    public BankCardListAdapter(Context context, int layoutResId, List<BankCardListBean.Bean> data) {
        super(layoutResId, data);
        mContext = context;
        // Gson turns the JSON object into a raw HashMap whose keys are strings; a gate id with no
        // entry yields null, which the row shows as an empty name.
        bankCodeMap = new Gson().fromJson(Constants.BANK_CODE, HashMap.class);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardListBean.Bean item) {
        Object bankName = bankCodeMap.get(item.getGateId());
        helper.setText(R.id.tv_text,(bankName!=null?bankName.toString():"")+"("+item.getBankCardId().substring(item.getBankCardId().length() - 4)+")");
        RelativeLayout rl_parent = helper.getView(R.id.rl_parent);
        TextView tv_unbind = helper.getView(R.id.tv_unbind);
        // A recycled row keeps the last card's offset, so the button is put where the bean says.
        tv_unbind.setTranslationX(item.isShow() ? -tv_unbind.getWidth() : 0f);
        rl_parent.setOnClickListener(v -> {
            // The flag is flipped before the branch, so the chosen animation matches the new
            // state: true slides the button left by its own width over 300 ms, false slides it
            // back to 0.
            item.setShow(!item.isShow());
            ObjectAnimator animator;
            if(item.isShow()){
                animator=ObjectAnimator.ofFloat(tv_unbind,"translationX",0f,-tv_unbind.getWidth()).setDuration(300);
               
            }else{
                animator=ObjectAnimator.ofFloat(tv_unbind,"translationX",-tv_unbind.getWidth(),0F).setDuration(300);
            }
            animator.start();
        });
        tv_unbind.setOnClickListener(v -> {
            new UnBindBankCardDialog(mContext, R.style.MyDialog,item.getGuid()).show();
        });
    }

}
