/*
 * ButterKnife binder that finds the tv_ok text view for BankCardAddSuccessfulActivity and nulls it
 * again on unbind.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class BankCardAddSuccessfulActivity_ViewBinding implements Unbinder {
  private BankCardAddSuccessfulActivity target;

  public BankCardAddSuccessfulActivity_ViewBinding(BankCardAddSuccessfulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAddSuccessfulActivity_ViewBinding(BankCardAddSuccessfulActivity target,
      View source) {
    this.target = target;

    // Fails with the field name if the layout lacks tv_ok or it is not a TextView.
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardAddSuccessfulActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ok = null;
  }
}
