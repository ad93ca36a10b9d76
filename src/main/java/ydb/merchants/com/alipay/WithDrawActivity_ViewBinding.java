/*
 * Binds WithDrawActivity's view fields by id and clears them again, in the form ButterKnife's
 * Unbinder classes take. The one-argument constructor searches the activity window's decor view.
 * Each lookup is required, so a missing id or a wrong view type throws an error naming the quoted
 * field. unbind nulls every field and the target, and a second unbind throws
 * IllegalStateException.
 */
package ydb.merchants.com.alipay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as already cleared.
   */
  private WithDrawActivity target;

  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The decor view holds the whole window, so any id in the content layout can be found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    // Every @BindView field of the activity is filled here. The field named view is looked up as a
    // plain View, with no type check.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivChoice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'ivChoice'", ImageView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.rlWay = Utils.findRequiredViewAsType(source, R.id.rl_way, "field 'rlWay'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvZhuxiao = Utils.findRequiredViewAsType(source, R.id.tv_zhuxiao, "field 'tvZhuxiao'", ImageView.class);
    target.editAmount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editAmount'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBtnWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_btn_withdraw, "field 'tvBtnWithdraw'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    target.ivChoiceWechat = Utils.findRequiredViewAsType(source, R.id.iv_choice_wechat, "field 'ivChoiceWechat'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.rlAli = Utils.findRequiredViewAsType(source, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call trips the guard above.
    this.target = null;

    target.rlBack = null;
    target.rlTitle = null;
    target.ivChoice = null;
    target.ivAli = null;
    target.tvAlipay = null;
    target.rlWay = null;
    target.tvCount = null;
    target.tvZhuxiao = null;
    target.editAmount = null;
    target.view = null;
    target.tvBalance = null;
    target.tvBtnWithdraw = null;
    target.tvAllAmount = null;
    target.ivChoiceWechat = null;
    target.ivWechat = null;
    target.tvWechat = null;
    target.rlAli = null;
    target.rlWechat = null;
  }
}
