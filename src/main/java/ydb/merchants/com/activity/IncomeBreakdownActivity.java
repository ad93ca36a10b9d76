/*
 * Shows a merchant's revenue records as a paged, pull-to-refresh list, filtered by a month range
 * and by one of four tabs, with a sum and a count for the chosen tab above the list. baseInitView
 * wires the back button, the tabs, refresh and load-more, the adapter and a year-month picker, and
 * each of these resets or advances the shared fields status, page, beginTime and endTime before
 * calling requestHttp. requestHttp fetches one page asynchronously; on success it either replaces
 * or extends the shared list, depending on mLoaderMore, and rewrites the header totals.
 * stopLoadMore clears mLoaderMore, so the append-or-replace choice must be read before it runs.
 */
package ydb.merchants.com.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvano.study.network.net.BaseSubscriber;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.IncomeBreakdownAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.IncomeBreakdownBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.TimeUtils;

/**
 * Registered with ARouter under CCRouterTable.INCOME_BREAKDOWN_HOME, so other screens can open it
 * by that path.
 */
@Route(path = CCRouterTable.INCOME_BREAKDOWN_HOME)
public class IncomeBreakdownActivity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.tv_user_refund)
    TextView tvUserRefund;
    @BindView(R.id.tv_not_arrived)
    TextView tvNotArrived;
    @BindView(R.id.tv_has_arrived)
    TextView tvHasArrived;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.smart_fresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_receive_money_amount_text)
    TextView tvReceiveMoneyAmount;
    @BindView(R.id.tv_receive_money_count_text)
    TextView tvReceiveMoneyCount;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private IncomeBreakdownAdapter incomeBreakdownAdapter;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.rl_tab)
    LinearLayout rlTab;

    /**
     * Selected tab, 0 to 3. It is sent with every request and also picks which pair of header
     * totals is shown.
     */
    private int status = 0;
    /**
     * One-based page number. Refresh, tab clicks and the picker reset it to 1, load-more raises
     * it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Unset (null) until a month is picked, start of the picked month afterwards, and an empty
     * string after the picker is cancelled.
     */
    private String beginTime;
    private String endTime;
    private boolean mRefreshing = false;
    /**
     * True while a load-more request is pending. The response reads it to decide between appending
     * and replacing, and stopLoadMore clears it.
     */
    private boolean mLoaderMore = false;

    /**
     * Day groups shown by the adapter; each has a dateTime and a dataList of rows, and pages are
     * merged into this one list.
     */
    List<IncomeBreakdownBean.DataBean.ReturnListBean> list = new ArrayList<>();
    static final int PAGE_SIZE = 10;
    /**
     * Header figures, zeroed before a replacing response and then overwritten field by field from
     * the response.
     */
    double totalAmount = 0;
    int totalCount = 0;

    float incomeTotal = 0;
    int incomeCount = 0;

    double totalAliAmount = 0;
    int totalAliCount = 0;

    double totalWxAmount = 0;
    int totalWxCount = 0;

    private TimePickerView pvTime;


    @Override
    protected int baseInitLayout() {

        return R.layout.activity_income_breakdown;
    }

    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getManager().finishActivity();
            }
        });
        Calendar calendar = Calendar.getInstance();


        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; the parts are not zero-padded, so the fifth
        // day of the third month yields "-3-5".
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        endTime = year+"-"+month+"-"+day;
        // Highlights the first tab to match the initial status of 0.
        tvAll.setTextColor(Color.parseColor("#FF2AA4FF"));
        tvHasArrived.setTextColor(Color.parseColor("#666666"));
        tvNotArrived.setTextColor(Color.parseColor("#666666"));
        tvUserRefund.setTextColor(Color.parseColor("#666666"));
        setTabClickListeners();
        smartRefresh.setEnableRefresh(true);
        smartRefresh.autoRefresh();
        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefresh.setRefreshHeader(new MaterialHeader(this));

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1. The request is asynchronous, so the adapter
                // first shows the cleared list and the spinner closes before any response arrives.
                mLoaderMore = false;
                page = 1;
                list.clear();
                requestHttp(beginTime, endTime, page, status);
                incomeBreakdownAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();
            }
        });
        //上拉加载
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request. If the request fails or answers
                // another code than 200, page steps back.
                mLoaderMore = true;
                page += 1;
                requestHttp(beginTime, endTime, page, status);
                incomeBreakdownAdapter.notifyDataSetChanged();
                // The footer closes after 2000 ms at the latest; stopLoadMore can close it earlier
                // once the response comes in.
                refreshLayout.finishLoadMore(2000);
            }
        });
        // The adapter starts with no data and later receives the shared list through setNewData.
        incomeBreakdownAdapter = new IncomeBreakdownAdapter(mContext, R.layout.item_income_breakdown, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextHolder.mAppContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(incomeBreakdownAdapter);

        // First load: page 1, tab 0, beginTime still null and endTime today.
        requestHttp(beginTime, endTime, page, status);

        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pvTime is built further down in this method, so it exists by the time a click
                // can reach this handler.
                pvTime.show();
            }
        });

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Converts the picked date to the first and last moments of its month and formats
                // both with stampToDateM.
                beginTime = TimeUtils.stampToDateM(TimeUtils.getMonthBegin(date.getTime()) + "");
                endTime = TimeUtils.stampToDateM(TimeUtils.getMonthEnd(date.getTime()) + "");
                // The list is not cleared here. The response still replaces it, because
                // mLoaderMore is false unless a load-more is pending.
                page = 1;
                requestHttp(beginTime, endTime,page,status);
                tvYearMonth.setText(TimeUtils.stampToDateMonth(date.getTime()));
            }
        }).addOnCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                beginTime = "";
                // Restores the default range. year, month and day are the values captured when the
                // view was set up, not the date of the cancel.
                endTime = year+"-"+month+"-"+day;
                page = 1;
                requestHttp(beginTime, endTime,page,status);
                tvYearMonth.setText("");
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Fetches one page of PAGE_SIZE rows for the range and tab. It updates the list, the header
     * totals and the load-more state on code 200 only; on any other code or a failure a load-more
     * only steps the page back.
     */
    private void requestHttp(String beginTime, String endTime, int page, int status) {
        // Asks for one page of PAGE_SIZE rows for the range and tab, passing the endpoint path as
        // the last argument.
        EduApiServerKt.getEduApi().getRevenueDetails(beginTime,endTime,status,page,PAGE_SIZE,"/mchMgr/getRevenueDetails").compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<IncomeBreakdownBean>(this) {
                               @Override
                               public void onNext(IncomeBreakdownBean incomeBreakdownBean) {
                                   // Only code 200 changes the list or the header; any other code
                                   // falls through to the load-more rollback below.
                                   if(incomeBreakdownBean.getCode()== 200) {
                                   // page here is the method parameter, the page this request
                                   // asked for. A zero total on page 1 shows the empty view,
                                   // blocks load-more and zeroes the header, and leaves the list
                                   // untouched.
                                   if(incomeBreakdownBean.getData().getTotal()==0&&page==1){
                                       rlNoContent.setVisibility(View.VISIBLE);
                                       recycler.setVisibility(View.GONE);
                                       tvNoData.setVisibility(View.GONE);
                                       smartRefresh.setEnableLoadMore(false);
                                       tvReceiveMoneyAmount.setText("￥0.0");
                                       tvReceiveMoneyCount.setText("0");
                                   }else{
                                       tvNoData.setVisibility(View.GONE);
                                       rlNoContent.setVisibility(View.GONE);
                                       recycler.setVisibility(View.VISIBLE);
                                    // A zero total on a later page shows the tvNoData marker and
                                    // blocks further load-more.
                                    if(incomeBreakdownBean.getData().getTotal()==0){
                                        tvNoData.setVisibility(View.VISIBLE);
                                        smartRefresh.setEnableLoadMore(false);
                                    }else {
                                        smartRefresh.setEnableLoadMore(true);
                                    }
                                    // This must run before stopLoadMore, which clears mLoaderMore.
                                    // A refresh, tab or range response clears everything; a
                                    // load-more response keeps the earlier rows.
                                    if (!mLoaderMore) {
                                        list.clear();
                                        totalAmount= 0;
                                        totalCount = 0;
                                        totalWxAmount=0;
                                        totalWxCount= 0;
                                        totalAliAmount= 0;
                                        totalAliCount = 0;
                                        incomeTotal= 0;
                                        incomeCount= 0;
                                    }
                                    // Both calls act only when their flag is set, so after a
                                    // load-more only the footer is closed.
                                    stopRefresh(false);
                                    stopLoadMore();
                                    // A day can be split across two pages. If the new page starts
                                    // with the same dateTime as the last group held, for example a
                                    // held group of 3 rows and an incoming first group of 2, the 2
                                    // rows join that group, which now has 5. The incoming group is
                                    // then dropped so the date does not appear twice.
                                    if(list.size()>0&&incomeBreakdownBean.getData().getReturnList().size()>0){
                                        if(list.get(list.size()-1).getDateTime().equals(incomeBreakdownBean.getData().getReturnList().get(0).getDateTime())){
                                            list.get(list.size()-1).getDataList().addAll(incomeBreakdownBean.getData().getReturnList().get(0).getDataList());
                                            incomeBreakdownBean.getData().getReturnList().remove(incomeBreakdownBean.getData().getReturnList().get(0));
                                        }
                                    }
                                    list.addAll(incomeBreakdownBean.getData().getReturnList());
                                    // Hands the adapter the same shared list object, so later
                                    // changes to list also reach the adapter.
                                    incomeBreakdownAdapter.setNewData(list);
                                    incomeBreakdownAdapter.notifyDataSetChanged();
                                    // Each total is replaced only when the response carries it.
                                    // During load-more an absent field keeps the value from an
                                    // earlier page.
                                    if(incomeBreakdownBean.getData().getSumTotal()!=null) {
                                        totalAmount = Double.parseDouble(incomeBreakdownBean.getData().getSumTotal());
                                    }
                                    if(incomeBreakdownBean.getData().getSumCount()!=null){
                                        totalCount= Integer.parseInt(incomeBreakdownBean.getData().getSumCount());
                                    }
                                    if(incomeBreakdownBean.getData().getWxAllTotal()!=null){
                                        totalWxAmount= Double.parseDouble(incomeBreakdownBean.getData().getWxAllTotal());
                                    }
                                    if(incomeBreakdownBean.getData().getWxAllCount()!=null){
                                        totalWxCount = Integer.parseInt(incomeBreakdownBean.getData().getWxAllCount());
                                    }
                                    if(incomeBreakdownBean.getData().getAliAllCount()!=null){
                                        totalAliCount= Integer.parseInt(incomeBreakdownBean.getData().getAliAllCount());
                                    }
                                    if(incomeBreakdownBean.getData().getAliAllTotal()!=null){
                                        totalAliAmount= Double.parseDouble(incomeBreakdownBean.getData().getAliAllTotal());
                                    }
                                    // A zero income total leaves incomeTotal unchanged, which is 0
                                    // after a reset.
                                    if(incomeBreakdownBean.getData().getIncomeTotal()!=0){
                                        incomeTotal= incomeBreakdownBean.getData().getIncomeTotal();
                                    }
                                    if(incomeBreakdownBean.getData().getIncomeCount()!=null){
                                        incomeCount = Integer.parseInt(incomeBreakdownBean.getData().getIncomeCount());
                                    }
                                    // The status values match the tabs set in setTabClickListeners(): 0
                                    // tvAll, 1 tvHasArrived, 2 tvNotArrived, 3 tvUserRefund. Each
                                    // tab shows its own sum and count from the same response.
                                    switch (status) {
                                        case 0:
                                            // Concatenating a double uses Double.toString, so 12.5
                                            // shows as "￥12.5" and 0 shows as "￥0.0".
                                            tvReceiveMoneyAmount.setText("￥"+totalAmount);
                                            tvReceiveMoneyCount.setText(totalCount+"");
                                            break;
                                        case 1:
                                            tvReceiveMoneyAmount.setText("￥"+totalWxAmount);
                                            tvReceiveMoneyCount.setText(totalWxCount+"");
                                            break;
                                        case 2:
                                            tvReceiveMoneyAmount.setText("￥"+totalAliAmount);
                                            tvReceiveMoneyCount.setText(totalAliCount+"");
                                            break;
                                        case 3:
                                            tvReceiveMoneyAmount.setText("￥"+incomeTotal);
                                            tvReceiveMoneyCount.setText(incomeCount+"");
                                            break;
                                    }
                                }
                                   } else if (mLoaderMore) {
                                       // The qualified name is needed because the parameter page
                                       // shadows the field inside requestHttp. This undoes the
                                       // increment made by onLoadMore.
                                       IncomeBreakdownActivity.this.page -= 1;
                                       stopLoadMore();
                                   }
                               }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("fgsdsafsdasdsad", "onError: "+e);
                        // Only a load-more rolls back. A failed refresh or tab request leaves page
                        // at 1 and the list as it was.
                        if (mLoaderMore) {
                            IncomeBreakdownActivity.this.page -= 1;
                            stopLoadMore();
                        }
                    }
                });
    }




    /**
     * The four tabs differ only in which label is highlighted and in status 0 to 3. Each one
     * restarts at page 1 with an empty list and then requests data.
     */
    private void setTabClickListeners(){
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(Color.parseColor("#FF2AA4FF"));
                tvHasArrived.setTextColor(Color.parseColor("#666666"));
                tvNotArrived.setTextColor(Color.parseColor("#666666"));
                tvUserRefund.setTextColor(Color.parseColor("#666666"));
                status = 0;
                page = 1;
                list.clear();
                requestHttp(beginTime, endTime, page, status);
            }
        });

        tvHasArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvHasArrived.setTextColor(Color.parseColor("#FF2AA4FF"));
                tvNotArrived.setTextColor(Color.parseColor("#666666"));
                tvUserRefund.setTextColor(Color.parseColor("#666666"));
                status = 1;
                page = 1;
                list.clear();
                requestHttp(beginTime, endTime, page, status);
            }
        });

        tvNotArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvHasArrived.setTextColor(Color.parseColor("#666666"));
                tvNotArrived.setTextColor(Color.parseColor("#FF2AA4FF"));
                tvUserRefund.setTextColor(Color.parseColor("#666666"));
                status = 2;
                page = 1;
                list.clear();
                requestHttp(beginTime, endTime, page, status);
            }
        });

        tvUserRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvHasArrived.setTextColor(Color.parseColor("#666666"));
                tvNotArrived.setTextColor(Color.parseColor("#666666"));
                tvUserRefund.setTextColor(Color.parseColor("#FF2AA4FF"));
                status = 3;
                list.clear();
                requestHttp(beginTime, endTime, page, status);
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the superclass has created the
        // activity.
        ButterKnife.bind(this);
    }

    /**
     * Acts only when the views are bound and mRefreshing is true.
     */
    public void stopRefresh(boolean closeImmediately) {
        if (smartRefresh != null && mRefreshing) {
            mRefreshing = false;
            smartRefresh.finishRefresh();
        }

    }

    /**
     * 停止加载
     */
    public void stopLoadMore() {
        // Clearing the flag makes the next response replace the list rather than extend it.
        if (smartRefresh != null && mLoaderMore) {
            mLoaderMore = false;
            smartRefresh.finishLoadMore();
        }

    }

    @Override
    protected void baseInitData() {

    }
}
