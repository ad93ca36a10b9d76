/*
 * Attaches five FeedBackActivity views to its fields by id and nulls them in unbind: the rl_back,
 * rl_feed_back and rl_title layouts, an EditText and the tv_submit TextView.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ydb.merchants.com.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlFeedBack = Utils.findRequiredViewAsType(source, R.id.rl_feed_back, "field 'rlFeedBack'", RelativeLayout.class);
    // The editFeedback field is bound to id edit_password_number, not to an id named after the
    // field. Layout edits must keep that id on an EditText.
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_password_number, "field 'editFeedback'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind finds target null and stops here with IllegalStateException, instead of a
    // NullPointerException on the field writes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rlFeedBack = null;
    target.editFeedback = null;
    target.tvSubmit = null;
    target.rlTitle = null;
  }
}
