/*
 * Shows a financial statement screen with income and customer-count totals for a chosen day, month
 * or year, each compared with the period before, plus an income chart and a customer chart. A tab
 * change or a date-picker selection rewrites one of three Chinese-formatted date strings (timeDay,
 * timeMonth, timeYear), refreshes the comparison captions through setNowTitle, and calls
 * requestHttp with that date in dash-separated form. requestHttp fills the totals, chooses up or
 * down icons from the sign of each contrast value, draws income in columnView and customers in
 * barView, and keeps the chart points. Touching a chart point calls back into
 * chartViewMoveOverEventMessage, which recomputes that point's difference and rewrites the
 * matching caption, value and icon. timeDay starts empty, so the first request in baseInitData
 * uses whatever baseInitView has stored in it by then.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvano.study.network.net.BaseSubscriber;
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator.AAChartView;
import com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator.AAMoveOverEventMessageModel;
import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.StatementBean;
import ydb.merchants.com.chartcomposer.BasicChartComposer;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.TimeUtils;

import brilabex.com.util.CCRouter;

/**
 * 功能描述：财务报表
 */
@Route(path = CCRouterTable.INCOME_STATEMENT)
public class StatementActivity extends BaseActivity implements AAChartView.AAChartViewCallBack {

    @BindView(R.id.state_money_icon)
    ImageView state_money_icon;
    @BindView(R.id.state_cus_icon)
    ImageView state_cus_icon;
    @BindView(R.id.export_detail)
    TextView exportDetail;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.aty_ll_selectTime)
    LinearLayout aty_ll_selectTime;
    @BindView(R.id.aty_tv_time)
    TextView aty_tv_time;
    @BindView(R.id.state_year_new)
    TextView state_year_new;
    @BindView(R.id.state_last_year)
    TextView state_last_year;
    @BindView(R.id.state_cus_year_new)
    TextView state_cus_year_new;
    @BindView(R.id.state_cus_last_year)
    TextView state_cus_last_year;
    @BindView(R.id.cusNum)
    TextView cusNum;
    @BindView(R.id.qrTotalMoney)
    TextView qrTotalMoney;
    @BindView(R.id.qrTotalNum)
    TextView qrTotalNum;
    @BindView(R.id.cusContrast)
    TextView cusContrast;
    @BindView(R.id.incomeContrast)
    TextView incomeContrast;
    @BindView(R.id.incomeDate)
    TextView incomeDate;
    @BindView(R.id.cusDate)
    TextView cusDate;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Four-slot caption patterns, set in baseInitData: current period prefix, current unit,
     * previous period prefix, previous unit. Hover handlers pass empty strings for the slots they
     * do not use.
     */
    private String inComeFormat;
    private String cusFormat;
    /**
     * Chart points from the latest successful response, indexed by point index in the month and
     * year hover handlers. Both start as empty lists in baseInitData and are set to null in
     * onDestroy.
     */
    private List<StatementBean.DataBean.Chart> cusChartList;
    private List<StatementBean.DataBean.Chart> inComeList;
    /**
     * 0 is day, 1 is month and 2 is year. Only tab selection changes it, and the time row uses it
     * to choose which picker to open.
     */
    private int selectTime = 0;

    /**
     * Maps a chart point index to the BasicChartComposer.keys entry at that index. The day hover
     * handlers read these as hour labels, compare them with "00:00" and split them on ":".
     */
    private HashMap<Integer, String> dayHash;
    /**
     * Chinese-formatted date texts for each tab, shown in aty_tv_time. Each keeps its own value,
     * so switching tabs brings back the last date picked on that tab.
     */
    private String timeDay = "";
    private String timeYear = "";
    private String timeMonth = "";
    /**
     * Month text used as the prefix of month-mode hover captions. The month tab takes it from
     * timeMonth after "年", keeping the "月" suffix, and the month picker takes it from
     * TimeUtils.stampToDateMouth. It stays null until one of those runs.
     */
    private String month;

    /**
     * Built in initSelectTime. The setType flags are in year, month, day, hour, minute, second
     * order, so the day picker shows three columns, the month picker two and the year picker one.
     */
    private TimePickerView pvTimeDay;
    private TimePickerView pvTimeMonth;
    private TimePickerView pvTimeYear;

    private static final String TAG = "StatementActivity";
    /**
     * columnView draws income and barView draws customer counts. Each response replaces both
     * models.
     */
    private AAChartModel barModel;
    private AAChartView barView;
    private AAChartModel columnModel;
    private AAChartView columnView;


    @Override
    protected int baseInitLayout() {
        return R.layout.aty_statement;
    }

    /**
     * Wires the back button, the detail link, the report tabs and the time row, seeds the three
     * date strings with the current time, and builds the pickers last.
     */
    @Override
    protected void baseInitView() {
        // Lays the content out inside the system bars rather than under them.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .init();

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatementActivity.this.finish();
            }
        });

        // Navigates by route path to the statement detail screen.
        exportDetail.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/income/statement/detail"));

        // Matches tabs by their text, not their position. Each branch sets selectTime, shows that
        // tab's stored date, relabels both cards, rewrites the captions and sends a request.
        // Because onTabReselected is empty, tapping the tab that is already selected does not
        // refresh.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().equals("日报")) {
                    selectTime = 0;
                    aty_tv_time.setText(timeDay);
                    setYearChange("今日", "昨日");
                    setNowTitle(1);
                    // Turns the 年 and 月 separators into dashes and drops the trailing 日, giving a
                    // year-month-day request date.
                    requestHttp(1, timeDay.replace("年", "-").replace("月", "-").replace("日", ""));
                } else if (tab.getText().equals("月报")) {
                    selectTime = 1;
                    aty_tv_time.setText(timeMonth);
                    // Keeps the text after "年", so month still ends in "月", for example "3月".
                    month = timeMonth.split("年")[1];
                    setNowTitle(2);
                    setYearChange("本月", "上月");
                    // Month requests append "01", asking for the first day of the chosen month.
                    requestHttp(2, timeMonth.replace("年", "-").replace("月", "-") + "01");
                } else if (tab.getText().equals("年报")) {
                    selectTime = 2;
                    aty_tv_time.setText(timeYear);
                    setNowTitle(3);
                    setYearChange("今年", "去年");
                    // Year requests append "01-01", asking for the first day of the chosen year.
                    requestHttp(3, timeYear.replace("年", "-") + "01-01");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 默认显示当前日期
        Calendar instance = Calendar.getInstance();
        // All three strings come from the same instant, so the month and year tabs first show the
        // current month and year.
        timeDay = TimeUtils.stampToDateDayHan(instance.getTimeInMillis());
        timeMonth = TimeUtils.stampToDateMonthHan(instance.getTimeInMillis());
        timeYear = TimeUtils.stampToDateYearHan(instance.getTimeInMillis());

        aty_tv_time.setText(timeDay);
        // Opens the picker that matches the current tab. The pickers are created in initSelectTime
        // at the end of this method, before any click can reach them.
        aty_ll_selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (selectTime) {
                    case 0:
                        pvTimeDay.show();
                        break;
                    case 1:
                        pvTimeMonth.show();
                        break;
                    case 2:
                        pvTimeYear.show();
                        break;
                }
            }
        });
        initSelectTime();
    }

    /**
     * Writes the same current and previous labels into both the income card and the customer card.
     */
    private void setYearChange(String now, String old) {
        state_year_new.setText(now);
        state_last_year.setText(old);

        state_cus_year_new.setText(now);
        state_cus_last_year.setText(old);
    }

    /**
     * Builds the three pickers, connects both charts to this activity's callbacks, and sets the
     * initial captions.
     */
    private void initSelectTime() {
        //时间选择器
        pvTimeDay = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                Calendar instance = Calendar.getInstance();
                instance.setTime(date);

                timeDay = TimeUtils.stampToDateDayHan(instance.getTimeInMillis());
                aty_tv_time.setText(timeDay);

                setNowTitle(1);

                requestHttp(1, timeDay.replace("年", "-").replace("月", "-").replace("日", ""));

            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            // Cancel does nothing, so the previous selection and data stay on screen.
            @Override
            public void onClick(View view) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();

        //时间选择器
        pvTimeMonth = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                Calendar instance = Calendar.getInstance();
                instance.setTime(date);

                timeMonth = TimeUtils.stampToDateMonthHan(instance.getTimeInMillis());
                aty_tv_time.setText(timeMonth);
                // month comes from its own formatter here, whereas the month tab cuts it out of
                // timeMonth.
                month = TimeUtils.stampToDateMouth(instance.getTimeInMillis());

                setNowTitle(2);

                // Requests the first day of the picked month, in the same way as the month tab.
                requestHttp(2, timeMonth.replace("年", "-").replace("月", "-") + "01");

            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build();

        //时间选择器
        pvTimeYear = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                Calendar instance = Calendar.getInstance();
                instance.setTime(date);

                timeYear = TimeUtils.stampToDateYearHan(instance.getTimeInMillis());
                aty_tv_time.setText(timeYear);

                setNowTitle(3);

                // Requests the first day of the picked year.
                requestHttp(3, timeYear.replace("年", "-") + "01-01");
            }
        }).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).build();

        columnView = findViewById(R.id.columnview);
        barView = findViewById(R.id.barview);
        // Routes hover and load events from both charts to this activity.
        columnView.callBack = this;
        barView.callBack = this;
        // Writes the day captions from timeDay, which baseInitView has already set.
        setNowTitle(1);
    }

    /**
     * Builds the two comparison captions from the stored date string for dateType 1, 2 or 3. The
     * Integer.parseInt calls assume the 年/月/日 layout and throw NumberFormatException if the text
     * differs.
     */
    private void setNowTitle(int dateType) {
        switch (dateType) {
            case 1:  //日报

                // Splitting at "月" leaves year-and-month before and day-with-日 after; the month is
                // parsed, which drops any leading zero.
                String[] dayParts = timeDay.split("月");
                String monthText = dayParts[0].split("年")[1];
                String nowMonth = String.valueOf(Integer.parseInt(monthText));

                int day = Integer.parseInt(dayParts[1].replace("日", ""));

                // There is no day 0, so day 1 compares with 前一天; day 15 compares with day 14 of
                // the same month.
                if (day == 1) {
                    incomeDate.setText(String.format("%s月%s日对比%s收入增长", nowMonth, day, "前一天"));
                    cusDate.setText(String.format("%s月%s日对比%s顾客数量增长", nowMonth, day, "前一天"));
                } else {
                    incomeDate.setText(String.format("%s月%s日对比%s月%s日收入增长", nowMonth, day, nowMonth, day - 1));
                    cusDate.setText(String.format("%s月%s日对比%s月%s日顾客数量增长", nowMonth, day, nowMonth, day - 1));
                }

                break;
            case 2: //月报

                String[] yearAndMonth = timeMonth.split("年");
                String monthPart = yearAndMonth[1];
                String year = yearAndMonth[0];
                int monthNumber = Integer.parseInt(monthPart.replace("月", ""));
                // Month 1 compares with 上一个 month instead of month 0; month 5 compares with month
                // 4 of the same year.
                if (monthNumber == 1) {
                    incomeDate.setText(String.format("%s年%s月对比%s月收入增长", year, monthNumber, "上一个"));
                    cusDate.setText(String.format("%s年%s月对比%s月顾客数量增长", year, monthNumber, "上一个"));
                } else {
                    incomeDate.setText(String.format("%s年%s月对比%s年%s月收入增长", year, monthNumber, year, monthNumber - 1));
                    cusDate.setText(String.format("%s年%s月对比%s年%s月顾客数量增长", year, monthNumber, year, monthNumber - 1));
                }

                break;
            case 3: //年报

                // Year N always compares with N-1, for example 2 with 1, with no boundary case.
                int nowYear = Integer.parseInt(timeYear.replace("年", ""));

                incomeDate.setText(String.format("%s年对比%s年收入增长", nowYear, nowYear - 1));
                cusDate.setText(String.format("%s年对比%s年顾客数量增长", nowYear, nowYear - 1));

                break;
        }
    }

    /**
     * Prepares empty chart lists, the caption patterns and the index-to-hour map, then requests
     * the day report for timeDay.
     */
    @Override
    protected void baseInitData() {

        cusChartList = new ArrayList<>();
        inComeList = new ArrayList<>();
        inComeFormat = "%s%s对比%s%s收入增长";
        cusFormat = "%s%s对比%s%s顾客数量增长";

        dayHash = new HashMap<>();

        // Copies every BasicChartComposer key into dayHash under its array index.
        for (int i = 0; i < BasicChartComposer.keys.length; i++) {
            dayHash.put(i, BasicChartComposer.keys[i]);
        }

        requestHttp(1, timeDay.replace("年", "-").replace("月", "-").replace("日", ""));
    }

    /**
     * dataType is 1 for day, 2 for month and 3 for year, and dateTime is the dash-separated date
     * built by the caller. The reply fills both cards and redraws both charts.
     */
    private void requestHttp(int dataType, String dateTime) {
        EduApiServerKt.getEduApi().getStatementList(dataType, dateTime).compose(RxHttpResponseCompat.toMain()).subscribe(new BaseSubscriber<StatementBean>(this) {
            @Override
            public void onNext(StatementBean statementBean) {
                // The reply may arrive after the screen is gone, so views are not touched then.
                if (ActivityUtil.isDestroy(StatementActivity.this)) {
                    return;
                }

                // Any code other than 200 leaves the screen as it was, with no message.
                if (statementBean.getCode() == 200) {
                    qrTotalMoney.setText(statementBean.getData().getQrTotalMoney());
                    qrTotalNum.setText(statementBean.getData().getQrTotalNum());
                    cusNum.setText(statementBean.getData().getCusNum());
                    cusContrast.setText(statementBean.getData().getCusContrast());
                    incomeContrast.setText(statementBean.getData().getIncomeContrast());

                    // Zero counts as growth and gets the up icon. The contrast strings must parse
                    // as numbers, or parseDouble throws.
                    if (Double.parseDouble(statementBean.getData().getIncomeContrast()) >= 0) {
                        state_money_icon.setImageResource(R.mipmap.path_4113);
                    } else {
                        state_money_icon.setImageResource(R.mipmap.state_money_icon_down);
                    }

                    if (Double.parseDouble(statementBean.getData().getCusContrast()) >= 0) {
                        state_cus_icon.setImageResource(R.mipmap.path_4113);
                    } else {
                        state_cus_icon.setImageResource(R.mipmap.state_money_icon_down);
                    }

                    // Each branch uses the same pattern: one composer per report type, "column"
                    // for income and "spline" for customers.
                    if (dataType == 1) {
                        columnModel = BasicChartComposer.configureDay(statementBean.getData().getIncomeChart(), "column");

                        // An empty series is drawn from options with fixed y ticks 0, 1, 2 and 3,
                        // so the axis still shows a scale. Non-empty series are drawn straight
                        // from the model.
                        if (statementBean.getData().getIncomeChart().size() == 0) {
                            AAOptions aaOptions = columnModel.aa_toAAOptions();
                            aaOptions.yAxis.tickPositions(new Object[]{0, 1, 2, 3});
                            columnView.aa_drawChartWithChartOptions(aaOptions);
                        } else {
                            columnView.aa_drawChartWithChartModel(columnModel);
                        }

                        barModel = BasicChartComposer.configureDay(statementBean.getData().getCusChart(), "spline");

                        if (statementBean.getData().getCusChart().size() == 0) {
                            AAOptions aaOptions = barModel.aa_toAAOptions();
                            aaOptions.yAxis.tickPositions(new Object[]{0, 1, 2, 3});
                            barView.aa_drawChartWithChartOptions(aaOptions);
                        } else {
                            barView.aa_drawChartWithChartModel(barModel);
                        }

                        // Kept for the hover handler, which indexes them by the touched point.
                        cusChartList = statementBean.getData().getCusChart();
                        inComeList = statementBean.getData().getIncomeChart();

                    } else if (dataType == 2) {
                        // The month request date is built as year-month-01, so index 1 is the
                        // month text passed to configureMonth.
                        String[] split = dateTime.split("-");

                        columnModel = BasicChartComposer.configureMonth(statementBean.getData().getIncomeChart(), split[1], "column");

                        if (statementBean.getData().getIncomeChart().size() == 0) {
                            AAOptions aaOptions = columnModel.aa_toAAOptions();
                            aaOptions.yAxis.tickPositions(new Object[]{0, 1, 2, 3});
                            columnView.aa_drawChartWithChartOptions(aaOptions);
                        } else {
                            columnView.aa_drawChartWithChartModel(columnModel);
                        }

                        barModel = BasicChartComposer.configureMonth(statementBean.getData().getCusChart(), split[1], "spline");

                        if (statementBean.getData().getCusChart().size() == 0) {
                            AAOptions aaOptions = barModel.aa_toAAOptions();
                            aaOptions.yAxis.tickPositions(new Object[]{0, 1, 2, 3});
                            barView.aa_drawChartWithChartOptions(aaOptions);
                        } else {
                            barView.aa_drawChartWithChartModel(barModel);
                        }

                        cusChartList = statementBean.getData().getCusChart();
                        inComeList = statementBean.getData().getIncomeChart();
                    } else if (dataType == 3) {
                        columnModel = BasicChartComposer.configureYear(statementBean.getData().getIncomeChart(), "column");

                        if (statementBean.getData().getIncomeChart().size() == 0) {
                            AAOptions aaOptions = columnModel.aa_toAAOptions();
                            aaOptions.yAxis.tickPositions(new Object[]{0, 1, 2, 3});
                            columnView.aa_drawChartWithChartOptions(aaOptions);
                        } else {
                            columnView.aa_drawChartWithChartModel(columnModel);
                        }

                        barModel = BasicChartComposer.configureYear(statementBean.getData().getCusChart(), "spline");
                        if (statementBean.getData().getCusChart().size() == 0) {
                            AAOptions aaOptions = barModel.aa_toAAOptions();
                            aaOptions.yAxis.tickPositions(new Object[]{0, 1, 2, 3});
                            barView.aa_drawChartWithChartOptions(aaOptions);
                        } else {
                            barView.aa_drawChartWithChartModel(barModel);
                        }

                        cusChartList = statementBean.getData().getCusChart();
                        inComeList = statementBean.getData().getIncomeChart();
                    }
                }
            }

            // Failures only show a toast, so the previous figures and charts stay on screen.
            @Override
            public void onError(Throwable t) {
                Toast.makeText(StatementActivity.this, "数据获取失败,请重新获取", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    /**
     * Drops references to the chart lists and the hour map when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cusChartList = null;
        inComeList = null;
        dayHash = null;
    }

    @Override
    public void chartViewDidFinishLoad(AAChartView aaChartView) {

    }

    /**
     * Rewrites one card when a chart point is touched: the income card for columnView and the
     * customer card for barView. It shows the touched value minus the previous-period value and a
     * caption naming both periods.
     */
    @Override
    public void chartViewMoveOverEventMessage(AAChartView aaChartView,
                                              AAMoveOverEventMessageModel messageModel) {

        // Infers the report type from the category text, not from selectTime. Text containing "月"
        // (such as "3月") means year, text containing "-" (such as "03-15") means month, and
        // anything else means day.
        int reportType;
        if (messageModel.category.contains("月")) {
            reportType = 3;
        } else if (messageModel.category.contains("-")) {
            reportType = 2;
        } else {
            reportType = 1;
        }

        if (aaChartView.getId() == columnView.getId()) {   //收入

            if (reportType == 1) {
                // Day values come from the static arrays in BasicChartComposer at the touched
                // index, not from inComeList. For example, 12.5 minus 10 is shown as "2.50".
                final float value = Float.parseFloat(BasicChartComposer.nowValues[messageModel.index] + "") - Float.parseFloat(BasicChartComposer.lastValues[messageModel.index] + "");

                final String inContrast = String.format("%1.2f", value);

                String now = dayHash.get(messageModel.index);
                final String label;

                // Midnight compares with 前一天. Any other hour compares with the hour before, so
                // "09:00" gives "8:00" because parseInt drops the leading zero.
                if (now.equals("00:00")) {
                    label = String.format(inComeFormat, now, "", "前一天", "");
                } else {
                    String[] split = now.split(":");
                    String pre = (Integer.parseInt(split[0]) - 1) + ":00";
                    label = String.format(inComeFormat, now, "", pre, "");
                }

                // View updates are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        incomeDate.setText(label);
                        incomeContrast.setText(inContrast);

                        if (value >= 0) {
                            state_money_icon.setImageResource(R.mipmap.path_4113);
                        } else {
                            state_money_icon.setImageResource(R.mipmap.state_money_icon_down);
                        }
                    }
                });

            } else {
                // With data, the touched point's own key and values are used. Without data, the
                // caption is built from the category text and the difference is shown as zero.
                if (inComeList.size() > 0) {
                    final StatementBean.DataBean.Chart chart = inComeList.get(messageModel.index);
                    // A float difference formatted to two decimals, for example 8.0 minus 10.25
                    // gives "-2.25".
                    final float value = chart.getNowValue() - chart.getLastValue();

                    final String inContrast = String.format("%1.2f", value);

                    String now = chart.getKey();
                    final String label;

                    if (reportType == 2) {
                        // Day 1 compares with 上一个月; "15日" compares with "14日" under the same month
                        // prefix.
                        if (now.equals("1日")) {
                            label = String.format(inComeFormat, month, now, "上一个月", "");
                        } else {
                            String pre = (Integer.parseInt(now.replace("日", "")) - 1) + "日";
                            label = String.format(inComeFormat, month, now, month, pre);
                        }

                    } else {

                        // January compares with 去年12月; "5月" compares with "4月".
                        if (now.equals("1月")) {
                            label = String.format(inComeFormat, "", now, "去年", "12月");
                        } else {
                            String pre = (Integer.parseInt(now.replace("月", "")) - 1) + "月";
                            label = String.format(inComeFormat, "", now, "", pre);
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            incomeDate.setText(label);
                            incomeContrast.setText(inContrast);

                            // The icon uses the same difference as the shown value, with zero
                            // taken as growth.
                            if ((chart.getNowValue() - chart.getLastValue()) >= 0) {
                                state_money_icon.setImageResource(R.mipmap.path_4113);
                            } else {
                                state_money_icon.setImageResource(R.mipmap.state_money_icon_down);
                            }
                        }
                    });

                } else {
                    // No chart points came back, so only the category text is available. The value
                    // is forced to "0" with the up icon.
                    String label = "";
                    String now = messageModel.category;

                    if (reportType == 2) {
                        // Month categories are split on "-" and the second part is the day, e.g.
                        // "03-15" gives "15日" against "14日"; day 1 compares against 上一个月.
                        String day = now.split("-")[1] + "日";
                        String pre = (Integer.parseInt(now.split("-")[1]) - 1) + "日";
                        if (pre.equals("0日")) {
                            label = String.format(inComeFormat, month, day, "上一个月", "");
                        } else {
                            label = String.format(inComeFormat, month, day, month, pre);
                        }
                    } else if (now.equals("1月")) {
                        // Year categories follow the same January rule as the data branch.
                        label = String.format(inComeFormat, "", now, "去年", "12月");
                    } else {
                        String pre = (Integer.parseInt(now.replace("月", "")) - 1) + "月";
                        label = String.format(inComeFormat, "", now, "", pre);
                    }

                    String finalLabel = label;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            incomeDate.setText(finalLabel);
                            incomeContrast.setText("0");
                            state_money_icon.setImageResource(R.mipmap.path_4113);
                        }
                    });

                }
            }
        } else if (aaChartView.getId() == barView.getId()) {  //客流量

            if (reportType == 1) {

                // The customer series for day mode also comes from static BasicChartComposer
                // arrays. The int cast truncates toward zero, so 2.7 is shown as "2".
                final float value = Float.parseFloat(BasicChartComposer.cusNowValues[messageModel.index] + "") - Float.parseFloat(BasicChartComposer.cusLastValues[messageModel.index] + "");
                final String contrast = String.valueOf((int) value);

                // Uses the same hour-label rules as the income day branch, but fills cusFormat.
                String now = dayHash.get(messageModel.index);

                final String label;
                if (now.equals("00:00")) {
                    label = String.format(cusFormat, now, "", "前一天", "");
                } else {
                    String[] split = now.split(":");
                    String pre = (Integer.parseInt(split[0]) - 1) + ":00";
                    label = String.format(cusFormat, now, "", pre, "");
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cusDate.setText(label);
                        cusContrast.setText(contrast);

                        if (value >= 0) {
                            state_cus_icon.setImageResource(R.mipmap.path_4113);
                        } else {
                            state_cus_icon.setImageResource(R.mipmap.state_money_icon_down);
                        }
                    }
                });

            } else {
                if (cusChartList.size() > 0) {
                    final StatementBean.DataBean.Chart chart = cusChartList.get(messageModel.index);

                    // Each value is truncated before subtracting, so 5.9 and 3.2 show "2". The
                    // icon below uses the untruncated difference.
                    final int value = (int) chart.getNowValue() - (int) chart.getLastValue();
                    String now = chart.getKey();

                    final String label;
                    if (reportType == 2) {
                        // Uses the same day-1 and January rules as the income branch.
                        if (now.equals("1日")) {
                            label = String.format(cusFormat, month, now, "上一个月", "");
                        } else {
                            String pre = (Integer.parseInt(now.replace("日", "")) - 1) + "日";
                            label = String.format(cusFormat, month, now, month, pre);
                        }

                    } else {

                        if (now.equals("1月")) {
                            label = String.format(cusFormat, "", now, "去年", "12月");
                        } else {
                            String pre = (Integer.parseInt(now.replace("月", "")) - 1) + "月";
                            label = String.format(cusFormat, "", now, "", pre);
                        }

                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cusDate.setText(label);
                            cusContrast.setText(String.valueOf(value));

                            if ((chart.getNowValue() - chart.getLastValue()) >= 0) {
                                state_cus_icon.setImageResource(R.mipmap.path_4113);
                            } else {
                                state_cus_icon.setImageResource(R.mipmap.state_money_icon_down);
                            }
                        }
                    });

                } else {
                    // With no customer points, the caption comes from the category text and the
                    // value is set to "0"; unlike the income fallback, the icon is left as it was.
                    String label = "";
                    String now = messageModel.category;

                    // Takes the day after "-" and its predecessor; a predecessor of "0日" means day
                    // 1, which compares with 上一个月.
                    if (reportType == 2) {
                        String day = now.split("-")[1] + "日";

                        String pre = (Integer.parseInt(now.split("-")[1]) - 1) + "日";
                        if (pre.equals("0日")) {
                            label = String.format(cusFormat, month, day, "上一个月", "");
                        } else {
                            label = String.format(cusFormat, month, day, month, pre);
                        }

                    } else if (now.equals("1月")) {
                        label = String.format(cusFormat, "", now, "去年", "12月");
                    } else {
                        String pre = (Integer.parseInt(now.replace("月", "")) - 1) + "月";
                        label = String.format(cusFormat, "", now, "", pre);
                    }

                    String finalLabel = label;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cusDate.setText(finalLabel);
                            cusContrast.setText("0");
                        }
                    });

                }
            }

        }

    }
}
