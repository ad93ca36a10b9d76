/*
 * Binds PasswordSetting's views for ButterKnife. The constructor looks up each view by id under a
 * source view and stores it in the matching activity field, and unbind clears those fields again.
 * A binding can be unbound once only.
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

public class PasswordSetting_ViewBinding implements Unbinder {
  private PasswordSetting target;

  public PasswordSetting_ViewBinding(PasswordSetting target) {
    // Uses the window's decor view as the root to search, so the content set by the activity is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordSetting_ViewBinding(PasswordSetting target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_password_number, "field 'editOldPassword'", EditText.class);
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
    target.ivNewPassword = Utils.findRequiredViewAsType(source, R.id.iv_new_password, "field 'ivNewPassword'", ImageView.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    target.rlNewPassword = Utils.findRequiredViewAsType(source, R.id.rl_new_password, "field 'rlNewPassword'", RelativeLayout.class);
    target.ivNewPassword1 = Utils.findRequiredViewAsType(source, R.id.iv_new_password_1, "field 'ivNewPassword1'", ImageView.class);
    target.editNewPassword1 = Utils.findRequiredViewAsType(source, R.id.edit_new_password_1, "field 'editNewPassword1'", EditText.class);
    target.rlNewPassword1 = Utils.findRequiredViewAsType(source, R.id.rl_new_password_1, "field 'rlNewPassword1'", RelativeLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordSetting target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call fails at the check above.
    this.target = null;

    // Dropping every view reference lets the views be collected with the activity.
    target.rlBack = null;
    target.rlTitle = null;
    target.ivNumber = null;
    target.editOldPassword = null;
    target.rlNumber = null;
    target.ivNewPassword = null;
    target.editNewPassword = null;
    target.rlNewPassword = null;
    target.ivNewPassword1 = null;
    target.editNewPassword1 = null;
    target.rlNewPassword1 = null;
    target.tvSure = null;
  }
}
