/*
 * Binds the login screen's views to fields of a LoginActivity and releases them again. The
 * constructor finds each view by resource id under a root view, casts it to the field's type and
 * stores it on the activity. unbind sets every field back to null. Lookups run during
 * construction, so the content view must already be set.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Searches from the window's decor view, so the ids may sit anywhere in the activity's view
   * tree.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another class.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_password_number, "field 'editPhone'", EditText.class);
    // Kept as a plain View, so no type check is made.
    target.view43 = Utils.findRequiredView(source, R.id.view43, "field 'view43'");
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
    target.ivRock = Utils.findRequiredViewAsType(source, R.id.iv_rock, "field 'ivRock'", ImageView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.view11 = Utils.findRequiredView(source, R.id.view11, "field 'view11'");
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgree'", TextView.class);
    target.tvAgreePolicy = Utils.findRequiredViewAsType(source, R.id.tv_agree_policy, "field 'tvAgreePolicy'", TextView.class);
    target.ivVisible = Utils.findRequiredViewAsType(source, R.id.iv_visible, "field 'ivVisible'", ImageView.class);
    target.tvForgetPass = Utils.findRequiredViewAsType(source, R.id.tv_forget_pass, "field 'tvForgetPass'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled just below, so a second call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.ivNumber = null;
    target.editPhone = null;
    target.view43 = null;
    target.rlNumber = null;
    target.ivRock = null;
    target.editPassword = null;
    target.view11 = null;
    target.tvLogin = null;
    target.tvAgree = null;
    target.tvAgreePolicy = null;
    target.ivVisible = null;
    target.tvForgetPass = null;
  }
}
