/*
 * Lists the merchant's bound bank cards and lets the user add or unbind one. A request fetches the
 * cards, keeps those whose apply status is 1 and refills the adapter. It runs when the view is set
 * up and again on two EventBus events: the refresh string posted by the add-success screen, and a
 * HashMap carrying a card guid, which first unbinds that card. The add row opens the second
 * add-card screen through CCRouter.
 */
package ydb.merchants.com.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvano.study.network.net.BaseSubscriber;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.BankCardListAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.BankCardListBean;
import ydb.merchants.com.bean.BaseBean;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.ScreenUtil;
import ydb.merchants.com.util.ToastUtil;

import brilabex.com.util.CCRouter;

/**
 * @description 银行卡绑定列表页
 **/
@Route(path = CCRouterTable.BANK_CARD)
public class BankCardActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.rl_bank_card_add)
    RelativeLayout rl_bank_card_add;


    /**
     * Created in baseInitView with an empty list; getBankCardList mutates its data list in place,
     * so it must exist before any request result arrives.
     */
    private BankCardListAdapter bankCardListAdapter;

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void baseInitView() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();

        bankCardListAdapter = new BankCardListAdapter(this, R.layout.item_bank_card, new ArrayList<>());
        recycler.setAdapter(bankCardListAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Every item with a valid adapter position gets 5dp above and all get 5dp below, so
        // neighbours sit 10dp apart and the first card also has 5dp above it.
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
                    outRect.top = ScreenUtil.dp2px(5, BankCardActivity.this);
                }
                outRect.bottom = ScreenUtil.dp2px(5, BankCardActivity.this);
            }
        });

        getBankCardList();

    }

    @Override
    protected void baseInitData() {
        iv_title.setOnClickListener(view -> ActivityUtil.getManager().finishActivity());
        rl_bank_card_add.setOnClickListener(view -> {
            CCRouter.INSTANCE.navigate("/user/bankCardAdd2");
        });
    }

    private void getBankCardList() {
        EduApiServerKt.getEduApi().getBankList(1, 100).compose(RxHttpResponseCompat.toMain()).subscribe(new BaseSubscriber<BankCardListBean>(this) {
            @Override
            public void onNext(BankCardListBean bankCardListBean) {
                // Skips the update if the screen was destroyed while the request was in flight,
                // since its views may be gone.
                if (ActivityUtil.isDestroy(BankCardActivity.this))
                    return;
                // Any code other than 200 leaves the current list untouched and shows nothing.
                if (bankCardListBean.getCode() == 200) {
                    bankCardListAdapter.getData().clear();
                    for (BankCardListBean.Bean bean : bankCardListBean.getData().getList()) {
                        // Only cards with apply status 1 are shown; e.g. three cards with statuses
                        // 1, 0, 1 leave two rows.
                        if(bean.getApplyStatus()==1){
                            bankCardListAdapter.getData().add(bean);
                        }
                    }
                    bankCardListAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Reloads the list when the add-success screen posts this exact string; other strings fall
     * through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusString(String msg) {
        switch (msg) {
            case "BankCardActivity_bankCard_refresh":
                getBankCardList();
                break;
        }
    }



    /**
     * eventbus 接收 HashMap 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusHashMap(HashMap<String, String> map) {
        // Generic types are erased, so EventBus delivers any HashMap here; maps without this key,
        // such as the bank-switch event, yield null and are skipped by the empty check.
        String guid = map.get("BankCardActivity_unbind_bankCard_guid");
        if (!TextUtils.isEmpty(guid)) {
            EduApiServerKt.getEduApi().unBindPersonalMchBank(guid).compose(RxHttpResponseCompat.toMain()).subscribe(new BaseSubscriber<BaseBean>(this) {
                @Override
                public void onNext(BaseBean baseBean) {
                    if (ActivityUtil.isDestroy(BankCardActivity.this))
                        return;
                    if (baseBean.getCode() == 200) {
                        // On success the list is fetched again from the server rather than the row
                        // being removed locally; on failure the server's message is toasted.
                        getBankCardList();
                    } else {
                        ToastUtil.showToastLong(baseBean.getMessage());
                    }
                }
            });

        }
    }

}
