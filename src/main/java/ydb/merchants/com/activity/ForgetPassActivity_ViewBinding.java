/*
 * Binds views for ForgetPassActivity: the constructors look up nine views by id in the given root
 * and assign them to the activity's package-private fields, and unbind sets those fields back to
 * null. Each binding can be used only once, since unbind clears its target and throws if it is
 * called again.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view has another
    // class, and names the field in the error using the description string.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", AppCompatTextView.class);
    // The etPhone field is bound to the id tv_phone.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", AppCompatEditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", AppCompatEditText.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    target.ivPassVisible = Utils.findRequiredViewAsType(source, R.id.iv_pass_visible, "field 'ivPassVisible'", ImageView.class);
    target.ivNewPassVisible = Utils.findRequiredViewAsType(source, R.id.iv_new_pass_visible, "field 'ivNewPassVisible'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvGetCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPass = null;
    target.etNewPass = null;
    target.tvSure = null;
    target.ivPassVisible = null;
    target.ivNewPassVisible = null;
  }
}
