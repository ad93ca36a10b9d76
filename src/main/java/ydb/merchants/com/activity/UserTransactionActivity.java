/*
 * Lists the payment records of one customer, named by the "userAccount" extra, in a paged list
 * with pull-to-refresh and load-more. Every fetch goes through requestHttp, which asks the server
 * for one page of PAGE_SIZE records. The reply handler then either shows the empty view or adds
 * the records to the shared list and hands that list to the adapter. The flag mLoaderMore tells
 * the handler whether a reply belongs to a refresh, which replaces the list, or to a load-more,
 * which appends to it. The field page holds the number of the last page requested.
 */
package ydb.merchants.com.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvano.study.network.net.BaseSubscriber;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.UserTransactionAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.UserTransactionBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;

/**
 * 用户交易明细: the orders of the customer whose account comes in the "userAccount" extra.
 */
@Route(path = CCRouterTable.USER_TRANSACTION_DETAILS)
public class UserTransactionActivity extends BaseActivity {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    /**
     * Set once in baseInitView from the intent, because ARouter injection is turned off; it is
     * null if the extra is missing.
     */
    private String userAccount;
    /**
     * 1-based number of the last page requested: a refresh resets it to 1, and each load-more adds
     * one before its request.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size, and also used as the threshold for deciding that no
     * further pages exist.
     */
    static final int PAGE_SIZE = 10;
    private UserTransactionAdapter userTransactionAdapter;
    /**
     * True while a load-more reply is awaited, so onNext appends instead of replacing;
     * stopLoadMore clears it.
     */
    private boolean mLoaderMore = false;
    /**
     * The single list given to the adapter; each page is appended to it in order.
     */
    List<UserTransactionBean.DataBean.IncomeDetailsRecordsBean> list = new ArrayList<>();

    @Override
    protected boolean isARouterInject() {
        // Returning false skips CCRouter injection in BaseActivity, which is why the extra is read
        // by hand.
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void baseInitData() {

    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_user_transaction;
    }

    @Override
    protected void baseInitView() {
        userAccount = getIntent().getStringExtra("userAccount");
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getManager().finishActivity();
            }
        });

        smartRefresh.setEnableRefresh(true);
        /*下拉刷新*/
        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Marks this as a fresh load, so onNext clears and refills the list and shows the
                // empty view if page 1 is empty.
                mLoaderMore = false;
                page = 1;
                // The list is emptied at once and redrawn by the notify below, so it stays blank
                // until the reply arrives; finishRefresh closes the header without waiting for
                // that reply.
                list.clear();
                requestHttp(page);
                userTransactionAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoaderMore = true;
                // Advances before the request; after the first page, page becomes 2 and page 2 is
                // requested.
                page++;
                requestHttp(page);
                userTransactionAdapter.notifyDataSetChanged();
                // The footer closes after 2000 ms at the latest; a reply that arrives sooner
                // closes it through stopLoadMore.
                refreshLayout.finishLoadMore(2000);
            }
        });

        // Created with no data, so the list is only handed over by setNewData on the first
        // successful reply. The listeners above use this field, and it is set before the first
        // request is made.
        userTransactionAdapter = new UserTransactionAdapter(this, R.layout.item_user_transaction, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextHolder.mAppContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(userTransactionAdapter);

        // Loads page 1 only after the adapter is attached, because the reply handler writes into
        // the adapter.
        requestHttp(page);
    }

    private void requestHttp(int page) {
        EduApiServerKt.getEduApi().getUserPayInfo(userAccount, page, PAGE_SIZE, "/mchMgr/getUserPayInfo")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<UserTransactionBean>(this) {
                    @Override
                    public void onNext(UserTransactionBean userTransactionBean) {
                        // A reply can arrive after the screen has closed, and its views are then
                        // left untouched.
                        if (ActivityUtil.isDestroy(UserTransactionActivity.this)) {
                            return;
                        }
                        // A reply with any other code changes nothing on screen, and neither does
                        // a failure, which onError only logs.
                        if (userTransactionBean.getCode() == 200) {
                            List<UserTransactionBean.DataBean.IncomeDetailsRecordsBean> records = userTransactionBean.getData().getIncomeDetailsRecords();
                            // Only an empty first load shows the empty view. An empty load-more
                            // page goes to the else branch instead, which marks that there is no
                            // more data and adds nothing.
                            if (records.size() == 0 && !mLoaderMore) {
                                rlNoContent.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.GONE);
                            } else {
                                rlNoContent.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);
                                // A short page ends paging: with 7 records and PAGE_SIZE 10 the
                                // no-more-data footer appears. With exactly 10 records load-more
                                // stays on, even if the next page then comes back empty.
                                if (records.size() < PAGE_SIZE) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                }
                                // mLoaderMore must be read here, before stopLoadMore resets it, so
                                // that a refresh reply replaces the list instead of appending.
                                if (!mLoaderMore) {
                                    list.clear();
                                }
                                stopLoadMore();
                                list.addAll(records);
                                userTransactionAdapter.setNewData(list);
                                userTransactionAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("userTransaction", "onError: " + e);
                    }
                });
    }

    /**
     * super.onCreate already binds the views and runs baseInitView and baseInitData, so the bind
     * below runs after the first request has been sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Ends a pending load-more by clearing the flag and closing the footer; it does nothing when
     * no load-more is pending.
     */
    public void stopLoadMore() {
        if (smartRefresh != null && mLoaderMore) {
            mLoaderMore = false;
            smartRefresh.finishLoadMore();
        }
    }
}
