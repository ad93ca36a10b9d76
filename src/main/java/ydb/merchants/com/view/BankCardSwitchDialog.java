/*
 * A dialog pinned to the bottom of the screen that lists the user's bank cards for choosing a
 * withdrawal card. The constructor only keeps the list and the theme. onCreate then sets the
 * layout, sizes the window, looks up the views and attaches the adapter, and finally wires the
 * close button. Choosing a card is handled by the adapter and the withdraw screen; this dialog
 * itself only closes on the close button.
 */
package ydb.merchants.com.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.BankCardList2Adapter;
import ydb.merchants.com.bean.BankCardListBean;

/**
 * 选择提现银行卡
 */
public class BankCardSwitchDialog extends Dialog {

    private ImageButton iv_close;
    private RecyclerView rv_bank_card;

    /**
     * Held as given and handed to the adapter in onCreate, so the rows shown are the list's
     * contents when the dialog is first shown.
     */
    private List<BankCardListBean.Bean> list;

    public BankCardSwitchDialog(Context context, int themeResId, List<BankCardListBean.Bean> list) {
        super(context, themeResId);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_card_switch);
        // setContentView must come first so the views exist for initView. initView must run before
        // initEvent, which uses iv_close.
        initWindow();
        initView();
        initEvent();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        rv_bank_card = findViewById(R.id.rv_bank_card);
        // A tapped row posts the card to BankCardWithdrawActivity, which dismisses this dialog.
        rv_bank_card.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_bank_card.setAdapter(new BankCardList2Adapter(getContext(), R.layout.item_bank_card, list));
    }

    private void initEvent() {
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initWindow() {
        Window window = getWindow();
        // Removing the decor view's padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity.BOTTOM anchors the dialog to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Full screen width; the height stays whatever the window's attributes already hold.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口属性
        window.setAttributes(lp);
    }
}
