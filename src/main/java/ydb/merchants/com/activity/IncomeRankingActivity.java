/*
 * Shows a paged list of income rankings for a period of 1, 7 or 30 days, chosen by three tabs. The
 * period lives in days and the page in page. Both are read by requestHttp, which asks the API for
 * 10 entries and appends them to rankingList, the list the adapter displays. Pull-to-refresh
 * clears the list and restarts at page 1, load-more advances page, and a tab switch changes days
 * and then triggers a refresh, so every change of period reloads from the first page. Both the
 * refresh and the load-more spinners are stopped on every response or error.
 */
package ydb.merchants.com.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvano.study.network.net.BaseSubscriber;
import com.gyf.immersionbar.ImmersionBar;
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
import ydb.merchants.com.adapter.IncomeRankingAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.IncomeRankingBean;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.ToastUtil;

@Route(path = CCRouterTable.INCOME_RANKING)
public class IncomeRankingActivity extends BaseActivity {
    private static final String TAG = "IncomeRankingActivity";
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smart_refresh;
    @BindView(R.id.aty_ranking_tv_day)
    TextView aty_ranking_tv_day;
    @BindView(R.id.aty_ranking_tv_week)
    TextView aty_ranking_tv_week;
    @BindView(R.id.aty_ranking_tv_month)
    TextView aty_ranking_tv_month;
    private IncomeRankingAdapter incomeRankingAdapter;
    /**
     * Last page asked for. Load-more raises it before requesting, and a failed load-more lowers it
     * back.
     */
    private int page = 1;
    private int days = 1;//1表示日收益排名、7表示周收益排名、30表示月收益排名
    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<IncomeRankingBean.DataBean.ListBean> rankingList = new ArrayList<>();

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
        // Loads the first page for the current period, which is 1 day at first because days starts
        // at 1.
        requestHttp(1);
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.aty_income_ranking;
    }

    @Override
    protected void baseInitView() {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomeRankingActivity.this.finish();
            }
        });
        incomeRankingAdapter = new IncomeRankingAdapter(this, R.layout.item_income_ranking, rankingList);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(incomeRankingAdapter);
        aty_ranking_tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected does nothing. Otherwise days is set
                // before autoRefresh, so the refresh listener's request uses the new period, and
                // the tab colours mark the choice.
                if (days != 1) {
                    days = 1;
                    smart_refresh.autoRefresh();
                    aty_ranking_tv_day.setTextColor(getResources().getColor(R.color.font_blue));
                    aty_ranking_tv_month.setTextColor(getResources().getColor(R.color.font_1));
                    aty_ranking_tv_week.setTextColor(getResources().getColor(R.color.font_1));
                }
            }
        });
        aty_ranking_tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (days != 7) {
                    days = 7;
                    smart_refresh.autoRefresh();
                    aty_ranking_tv_day.setTextColor(getResources().getColor(R.color.font_1));
                    aty_ranking_tv_month.setTextColor(getResources().getColor(R.color.font_1));
                    aty_ranking_tv_week.setTextColor(getResources().getColor(R.color.font_blue));
                }
            }
        });
        aty_ranking_tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (days != 30) {
                    days = 30;
                    smart_refresh.autoRefresh();
                    aty_ranking_tv_day.setTextColor(getResources().getColor(R.color.font_1));
                    aty_ranking_tv_month.setTextColor(getResources().getColor(R.color.font_blue));
                    aty_ranking_tv_week.setTextColor(getResources().getColor(R.color.font_1));
                }
            }
        });
        smart_refresh.setEnableRefresh(true);
        smart_refresh.autoRefresh();
        smart_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smart_refresh.setRefreshHeader(new MaterialHeader(this));
        smart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter is told at once, so rows from the previous
                // period are not shown while the first page loads.
                rankingList.clear();
                incomeRankingAdapter.notifyDataSetChanged();
                page = 1;
                requestHttp(page);
            }
        });
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 are shown, page becomes 3 and requestHttp(3)
                // appends the third batch.
                page++;
                requestHttp(page);
            }
        });
    }

    private void requestHttp(int pageNum) {
        // days is read when the call is built, so a response always belongs to the period selected
        // at request time. pageNum is the page asked for, and the callbacks below use it.
        EduApiServerKt.getEduApi().getIncomeRankingList(days, pageNum, 10).compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<IncomeRankingBean>(this) {
                    @Override
                    public void onNext(IncomeRankingBean incomeRankingBean) {
                        // Both spinners are stopped whatever the result, because this callback
                        // serves refresh and load-more alike.
                        smart_refresh.finishLoadMore();
                        smart_refresh.finishRefresh();
                        if (incomeRankingBean.getCode() == 200) {
                            // A first page replaces the list: the screen asks for it both on
                            // opening and on its first refresh.
                            if (pageNum == 1) {
                                rankingList.clear();
                            }
                            // An empty page adds nothing but still notifies the adapter. For
                            // example, refreshing a period with no income leaves the cleared list
                            // empty on screen.
                            if (incomeRankingBean.getData().getList().size() > 0) {
                                rankingList.addAll(incomeRankingBean.getData().getList());
                                incomeRankingAdapter.notifyDataSetChanged();
                            } else {
                                incomeRankingAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any code other than 200 leaves the list unchanged and shows the
                            // server's message.
                            ToastUtil.showToast(incomeRankingBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (pageNum > 1 && pageNum == page) {
                            // Example: if page 3 fails while page is still 3, page returns to 2
                            // and the next load-more asks for 3 again. If a refresh has meanwhile
                            // reset page to 1, the failed request no longer matches page and
                            // leaves it alone.
                            page--;
                        }
                        smart_refresh.finishLoadMore();
                        smart_refresh.finishRefresh();
                    }
                });
    }
}
