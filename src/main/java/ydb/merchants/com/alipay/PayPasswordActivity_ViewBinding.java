/*
 * Binds fifteen views of PayPasswordActivity into its fields by id and type, and clears them again
 * on unbind. The two-argument constructor does the work, while the one-argument form searches the
 * activity's whole window. unbind may be called only once, and after that the binding keeps no
 * reference to the activity.
 */
package ydb.merchants.com.alipay;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class PayPasswordActivity_ViewBinding implements Unbinder {
  private PayPasswordActivity target;

  /**
   * Roots the search in the decor view, so views anywhere in the activity's window are found.
   */
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source with the listed type. Otherwise construction stops with an
   * exception at the first missing or mistyped view, and the fields assigned before it stay set.
   */
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvPromotionRevenue1 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_revenue1, "field 'tvPromotionRevenue1'", TextView.class);
    target.rlPromotionRevenue1 = Utils.findRequiredViewAsType(source, R.id.rl_promotion_revenue1, "field 'rlPromotionRevenue1'", RelativeLayout.class);
    target.tvMerchantList11 = Utils.findRequiredViewAsType(source, R.id.tv_merchant_list11, "field 'tvMerchantList11'", TextView.class);
    target.rlMerchantList1 = Utils.findRequiredViewAsType(source, R.id.rl_merchant_list1, "field 'rlMerchantList1'", RelativeLayout.class);
    target.rlMerchantMobile = Utils.findRequiredViewAsType(source, R.id.rl_merchant_mobile, "field 'rlMerchantMobile'", RelativeLayout.class);
    target.rlZhuxiao = Utils.findRequiredViewAsType(source, R.id.rl_zhuxiao, "field 'rlZhuxiao'", RelativeLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvMerchantMobileText = Utils.findRequiredViewAsType(source, R.id.tv_merchant_mobile_text, "field 'tvMerchantMobileText'", TextView.class);
    target.tvZhuxiao = Utils.findRequiredViewAsType(source, R.id.tv_zhuxiao, "field 'tvZhuxiao'", TextView.class);
    // editCode, editPassword and editConfirmPassword are the only editable views bound here.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayPasswordActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity's fields no longer point at these
    // views after unbind.
    target.rlBack = null;
    target.tvPromotionRevenue1 = null;
    target.rlPromotionRevenue1 = null;
    target.tvMerchantList11 = null;
    target.rlMerchantList1 = null;
    target.rlMerchantMobile = null;
    target.rlZhuxiao = null;
    target.tvConfirm = null;
    target.tvMerchantMobileText = null;
    target.tvZhuxiao = null;
    target.editCode = null;
    target.tvVerificationCode = null;
    target.editPassword = null;
    target.editConfirmPassword = null;
    target.rlTitle = null;
  }
}
