/*
 * Binds views for StatementActivity: each layout view is looked up by id under a source view and
 * assigned to the matching field on the activity. unbind sets those fields back to null. The
 * one-argument constructor searches the window's decor view, so the activity's content must be set
 * before binding. unbind works only once; a second call throws, because the target reference is
 * cleared on the first call.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ydb.merchants.com.R;

public class StatementActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind. A null value marks the bindings as already
   * cleared.
   */
  private StatementActivity target;

  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The description string
    // names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.aty_tv_time = Utils.findRequiredViewAsType(source, R.id.aty_tv_time, "field 'aty_tv_time'", TextView.class);
    target.aty_ll_selectTime = Utils.findRequiredViewAsType(source, R.id.aty_ll_selectTime, "field 'aty_ll_selectTime'", LinearLayout.class);
    target.qrTotalMoney = Utils.findRequiredViewAsType(source, R.id.qrTotalMoney, "field 'qrTotalMoney'", TextView.class);
    target.qrTotalNum = Utils.findRequiredViewAsType(source, R.id.qrTotalNum, "field 'qrTotalNum'", TextView.class);
    target.cusNum = Utils.findRequiredViewAsType(source, R.id.cusNum, "field 'cusNum'", TextView.class);
    target.incomeContrast = Utils.findRequiredViewAsType(source, R.id.incomeContrast, "field 'incomeContrast'", TextView.class);
    target.cusContrast = Utils.findRequiredViewAsType(source, R.id.cusContrast, "field 'cusContrast'", TextView.class);
    target.incomeDate = Utils.findRequiredViewAsType(source, R.id.incomeDate, "field 'incomeDate'", TextView.class);
    target.cusDate = Utils.findRequiredViewAsType(source, R.id.cusDate, "field 'cusDate'", TextView.class);
    target.state_year_new = Utils.findRequiredViewAsType(source, R.id.state_year_new, "field 'state_year_new'", TextView.class);
    target.state_last_year = Utils.findRequiredViewAsType(source, R.id.state_last_year, "field 'state_last_year'", TextView.class);
    target.state_cus_year_new = Utils.findRequiredViewAsType(source, R.id.state_cus_year_new, "field 'state_cus_year_new'", TextView.class);
    target.state_cus_last_year = Utils.findRequiredViewAsType(source, R.id.state_cus_last_year, "field 'state_cus_last_year'", TextView.class);
    target.state_money_icon = Utils.findRequiredViewAsType(source, R.id.state_money_icon, "field 'state_money_icon'", ImageView.class);
    target.state_cus_icon = Utils.findRequiredViewAsType(source, R.id.state_cus_icon, "field 'state_cus_icon'", ImageView.class);
    // The id export_detail goes to the field exportDetail. Every other field here has the same
    // name as its id.
    target.exportDetail = Utils.findRequiredViewAsType(source, R.id.export_detail, "field 'exportDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied and cleared before the fields are nulled, so a repeated call stops
    // at the null check.
    StatementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, undoing every assignment
    // made in the constructor.
    target.tabLayout = null;
    target.rl_back = null;
    target.aty_tv_time = null;
    target.aty_ll_selectTime = null;
    target.qrTotalMoney = null;
    target.qrTotalNum = null;
    target.cusNum = null;
    target.incomeContrast = null;
    target.cusContrast = null;
    target.incomeDate = null;
    target.cusDate = null;
    target.state_year_new = null;
    target.state_last_year = null;
    target.state_cus_year_new = null;
    target.state_cus_last_year = null;
    target.state_money_icon = null;
    target.state_cus_icon = null;
    target.exportDetail = null;
  }
}
