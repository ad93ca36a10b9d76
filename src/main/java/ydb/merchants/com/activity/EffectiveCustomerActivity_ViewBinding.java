/*
 * Binds eleven views of an EffectiveCustomerActivity to its fields: the back, search and title
 * layouts, the search icon, the no-content image, text and layout, the recycler, the smart_refresh
 * layout, the tv_customer_count text and the search_vip input. unbind nulls all eleven after
 * dropping target, and may be called once. The fields are written directly, so they must stay
 * non-private for this class to compile.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ydb.merchants.com.R;

public class EffectiveCustomerActivity_ViewBinding implements Unbinder {
  private EffectiveCustomerActivity target;

  public EffectiveCustomerActivity_ViewBinding(EffectiveCustomerActivity target) {
    // The decor view covers the whole window, so views in the content layout are found however
    // deeply they are nested.
    this(target, target.getWindow().getDecorView());
  }

  public EffectiveCustomerActivity_ViewBinding(EffectiveCustomerActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivNoContent = Utils.findRequiredViewAsType(source, R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // This layout uses id smart_refresh, unlike BreakDownActivity and MoneyManagementActivity,
    // which bind the same kind of field to smart_fresh.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_count, "field 'tvCustomerCount'", TextView.class);
    // search_vip is the one field typed EditText. If the layout holds another view class under
    // that id, construction fails here.
    target.search_vip = Utils.findRequiredViewAsType(source, R.id.search_vip, "field 'search_vip'", EditText.class);
  }

  @Override
  public void unbind() {
    EffectiveCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.ivSearch = null;
    target.rlSearch = null;
    target.rlTitle = null;
    target.ivNoContent = null;
    target.tvNoContent = null;
    target.rlNoContent = null;
    target.recycler = null;
    target.smartRefresh = null;
    target.tvCustomerCount = null;
    target.search_vip = null;
  }
}
