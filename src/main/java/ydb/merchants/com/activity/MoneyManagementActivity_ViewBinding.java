/*
 * Binds nine views of a MoneyManagementActivity to its fields and nulls them in unbind: the back,
 * title and check layouts, the recycler, the refresh layout, the tv_check text, and the no-content
 * image, text and layout. The binding keeps the activity in target from construction until unbind,
 * and unbind can be called only once.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ydb.merchants.com.R;

public class MoneyManagementActivity_ViewBinding implements Unbinder {
  private MoneyManagementActivity target;

  public MoneyManagementActivity_ViewBinding(MoneyManagementActivity target) {
    // With the decor view as root, every id is searched across the entire window rather than
    // within one sub-view.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyManagementActivity_ViewBinding(MoneyManagementActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The field smartRefresh is bound to id smart_fresh here, as in BreakDownActivity, whereas the
    // other screens with a refresh layout use smart_refresh.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_fresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.ivNoContent = Utils.findRequiredViewAsType(source, R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MoneyManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, the guard above throws on any repeat call.
    this.target = null;

    target.rlBack = null;
    target.rlTitle = null;
    target.recycler = null;
    target.smartRefresh = null;
    target.tvCheck = null;
    target.rlCheck = null;
    target.tvNoContent = null;
    target.ivNoContent = null;
    target.rlNoContent = null;
  }
}
