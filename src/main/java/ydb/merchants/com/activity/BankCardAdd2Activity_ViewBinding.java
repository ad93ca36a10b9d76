/*
 * ButterKnife view binder for BankCardAdd2Activity: the constructor looks up each annotated view
 * by id in the given root and assigns it to the activity's field, and unbind clears them. A binder
 * can be unbound once; afterwards target is null and a second call throws.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class BankCardAdd2Activity_ViewBinding implements Unbinder {
  private BankCardAdd2Activity target;

  public BankCardAdd2Activity_ViewBinding(BankCardAdd2Activity target) {
    // Without an explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BankCardAdd2Activity_ViewBinding(BankCardAdd2Activity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", ImageView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.tv_identification_card = Utils.findRequiredViewAsType(source, R.id.tv_identification_card, "field 'tv_identification_card'", EditText.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", EditText.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", EditText.class);
    target.rl_statement_detail_push = Utils.findRequiredViewAsType(source, R.id.rl_statement_detail_push, "field 'rl_statement_detail_push'", RelativeLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_statement_detail_push = Utils.findRequiredViewAsType(source, R.id.tv_statement_detail_push, "field 'tv_statement_detail_push'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardAdd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity's views be released; the fields stay null afterwards.
    target.iv_title = null;
    target.tv_ok = null;
    target.tv_phone = null;
    target.tv_identification_card = null;
    target.tv_real_name = null;
    target.tv_card = null;
    target.rl_statement_detail_push = null;
    target.iv_logo = null;
    target.tv_statement_detail_push = null;
  }
}
