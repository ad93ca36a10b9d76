/*
 * Shows a merchant's withdrawal records for one month as a paged list with pull-to-refresh and
 * load-more. baseInitView sets the month to the first day of the current month, wires the refresh
 * layout, and requests page 1. requestHttp fetches PAGE_SIZE rows per page and merges them into
 * the list field that backs the adapter. The page, beginTime and mLoaderMore fields are shared
 * between the listeners and the response handler: refresh resets page to 1, load-more adds 1 and
 * sets mLoaderMore so the response appends instead of replacing. The month dialog stores the
 * picked month under the MMKV key "checkTime", and confirming copies it into beginTime and reloads
 * page 1.
 */
package ydb.merchants.com.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvano.study.network.net.BaseSubscriber;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sinfeeloo.monthpicker.MonthPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.MoneyManagementAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.MoneyManagerBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.ToastUtil;

/**
 * Registered with ARouter under CCRouterTable.MONEY_MANAGEMENT, so other screens can open it by
 * that path.
 */
@Route(path = CCRouterTable.MONEY_MANAGEMENT)
public class MoneyManagementActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_fresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    private Context mContext;
    private MoneyManagementAdapter moneyManagementAdapter;
    private TimePickerView pvTime;
    private int status = 0;
    /**
     * The page number sent with each request, starting at 1; refresh and month confirm set it back
     * to 1, load-more adds 1, and a failed load-more takes the 1 back off.
     */
    private int page = 1;
    private String beginTime;
    private String endTime;
    private boolean mRefreshing = false;//是不是处于刷新状态
    /**
     * onNext reads this flag to choose between appending and replacing rows; stopLoadMore clears
     * it and onRefresh sets it false.
     */
    private boolean mLoaderMore = false;//是不是处于加载更多状态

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
        return R.layout.activity_money_managerment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views through ButterKnife.
        ButterKnife.bind(this);
    }

    @Override
    protected void baseInitData() {
    }

    /**
     * Also marks the last page: a response with fewer rows than this ends load-more.
     */
    static final int PAGE_SIZE = 10;//每次请求前10条数据

    @Override
    protected void baseInitView() {
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonthDialog();
                // Clears any earlier pick, so confirm finds no stored month until one is picked in
                // the dialog just opened.
                MMKVHelper.INSTANCE.removeKey("checkTime");

            }
        });
        Calendar now = Calendar.getInstance(); //获取当前日期
        int thisYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so beginTime adds 1; March gives 2 here and "3" in the
        // string, with no zero padding.
        int thisMonth = now.get(Calendar.MONTH) ;
        int thisDay = now.get(Calendar.DAY_OF_MONTH);
        // Refresh and load-more query the month of beginTime: this month until one is confirmed in
        // the dialog.
        beginTime = thisYear + "-" + (thisMonth + 1) + "-01";
        smartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefresh.autoRefresh();
//设置脚部样式
        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
//设置头部样式
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        // Clears the rows and asks for page 1. The request is asynchronous, so
        // notifyDataSetChanged here only shows the emptied list and the new rows arrive in onNext.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mLoaderMore=false;
                page = 1;
                list.clear();
                requestHttp(beginTime, page);
                moneyManagementAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();//传入false表示刷新失败
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mLoaderMore = true;
                // The page is raised before the request, and onError lowers it again if this page
                // fails.
                page += 1;
                requestHttp(beginTime, page);
                moneyManagementAdapter.notifyDataSetChanged();
                // Closes the footer after a 2000 ms delay; stopLoadMore in onNext can close it
                // sooner.
                refreshLayout.finishLoadMore(2000);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getManager().finishActivity();
            }
        });
        // Starts with no data; onNext passes it the shared list through setNewData.
        moneyManagementAdapter = new MoneyManagementAdapter(mContext, R.layout.item_money_managerment, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextHolder.mAppContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(moneyManagementAdapter);
        // Loads page 1 of the current month.
        requestHttp(beginTime, page);
    }

    /**
     * Rows of every page loaded so far for beginTime; the adapter is handed this same list object.
     */
    List<MoneyManagerBean.DataBean.ReturnListBean> list = new ArrayList<>();

    /**
     * Responses whose code is not 200 leave the list and views unchanged. An empty first page hides
     * the list and shows the empty view; an empty later page ends paging and keeps the rows.
     */
    private void requestHttp(String beginTime, int page) {
        // Sends the month start, page number and PAGE_SIZE with the endpoint path; the subscriber
        // below updates the views from the response.
        EduApiServerKt.getEduApi().getWithdrawalRecord(beginTime, page, PAGE_SIZE, "/mchMgr/getWithdrawalRecord").compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<MoneyManagerBean>(this) {
                    @Override
                    public void onNext(MoneyManagerBean moneyManagerBean) {
                        if (moneyManagerBean.getCode() == 200) {
                            // Checks the page argument, not the field. A first page with no rows
                            // shows the empty view; page 2 with no rows takes the else branch,
                            // where 0 < 10 ends paging and the rows already shown stay.
                            if (moneyManagerBean.getData().getReturnList().size() == 0 && page == 1) {
                                rlNoContent.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.GONE);
                            } else {
                                rlNoContent.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);
                                // For example, 7 rows is fewer than 10, so paging stops; exactly
                                // 10 rows leaves load-more on, so when the total is a multiple of
                                // 10 one more request comes back empty.
                                if (moneyManagerBean.getData().getReturnList().size() < PAGE_SIZE) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                                } else {
                                    smartRefresh.setEnableLoadMore(true);//启用加载更多
                                    // Clears the no-more-data state a shorter page of another month left.
                                    smartRefresh.setNoMoreData(false);
                                }
                                // A response that is not from load-more (first load, refresh or
                                // month confirm) replaces the rows.
                                if(!mLoaderMore){
                                    list.clear();
                                }
                                // Must come after the mLoaderMore check above, because
                                // stopLoadMore sets mLoaderMore to false.
                                stopRefresh(false);
                                stopLoadMore();
                                list.addAll(moneyManagerBean.getData().getReturnList());
                                // Gives the adapter the same list object each time, so later
                                // changes to list change its data.
                                moneyManagementAdapter.setNewData(list);
                                moneyManagementAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (mLoaderMore) {
                            // Qualified with the activity because the method's page parameter
                            // hides the field.
                            MoneyManagementActivity.this.page -= 1;
                            stopLoadMore();
                        }
                    }
                });
    }

    /**
     * Finishes the header only when the layout is bound and mRefreshing is true, and clears the
     * flag first.
     */
    public void stopRefresh(boolean closeImmediately) {
        if (smartRefresh != null && mRefreshing == true) {
            mRefreshing = false;
            smartRefresh.finishRefresh();
        }
    }

    /**
     * Finishes the footer and clears mLoaderMore only when a load-more is marked as running, so
     * the next non-load-more response replaces rows.
     */
    public void stopLoadMore() {
        if (smartRefresh != null && mLoaderMore == true) {
            mLoaderMore = false;
            smartRefresh.finishLoadMore();
        }
    }

    /**
     * Builds a month picker dialog anchored at the bottom; a pick is written to MMKV at once and
     * only read back when confirm is pressed.
     */
    private void showMonthDialog() {
        final Dialog mDialog = new Dialog(this, R.style.DialogWindowStyle_Shop_bg);
        // Inflates against the content view for its layout parameters without attaching to it, so
        // the dialog alone holds the view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_check, findViewById(android.R.id.content), false);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Both MATCH_PARENT, so the dialog window fills the width and height.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);

        MonthPicker monthPicker = view.findViewById(R.id.monthPicker);
        monthPicker.setOnMonthSelectEventListener(new MonthPicker.OnMonthSelectEventListener() {
            @Override
            public void onMonthSelected(String year, String month) {
                // Each selection overwrites the stored value in year-month-01 form.
                MMKVHelper.INSTANCE.putData("checkTime",year+"-"+ month+"-01");
            }
        });
       cancel.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               mDialog.dismiss();
           }
       });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored value means no month was picked since the dialog opened, so
                // nothing is requested and the dialog stays open.
                if (MMKVHelper.INSTANCE.decodeString("checkTime").isEmpty()){
                    ToastUtil.showToast("还未选择月份");
                }else {
                    // The new month replaces the rows in onNext unless a load-more is still marked
                    // as running.
                    beginTime = MMKVHelper.INSTANCE.decodeString("checkTime");
                    page = 1;
                    requestHttp(beginTime,page);
                    mDialog.dismiss();
                }
            }
        });

    }

}
