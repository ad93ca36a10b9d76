/*
 * Shows a merchant's collection records as a paged, pull-to-refresh list, filtered by a status tab
 * and an optional month, with amount and count totals for the chosen filter. baseInitView wires
 * the back button, the three status tabs, the refresh layout, the adapter and a year-month picker,
 * then makes the first request. Every load goes through requestHttp, using the shared beginTime,
 * endTime, page and status fields. Its callback either shows the empty placeholder, or merges the
 * returned date groups into the shared list, hands that list to the adapter and fills the header
 * labels from the totals that match the current status. The mLoaderMore flag decides whether a
 * response appends to the list or replaces it, and stopLoadMore clears that flag.
 */
package ydb.merchants.com.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import ydb.merchants.com.adapter.CollectionRecordAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.CollectionRecordBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.TimeUtils;

/**
 * 收款记录
 */
@Route(path = CCRouterTable.COLLECTION_RECORD_HOME)
public class CollectionRecordActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_has_arrived)
    TextView tvHasArrived;
    @BindView(R.id.tv_not_arrived)
    TextView tvNotArrived;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_fresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Shown only when a page after the first reports a total of 0, beneath the records already
     * listed.
     */
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Record count for the active tab: the total matching status after a successful response, or 0
     * when the first page is empty.
     */
    @BindView(R.id.tv_receive_money_count_text)
    TextView tvReceiveMoneyCount;
    /**
     * Amount for the active tab, written with a "￥" prefix and Java's default double formatting,
     * so 12.5 shows as ￥12.5.
     */
    @BindView(R.id.tv_receive_money_amount_text)
    TextView tvReceiveMoneyAmount;
    /**
     * Month label set when a month is picked and cleared when the picker is cancelled.
     */
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    private Context mContext;
    /**
     * Start of the requested range: null until a month is picked, then the picked month's start,
     * and an empty string after the picker is cancelled.
     */
    private String beginTime;
    /**
     * End of the requested range, first set to today as year-month-day with no zero padding, then
     * to the picked month's end.
     */
    private String endTime;
    private CollectionRecordAdapter collectionRecordAdapter;
    /**
     * Active tab, sent with each request: 0 selects the overall totals for the header, 1 the Wx
     * totals and 2 the Ali totals.
     */
    private int status=0;
    /**
     * 1-based page of the latest request, reset to 1 whenever the filter changes or a refresh
     * starts.
     */
    private int page =1;
    /**
     * 下拉刷新功能变量开启
     */
    private boolean mRefreshing = false;
    /**
     * 上拉加载功能变量开启
     */
    private boolean mLoaderMore = false;
    static final int PAGE_SIZE = 10;
    /**
     * Accumulated date groups shown by the adapter. Refresh, tab changes and replacing responses
     * clear it, and load-more responses append to it.
     */
    List<CollectionRecordBean.DataBean.ReturnListBean> list = new ArrayList<>();
    private TimePickerView pvTime;
    private CollectionRecordBean.DataBean dataBean=null;
    /**
     * Header totals from the latest responses: zeroed before a replacing response, then
     * overwritten by each total string that the response carries.
     */
    double totalAmount =0.00;
    int totalCount =0;

    double totalAliAmount =0.00;
    int totalAliCount =0;

    double totalWxAmount =0.00;
    int totalWxCount =0;


    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_collection_record;
    }

    @Override
    protected void baseInitData() {

    }

    /**
     * The tab and refresh listeners read collectionRecordAdapter, which is assigned further down,
     * and the date click reads pvTime, which is built last. Both work because the clicks and
     * callbacks come after this method has set them.
     */
    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getManager().finishActivity();
            }
        });
        setTabClickListeners();
        // Today's date is kept in locals so the cancel handler can later restore the same end
        // date; Calendar.MONTH is zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        endTime = year+"-"+month+"-"+day;
        // Start with the all tab highlighted, matching the initial status of 0.
        tvAll.setTextColor(Color.parseColor("#FF2AA4FF"));
        tvHasArrived.setTextColor(Color.parseColor("#666666"));
        tvNotArrived.setTextColor(Color.parseColor("#666666"));



//      初始化上拉下拉控件
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.autoRefresh();
        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefresh.setRefreshHeader(new MaterialHeader(CollectionRecordActivity.this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mLoaderMore = false;
                page=1;
                list.clear();
                requestHttp(beginTime,endTime,page,status);
                collectionRecordAdapter.notifyDataSetChanged();
                collectionRecordAdapter.changeFirst();
                refreshlayout.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks the coming response as an append, so the records already shown are kept.
                mLoaderMore = true;

                // The page field is incremented before the request, so it holds the last page
                // asked for; a failed request steps it back.
                requestHttp(beginTime,endTime,++page,status);

                collectionRecordAdapter.notifyDataSetChanged();

                // Closes the footer after 2000 ms; a successful response closes it sooner through
                // stopLoadMore.
                refreshLayout.finishLoadMore(2000);
            }
        });
        // The adapter starts with no data and receives the shared list through setNewData on each
        // successful response.
        collectionRecordAdapter = new CollectionRecordAdapter(mContext, R.layout.item_collect_record, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextHolder.mAppContext,
                LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(collectionRecordAdapter);


//        获取数据
        requestHttp(beginTime,endTime,page,status);
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });




        // Month picker; setType shows only the year and month columns. Picking a month turns the
        // date into its month's first and last moments, formatted by TimeUtils, then reloads page
        // 1 with the current status.
        pvTime = new TimePickerBuilder(CollectionRecordActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                beginTime = TimeUtils.stampToDateM(TimeUtils.getMonthBegin(date.getTime())+"");
                endTime = TimeUtils.stampToDateM(TimeUtils.getMonthEnd(date.getTime())+"");
                page =1;
                collectionRecordAdapter.changeFirst();
                requestHttp(beginTime,endTime,page,status);
                tvYearMonth.setText(TimeUtils.stampToDateMonth(date.getTime()));

                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
            }
        })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel removes the month filter, restores the end to today's string from
                        // the locals captured above, and reloads page 1.
                        beginTime = "";
                        endTime = year+"-"+month+"-"+day;
                        page =1;
                        collectionRecordAdapter.changeFirst();
                        requestHttp(beginTime,endTime,page,status);
                        tvYearMonth.setText("");
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                .build();
    }

    /**
     * Fetches one page for the given range and status, asking for 20 rows, and applies it on the
     * main thread. The parameters shadow the fields of the same names, so the callback sees the
     * page this request was made for, even if the field has changed since.
     */
    private void requestHttp(String beginTime, String endTime,int page, int status) {
        EduApiServerKt.getEduApi().getScanQrCodeDetails(beginTime,endTime,status,page,20,"/mchMgr/getScanQrCodeDetails")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<CollectionRecordBean>(CollectionRecordActivity.this) {
                    @Override
                    public void onNext(CollectionRecordBean collectionRecordBean) {
                        // Results that arrive after the screen is destroyed are dropped, so no
                        // view is touched.
                        if (ActivityUtil.isDestroy(CollectionRecordActivity.this)) {
                            return;
                        }

                        // Any other response code changes nothing on screen.
                        if (collectionRecordBean.getCode()==200) {
                            // An empty first page shows the placeholder, hides the list, disables
                            // load-more and zeroes the header. An empty later page keeps the list
                            // and shows tvNoData instead.
                            if (collectionRecordBean.getData().getTotal()==0&& page==1) {
                                rlNoContent.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.GONE);
                                smartRefresh.setEnableLoadMore(false);
                                tvReceiveMoneyAmount.setText("￥0.0");
                                tvReceiveMoneyCount.setText("0");
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rlNoContent.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);
                                if (collectionRecordBean.getData().getTotal() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    smartRefresh.setEnableLoadMore(false);
                                }else{
                                    smartRefresh.setEnableLoadMore(true);
                                }


                                // A replacing response drops the old groups and zeroes the totals;
                                // during load-more they are kept.
                                if (!mLoaderMore) {
                                    list.clear();
                                    totalAmount =0.00;
                                    totalCount =0;
                                    totalAliAmount =0.00;
                                    totalAliCount =0;
                                    totalWxAmount =0.00;
                                    totalWxCount =0;
                                }


                                stopRefresh(false);
                                // Closes the footer and clears mLoaderMore, so the next response
                                // replaces the list unless another load-more sets the flag again.
                                stopLoadMore();

                                //处理在第几页断层的时候，需要相加不是需要替换
                                if (list.size() > 0 &&
                                        collectionRecordBean.getData().getReturnList().size() > 0) {
                                    if (list.get(list.size() - 1).getDateTime()
                                            .equals(collectionRecordBean.getData().getReturnList().get(0).getDateTime())) {
                                        list.get(list.size() - 1).getDataList().addAll(collectionRecordBean.getData().getReturnList().get(0).getDataList());
                                        collectionRecordBean.getData().getReturnList().remove(collectionRecordBean.getData().getReturnList().get(0));
                                    }

                                }
                                list.addAll(collectionRecordBean.getData().getReturnList());


                                // Hands the merged list to the adapter and redraws it.
                                collectionRecordAdapter.setNewData(list);
                                collectionRecordAdapter.notifyDataSetChanged();


                                // Each total is parsed only when it is present, so a null keeps
                                // the earlier value. That is zero after a replace, or the previous
                                // figure during load-more. A non-numeric string throws
                                // NumberFormatException from parseDouble or parseInt.
                                if (collectionRecordBean.getData().getSumTotal()!=null) {
                                     totalAmount = Double.parseDouble(collectionRecordBean.getData().getSumTotal());
                                }
                                if (collectionRecordBean.getData().getSumCount()!=null) {
                                      totalCount = Integer.parseInt(collectionRecordBean.getData().getSumCount());
                                }
                                if (collectionRecordBean.getData().getWxAllTotal()!=null) {
                                    totalWxAmount = Double.parseDouble(collectionRecordBean.getData().getWxAllTotal());
                                }
                                if (collectionRecordBean.getData().getWxAllCount()!=null) {
                                    totalWxCount = Integer.parseInt(collectionRecordBean.getData().getWxAllCount());
                                }
                                if (collectionRecordBean.getData().getAliAllCount()!=null) {
                                    totalAliCount = Integer.parseInt(collectionRecordBean.getData().getAliAllCount());
                                }
                                if (collectionRecordBean.getData().getAliAllTotal()!=null) {
                                    totalAliAmount = Double.parseDouble(collectionRecordBean.getData().getAliAllTotal());
                                }
                                // A status other than 0, 1 or 2 leaves both header labels as they
                                // were.
                                switch (status){
                                    case 0:tvReceiveMoneyAmount.setText("￥"+totalAmount);
                                        tvReceiveMoneyCount.setText(""+totalCount);
                                        break;
                                        case 1:tvReceiveMoneyAmount.setText("￥"+totalWxAmount);
                                        tvReceiveMoneyCount.setText(""+totalWxCount);
                                        break;
                                        case 2:tvReceiveMoneyAmount.setText("￥"+totalAliAmount);
                                        tvReceiveMoneyCount.setText(""+totalAliCount);
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base subscriber handles the error first. A failed load-more steps the
                        // page back, so the next one asks for it again.
                        Log.i("dwsdadwfsdds", "onError: "+e);
                        // The qualified CollectionRecordActivity.this.page is needed because the
                        // parameter page shadows the field. Errors during a refresh or tab change
                        // leave the list and page as they are.
                        if (mLoaderMore) {
                            CollectionRecordActivity.this.page--;
                            stopLoadMore();
                        }
                    }
                });
    }

    /**
     * Each tab highlights itself, greys the other two, sets its status and reloads page 1 with the
     * current month range. The list is cleared first, so no rows from another tab stay listed or
     * get merged at the day boundary.
     */
    private void setTabClickListeners() {
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(Color.parseColor("#FF2AA4FF"));
                tvHasArrived.setTextColor(Color.parseColor("#666666"));
                tvNotArrived.setTextColor(Color.parseColor("#666666"));
                status = 0;
                page = 1;
                collectionRecordAdapter.changeFirst();
                list.clear();
                requestHttp(beginTime,endTime,page,status);
            }
        });
        tvHasArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvHasArrived.setTextColor(Color.parseColor("#FF2AA4FF"));
                tvNotArrived.setTextColor(Color.parseColor("#666666"));
                status = 1;
                page = 1;
                collectionRecordAdapter.changeFirst();
                list.clear();
                requestHttp(beginTime,endTime,page,status);
            }
        });
        tvNotArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvHasArrived.setTextColor(Color.parseColor("#666666"));
                tvNotArrived.setTextColor(Color.parseColor("#FF2AA4FF"));
                status = 2;
                page = 1;
                collectionRecordAdapter.changeFirst();
                list.clear();
                requestHttp(beginTime,endTime,page,status);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields after the base onCreate; ButterKnife does this through
        // CollectionRecordActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    /**
     * Acts only while the layout is bound and mRefreshing is true, then clears the flag so the
     * header is finished once.
     */
    public void stopRefresh(boolean closeImmediately) {
        if (null != smartRefresh && mRefreshing) {
            mRefreshing = false;
            smartRefresh.finishRefresh();
        }
    }

    /**
     * 停止上拉加载
     */
    public void stopLoadMore() {
        // Guarded by mLoaderMore, so repeated calls finish the footer only once. Clearing the flag
        // makes the next response replace the list rather than append to it.
        if (null != smartRefresh && mLoaderMore) {
            mLoaderMore = false;
            smartRefresh.finishLoadMore();
        }
    }
}
