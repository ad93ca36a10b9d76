/*
 * Finds the recycler, iv_title and rl_bank_card_add views in a BankCardActivity's window and
 * stores them in the activity's fields of the same names. unbind nulls those fields again. Code
 * that reads the fields works only between construction and unbind, and unbind may run only once.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, throws here with the
    // quoted field name in the message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.rl_bank_card_add = Utils.findRequiredViewAsType(source, R.id.rl_bank_card_add, "field 'rl_bank_card_add'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.iv_title = null;
    target.rl_bank_card_add = null;
  }
}
