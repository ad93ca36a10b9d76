/*
 * Binds seven StatementDetailActivity views to its fields and nulls them in unbind: the rl_back
 * layout, a Button and five TextViews with ids start_date, end_date, transaction_type, account and
 * name. The one-argument constructor searches the window decor view.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class StatementDetailActivity_ViewBinding implements Unbinder {
  private StatementDetailActivity target;

  public StatementDetailActivity_ViewBinding(StatementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatementDetailActivity_ViewBinding(StatementDetailActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.transactionType = Utils.findRequiredViewAsType(source, R.id.transaction_type, "field 'transactionType'", TextView.class);
    // The tv_sure view is checked as a Button, not a plain TextView. Button extends TextView, so
    // text calls still apply, but a plain TextView in the layout makes this lookup throw.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", Button.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    StatementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind is single-use: this null check rejects the second call.
    this.target = null;

    target.rlBack = null;
    target.startDate = null;
    target.transactionType = null;
    target.tvSure = null;
    target.endDate = null;
    target.account = null;
    target.name = null;
  }
}
