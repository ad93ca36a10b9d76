/*
 * Shows income details for one status as a pull-to-refresh list grouped by day. baseInitView wires
 * back, refresh and load-more, builds the adapter and requests page 1. Refresh resets the page
 * field to 1, load-more increments it, and both then call requestHttp. Responses are merged into
 * the shared list, which page 1 clears, and the adapter is given that list again.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;

import com.dorvano.study.network.net.BaseSubscriber;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.ArrayList;
import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.BreakDownAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.BreakDownBean;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;

/**
 * 收益分解: the income details of one status by day, with refresh and paging. The status is the
 * Int extra choiceStatus (0 all, 1 arrived, 2 not arrived).
 */
@Route(path = CCRouterTable.BREAK_DOWN)
public class BreakDownActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.smart_fresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Page size of every request. Paging stops only on an empty page, never on a short one.
     */
    static final int PAGE_SIZE = 10;
    private int status;
    private int page = 1;
    /**
     * Rows of all loaded pages; the adapter always receives this same instance.
     */
    List<BreakDownBean.DataBean.ReturnListBean> list = new ArrayList<>();
    private BreakDownAdapter breakDownAdapter;

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_break_down;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected void baseInitView() {
        status = getIntent().getIntExtra("choiceStatus", 0);
        rlBack.setOnClickListener(view -> ActivityUtil.getManager().finishActivity());

        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        // finishRefresh runs right after the request is sent, so the header closes before the
        // response is handled.
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            breakDownAdapter.changeFirst();
            requestHttp(page);
            refreshLayout.finishRefresh();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increment: after pages 1 and 2, page becomes 3 and page 3 is requested. The
            // footer closes after 2000 ms whatever the response.
            requestHttp(++page);
            refreshLayout.finishLoadMore(2000);
        });

        breakDownAdapter = new BreakDownAdapter(this, R.layout.item_breakdown, null);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(breakDownAdapter);

        requestHttp(page);
    }

    @Override
    protected void baseInitData() {

    }

    /**
     * Asks for one page over all dates. An empty first page shows the empty state; an empty later
     * page shows the no-more footer and stops paging.
     */
    private void requestHttp(int page) {
        // The subscriber reads this parameter, not the field, so a response is judged by the page
        // it asked for even if a refresh changed the field meanwhile.
        EduApiServerKt.getEduApi().getIncomeDetailList("", "", status, page, PAGE_SIZE, "/mchMgr/getIncomeDetailList")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<BreakDownBean>(this) {
                    @Override
                    public void onNext(BreakDownBean breakDownBean) {
                        // A gone activity, or a code other than 200, leaves the views, the list
                        // and the load-more state unchanged.
                        if (ActivityUtil.isDestroy(BreakDownActivity.this) || breakDownBean.getCode() != 200) {
                            return;
                        }
                        List<BreakDownBean.DataBean.ReturnListBean> returnList = breakDownBean.getData().getReturnList();
                        // Returns before list.clear(), so earlier rows stay in the list while the
                        // empty state is shown.
                        if (returnList.isEmpty() && page == 1) {
                            rlNoContent.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.GONE);
                            smartRefresh.setEnableLoadMore(false);
                            return;
                        }
                        rlNoContent.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // Example: an empty page 3 shows tvNoData under the kept rows and disables
                        // load-more until a page 1 request returns rows.
                        tvNoData.setVisibility(returnList.isEmpty() ? View.VISIBLE : View.GONE);
                        smartRefresh.setEnableLoadMore(!returnList.isEmpty());
                        if (page == 1) {
                            list.clear();
                        }
                        // A day split across two pages stays one group.
                        if (list.size() > 0 && returnList.size() > 0
                                && list.get(list.size() - 1).getDateTime().equals(returnList.get(0).getDateTime())) {
                            // Example: the list ends with a day group of 3 entries and the new
                            // page starts with the same dateTime holding 2. That group grows to 5,
                            // remove(0) drops the returned group, and only the rest is appended.
                            list.get(list.size() - 1).getDataList().addAll(returnList.remove(0).getDataList());
                        }
                        list.addAll(returnList);
                        breakDownAdapter.setNewData(list);
                    }
                });
    }
}
