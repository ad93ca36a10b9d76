/*
 * Connects MineFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id under source, checks the view against the field's type
 * and writes it into the fragment. unbind nulls the same fields and drops the fragment reference,
 * so each binding can be cleared only once; a second call throws.
 */
package ydb.merchants.com.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ydb.merchants.com.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; a null value is how a repeated
     * unbind is detected.
     */
    private MineFragment target;

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws if source has no view with
     * that id or the view is of another type, and the quoted field name is used in that error
     * message.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        // tvAvatar is declared as a RelativeLayout, so the layout's tv_avatar view must be one for
        // this lookup to succeed.
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", RelativeLayout.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvMyTeam = Utils.findRequiredViewAsType(source, R.id.tv_my_team, "field 'tvMyTeam'", TextView.class);
        target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
        target.tvMerchantList = Utils.findRequiredViewAsType(source, R.id.tv_merchant_list, "field 'tvMerchantList'", TextView.class);
        target.rlMerchantList = Utils.findRequiredViewAsType(source, R.id.rl_merchant_list, "field 'rlMerchantList'", RelativeLayout.class);
        target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
        target.tvMyTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_my_team1, "field 'tvMyTeam1'", TextView.class);
        target.rlTeam1 = Utils.findRequiredViewAsType(source, R.id.rl_team1, "field 'rlTeam1'", RelativeLayout.class);
        target.tvMerchantList11 = Utils.findRequiredViewAsType(source, R.id.tv_merchant_list11, "field 'tvMerchantList11'", TextView.class);
        target.rlMerchantList1 = Utils.findRequiredViewAsType(source, R.id.rl_merchant_list1, "field 'rlMerchantList1'", RelativeLayout.class);
        target.tvPromotionRevenue1 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_revenue1, "field 'tvPromotionRevenue1'", TextView.class);
        target.rlPromotionRevenue1 = Utils.findRequiredViewAsType(source, R.id.rl_promotion_revenue1, "field 'rlPromotionRevenue1'", RelativeLayout.class);
        target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
        // circle_view must be a CircleImageView, the type Glide loads the logo into.
        target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", CircleImageView.class);
        target.tvMchid = Utils.findRequiredViewAsType(source, R.id.tv_mchid, "field 'tvMchid'", TextView.class);
        target.rlSubsidy = Utils.findRequiredViewAsType(source, R.id.rl_subsidy, "field 'rlSubsidy'", RelativeLayout.class);
        target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
        // These lines cover the same twenty fields MineFragment declares, in the same order.
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset; the local copy taken above is what the following
        // assignments use.
        this.target = null;

        // Nulling each field releases the views while the fragment object lives on; fragment code
        // reading these fields after this point gets null.
        target.tvAvatar = null;
        target.tvNickname = null;
        target.tvAccount = null;
        target.tvMyTeam = null;
        target.rlTeam = null;
        target.tvMerchantList = null;
        target.rlMerchantList = null;
        target.rlTwo = null;
        target.tvMyTeam1 = null;
        target.rlTeam1 = null;
        target.tvMerchantList11 = null;
        target.rlMerchantList1 = null;
        target.tvPromotionRevenue1 = null;
        target.rlPromotionRevenue1 = null;
        target.rlThree = null;
        target.circleView = null;
        target.tvMchid = null;
        target.rlSubsidy = null;
        target.rlMoney = null;
        target.tvCountdown = null;
    }
}
