/*
 * Lets the user pick a bank while binding a card: it shows a fixed list of five banks, each with a
 * name and logo resource, in a SearchBankAdapter. When a HashMap event with the
 * BankCardAdd2Activity_switch_bank key arrives, this screen closes, while BankCardAdd2Activity
 * handles the same event to show the chosen bank.
 */
package ydb.merchants.com.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.SearchBankAdapter;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.BankNameBean;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.ScreenUtil;

/**
 * @description 绑定银行卡时的银行选择列表页
 **/
@Route(path = CCRouterTable.BANK_CARD_LIST_SELECT)
public class BankCardListSelectActivity extends BaseActivity {
    @BindView(R.id.iv_title)
    ImageView iv_title;
    @BindView(R.id.rv_bank_name)
    RecyclerView rv_bank_name;

    private SearchBankAdapter searchBankAdapter;

    @Override
    protected void baseInitView() {
        ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        // The order here is the display order; adding a bank means adding a name and a logo
        // resource the same way.
        List<BankNameBean> bankNameBeans = new ArrayList<>();
        BankNameBean bankNameBean = new BankNameBean();
        bankNameBean.setName("中国工商银行");
        bankNameBean.setLogo(R.mipmap.iv_logo_icbc);
        bankNameBeans.add(bankNameBean);
        // The variable is reassigned to a fresh bean each time, so every entry is a separate
        // object.
        bankNameBean = new BankNameBean();
        bankNameBean.setName("河北银行");
        bankNameBean.setLogo(R.mipmap.iv_logo_bhb);
        bankNameBeans.add(bankNameBean);
        bankNameBean = new BankNameBean();
        bankNameBean.setName("中国邮政银行");
        bankNameBean.setLogo(R.mipmap.iv_logo_psbc);
        bankNameBeans.add(bankNameBean);
        bankNameBean = new BankNameBean();
        bankNameBean.setName("甘肃银行");
        bankNameBean.setLogo(R.mipmap.iv_logo_gsb);
        bankNameBeans.add(bankNameBean);
        bankNameBean = new BankNameBean();
        bankNameBean.setName("建设银行");
        bankNameBean.setLogo(R.mipmap.iv_logo_ccb);
        bankNameBeans.add(bankNameBean);
        searchBankAdapter = new SearchBankAdapter(R.layout.item_bank_name_search, bankNameBeans);
        rv_bank_name.setAdapter(searchBankAdapter);
        rv_bank_name.setLayoutManager(new LinearLayoutManager(this));
        // Position 0 gets no top space, others 5dp, and all get 5dp below, so items sit 10dp apart
        // and the first starts flush at the top, unlike the card list, which pads every item.
        rv_bank_name.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ScreenUtil.dp2px(5, BankCardListSelectActivity.this);
                }
                outRect.bottom = ScreenUtil.dp2px(5, BankCardListSelectActivity.this);
            }
        });
    }

    @Override
    protected void baseInitData() {
        iv_title.setOnClickListener(view -> ActivityUtil.getManager().finishActivity());
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_bank_card_list_select;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * eventbus 接收 HashMap 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusHashMap(HashMap<String, Object> map) {
        // Only the key's presence matters here; the bank value itself is read by
        // BankCardAdd2Activity.
        Object switch_bank = map.get("BankCardAdd2Activity_switch_bank");
        if (switch_bank != null) {
            // Closing on the event returns the user to the add-card form once a bank is picked.
            ActivityUtil.getManager().finishActivity();
        }
    }

}
