/*
 * Shows a paged list of bound customers loaded from the server, with pull-to-refresh, load-more
 * and an exact-account search over the rows already loaded. The refresh and load-more listeners
 * set page and mLoaderMore, then call requestHttp. Its onNext callback either appends to list or
 * replaces it, rebuilds accountList and hands list to the adapter. The search handler points the
 * adapter at searchList, and the next successful response points it back at list. Because
 * stopLoadMore clears mLoaderMore, onNext must read that flag before calling it.
 */
package ydb.merchants.com.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvano.study.network.net.BaseSubscriber;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.EffectiveCustomerAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.EffectiveCustomerBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;

import brilabex.com.util.CCRouter;

@Route(path = CCRouterTable.EFFECTIVE_CUSTOMER)
public class EffectiveCustomerActivity extends BaseActivity{
    private static final String TAG="EffectiveCustomerActivi";
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_customer_count)
    TextView tvCustomerCount;
    @BindView(R.id.search_vip)
    EditText search_vip;
    private Context mContext;
    private int verifyState=0;
    static final int PAGE_SIZE = 10;
    /**
     * One-based page number sent to the server; refresh resets it to 1, load-more increments it,
     * and a failed load-more steps it back.
     */
    private int page = 1;
    private boolean mRefreshing = false;
    /**
     * True while a load-more request is pending; onNext uses it to choose between appending to
     * list and replacing it.
     */
    private boolean mLoaderMore = false;
    private EffectiveCustomerAdapter effectiveCustomerAdapter;
    /**
     * All customers loaded so far, in server order across pages; the adapter shows this list
     * whenever no search result is displayed.
     */
    List<EffectiveCustomerBean.DataBean.ListBean> list=new ArrayList<>();
    /**
     * Holds the single search hit, or nothing, while a search result is on screen.
     */
    List<EffectiveCustomerBean.DataBean.ListBean> searchList=new ArrayList<>();
    List<String> accountList=new ArrayList<>();
    /**
     * Reused for every item click; only the userAccount entry is written, so each click overwrites
     * the previous value.
     */
    Map<String, Object> map = new HashMap<>();
    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_effective_customer;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(view -> {
            ActivityUtil.getManager().finishActivity();
        });
        smartRefresh.setEnableRefresh(true);
        // The refresh listener and the adapter it touches are only set further down, so the first
        // load depends on autoRefresh calling onRefresh later rather than inside this call.
        smartRefresh.autoRefresh();
        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mLoaderMore = false;
                page=1;
                // Clearing here empties the data at once; the new first page arrives later in
                // onNext, which clears list again before adding to it.
                list.clear();
                requestHttp(page);
                // This runs before the response arrives, so it only redraws the current data;
                // onNext pushes the new rows.
                effectiveCustomerAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mLoaderMore = true;
                ++page;
                requestHttp(page);
                effectiveCustomerAdapter.notifyDataSetChanged();
                // The footer closes after a 2000 ms delay unless stopLoadMore finishes it sooner
                // when the response arrives.
                refreshLayout.finishLoadMore(2000);
            }
        });

        // The adapter starts with no data; setNewData in onNext or in the search handler supplies
        // its backing list.
        effectiveCustomerAdapter=new EffectiveCustomerAdapter(mContext,R.layout.item_effective_customer,null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextHolder.mAppContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(effectiveCustomerAdapter);
        effectiveCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through getData so the position maps to whichever list is shown, either
                // the full list or the one-item search result.
                map.put("userAccount", effectiveCustomerAdapter.getData().get(position).getUserAccount());
                CCRouter.INSTANCE.navigate("/user/transaction/details", map);
            }
        });
        search_vip.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action and also a hardware Enter key-down, and
                // consumes the event by returning true; any other action falls through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) search_vip.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search_vip.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String content=v.getText().toString();
                    // Matches the whole account string exactly, and only against pages already
                    // loaded. If accounts repeat, indexOf picks the first one, which still lines
                    // up with list because accountList is rebuilt in the same order.
                    if(accountList.contains(content)){
                        EffectiveCustomerBean.DataBean.ListBean listBean=list.get(accountList.indexOf(content));
                        searchList.clear();
                        searchList.add(listBean);
                        effectiveCustomerAdapter.setNewData(searchList);
                        effectiveCustomerAdapter.notifyDataSetChanged();
                        rlNoContent.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                    }else{
                        searchList.clear();
                        effectiveCustomerAdapter.setNewData(searchList);
                        effectiveCustomerAdapter.notifyDataSetChanged();
                        rlNoContent.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void baseInitData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void requestHttp(int page) {
        EduApiServerKt.getEduApi()
                .getEffectiveCustomerList(page, PAGE_SIZE)
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<EffectiveCustomerBean>(this) {
                    @Override
                    public void onNext(EffectiveCustomerBean effectiveCustomerBean) {
                        // Drops the response if the activity is already destroyed, so views are
                        // not updated after teardown.
                        if (ActivityUtil.isDestroy(EffectiveCustomerActivity.this)) return;
                        // Any other response code leaves the list and the visible views as they
                        // are.
                        if (effectiveCustomerBean.getCode() == 200) {
                            tvCustomerCount.setText("绑定会员("+effectiveCustomerBean.getData().getTotal() +")");
                            // A total of 0 returns before list, accountList or the adapter are
                            // touched and before stopLoadMore runs, so only the empty view
                            // changes.
                            if (effectiveCustomerBean.getData().getTotal() == 0) {
                                rlNoContent.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.GONE);
                                return;
                            }
                            rlNoContent.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            // A short page marks the end. With PAGE_SIZE 10 and a total of 23,
                            // pages 1 and 2 return 10 rows and keep load-more on, and page 3
                            // returns 3 rows and turns it off. With a total of 20, page 3 returns
                            // 0 rows and ends loading the same way.
                            if (effectiveCustomerBean.getData().getList().size() < PAGE_SIZE) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            } else {
                                smartRefresh.setEnableLoadMore(true);
                            }
                            // This check must run before stopLoadMore below, which resets
                            // mLoaderMore to false.
                            if (!mLoaderMore) {
                                list.clear();
                            }
                            stopRefresh(false);
                            stopLoadMore();
                            list.addAll(effectiveCustomerBean.getData().getList());
                            // accountList mirrors list so that indexOf matches list positions
                            accountList.clear();
                            for(int i=0;i<list.size();i++){
                                accountList.add(list.get(i).getUserAccount());
                            }
                            // Makes list the adapter data again, which also replaces any search
                            // result on screen.
                            effectiveCustomerAdapter.setNewData(list);
                            effectiveCustomerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (mLoaderMore) {
                            EffectiveCustomerActivity.this.page--;
                            stopLoadMore();
                        }
                    }
                });
    }

    public void stopRefresh(boolean isFailed) {
        // Acts only while mRefreshing is set and the layout is bound; it clears the flag and
        // closes the header.
        if (smartRefresh != null && mRefreshing) {
            mRefreshing = false;
            smartRefresh.finishRefresh();
        }
    }

    public void stopLoadMore() {
        // Clears mLoaderMore, so the next response counts as a refresh unless load-more sets the
        // flag again, then closes the footer.
        if (smartRefresh != null && mLoaderMore) {
            mLoaderMore = false;
            smartRefresh.finishLoadMore();
        }
    }
}
