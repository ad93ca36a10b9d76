/*
 * Wires six views of a BankCardWithdrawActivity layout into the activity's fields: an ImageView,
 * the ed_input EditText, three TextViews and the ll_bankcard_switch LinearLayout. unbind reverses
 * this. The binding holds the activity in target until unbind, which drops that reference first
 * and then clears every field.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class BankCardWithdrawActivity_ViewBinding implements Unbinder {
  private BankCardWithdrawActivity target;

  public BankCardWithdrawActivity_ViewBinding(BankCardWithdrawActivity target) {
    // Defaults the search root to the window decor view, so the views are found only if the
    // activity's content has already been set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardWithdrawActivity_ViewBinding(BankCardWithdrawActivity target, View source) {
    this.target = target;

    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_full_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_full_withdrawal, "field 'tv_full_withdrawal'", TextView.class);
    target.ll_bankcard_switch = Utils.findRequiredViewAsType(source, R.id.ll_bankcard_switch, "field 'll_bankcard_switch'", LinearLayout.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardWithdrawActivity target = this.target;
    // A second unbind sees the null left by the first and throws, rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title = null;
    target.ed_input = null;
    target.tv_balance = null;
    target.tv_full_withdrawal = null;
    target.ll_bankcard_switch = null;
    target.tv_bank_name = null;
  }
}
