/*
 * Binds six views into the same-named fields of an IncomeRankingActivity and clears them on
 * unbind: the back layout, the recycler, the smart_refresh layout and three TextViews with ids
 * aty_ranking_tv_day, aty_ranking_tv_week and aty_ranking_tv_month. Every view must be present in
 * the window when the one-argument constructor runs, because each lookup is required and throws
 * otherwise.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ydb.merchants.com.R;

public class IncomeRankingActivity_ViewBinding implements Unbinder {
  private IncomeRankingActivity target;

  public IncomeRankingActivity_ViewBinding(IncomeRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeRankingActivity_ViewBinding(IncomeRankingActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smart_refresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smart_refresh'", SmartRefreshLayout.class);
    // The day, week and month TextViews are bound separately in this order. A failure on any one
    // leaves the earlier fields already set on the activity.
    target.aty_ranking_tv_day = Utils.findRequiredViewAsType(source, R.id.aty_ranking_tv_day, "field 'aty_ranking_tv_day'", TextView.class);
    target.aty_ranking_tv_week = Utils.findRequiredViewAsType(source, R.id.aty_ranking_tv_week, "field 'aty_ranking_tv_week'", TextView.class);
    target.aty_ranking_tv_month = Utils.findRequiredViewAsType(source, R.id.aty_ranking_tv_month, "field 'aty_ranking_tv_month'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is cleared before its fields, so it keeps no reference to the activity.
    this.target = null;

    target.rlBack = null;
    target.recycler = null;
    target.smart_refresh = null;
    target.aty_ranking_tv_day = null;
    target.aty_ranking_tv_week = null;
    target.aty_ranking_tv_month = null;
  }
}
