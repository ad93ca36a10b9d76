/*
 * Places the views of a settings layout into a SettingActivity's fields and later releases them,
 * under ButterKnife's Unbinder contract. A constructor finds each view by resource id under a
 * source view and stores it, already typed, in the matching field of the target. unbind then
 * clears those fields and drops the target. The constructor must run before unbind, and unbind
 * works only once per instance.
 */
package ydb.merchants.com.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; it becomes null after unbind, which marks this
   * binding as used up.
   */
  private SettingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, with a message naming the field, when the id is absent under source or the
   * view is of another class, so every view bound here must exist in the layout.
   */
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvMyTeam1 = Utils.findRequiredViewAsType(source, R.id.tv_my_team1, "field 'tvMyTeam1'", TextView.class);
    target.rlTeam1 = Utils.findRequiredViewAsType(source, R.id.rl_team1, "field 'rlTeam1'", RelativeLayout.class);
    target.tvMerchantList11 = Utils.findRequiredViewAsType(source, R.id.tv_merchant_list11, "field 'tvMerchantList11'", TextView.class);
    target.rlMerchantList1 = Utils.findRequiredViewAsType(source, R.id.rl_merchant_list1, "field 'rlMerchantList1'", RelativeLayout.class);
    target.rlPersonalInformation = Utils.findRequiredViewAsType(source, R.id.rl_personal_information, "field 'rlPersonalInformation'", RelativeLayout.class);
    target.rlTripartiteInformation = Utils.findRequiredViewAsType(source, R.id.rl_tripartite_information, "field 'rlTripartiteInformation'", RelativeLayout.class);
    target.tvPromotionRevenue1 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_revenue1, "field 'tvPromotionRevenue1'", TextView.class);
    target.rlPromotionRevenue1 = Utils.findRequiredViewAsType(source, R.id.rl_promotion_revenue1, "field 'rlPromotionRevenue1'", RelativeLayout.class);
    target.tvZhuxiao = Utils.findRequiredViewAsType(source, R.id.tv_zhuxiao, "field 'tvZhuxiao'", TextView.class);
    target.rlZhuxiao = Utils.findRequiredViewAsType(source, R.id.rl_zhuxiao, "field 'rlZhuxiao'", RelativeLayout.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit, "field 'tvExit'", TextView.class);
    target.tvSettingPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_setting_pay_password, "field 'tvSettingPayPassword'", TextView.class);
    target.rlSettingPayPassword = Utils.findRequiredViewAsType(source, R.id.rl_setting_pay_password, "field 'rlSettingPayPassword'", RelativeLayout.class);
    target.tvBindToWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_to_wechat, "field 'tvBindToWechat'", TextView.class);
    target.rlBindToWechat = Utils.findRequiredViewAsType(source, R.id.rl_bind_to_wechat, "field 'rlBindToWechat'", RelativeLayout.class);
    target.tvBindAlipay = Utils.findRequiredViewAsType(source, R.id.tv_bind_alipay, "field 'tvBindAlipay'", TextView.class);
    target.rlBindAlipay = Utils.findRequiredViewAsType(source, R.id.rl_bind_alipay, "field 'rlBindAlipay'", RelativeLayout.class);
    // The id name does not match the field name here, and this line is the only link between them,
    // so a layout change must keep tv_isbind on the view this field expects.
    target.tvIsAliPaybind = Utils.findRequiredViewAsType(source, R.id.tv_isbind, "field 'tvIsAliPaybind'", TextView.class);
    target.tvWechatBind = Utils.findRequiredViewAsType(source, R.id.tv_wechat_bind, "field 'tvWechatBind'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, through the local copy, so the binding counts as used up
    // right away.
    this.target = null;

    // Nulling every bound field stops the activity from holding the views after unbind.
    target.rlBack = null;
    target.rlTitle = null;
    target.tvMyTeam1 = null;
    target.rlTeam1 = null;
    target.tvMerchantList11 = null;
    target.rlMerchantList1 = null;
    target.rlPersonalInformation = null;
    target.rlTripartiteInformation = null;
    target.tvPromotionRevenue1 = null;
    target.rlPromotionRevenue1 = null;
    target.tvZhuxiao = null;
    target.rlZhuxiao = null;
    target.tvExit = null;
    target.tvSettingPayPassword = null;
    target.rlSettingPayPassword = null;
    target.tvBindToWechat = null;
    target.rlBindToWechat = null;
    target.tvBindAlipay = null;
    target.rlBindAlipay = null;
    target.tvIsAliPaybind = null;
    target.tvWechatBind = null;
  }
}
