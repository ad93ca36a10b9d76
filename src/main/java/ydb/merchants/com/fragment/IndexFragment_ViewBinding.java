/*
 * Copies the views of the home fragment's inflated layout into that fragment's fields, and clears
 * them again. The constructor looks up each id under the given root, casts the view to the field's
 * type and stores it on the target. unbind() later sets every one of those fields back to null.
 * The constructor must run after the layout is inflated and before the fragment reads any field.
 * unbind() may run only once per binding. Every field the constructor assigns must also be cleared
 * in unbind, so adding or removing a view means editing both methods.
 */
package ydb.merchants.com.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import ydb.merchants.com.fragment.marker.MyLineChart;

import ydb.merchants.com.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays set until unbind(), and null afterwards marks
   * the binding as already cleared.
   */
  private IndexFragment target;

  /**
   * The source is the root of the fragment's inflated layout, and every id below is searched for
   * under it. Each lookup is required: ButterKnife throws IllegalStateException when an id is not
   * in the layout or the view has a different class, and the quoted field text names the field in
   * that message. One missing id therefore fails the whole binding, not just that field.
   */
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // The pull-to-refresh container that wraps the home content.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // Cast to the chart subclass, so the layout must declare MyLineChart at this id; a plain
    // LineChart there fails the cast and the binding.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mChart'", MyLineChart.class);
    // The fields from here to the container lookups are text views the fragment fills with the
    // day's figures.
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.todayQrTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_todayQrTotalNum, "field 'todayQrTotalNum'", TextView.class);
    target.todayQrCusNum = Utils.findRequiredViewAsType(source, R.id.tv_todayQrCusNum, "field 'todayQrCusNum'", TextView.class);
    target.todayQrWxNum = Utils.findRequiredViewAsType(source, R.id.tv_todayQrWxNum, "field 'todayQrWxNum'", TextView.class);
    target.todayQrWxMoney = Utils.findRequiredViewAsType(source, R.id.tv_todayQrWxMoney, "field 'todayQrWxMoney'", TextView.class);
    target.todayQrAliNum = Utils.findRequiredViewAsType(source, R.id.tv_todayQrAliNum, "field 'todayQrAliNum'", TextView.class);
    target.todayQrAliMoney = Utils.findRequiredViewAsType(source, R.id.tv_todayQrAliMoney, "field 'todayQrAliMoney'", TextView.class);
    target.tvBreakdown = Utils.findRequiredViewAsType(source, R.id.tv_breakdown, "field 'tvBreakdown'", TextView.class);
    target.tvMoneyManagement = Utils.findRequiredViewAsType(source, R.id.tv_money_management, "field 'tvMoneyManagement'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The field names fg_tv_time, fg_ll_time and fg_income_rl keep their underscores here because
    // they must match the fragment's field names exactly.
    target.fg_tv_time = Utils.findRequiredViewAsType(source, R.id.fg_tv_time, "field 'fg_tv_time'", TextView.class);
    target.tvSumOfBusinessToday = Utils.findRequiredViewAsType(source, R.id.tv_sum_of_business_today, "field 'tvSumOfBusinessToday'", TextView.class);
    target.tvSumOfBusinessTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_of_business_today_money, "field 'tvSumOfBusinessTodayMoney'", TextView.class);
    target.tvShareToday = Utils.findRequiredViewAsType(source, R.id.tv_share_today, "field 'tvShareToday'", TextView.class);
    target.tvShareTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_today_money, "field 'tvShareTodayMoney'", TextView.class);
    target.tvTotalNumberOfCustomersCount = Utils.findRequiredViewAsType(source, R.id.tv_total_number_of_customers_count, "field 'tvTotalNumberOfCustomersCount'", TextView.class);
    target.tvTotalNumberOfCustomers = Utils.findRequiredViewAsType(source, R.id.tv_total_number_of_customers, "field 'tvTotalNumberOfCustomers'", TextView.class);
    target.tvScanCodeQuantity = Utils.findRequiredViewAsType(source, R.id.tv_scan_code_quantity, "field 'tvScanCodeQuantity'", TextView.class);
    target.tvEffectiveCustomer = Utils.findRequiredViewAsType(source, R.id.tv_effective_customer, "field 'tvEffectiveCustomer'", TextView.class);
    // The four RelativeLayouts are looked up with their own class, so changing one to another
    // layout type in XML breaks this cast.
    target.rlHasArrivedAccountShare = Utils.findRequiredViewAsType(source, R.id.rl_has_arrived_account_share, "field 'rlHasArrivedAccountShare'", RelativeLayout.class);
    target.rlPendingDividend = Utils.findRequiredViewAsType(source, R.id.rl_pending_dividend, "field 'rlPendingDividend'", RelativeLayout.class);
    target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    target.rlEffectiveCustomer = Utils.findRequiredViewAsType(source, R.id.rl_effective_customer, "field 'rlEffectiveCustomer'", RelativeLayout.class);
    target.tvAccountShare = Utils.findRequiredViewAsType(source, R.id.tv_account_share, "field 'tvAccountShare'", TextView.class);
    target.tvPending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tvPending'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvEffective = Utils.findRequiredViewAsType(source, R.id.tv_effective, "field 'tvEffective'", TextView.class);
    target.tvPendingDividend = Utils.findRequiredViewAsType(source, R.id.tv_pending_dividend, "field 'tvPendingDividend'", TextView.class);
    target.fg_ll_time = Utils.findRequiredViewAsType(source, R.id.fg_ll_time, "field 'fg_ll_time'", LinearLayout.class);
    // The image views from here on are bound the same way; only their type differs.
    target.ivMoney1 = Utils.findRequiredViewAsType(source, R.id.iv_money_1, "field 'ivMoney1'", ImageView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.ivScanUser = Utils.findRequiredViewAsType(source, R.id.iv_scan_user, "field 'ivScanUser'", ImageView.class);
    target.ivEffectiveUser = Utils.findRequiredViewAsType(source, R.id.iv_effective_user, "field 'ivEffectiveUser'", ImageView.class);
    target.ivHasArrived = Utils.findRequiredViewAsType(source, R.id.iv_has_arrived, "field 'ivHasArrived'", ImageView.class);
    target.ivToArrive = Utils.findRequiredViewAsType(source, R.id.iv_to_arrive, "field 'ivToArrive'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // These five LinearLayouts are bound with the index_ll_ ids, which differ from the field
    // names.
    target.llWdqb = Utils.findRequiredViewAsType(source, R.id.index_ll_wdqb, "field 'llWdqb'", LinearLayout.class);
    target.llSkm = Utils.findRequiredViewAsType(source, R.id.index_ll_skm, "field 'llSkm'", LinearLayout.class);
    target.llScfh = Utils.findRequiredViewAsType(source, R.id.index_ll_scfh, "field 'llScfh'", LinearLayout.class);
    target.llBdhy = Utils.findRequiredViewAsType(source, R.id.index_ll_bdhy, "field 'llBdhy'", LinearLayout.class);
    target.llSmhy = Utils.findRequiredViewAsType(source, R.id.index_ll_smhy, "field 'llSmhy'", LinearLayout.class);
    target.mchNum = Utils.findRequiredViewAsType(source, R.id.mchNum, "field 'mchNum'", TextView.class);
    target.fg_income_rl = Utils.findRequiredViewAsType(source, R.id.fg_income_rl, "field 'fg_income_rl'", RelativeLayout.class);
    // Last lookup; any new view added to the layout and the fragment needs its line here and its
    // matching clear in unbind.
    target.ivNextContent = Utils.findRequiredViewAsType(source, R.id.iv_next_content, "field 'ivNextContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing the views, so a second
    // unbind() finds null and throws instead of touching the fragment again.
    IndexFragment target = this.target;
    // A second call is a caller error, for example unbinding in both onDestroyView and onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every reference lets the old views be garbage collected while the fragment object
    // itself lives on, and makes any later use of a field fail fast with a NullPointerException
    // instead of touching a detached view.
    target.smartRefresh = null;
    target.mChart = null;
    target.tvTodayMoney = null;
    target.todayQrTotalNum = null;
    target.todayQrCusNum = null;
    target.todayQrWxNum = null;
    target.todayQrWxMoney = null;
    target.todayQrAliNum = null;
    target.todayQrAliMoney = null;
    target.tvBreakdown = null;
    target.tvMoneyManagement = null;
    target.tvDetail = null;
    target.fg_tv_time = null;
    target.tvSumOfBusinessToday = null;
    target.tvSumOfBusinessTodayMoney = null;
    target.tvShareToday = null;
    target.tvShareTodayMoney = null;
    target.tvTotalNumberOfCustomersCount = null;
    target.tvTotalNumberOfCustomers = null;
    target.tvScanCodeQuantity = null;
    target.tvEffectiveCustomer = null;
    target.rlHasArrivedAccountShare = null;
    target.rlPendingDividend = null;
    target.rlScan = null;
    target.rlEffectiveCustomer = null;
    target.tvAccountShare = null;
    target.tvPending = null;
    target.tvAccount = null;
    target.tvEffective = null;
    target.tvPendingDividend = null;
    target.fg_ll_time = null;
    target.ivMoney1 = null;
    target.ivMoney = null;
    target.ivScanUser = null;
    target.ivEffectiveUser = null;
    target.ivHasArrived = null;
    target.ivToArrive = null;
    target.tvCode = null;
    target.llWdqb = null;
    target.llSkm = null;
    target.llScfh = null;
    target.llBdhy = null;
    target.llSmhy = null;
    target.mchNum = null;
    target.fg_income_rl = null;
    // The list of cleared fields mirrors the constructor's lookups one for one.
    target.ivNextContent = null;
  }
}
