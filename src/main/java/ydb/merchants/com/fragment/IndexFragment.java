/*
 * Shows a dashboard of today's takings, customer counts, shares and a daily income line chart, and
 * starts three independent network requests during initView: the figures (requestHttp), the
 * current month's chart (initChart) and a login check that leaves for the login route on code 401
 * (checkLoginExpired). A year-month picker reloads the chart through changeChart, which repeats
 * initChart's build steps for the picked month and highlights the picked day. Both chart builders
 * make exactly one entry per day of the month, zero-filling days without a record, and store the
 * highlighted point in the shared field hl. onResume uses hl to set the markers and the highlight
 * again. Pull-to-refresh reruns the figures and the current-month chart.
 */
package ydb.merchants.com.fragment;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvano.study.network.net.BaseSubscriber;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseFragment;
import ydb.merchants.com.bean.ChartBean;
import ydb.merchants.com.bean.HomeDataBean;
import ydb.merchants.com.bean.HomeDataBean2;
import ydb.merchants.com.fragment.marker.DetailsMarkerView;
import ydb.merchants.com.fragment.marker.MyLineChart;
import ydb.merchants.com.fragment.marker.PositionMarker;
import ydb.merchants.com.fragment.marker.RoundMarker;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.TimeUtils;
import ydb.merchants.com.util.ToastUtil;

import brilabex.com.util.CCRouter;

public class IndexFragment extends BaseFragment {


    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Chart subclass that holds the detail, position and round markers set by createMarkerView;
     * its isMarkerAllNull result decides when those markers are set again.
     */
    @BindView(R.id.lineChart)
    MyLineChart mChart;

    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;

    @BindView(R.id.tv_todayQrTotalNum)
    TextView todayQrTotalNum;

    @BindView(R.id.tv_todayQrCusNum)
    TextView todayQrCusNum;

    @BindView(R.id.tv_todayQrWxNum)
    TextView todayQrWxNum;

    @BindView(R.id.tv_todayQrWxMoney)
    TextView todayQrWxMoney;

    @BindView(R.id.tv_todayQrAliNum)
    TextView todayQrAliNum;

    @BindView(R.id.tv_todayQrAliMoney)
    TextView todayQrAliMoney;

    @BindView(R.id.tv_breakdown)
    TextView tvBreakdown;//收益
    @BindView(R.id.tv_money_management)
    TextView tvMoneyManagement;//钱包管理
    @BindView(R.id.tv_detail)
    TextView tvDetail;//账目明细
    @BindView(R.id.fg_tv_time)
    TextView fg_tv_time;//当前选择的月份
    @BindView(R.id.tv_sum_of_business_today)
    TextView tvSumOfBusinessToday;//今日营业额累计
    @BindView(R.id.tv_sum_of_business_today_money)
    TextView tvSumOfBusinessTodayMoney;//今日营业额累计

    @BindView(R.id.tv_share_today)
    TextView tvShareToday;//今日分润笔数
    @BindView(R.id.tv_share_today_money)
    TextView tvShareTodayMoney;//今日分润金额

    @BindView(R.id.tv_total_number_of_customers_count)
    TextView tvTotalNumberOfCustomersCount;//共计人数

    @BindView(R.id.tv_total_number_of_customers)
    TextView tvTotalNumberOfCustomers;//顾客共计人

    @BindView(R.id.tv_scan_code_quantity)
    TextView tvScanCodeQuantity;//扫码人数

    @BindView(R.id.tv_effective_customer)
    TextView tvEffectiveCustomer;//有效顾客数


    @BindView(R.id.rl_has_arrived_account_share)
    RelativeLayout rlHasArrivedAccountShare;//已到账分润
    @BindView(R.id.rl_pending_dividend)
    RelativeLayout rlPendingDividend;//待分润订单


    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;//扫描聚合二维码
    @BindView(R.id.rl_effective_customer)
    RelativeLayout rlEffectiveCustomer;//所有顾客

    @BindView(R.id.tv_account_share)
    TextView tvAccountShare;//已到账店铺分润
    @BindView(R.id.tv_pending)
    TextView tvPending;//待分成订单

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_effective)
    TextView tvEffective;
    @BindView(R.id.tv_pending_dividend)
    TextView tvPendingDividend;

    @BindView(R.id.fg_ll_time)
    LinearLayout fg_ll_time;//选择时间
    @BindView(R.id.iv_money_1)
    ImageView ivMoney1;//主账户
    @BindView(R.id.iv_money)
    ImageView ivMoney;

    @BindView(R.id.iv_scan_user)
    ImageView ivScanUser;
    @BindView(R.id.iv_effective_user)
    ImageView ivEffectiveUser;
    @BindView(R.id.iv_has_arrived)
    ImageView ivHasArrived;
    @BindView(R.id.iv_to_arrive)
    ImageView ivToArrive;

    @BindView(R.id.tv_code)
    TextView tvCode;//扫描二维码
    @BindView(R.id.index_ll_wdqb)
    LinearLayout llWdqb;//钱包余额
    @BindView(R.id.index_ll_skm)
    LinearLayout llSkm;//聚合支付码
    @BindView(R.id.index_ll_scfh)
    LinearLayout llScfh;//邀客分成
    @BindView(R.id.index_ll_bdhy)
    LinearLayout llBdhy;//忠诚粉丝
    @BindView(R.id.index_ll_smhy)
    LinearLayout llSmhy;//扫码会员

    @BindView(R.id.mchNum)
    TextView mchNum;//聚合支付商家数
    @BindView(R.id.fg_income_rl)
    RelativeLayout fg_income_rl;//收入排行

    @BindView(R.id.iv_next_content)
    ImageView ivNextContent;

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initBase() {

    }


    @Override
    protected int initLayout() {
        return R.layout.activity_index_home;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Built at the end of initView. The fg_ll_time click handler reads it only when clicked, so
     * creating it after that handler is registered still works.
     */
    private TimePickerView pvTime;

    @Override
    protected void initView() {
        //默认开启刷新功能
        smartRefresh.setEnableRefresh(true);
        // MaterialHeader draws the pull-down spinner and needs the host activity, so
        // requireActivity assumes the fragment is attached.
        smartRefresh.setRefreshHeader(new MaterialHeader(requireActivity()));
        // Refresh reloads the home figures and the chart, but not checkLoginExpired. initChart also
        // switches the chart and fg_tv_time back to the current month, even if another month was
        // picked.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            requestHttp();
            initChart();
            // finishRefresh runs straight away and does not wait for the two requests, so the
            // spinner closes before their callbacks fill the views.
            refreshLayout.finishRefresh();
        });
        // The chart request is asynchronous; until it answers, the chart has no data and hl stays
        // null.
        initChart();
        // Hides the description before the first response arrives; each chart callback also sets a
        // disabled Description of its own.
        mChart.getDescription().setEnabled(false);
        // requestHttp and checkLoginExpired both call the same path as separate requests: one
        // fills the views, the other only reacts to code 401.
        requestHttp();
        checkLoginExpired();
        // The card and the llBdhy shortcut open the same route, as do rlScan and llSmhy below.
        rlEffectiveCustomer.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/effective/customer"));
        llBdhy.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/effective/customer"));
        tvBreakdown.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/income/statement"));
        tvMoneyManagement.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/collection/record/home"));
        rlScan.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/scan/user"));
        llSmhy.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/scan/user"));
        tvDetail.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/income/breakdown/home"));
        fg_income_rl.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/income/ranking"));
        // The same route /break/down is opened from three places with different choiceStatus
        // values: 1 here, 2 for the pending row and 0 for llScfh.
        rlHasArrivedAccountShare.setOnClickListener(view -> {
            Map<String, Object> maps = new HashMap<>();
            maps.put("choiceStatus", 1);
            CCRouter.INSTANCE.navigate("/break/down", maps);
        });
        rlPendingDividend.setOnClickListener(view -> {
            Map<String, Object> maps = new HashMap<>();
            maps.put("choiceStatus", 2);
            CCRouter.INSTANCE.navigate("/break/down", maps);
        });
        llWdqb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CCRouter.INSTANCE.navigate("/user/money");
            }
        });
        llSkm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CCRouter.INSTANCE.navigate("/collection/code");
            }
        });
        llScfh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> maps = new HashMap<>();
                maps.put("choiceStatus", 0);
                CCRouter.INSTANCE.navigate("/break/down", maps);
            }
        });
        // The four info icons only show a long toast explaining a figure; they change no state.
        ivScanUser.setOnClickListener(view -> {
            ToastUtil.showToastLong("通过扫描聚合二维码付款成功即视为人数+1。(同一用户二次扫码不计入其中)");
        });
        ivEffectiveUser.setOnClickListener(view -> {
            ToastUtil.showToastLong("通过扫描聚合二维码付款成功,且与店铺绑定在有效时间内,即视为有效顾客。(初次扫码绑定时间为30天)");
        });
        ivHasArrived.setOnClickListener(view -> {
            ToastUtil.showToastLong("通过扫描聚合二维码与店铺绑定的所有用户在预多宝平台消费,店铺所得的分润额。(指用户已经确认收货,店铺分润已到账)");
        });
        ivToArrive.setOnClickListener(view -> {
            ToastUtil.showToastLong("通过扫描聚合二维码与店铺绑定的所有用户在预多宝平台消费,店铺所分得的润额。(指用户已经付款但未确认收货的订单)");
        });

        // pvTime is assigned a few lines below; a click can only happen after initView returns, so
        // it is never read before being built.
        fg_ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });

        // The picker callback reloads the chart for the chosen month and updates the month label.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so March yields 2 and is passed as 3; the picked
                // date's day of month becomes the point changeChart highlights.
                changeChart(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                // The label changes at once, before the chart response arrives; if that response
                // is not 200, the label shows the new month over the old chart.
                fg_tv_time.setText(TimeUtils.stampToDateMonth(date.getTime()));
            }
        })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
    }


    /**
     * Left empty; data loading starts from initView instead.
     */
    @Override
    protected void initData() {

    }


    /**
     * Loads the current month's daily income and redraws the chart, highlighting today; it also
     * resets fg_tv_time to the current month, which undoes an earlier picker choice.
     */
    private void initChart() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        List<Entry> entryList = new ArrayList<>();
        fg_tv_time.setText(TimeUtils.stampToDateMonth(calendar.getTimeInMillis()));
        // The date argument is always the first of the month with an unpadded month number, built
        // as year-month-1.
        EduApiServerKt.getEduApi().getHomeLineChart(1, year + "-" + month + "-" + 1, "/mchMgr/getHomeLineChart").compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<ChartBean>(requireActivity()) {
                    @Override
                    public void onNext(ChartBean chartBean) {
                        // Only code 200 redraws; any other code leaves the chart as it was.
                        if (chartBean.getCode() == 200) {
                            // Day count for the month, from getMonthLastDay; the outer loop makes
                            // one entry per day, so entryList ends with exactly this many entries
                            // at x = 0..count-1.
                            int daysInMonth = getMonthLastDay(year, month);
                            boolean dayFound;
                            // Index i stands for day i + 1. Each day scans the whole record list,
                            // so the work is days times records.
                            for (int i = 0; i < daysInMonth; i++) {
                                //天数
                                dayFound = false;
                                // A null or empty list gives a zero entry for every day.
                                if (chartBean.getData() != null && chartBean.getData().size() != 0) {
                                    for (ChartBean.DataBean dataBean : chartBean.getData()) {
                                        String date = dataBean.getDate();
                                        // Takes the text after the last dash as the day; with no
                                        // dash at all, lastIndexOf gives -1 and the whole string
                                        // is used.
                                        String dayText = date.substring(date.lastIndexOf("-") + 1);
                                        // A leading zero is stripped before comparing, so "05"
                                        // matches i = 4 and becomes an entry at x = 4; "15" is
                                        // compared as is and matches i = 14.
                                        if (dayText.startsWith("0")) {
                                            if (dayText.substring(1).equals((i + 1) + "")) {
                                                // Income is turned to text and then parsed, so its
                                                // string form must be a valid float.
                                                entryList.add(new Entry(i, Float.parseFloat(dataBean.getIncome() + "")));
                                                dayFound = true;
                                                break;
                                            } else {
                                                dayFound = false;
                                                continue;
                                            }
                                        } else {
                                            if (dayText.equals((i + 1) + "")) {
                                                entryList.add(new Entry(i, Float.parseFloat(dataBean.getIncome() + "")));
                                                dayFound = true;
                                                break;
                                            } else {
                                                dayFound = false;
                                                continue;
                                            }
                                        }
                                    }
                                    // dayFound stays true only when the inner loop ended on a
                                    // match, so a day without a matching record gets a single zero
                                    // entry.
                                    if (dayFound == false) {
                                        entryList.add(new Entry(i, 0f));
                                    }
                                } else {
                                    entryList.add(new Entry(i, 0f));
                                }
                            }
                            mChart.setLogEnabled(false);
                            // The "Label" text never shows, because the legend form is NONE and
                            // its text is white.
                            LineDataSet set = new LineDataSet(entryList, "Label");// 添加数据集合
                            set.setDrawCircles(true);
                            set.setColor(Color.parseColor("#2AA4FF"));//折线颜色
                            set.setCircleColor(Color.parseColor("#2AA4FF"));//折线上的点的颜色
                            set.setLineWidth(1f);
                            // Scaling is turned off, so the chart keeps one fixed view of the
                            // whole month.
                            mChart.setScaleEnabled(false);

                            YAxis rightAxis = mChart.getAxisRight();
                            rightAxis.setEnabled(false);
                            YAxis leftAxis = mChart.getAxisLeft();
                            // Both Y axes are hidden, but their ranges still set where the line is
                            // drawn.
                            leftAxis.setEnabled(false);
                            //动态设置 和 每日的收益有关
                            if (set.getYMax()==0) {
                                // When every day is zero, the range is fixed at -0.1 to 1.9, so
                                // the flat line sits just above the bottom instead of collapsing.
                                leftAxis.setAxisMaximum(1.9f);
                                leftAxis.setAxisMinimum(-0.1f);
                            } else {
                                // The maximum is twice the peak; a peak of 50 gives 100, which
                                // puts the highest point at about mid-height. The minimum is not
                                // changed in this branch.
                                rightAxis.setAxisMaximum(set.getYMax()*2);
                                leftAxis.setAxisMaximum(set.getYMax()*2);
                            }
                            XAxis xAxis = mChart.getXAxis();
                            xAxis.setTextColor(Color.parseColor("#333333"));
                            xAxis.setTextSize(11);
                            // Starting at 0 lines the first label up with entry x = 0, the first
                            // day.
                            xAxis.setAxisMinimum(0);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setDrawGridLines(false);
                            xAxis.setDrawLabels(true);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            // A granularity of 1 keeps labels on whole indices, so each day label
                            // is drawn once.
                            xAxis.setGranularity(1f);
                            // Labels read month-day, such as "3-1" to "3-31", and index i maps to
                            // day i + 1.
                            List<String> lists = new ArrayList<>();
                            //总的天数 流程：先确定月份 如果是2月 就会判断是否有29 不然就是28天
                            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                                for (int i = 0; i < 31; i++) {
                                    lists.add(month + "" + "-" + (i + 1));
                                }
                            } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                                for (int i = 0; i < 30; i++) {
                                    lists.add(month + "" + "-" + (i + 1));
                                }
                            } else if (month == 2) {
                                // Gregorian leap rule: years divisible by 400, or by 4 but not by
                                // 100, get 29 labels; 2000 gives 29 and 1900 gives 28.
                                boolean divisibleBy400 = year % 400 == 0;
                                boolean divisibleBy4Not100 = year % 4 == 0 && year % 100 != 0;
                                if (divisibleBy400 || divisibleBy4Not100) {
                                    for (int i = 0; i < 29; i++) {
                                        lists.add(month + "" + "-" + (i + 1));
                                    }
                                } else {
                                    for (int i = 0; i < 28; i++) {
                                        lists.add(month + "" + "-" + (i + 1));
                                    }
                                }
                            }
                            // IndexAxisValueFormatter shows lists.get(x) for each x value, so the
                            // label count must cover every entry index.
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(lists));
                            Legend l = mChart.getLegend();
                            l.setForm(Legend.LegendForm.NONE);
                            l.setTextColor(Color.WHITE);
                            // Replaces any listener set by an earlier load, so only one listener
                            // is active.
                            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                @Override
                                public void onValueSelected(Entry e, Highlight h) {
                                    // Stores the tapped point in hl so onResume can highlight it
                                    // again later.
                                    hl = h;
                                    // Markers are rebuilt, and the tap highlighted again, only
                                    // when isMarkerAllNull returns true.
                                    if (mChart.isMarkerAllNull()) {
                                        createMarkerView();
                                        mChart.highlightValue(h, true);// 点击后高亮该点及其指示线
                                    }
                                }

                                @Override
                                public void onNothingSelected() {

                                }
                            });
                            Description d = new Description();
                            d.setEnabled(false);
                            mChart.setDescription(d);
                            LineData lineData = new LineData(set); // 创建lineData
                            lineData.setDrawValues(false);
                            // setData takes the new data set; invalidate then redraws the chart
                            // with it.
                            mChart.setData(lineData);
                            mChart.invalidate();//刷新
                            // Markers are set after the data and before the highlight, so the
                            // highlighted point is drawn with them.
                            createMarkerView();
                            // Today's entry is at index day - 1, so day 15 highlights x = 14; data
                            // set index 0 is the only set in lineData.
                            hl = new Highlight(entryList.get(day - 1).getX(), entryList.get(day - 1).getY(), 0);
                            mChart.highlightValue(hl, true);// 高亮当天的点及其指示线
                        }
                    }
                });
    }

    /**
     * Last highlighted point, shared by both chart builders, the selection listener and onResume;
     * it stays null until a chart response has been handled.
     */
    private Highlight hl;

    /**
     * Same build as initChart, but for the given year, one-based month and day; it leaves
     * fg_tv_time alone, since the picker callback sets it.
     */
    private void changeChart(int year, int month, int day) {
        List<Entry> entryList = new ArrayList<>();
        // Requests the picked month using the same year-month-1 argument as initChart.
        EduApiServerKt.getEduApi().getHomeLineChart(1, year + "-" + month + "-" + 1, "/mchMgr/getHomeLineChart").compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<ChartBean>(requireActivity()) {
                    @Override
                    public void onNext(ChartBean chartBean) {
                        if (chartBean.getCode() == 200) {
                            // The entry count follows the picked month, such as 29 for February of
                            // a leap year.
                            int daysInMonth = getMonthLastDay(year, month);
                            boolean dayFound;
                            for (int i = 0; i < daysInMonth; i++) {
                                //天数
                                dayFound = false;
                                if (chartBean.getData() != null && chartBean.getData().size() != 0) {
                                    for (ChartBean.DataBean dataBean : chartBean.getData()) {
                                        String date = dataBean.getDate();
                                        String dayText = date.substring(date.lastIndexOf("-") + 1);
                                        if (dayText.startsWith("0")) {
                                            if (dayText.substring(1).equals((i + 1) + "")) {
                                                entryList.add(new Entry(i, Float.parseFloat(dataBean.getIncome() + "")));
                                                dayFound = true;
                                                break;
                                            } else {
                                                dayFound = false;
                                                continue;
                                            }
                                        } else {
                                            if (dayText.equals((i + 1) + "")) {
                                                entryList.add(new Entry(i, Float.parseFloat(dataBean.getIncome() + "")));
                                                dayFound = true;
                                                break;
                                            } else {
                                                dayFound = false;
                                                continue;
                                            }
                                        }
                                    }
                                    if (dayFound == false) {
                                        entryList.add(new Entry(i, 0f));
                                    }
                                } else {
                                    entryList.add(new Entry(i, 0f));
                                }
                            }
                            mChart.setLogEnabled(false);
                            LineDataSet set = new LineDataSet(entryList, "Label");// 添加数据集合
                            set.setDrawCircles(true);
                            set.setColor(Color.parseColor("#2AA4FF"));//折线颜色
                            set.setCircleColor(Color.parseColor("#2AA4FF"));//折线上的点的颜色
                            set.setLineWidth(1f);
                            mChart.setScaleEnabled(false);
                            YAxis rightAxis = mChart.getAxisRight();
                            rightAxis.setEnabled(false);
                            YAxis leftAxis = mChart.getAxisLeft();
                            leftAxis.setEnabled(false);
                            //动态设置 和 每日的收益有关
                            if (set.getYMax()==0) {
                                leftAxis.setAxisMaximum(1.9f);
                                leftAxis.setAxisMinimum(-0.1f);
                            } else {
                                rightAxis.setAxisMaximum(set.getYMax()*2);
                                leftAxis.setAxisMaximum(set.getYMax()*2);
                            }
                            XAxis xAxis = mChart.getXAxis();
                            xAxis.setTextColor(Color.parseColor("#333333"));
                            xAxis.setTextSize(11);
                            xAxis.setAxisMinimum(0);
                            xAxis.setDrawAxisLine(true);
                            xAxis.setDrawGridLines(false);
                            xAxis.setDrawLabels(true);
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setGranularity(1f);
                            List<String> lists = new ArrayList<>();
                            //总的天数 流程：先确定月份 如果是2月 就会判断是否有29 不然就是28天
                            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                                for (int i = 0; i < 31; i++) {
                                    lists.add(month + "" + "-" + (i + 1));
                                }
                            } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                                for (int i = 0; i < 30; i++) {
                                    lists.add(month + "" + "-" + (i + 1));
                                }
                            } else if (month == 2) {
                                boolean divisibleBy400 = year % 400 == 0;
                                boolean divisibleBy4Not100 = year % 4 == 0 && year % 100 != 0;
                                if (divisibleBy400 || divisibleBy4Not100) {
                                    for (int i = 0; i < 29; i++) {
                                        lists.add(month + "" + "-" + (i + 1));
                                    }
                                } else {
                                    for (int i = 0; i < 28; i++) {
                                        lists.add(month + "" + "-" + (i + 1));
                                    }
                                }
                            }
                            // The label list is rebuilt for the picked month, so its length
                            // matches the new entry count.
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(lists));
                            Legend l = mChart.getLegend();
                            l.setForm(Legend.LegendForm.NONE);
                            l.setTextColor(Color.WHITE);
                            // Replaces the listener set by initChart or an earlier pick.
                            mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                                @Override
                                public void onValueSelected(Entry e, Highlight h) {
                                    hl = h;
                                    if (mChart.isMarkerAllNull()) {
                                        createMarkerView();
                                        mChart.highlightValue(h, true);// 点击后高亮该点及其指示线
                                    }
                                }

                                @Override
                                public void onNothingSelected() {

                                }
                            });
                            Description d = new Description();
                            d.setEnabled(false);
                            mChart.setDescription(d);
                            LineData lineData = new LineData(set); // 创建lineData
                            lineData.setDrawValues(false);
                            mChart.setData(lineData);
                            mChart.invalidate();//刷新
                            // Markers are set again so the picked day's highlight is drawn with
                            // them.
                            createMarkerView();
                            // day must lie between 1 and the number of days in the month, because
                            // entryList has exactly that many entries; day 10 highlights x = 9.
                            hl = new Highlight(entryList.get(day - 1).getX(), entryList.get(day - 1).getY(), 0);
                            mChart.highlightValue(hl, true);// 高亮所选日期的点及其指示线
                        }
                    }
                });
    }

    /**
     * Sets the markers and the last highlight again, but only when isMarkerAllNull returns true;
     * before any chart response hl is still null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mChart.isMarkerAllNull()) {
            createMarkerView();
            mChart.highlightValue(hl, true);// 恢复高亮的点及其指示线
        }
    }

    /**
     * @Description:请求接口
     */
    private void requestHttp() {

        // Fills the dashboard text views from one home-data response; only code 200 updates them.
        EduApiServerKt.getEduApi().getHomeData("/mchMgr/getHomeData").compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<HomeDataBean>(requireActivity()) {
                    @Override
                    public void onNext(HomeDataBean homeDataBean) {
                        if (homeDataBean.getCode() == 200) {
                            // No grouping and at most four decimals, with trailing zeros dropped:
                            // 12.50 shows as "12.5" and 3.14159 as "3.1416".
                            DecimalFormat df = new DecimalFormat("#########.####");
                            // A null merchant count is shown as 0.
                            if (homeDataBean.getData().getMchNum() != null) {
                                mchNum.setText("当前共有预多宝聚合支付商家" + homeDataBean.getData().getMchNum() + "人");
                            } else {
                                mchNum.setText("当前共有预多宝聚合支付商家0人");
                            }
                            // These seven values are shown as returned, with no formatting or null
                            // handling.
                            tvTodayMoney.setText(homeDataBean.getData().getTodayQrTotalMoney());//总计金额
                            todayQrTotalNum.setText("共" + homeDataBean.getData().getTodayQrTotalNum() + "笔");//总计笔
                            todayQrCusNum.setText("顾客共" + homeDataBean.getData().getTodayQrCusNum() + "人");//顾客
                            todayQrWxNum.setText("共收款" + homeDataBean.getData().getTodayQrWxNum() + "笔");//微信几笔
                            todayQrWxMoney.setText("微信：" + homeDataBean.getData().getTodayQrWxMoney());//微信金额
                            todayQrAliNum.setText("共收款" + homeDataBean.getData().getTodayQrAliNum() + "笔");//支付宝笔
                            todayQrAliMoney.setText("支付宝：" + homeDataBean.getData().getTodayQrAliMoney());//支付宝金额
                            // A null count shows "0" in both text views. Otherwise the amount
                            // string, when not null, must parse as a double for the formatted value.
                            if (homeDataBean.getData().getTodayIncomeCount() == null) {
                                tvShareToday.setText("今日分润0笔");
                                tvShareTodayMoney.setText("0");
                            } else {
                                // A count that is not null shows the count; the amount is handled
                                // separately in the next lines.
                                tvShareToday.setText("今日分润" + homeDataBean.getData().getTodayIncomeCount() + "笔");
                                String todayIncome = homeDataBean.getData().getTodayIncome();
                                tvShareTodayMoney.setText(todayIncome == null ? "0" : df.format(Double.parseDouble(todayIncome)));
                            }
                            // The same customer count fills both the bare number view and the
                            // sentence view.
                            tvTotalNumberOfCustomersCount.setText(String.valueOf(homeDataBean.getData().getTodayCustomerCount()));//共计人数
                            tvTotalNumberOfCustomers.setText("顾客共" + homeDataBean.getData().getTodayCustomerCount() + "人");//共计人数
                            tvScanCodeQuantity.setText(String.valueOf(homeDataBean.getData().getScanUserCount()));//扫码人数
                            tvEffectiveCustomer.setText(String.valueOf(homeDataBean.getData().getEffectiveCustomerCount()));//有效顾客
                            // Each share amount is parsed and formatted with df; a null amount
                            // shows "0".
                            if (homeDataBean.getData().getReceiveIncome() != null) {
                                tvAccountShare.setText(df.format(Double.parseDouble(homeDataBean.getData().getReceiveIncome())));//已到账金额
                            } else {
                                tvAccountShare.setText("0");
                            }
                            if (homeDataBean.getData().getNotReceiveIncome() != null) {
                                tvPending.setText(df.format(Double.parseDouble(homeDataBean.getData().getNotReceiveIncome())));//待到账金额
                            } else {
                                tvPending.setText("0");
                            }
                            // The turnover has no null check, so it must be a numeric string for
                            // this line to succeed.
                            tvSumOfBusinessTodayMoney.setText(df.format(Double.parseDouble(homeDataBean.getData().getTodayTurnover())));//今日营业额
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logs the error after the base subscriber has handled it.
                        Log.i("dafasdassfsadsdsd", "onError: " + e);
                    }
                });
    }

    /**
     * Separate call to the home-data path, parsed as HomeDataBean2 and used only to detect an
     * expired login; every other code is ignored.
     */
    private void checkLoginExpired() {
        EduApiServerKt.getEduApi().getHomeData2("/mchMgr/getHomeData").compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<HomeDataBean2>(requireActivity()) {
                    @Override
                    public void onNext(HomeDataBean2 homeDataBean) {
                        // 401 表示登录失效，回到登录页
                        if (homeDataBean.getCode() == 401) {
                            // The message is shown and the isLogin flag is cleared before
                            // navigating, then the host activity finishes, so Back does not return
                            // to this screen.
                            ToastUtil.showToast(homeDataBean.getMessage());
                            MMKVHelper.INSTANCE.putData("isLogin", false);
                            CCRouter.INSTANCE.navigate("/login/home");
                            requireActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("dafasdassfsadsdsd", "onError: " + e);
                    }
                });
    }

    /**
     * @Description:状态栏的处理方式
     */
    @Override
    public void initImmersionBar() {
        // Dark status bar icons, with 0.2f as the second argument to statusBarDarkFont.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Creates a fresh set of detail, position and round markers bound to mChart; called after new
     * data is set and whenever isMarkerAllNull returns true.
     */
    public void createMarkerView() {
        // The detail marker is told which chart it belongs to before it is attached.
        DetailsMarkerView detailsMarkerView = new DetailsMarkerView(getActivity());
        detailsMarkerView.setChartView(mChart);
        mChart.setDetailsMarkerView(detailsMarkerView);
        mChart.setPositionMarker(new PositionMarker(getActivity()));
        mChart.setRoundMarker(new RoundMarker(getActivity()));
    }

    /**
     * 获取当前月的总天数
     *
     * @return 当前月总天数
     */
    public static int getCurrentMonthLastDay() {
        // Same month-length method as getMonthLastDay, but for the current month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        // roll changes only the day field and never the month, so rolling day 1 back by one wraps
        // to the month's last day, such as 29 for February of a leap year.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * 根据年 月 获取对应的月份天数
     */
    public static int getMonthLastDay(int year, int month) {
        // month is one-based and is shifted to Calendar's zero-based MONTH.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        // The day is set to 1 before any read, so a current day such as 31 cannot spill a shorter
        // month into the next one.
        calendar.set(Calendar.DATE, 1);
        // Rolling back from day 1 wraps within the month, so the result is its length: 31 for
        // month 1, 30 for month 4.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }
}
