/*
 * Binds the activity's annotated view fields by looking up each id in a source view, and releases
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 * The two-argument constructor assigns all seventeen fields through Utils.findRequiredViewAsType,
 * which throws if a view is missing or has another type.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ydb.merchants.com.R;

public class CollectionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null to mark the bindings as cleared.
   */
  private CollectionRecordActivity target;

  public CollectionRecordActivity_ViewBinding(CollectionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionRecordActivity_ViewBinding(CollectionRecordActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvHasArrived = Utils.findRequiredViewAsType(source, R.id.tv_has_arrived, "field 'tvHasArrived'", TextView.class);
    target.tvNotArrived = Utils.findRequiredViewAsType(source, R.id.tv_not_arrived, "field 'tvNotArrived'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.ivNoContent = Utils.findRequiredViewAsType(source, R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The smart_fresh id fills the smartRefresh field.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_fresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvReceiveMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_count_text, "field 'tvReceiveMoneyCount'", TextView.class);
    target.tvReceiveMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_receive_money_amount_text, "field 'tvReceiveMoneyAmount'", TextView.class);
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvCheck = null;
    target.rlCheck = null;
    target.rlTitle = null;
    target.tvAll = null;
    target.tvHasArrived = null;
    target.tvNotArrived = null;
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
