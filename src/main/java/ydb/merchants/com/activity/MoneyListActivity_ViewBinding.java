/*
 * Binds the money list screen's views to fields of a MoneyListActivity and releases them. The
 * constructor finds each view by resource id under a root view, casts it to the field's declared
 * type and assigns it to the activity. unbind nulls every field. The activity's stopRefresh and
 * stopLoadMore check smartRefresh for null for this reason.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ydb.merchants.com.R;

public class MoneyListActivity_ViewBinding implements Unbinder {
  private MoneyListActivity target;

  public MoneyListActivity_ViewBinding(MoneyListActivity target) {
    // Searches from the window's decor view, which covers the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public MoneyListActivity_ViewBinding(MoneyListActivity target, View source) {
    this.target = target;

    // Any lookup throws, naming the field, if its id is missing or the view has another class. The
    // layout must therefore hold ImageViews at rl_title and tv_withdraw.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlBack'", ImageView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.img_look_money = Utils.findRequiredViewAsType(source, R.id.img_look_money, "field 'img_look_money'", ImageView.class);
    target.open_money = Utils.findRequiredViewAsType(source, R.id.open_money, "field 'open_money'", LinearLayout.class);
    target.close_money = Utils.findRequiredViewAsType(source, R.id.close_money, "field 'close_money'", TextView.class);
    target.query_month = Utils.findRequiredViewAsType(source, R.id.query_month, "field 'query_month'", TextView.class);
    target.ll_bankcard_count = Utils.findRequiredViewAsType(source, R.id.ll_bankcard_count, "field 'll_bankcard_count'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoneyListActivity target = this.target;
    // The target is cleared just below, so a repeated unbind fails here rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.rlBack = null;
    target.smartRefresh = null;
    target.recycler = null;
    target.tvWithdraw = null;
    target.tvNoData = null;
    target.rlNoContent = null;
    target.img_look_money = null;
    target.open_money = null;
    target.close_money = null;
    target.query_month = null;
    target.ll_bankcard_count = null;
  }
}
