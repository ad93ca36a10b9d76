/*
 * Shows a merchant's account balance and a paged list of balance-change records. baseInitView
 * wires the views and fetches the balance once. It also hooks SmartRefreshLayout, so a pull-down
 * reloads page 1 and a pull-up fetches the next page through requestHttp. Each response either
 * replaces or extends the shared list handed to the adapter. pageNum and mLoaderMore carry the
 * paging state between the listeners and the response callbacks. baseInitData adds navigation for
 * back, withdrawal and bank cards.
 */
package ydb.merchants.com.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvano.study.network.net.BaseSubscriber;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.MoneyListAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.MoneyListBean;
import ydb.merchants.com.bean.UserInfo;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.TimeUtils;

import brilabex.com.util.CCRouter;

@Route(path = CCRouterTable.MONEY_LIST)
public class MoneyListActivity extends BaseActivity {
    private static final String TAG = "MoneyListActivity";
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.rl_title)
    ImageView rlBack;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_withdraw)
    ImageView tvWithdraw;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;

    @BindView(R.id.img_look_money)
    ImageView img_look_money;

    @BindView(R.id.open_money)
    LinearLayout open_money;

    @BindView(R.id.close_money)
    TextView close_money;
    @BindView(R.id.query_month)
    TextView query_month;
    @BindView(R.id.ll_bankcard_count)
    LinearLayout ll_bankcard_count;

    private TimePickerView timeMonth;
    /**
     * Next page to request, counted from 1. Refresh resets it, load-more raises it, and a failed
     * load-more steps it back.
     */
    private int pageNum = 1;
    private final int pageSize = 10;
    private MoneyListAdapter moneyListAdapter;
    /**
     * True while the balance is shown; the eye icon toggles it.
     */
    private boolean isOpen = true;


    /**
     * Rows shown by the adapter. Refresh and refresh responses empty it, and load-more responses
     * append to it.
     */
    List<MoneyListBean.MoneyData> list = new ArrayList<>();

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_money_list;
    }

    @Override
    protected void baseInitView() {
        ImmersionBar
            .with(this)
            .statusBarColor(android.R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true).init();
        // The first two type flags are the only true ones, so the picker offers just year and
        // month. A pick only logs the month in the format of TimeUtils.stampToDateMonthHan.
        timeMonth = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                Log.e(TAG, "onTimeSelect: " + TimeUtils.stampToDateMonthHan(calendar.getTimeInMillis()));
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build();

        img_look_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped after the views change. On a first tap, with isOpen true,
                // the icon becomes ic_close_money, close_money appears and open_money hides.
                if (isOpen) {
                    img_look_money.setImageResource(R.mipmap.ic_close_money);
                    close_money.setVisibility(View.VISIBLE);
                    open_money.setVisibility(View.GONE);
                } else {
                    img_look_money.setImageResource(R.mipmap.ic_look_money);
                    close_money.setVisibility(View.GONE);
                    open_money.setVisibility(View.VISIBLE);
                }
                isOpen = !isOpen;
            }
        });

        query_month.setOnClickListener(view -> {
            timeMonth.show();
        });

        EduApiServerKt.getEduApi().getLoginMchInfo("/mchMgr/getLoginMchInfo")
            .compose(RxHttpResponseCompat.toMain())
            .subscribe(new BaseSubscriber<UserInfo>(MoneyListActivity.this) {
                @Override
                public void onNext(UserInfo userInfo) {
                    // The response may arrive after the screen is destroyed. Returning early then
                    // keeps the views from being updated.
                    if (ActivityUtil.isDestroy(MoneyListActivity.this)) {
                        return;
                    }
                    // Only a 200 code fills the balance; any other code leaves the text as it was.
                    if (userInfo.getCode() == 200) {
                        tvMoney.setText(String.valueOf(userInfo.getData().getBalance()));
                    }
                }
            });
        // Starts with no data; the list is attached later through setNewData.
        moneyListAdapter = new MoneyListAdapter(this, R.layout.item_money, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextHolder.mAppContext, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(moneyListAdapter);

        smartRefresh.setEnableRefresh(true);
        smartRefresh.autoRefresh();
        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        // Clears the paging state before the request so that the response replaces the rows. The
        // header is closed right away rather than when the reply comes.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            mLoaderMore = false;
            pageNum = 1;
            list.clear();
            requestHttp(pageNum);
            moneyListAdapter.notifyDataSetChanged();
            smartRefresh.finishRefresh();
        });
        // Marks the request as load-more and moves to the next page, for example from 1 to 2 at 10
        // rows per page. The footer is also told to finish after 2000 ms.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            mLoaderMore = true;
            pageNum++;
            requestHttp(pageNum);
            moneyListAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore(2000);
        });
    }

    @Override
    protected void baseInitData() {

        rlBack.setOnClickListener(view -> {
            ActivityUtil.getManager().finishActivity();
        });

        tvWithdraw.setOnClickListener(view -> {
            CCRouter.INSTANCE.navigate("/user/bankCardWithdraw");
        });

        ll_bankcard_count.setOnClickListener(view -> {
            CCRouter.INSTANCE.navigate("/user/bankCard");
        });
    }

    /**
     * The parameter shadows the field. pageNum inside the callbacks is the page asked for, while
     * the error path steps the field back through MoneyListActivity.this.
     */
    private void requestHttp(int pageNum) {
        EduApiServerKt.getEduApi().getMchBalanceChangeRecord(pageSize, pageNum)
            .compose(RxHttpResponseCompat.toMain())
            .subscribe(new BaseSubscriber<MoneyListBean>(MoneyListActivity.this) {
                @Override
                public void onNext(MoneyListBean moneyListBean) {
                    if (ActivityUtil.isDestroy(MoneyListActivity.this)) {
                        return;
                    }
                    if (moneyListBean.getCode() == 200) {
                        // A zero total on page 1 means there are no records. The empty view
                        // replaces the list and load-more is turned off.
                        if (moneyListBean.getData().getTotal() == 0 && pageNum ==1) {
                            rlNoContent.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                            smartRefresh.setEnableLoadMore(false);
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                            rlNoContent.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            // A zero total on a later page shows the no-data text and stops
                            // further load-more.
                            if (moneyListBean.getData().getTotal() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                smartRefresh.setEnableLoadMore(false);
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                            }
                            // This check must run before stopLoadMore, which resets mLoaderMore. A
                            // refresh response replaces the rows, while a load-more response keeps
                            // them and appends.
                            if (!mLoaderMore){
                                list.clear();
                            }
                            stopRefresh(false);
                            stopLoadMore();
                            list.addAll(moneyListBean.getData().getReturnList());

                            // Hands the accumulated rows to the adapter, for example 20 rows after
                            // pages 1 and 2.
                            moneyListAdapter.setNewData(list);
                            moneyListAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.e(TAG, "onError: " + e);
                    // A failed load-more keeps the rows shown and steps the page back, so the next
                    // one asks for it again. Any other failure hides the list and shows the empty
                    // view.
                    if (mLoaderMore) {
                        MoneyListActivity.this.pageNum--;
                        stopLoadMore();
                        return;
                    }
                    rlNoContent.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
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
     * True while the current request is a load-more. The load-more listener sets it and
     * stopLoadMore clears it, and it decides whether a response appends or replaces.
     */
    private boolean mLoaderMore = false;
    private boolean mRefreshing = false;

    public void stopRefresh(boolean closeImmediately) {
        // smartRefresh is null once the bindings are unbound, so both stop methods check it.
        if (smartRefresh != null && mRefreshing) {
            mRefreshing = false;
            smartRefresh.finishRefresh();
        }
    }

    public void stopLoadMore() {
        // Finishes the footer only when a load-more is in progress. It also clears the flag, so
        // the next response counts as a refresh unless load-more sets the flag again.
        if (smartRefresh != null && mLoaderMore) {
            mLoaderMore = false;
            smartRefresh.finishLoadMore();
        }
    }
}
