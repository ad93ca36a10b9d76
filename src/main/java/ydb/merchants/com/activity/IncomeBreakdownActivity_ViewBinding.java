/*
 * Binds the views of the income breakdown screen into the activity's fields, and clears them
 * again. The one-argument constructor looks up views from the activity window's decor view, so it
 * can only run once the content view is set. The two-argument form takes any root view. Each
 * lookup goes through ButterKnife's Utils, which fails when an id is missing or the view has
 * another type, and names the field in the message. unbind is meant to be called once: it drops
 * the target and nulls every field, so the activity holds no views after teardown.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ydb.merchants.com.R;

public class IncomeBreakdownActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private IncomeBreakdownActivity target;

  public IncomeBreakdownActivity_ViewBinding(IncomeBreakdownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeBreakdownActivity_ViewBinding(IncomeBreakdownActivity target, View source) {
    this.target = target;

    // Each id is paired with a field-name string, used only in the failure message, and with the
    // class the view is cast to. rlTab is cast to LinearLayout and smartRefresh comes from
    // R.id.smart_fresh, so the layout must declare those views with exactly these types and ids.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvHasArrived = Utils.findRequiredViewAsType(source, R.id.tv_has_arrived, "field 'tvHasArrived'", TextView.class);
    target.tvNotArrived = Utils.findRequiredViewAsType(source, R.id.tv_not_arrived, "field 'tvNotArrived'", TextView.class);
    target.tvUserRefund = Utils.findRequiredViewAsType(source, R.id.tv_user_refund, "field 'tvUserRefund'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", LinearLayout.class);
    target.ivNoContent = Utils.findRequiredViewAsType(source, R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_fresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvReceiveMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_count_text, "field 'tvReceiveMoneyCount'", TextView.class);
    target.tvReceiveMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_amount_text, "field 'tvReceiveMoneyAmount'", TextView.class);
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeBreakdownActivity target = this.target;
    // A second call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are nulled, so even this one call leaves the
    // binding marked as cleared.
    this.target = null;

    target.rlBack = null;
    target.tvCheck = null;
    target.rlCheck = null;
    target.rlTitle = null;
    target.tvAll = null;
    target.tvHasArrived = null;
    target.tvNotArrived = null;
    target.tvUserRefund = null;
    target.rlTab = null;
    target.ivNoContent = null;
    target.tvNoContent = null;
    target.rlNoContent = null;
    target.recycler = null;
    target.smartRefresh = null;
    target.tvNoData = null;
    target.tvReceiveMoneyCount = null;
    target.tvReceiveMoneyAmount = null;
    target.tvYearMonth = null;
  }
}
