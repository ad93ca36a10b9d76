/*
 * Binds one row of an income leaderboard, where the row's layout position decides the rank. The
 * first three rows show a medal image and later rows show the rank number. Each row also shows the
 * merchant's bonus amount, a masked merchant name, and the merchant icon loaded by Glide into a
 * circular image view. Because rank comes from position and not from the item, the order of the
 * data list is the ranking shown.
 */
package ydb.merchants.com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.bean.IncomeRankingBean;

/**
 * @describe 收益排行榜
 */

public class IncomeRankingAdapter extends BaseQuickAdapter<IncomeRankingBean.DataBean.ListBean, BaseViewHolder> {

    public IncomeRankingAdapter(Context context, int layoutResId, List<IncomeRankingBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeRankingBean.DataBean.ListBean item) {
        // Ranks are one-based: position 0 is rank 1 and position 9 is rank 10.
        int rank = helper.getLayoutPosition()+1;
        TextView itemRankingTvNumber = helper.getView(R.id.item_ranking_tv_number);
        ImageView imgRankingSort = helper.getView(R.id.item_ranking_img_sort);
        if (helper.getLayoutPosition() == 0){
            imgRankingSort.setImageResource(R.mipmap.incometop1);
        }
        // The first three positions show a medal image instead of the number text. Every later
        // position hides the image and shows rank.
        switch (helper.getLayoutPosition()){
            case 0:
                imgRankingSort.setImageResource(R.mipmap.incometop1);
                imgRankingSort.setVisibility(View.VISIBLE);
                itemRankingTvNumber.setVisibility(View.GONE);
                break;
            case 1:
                imgRankingSort.setImageResource(R.mipmap.incometop2);
                imgRankingSort.setVisibility(View.VISIBLE);
                itemRankingTvNumber.setVisibility(View.GONE);
                break;
            case 2:
                imgRankingSort.setImageResource(R.mipmap.incometop3);
                imgRankingSort.setVisibility(View.VISIBLE);
                itemRankingTvNumber.setVisibility(View.GONE);
                break;
            default:
                // Every branch sets the visibility of both views, so a recycled row never keeps a
                // medal or a hidden number from its earlier position.
                imgRankingSort.setVisibility(View.GONE);
                itemRankingTvNumber.setVisibility(View.VISIBLE);
                break;
        }
        // The name keeps its first two and last two characters, so ABCDEF becomes AB****EF, and
        // ABC becomes AB****BC because the two parts overlap. A name shorter than two characters
        // makes substring throw. The money value is joined to the text as returned, without
        // formatting.
        helper.setText(R.id.item_ranking_tv_money,"分红"+item.getScanCodeIncomeMoney()+"元")
                .setText(R.id.item_ranking_tv_name,item.getMchName().substring(0, 2) + "****" + item.getMchName().substring(item.getMchName().length() - 2))
                .setText(R.id.item_ranking_tv_number,""+rank)
        ;

        CircleImageView imgHead = helper.getView(R.id.item_ranking_img_head);
        // Glide loads the getMchIcon() source asynchronously with the stored context, so the image
        // can appear after the row is already shown.
        Glide.with(mContext).load(item.getMchIcon()).into(imgHead);
    }
}
