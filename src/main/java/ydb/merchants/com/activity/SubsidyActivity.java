/*
 * Shows a merchant's rebate balance and a paged, filterable list of rebate records, with a rules
 * dialog on demand. The balance comes from one request and the list from another; both run on
 * start and again on each pull-to-refresh. The status, page and list fields are shared by the four
 * filter tabs, the refresh and load-more listeners, and the response handler in requestHttp. Each
 * tab or refresh resets page to 1 before asking for it; load-more raises page first and lowers it
 * again if that request fails. The mLoaderMore flag tells the response handler whether to append
 * rows or replace them.
 */
package ydb.merchants.com.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;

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
import ydb.merchants.com.adapter.SubsidyAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.SubsidyBean;
import ydb.merchants.com.bean.UserInfo;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;

/**
 * Registered with ARouter under the subsidy home path, so other screens open it through the router
 * table rather than by class.
 */
@Route(path = CCRouterTable.SUBSIDY_HOME)
public class SubsidyActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_title_one)
    RelativeLayout rlTitleOne;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_tips)
    ImageView ivTips;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rl_check)
    RelativeLayout rlCheck;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_has_arrived)
    TextView tvHasArrived;
    @BindView(R.id.tv_not_arrived)
    TextView tvNotArrived;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Filter sent to the record-list request: 999 is the value the All tab selects, 1, 0 and 2 are
     * the per-status tabs. It keeps its value across refresh and load-more, so those stay inside
     * the current tab.
     */
    private int status = 999;//1获得返点(已到账) 0获得返点(未到账) 2返点失败

    /**
     * Next page to request, 1-based; the field is changed by tabs, refresh and load-more, and
     * decremented when a load-more fails.
     */
    private int page = 1;
    /**
     * Page size passed on every list request; one load-more asks for ten more records.
     */
    static final int PAGE_SIZE = 10;
    private boolean mRefreshing = false;  //下拉刷新标识
    /**
     * Set only by onLoadMore and cleared by stopLoadMore; while true, a successful response
     * appends to list instead of replacing it.
     */
    private boolean mLoaderMore = false;   //上拉加载标识

    /**
     * Accumulated rows for the current tab; the same instance is handed to the adapter on each
     * successful response.
     */
    List<SubsidyBean.DataBean.ReturnListBean> list = new ArrayList<>();

    private SubsidyAdapter subsidyAdapter;

    private Context mContext;

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_subsidy;
    }

    /**
     * Tells the base activity this screen needs no EventBus registration.
     */
    @Override
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Tells the base activity to skip ARouter field injection; the screen reads no route extras.
     */
    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected void baseInitData() {

    }

    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.getManager().finishActivity();
            }
        });

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleDialog();
            }
        });

        // Balance request; only a 200 response updates the text, and a missing rebate amount shows
        // as 0 rather than an empty label.
        EduApiServerKt.getEduApi().getLoginMchInfo("/mchMgr/getLoginMchInfo")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<UserInfo>(this) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        if (userInfo.getCode() == 200) {
                            if (userInfo.getData().getRebateAmount() == null){
                                tvMoney.setText("0");
                            }else {
                                tvMoney.setText(userInfo.getData().getRebateAmount());
                            }
                        }
                    }
                });

        // Initial tab colours match the starting status of 999, so All appears selected before any
        // click.
        tvAll.setTextColor(Color.parseColor("#FF2AA4FF"));
        tvHasArrived.setTextColor(Color.parseColor("#666666"));
        tvNotArrived.setTextColor(Color.parseColor("#666666"));
        tvFail.setTextColor(Color.parseColor("#666666"));

        smartRefresh.setEnableRefresh(true);
        smartRefresh.autoRefresh();
        smartRefresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefresh.setRefreshHeader(new MaterialHeader(this));
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1 of the current tab; clearing mLoaderMore
                // makes the response replace the list rather than add to it.
                mLoaderMore = false;
                page = 1;
                list.clear();
                requestHttp(status, page);
                subsidyAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();

                // Refresh also reloads the balance, using the same 200 and null checks as the
                // first load.
                EduApiServerKt.getEduApi().getLoginMchInfo("/mchMgr/getLoginMchInfo")
                        .compose(RxHttpResponseCompat.toMain())
                        .subscribe(new BaseSubscriber<UserInfo>(SubsidyActivity.this) {
                            @Override
                            public void onNext(UserInfo userInfo) {
                                if (userInfo.getCode() == 200) {
                                    if (userInfo.getData().getRebateAmount() == null){
                                        tvMoney.setText("0");
                                    }else {
                                        tvMoney.setText(userInfo.getData().getRebateAmount());
                                    }
                                }
                            }
                        });
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mLoaderMore = true;
                // Pre-increment stores the new page in the field before the request goes out; if
                // page was 2, page 3 is requested and page now holds 3.
                requestHttp(status, ++page);
                subsidyAdapter.notifyDataSetChanged();
                // The delay keeps the footer animating for up to two seconds; a response normally
                // closes it sooner through stopLoadMore.
                refreshLayout.finishLoadMore(2000);
            }
        });

        // The adapter starts with no data and is filled by setNewData in requestHttp; it must
        // exist before the request at the end of this method can answer.
        subsidyAdapter = new SubsidyAdapter(mContext, R.layout.item_breakdown, null);
        LinearLayoutManager manager = new LinearLayoutManager(ContextHolder.mAppContext, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(subsidyAdapter);

        requestHttp(status, page);

        initTabClickListeners();
    }

    /**
     * Each tab highlights itself in blue, greys the other three, sets its status code and restarts
     * at page 1 with an empty list. mLoaderMore is not touched here, so a tab response replaces
     * rows unless a load-more is still pending.
     */
    private void initTabClickListeners() {
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.parseColor("#FF2AA4FF"));
                tvHasArrived.setTextColor(Color.parseColor("#666666"));
                tvNotArrived.setTextColor(Color.parseColor("#666666"));
                tvFail.setTextColor(Color.parseColor("#666666"));
                status = 999;
                page = 1;
                list.clear();
                requestHttp(status, page);
            }
        });
        tvHasArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvHasArrived.setTextColor(Color.parseColor("#FF2AA4FF"));
                tvNotArrived.setTextColor(Color.parseColor("#666666"));
                tvFail.setTextColor(Color.parseColor("#666666"));
                status = 1;
                page = 1;
                list.clear();
                requestHttp(status, page);
            }
        });
        tvNotArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvHasArrived.setTextColor(Color.parseColor("#666666"));
                tvNotArrived.setTextColor(Color.parseColor("#FF2AA4FF"));
                tvFail.setTextColor(Color.parseColor("#666666"));
                status = 0;
                page = 1;
                list.clear();
                requestHttp(status, page);
            }
        });
        tvFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvAll.setTextColor(Color.parseColor("#666666"));
                tvHasArrived.setTextColor(Color.parseColor("#666666"));
                tvNotArrived.setTextColor(Color.parseColor("#666666"));
                tvFail.setTextColor(Color.parseColor("#FF2AA4FF"));
                status = 2;
                page = 1;
                list.clear();
                requestHttp(status, page);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same name, so the page checked inside onNext is the
     * page this call asked for, while SubsidyActivity.this.page is the shared counter that a
     * failure rolls back.
     */
    private void requestHttp(int status, int page) {
        EduApiServerKt.getEduApi().getMchRebateRecordList(status, page, PAGE_SIZE, "/mchMgr/getMchRebateRecordList")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<SubsidyBean>(this) {
                    @Override
                    public void onNext(SubsidyBean subsidyBean) {
                        if (subsidyBean.getCode() == 200) {
                            // An empty first page shows the no-content layout, hides the list and
                            // disables load-more; a later page with total 0 keeps the rows already
                            // loaded.
                            if (subsidyBean.getData().getTotal() == 0 && page == 1) {
                                rlNoContent.setVisibility(View.VISIBLE);
                                recycler.setVisibility(View.GONE);
                                smartRefresh.setEnableLoadMore(false);
                                tvNoData.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rlNoContent.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);
                                // Reached with total 0 only for a page after the first; the footer
                                // note is shown and load-more is switched off, while any nonzero
                                // total turns it back on.
                                if (subsidyBean.getData().getTotal() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    smartRefresh.setEnableLoadMore(false);
                                } else {
                                    smartRefresh.setEnableLoadMore(true);
                                }

                                // This check must come before stopLoadMore below, which resets
                                // mLoaderMore; in the other order every response would clear the
                                // list. For example, a page-2 load-more arrives with the flag
                                // true, skips the clear, and its ten rows are appended to the
                                // first ten.
                                if (!mLoaderMore) {
                                    list.clear();
                                }
                                stopRefresh(false);
                                stopLoadMore();

                                list.addAll(subsidyBean.getData().getReturnList());
                                subsidyAdapter.setNewData(list);
                                subsidyAdapter.notifyDataSetChanged();
                            }
                        } else if (mLoaderMore) {
                            // A failed load-more steps the page back, so the next one asks for it again.
                            SubsidyActivity.this.page--;
                            // Also resets mLoaderMore, so later tab or refresh responses replace
                            // the list again.
                            stopLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first; on a load-more the page
                        // is then stepped back, as in the non-200 branch, so the same page is
                        // asked for next time.
                        super.onError(e);
                        if (mLoaderMore) {
                            SubsidyActivity.this.page--;
                            stopLoadMore();
                        }
                    }
                });
    }

    /**
     * 下拉刷新
     */
    public void stopRefresh(boolean closeImmediately) {
        // Acts only when mRefreshing is true, so the refresh animation is closed at most once per
        // refresh; the closeImmediately argument is not read.
        if (smartRefresh != null && mRefreshing) {
            mRefreshing = false;
            smartRefresh.finishRefresh();
        }
    }

    /**
     * 上拉加载
     */
    public void stopLoadMore() {
        // Clears the load-more flag and closes the footer in one step, only if a load-more is in
        // progress.
        if (smartRefresh != null && mLoaderMore) {
            mLoaderMore = false;
            smartRefresh.finishLoadMore();
        }
    }

    //返点规则
    private void showRuleDialog() {
        // A new dialog is built on every tap, inflated against the content view for layout
        // parameters but not attached to it.
        Dialog dialog = new Dialog(this, R.style.DialogWindowStyle_Shop_bg);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_subsidy, getWindow().getDecorView().findViewById(android.R.id.content), false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogWindowStyle);
        // Window anchored to the bottom with a transparent background and full width and height,
        // so the dialog layout's own background defines what is visible.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        if (!dialog.isShowing())
            dialog.show();

        TextView tvKnow = view.findViewById(R.id.tv_know);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Rule text is read from local MMKV storage under the SubsidyRule key, not fetched from
        // the server here.
        tvContent.setText(MMKVHelper.INSTANCE.decodeString("SubsidyRule"));

        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button only dismisses; tapping outside or pressing back also closes,
                // as enabled above.
                dialog.dismiss();
            }
        });
    }
}
