/*
 * Binds twenty-one views of a SubsidyActivity to its fields by id and clears every one of them in
 * unbind. Among them are the rl_title and rl_title_one layouts, the iv_bg and iv_tips images, four
 * TextViews (tv_all, tv_has_arrived, tv_not_arrived and tv_fail), the rl_tab and rl_all layouts,
 * the tv_now and tv_no_data texts, the no-content group, the recycler and the smart_refresh
 * layout.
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

public class SubsidyActivity_ViewBinding implements Unbinder {
  private SubsidyActivity target;

  public SubsidyActivity_ViewBinding(SubsidyActivity target) {
    // Uses the window decor view, so all twenty-one ids must be in the activity's content by the
    // time this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public SubsidyActivity_ViewBinding(SubsidyActivity target, View source) {
    // target is kept only for unbind. If any required lookup below throws, the fields assigned
    // before it remain set on the activity.
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlTitleOne = Utils.findRequiredViewAsType(source, R.id.rl_title_one, "field 'rlTitleOne'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // The four status TextViews are bound one by one, and each is required. Removing any of them
    // from the layout makes construction throw with that field's name in the message.
    target.tvHasArrived = Utils.findRequiredViewAsType(source, R.id.tv_has_arrived, "field 'tvHasArrived'", TextView.class);
    target.tvNotArrived = Utils.findRequiredViewAsType(source, R.id.tv_not_arrived, "field 'tvNotArrived'", TextView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivNoContent = Utils.findRequiredViewAsType(source, R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The refresh layout is looked up under smart_refresh here, so this layout must use that id
    // rather than smart_fresh.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubsidyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding holds no activity, and the nulling below is the last access it
    // makes.
    this.target = null;

    target.rlBack = null;
    target.rlTitle = null;
    target.rlTitleOne = null;
    target.ivBg = null;
    target.tvMoney = null;
    target.ivTips = null;
    target.tvRule = null;
    target.rlCheck = null;
    target.tvAll = null;
    target.tvHasArrived = null;
    target.tvNotArrived = null;
    target.tvFail = null;
    target.rlTab = null;
    target.rlAll = null;
    target.tvNoData = null;
    target.ivNoContent = null;
    target.tvNoContent = null;
    target.tvNow = null;
    target.rlNoContent = null;
    target.recycler = null;
    target.smartRefresh = null;
  }
}
