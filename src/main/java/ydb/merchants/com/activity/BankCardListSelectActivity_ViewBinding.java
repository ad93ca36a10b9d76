/*
 * Looks up the title image and bank-list RecyclerView by id inside a root view, stores them on the
 * activity's fields, and nulls them again on unbind.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class BankCardListSelectActivity_ViewBinding implements Unbinder {
  private BankCardListSelectActivity target;

  public BankCardListSelectActivity_ViewBinding(BankCardListSelectActivity target) {
    // Uses the window's decor view as the search root, so both views must already be in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListSelectActivity_ViewBinding(BankCardListSelectActivity target, View source) {
    this.target = target;

    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.rv_bank_name = Utils.findRequiredViewAsType(source, R.id.rv_bank_name, "field 'rv_bank_name'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankCardListSelectActivity target = this.target;
    // A second unbind fails fast; target is cleared first so this binding stops holding the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title = null;
    target.rv_bank_name = null;
  }
}
