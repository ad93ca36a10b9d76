/*
 * Binds five views to a BankCardWithdrawResultActivity's fields by id: iv_title plus the
 * tv_complete, tv_price, tv_bank_number and tv_time TextViews. unbind nulls them again.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class BankCardWithdrawResultActivity_ViewBinding implements Unbinder {
  private BankCardWithdrawResultActivity target;

  public BankCardWithdrawResultActivity_ViewBinding(BankCardWithdrawResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardWithdrawResultActivity_ViewBinding(BankCardWithdrawResultActivity target, View source) {
    // The activity is kept in target only so unbind can reach its fields later. The two-argument
    // form lets a caller search a view other than the decor view.
    this.target = target;

    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardWithdrawResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the binding single-use: the guard above rejects any
    // further unbind.
    this.target = null;

    target.iv_title = null;
    target.tv_complete = null;
    target.tv_price = null;
    target.tv_bank_number = null;
    target.tv_time = null;
  }
}
