/*
 * Shows a paged, pull-to-refresh list of users from the scan-code user endpoint, with a title that
 * counts the rows loaded so far. baseInitView wires the back button and the refresh and load-more
 * listeners, builds the adapter and asks for the first page. Each listener sets the page field and
 * mLoaderMore before calling requestHttp. The response handler either shows the empty view or adds
 * rows to the shared list and hands it to the adapter. mLoaderMore decides whether a response
 * replaces or extends the list, and whether an error rolls page back.
 */
package ydb.merchants.com.activity;

import android.content.Context;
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
import ydb.merchants.com.adapter.ScanUserAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.ScanUserBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;

/**
 * 扫码用户
 */
@Route(path = CCRouterTable.SCAN_USER)
public class ScanUserActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_customer_count)
    TextView tvCustomerCount;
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
    private Context mContext;
    private int verifyState = 0;
    /**
     * The page number sent to the server starts at 1. Refresh resets it to 1, load-more increments
     * it, and a failed load-more decrements it.
     */
    private int page = 1;
    /**
     * Rows asked for per request. A response with fewer rows than this marks the end of the data.
     */
    static final int PAGE_SIZE = 10;
    private ScanUserAdapter scanUserAdapter;
    private boolean mRefreshing = false;
    /**
     * True from a load-more gesture until stopLoadMore clears it. While true, responses append to
     * list instead of replacing it.
     */
    private boolean mLoaderMore = false;

    /**
     * Rows from every page loaded since the last refresh. The same instance is passed to the
     * adapter on each successful response.
     */
    List<ScanUserBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected boolean isARouterInject() {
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
        return R.layout.activity_scan_user;
    }

    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getManager().finishActivity();
            }
        });


        smartRefresh.setEnableRefresh(true);
        smartRefresh.autoRefresh();
        /*下拉刷新*/
        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh resets state before the request goes out. The request is asynchronous,
                // so notifyDataSetChanged shows the cleared list, and finishRefresh closes the
                // header before any response arrives.
                mLoaderMore = false;
                page = 1;
                list.clear();
                requestHttp(page);
                scanUserAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoaderMore = true;
                // Example: after pages 1 and 2 have loaded, page goes from 2 to 3.
                // finishLoadMore(2000) schedules the footer to close after 2000 ms, whether or not
                // the response has come back.
                page++;
                requestHttp(page);
                scanUserAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore(2000);
            }
        });

        // The adapter starts with no data. Rows reach it later through setNewData in requestHttp.
        scanUserAdapter = new ScanUserAdapter(mContext, R.layout.item_scan_user, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextHolder.mAppContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(scanUserAdapter);

        requestHttp(page);

    }

    /**
     * Fetches one page of PAGE_SIZE rows. An error shows its message and leaves the list and views
     * as they were; a failed load-more steps the page back, so the next one asks for it again.
     */
    private void requestHttp(int page) {
        // The call passes PAGE_SIZE first and the page number second.
        EduApiServerKt.getEduApi().getScanCodeUserList(PAGE_SIZE, page)
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<ScanUserBean>(this) {
                    @Override
                    public void onNext(ScanUserBean scanUserBean) {

                        // Responses that arrive after the activity is destroyed are dropped, so no
                        // view is touched.
                        if (ActivityUtil.isDestroy(ScanUserActivity.this)) {
                            return;
                        }

                        // Only code 200 changes the screen. Any other code leaves the list and
                        // views as they were.
                        if (scanUserBean.getCode() == 200) {
                            // page here is the parameter captured at call time, not the field. An
                            // empty later page takes the else branch: the list stays visible, and
                            // because 0 < PAGE_SIZE, loading more is ended.
                            if (scanUserBean.getData().getList().size() == 0 && page == 1) {
                                rlNoContent.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.GONE);
                            } else {
                                rlNoContent.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);

                                // Example: 7 rows ends loading with no more data. Exactly 10 rows
                                // keeps load-more enabled, even if the next page turns out to be
                                // empty.
                                if (scanUserBean.getData().getList().size() < PAGE_SIZE) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                }

                                // mLoaderMore must be read here, before stopLoadMore clears it two
                                // lines later. Otherwise a load-more response would wipe the
                                // earlier pages.
                                if (!mLoaderMore) {
                                    list.clear();
                                }
                                stopRefresh(false);
                                stopLoadMore();


                                list.addAll(scanUserBean.getData().getList());
                                //加载完毕
                                scanUserAdapter.setNewData(list);

                                // The count is the number of rows loaded, not a server total.
                                // Pages of 10, 10 and 3 rows show 23.
                                tvCustomerCount.setText(String.format("扫码会员(%s)", list.size()));

                                scanUserAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("scanUser", "onError: " + e);
                        // Only load-more failures roll back. The qualified name is needed because
                        // the parameter page shadows the field.
                        if (mLoaderMore) {
                            ScanUserActivity.this.page--;
                            stopLoadMore();
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Acts only while mRefreshing is true, and clears it first, so repeated calls finish the
     * header once.
     */
    public void stopRefresh(boolean closeImmediately) {
        if (smartRefresh != null && mRefreshing) {
            mRefreshing = false;
            smartRefresh.finishRefresh();
        }
    }

    public void stopLoadMore() {
        // Clearing mLoaderMore here makes the next response replace the list, unless another
        // load-more gesture sets the flag again.
        if (smartRefresh != null && mLoaderMore) {
            mLoaderMore = false;
            smartRefresh.finishLoadMore();
        }
    }
}
