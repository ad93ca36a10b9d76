/*
 * Fills the five @BindView fields of BreakDownActivity (rlBack, smartRefresh, recycler,
 * rlNoContent and tvNoData) from the window's views and nulls them in unbind. baseInitView and
 * requestHttp dereference these fields, so they work only between this binding and its unbind.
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

public class BreakDownActivity_ViewBinding implements Unbinder {
  private BreakDownActivity target;

  public BreakDownActivity_ViewBinding(BreakDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BreakDownActivity_ViewBinding(BreakDownActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // The id is smart_fresh, matching the @BindView on smartRefresh. Renaming either side alone
    // makes this required lookup throw.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_fresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    BreakDownActivity target = this.target;
    // Reached on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.smartRefresh = null;
    target.recycler = null;
    target.rlNoContent = null;
    target.tvNoData = null;
  }
}
