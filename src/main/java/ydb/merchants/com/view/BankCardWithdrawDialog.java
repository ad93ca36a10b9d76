/*
 * Shows a full-width dialog at the bottom of the screen with a withdrawal amount and a six-box
 * keypad for entering a code. onCreate sets the layout, then the window, views, data and
 * listeners, with the views bound before initData and initEvent use them. Digit keys fill
 * tv_input1 to tv_input6 in order through inputIndex, and the delete key clears the last filled
 * box. On the sixth digit, the six digits are joined and posted as a one-entry map on the default
 * EventBus, and the dialog dismisses itself.
 */
package ydb.merchants.com.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ydb.merchants.com.R;

/**
 * 银行卡提现
 */
public class BankCardWithdrawDialog extends Dialog {

    private ImageButton iv_close;
    private TextView tv_money;
    private TextView tv_input1, tv_input2, tv_input3, tv_input4, tv_input5, tv_input6;
    private LinearLayout ll_number1, ll_number2, ll_number3, ll_number4, ll_number5, ll_number6, ll_number7, ll_number8, ll_number9, ll_number0, ll_number_right;

    /**
     * Index of the next box to fill, ranging from 1 to 7. The value 7 is reached only after the
     * sixth digit has been posted, and from then on addInput ignores every key.
     */
    private int inputIndex = 1;

    /**
     * Must be a decimal string that BigDecimal can parse, or initData throws
     * NumberFormatException.
     */
    private String money;

    public BankCardWithdrawDialog(Context context, int themeResId, String money) {
        super(context, themeResId);
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_card_withdraw);
        initWindow();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        tv_money = findViewById(R.id.tv_money);
        tv_input1 = findViewById(R.id.tv_input1);
        tv_input2 = findViewById(R.id.tv_input2);
        tv_input3 = findViewById(R.id.tv_input3);
        tv_input4 = findViewById(R.id.tv_input4);
        tv_input5 = findViewById(R.id.tv_input5);
        tv_input6 = findViewById(R.id.tv_input6);
        ll_number1 = findViewById(R.id.ll_number1);
        ll_number2 = findViewById(R.id.ll_number2);
        ll_number3 = findViewById(R.id.ll_number3);
        ll_number4 = findViewById(R.id.ll_number4);
        ll_number5 = findViewById(R.id.ll_number5);
        ll_number6 = findViewById(R.id.ll_number6);
        ll_number7 = findViewById(R.id.ll_number7);
        ll_number8 = findViewById(R.id.ll_number8);
        ll_number9 = findViewById(R.id.ll_number9);
        ll_number0 = findViewById(R.id.ll_number0);
        ll_number_right = findViewById(R.id.ll_number_right);
    }

    private void initData() {
        // Rounds half up to two decimals. For example, "12.345" becomes 12.35 and "5" becomes
        // 5.00, so the label reads 提现金额￥12.35.
        String moneyMd = "提现金额￥" + new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        tv_money.setText(moneyMd);
    }

    private void initEvent() {
        iv_close.setOnClickListener(v -> {
            dismiss();
        });

        ll_number1.setOnClickListener(v -> {
            addInput("1");
        });
        ll_number2.setOnClickListener(v -> {
            addInput("2");
        });
        ll_number3.setOnClickListener(v -> {
            addInput("3");
        });
        ll_number4.setOnClickListener(v -> {
            addInput("4");
        });
        ll_number5.setOnClickListener(v -> {
            addInput("5");
        });
        ll_number6.setOnClickListener(v -> {
            addInput("6");
        });
        ll_number7.setOnClickListener(v -> {
            addInput("7");
        });
        ll_number8.setOnClickListener(v -> {
            addInput("8");
        });
        ll_number9.setOnClickListener(v -> {
            addInput("9");
        });
        ll_number0.setOnClickListener(v -> {
            addInput("0");
        });
        ll_number_right.setOnClickListener(v -> {
            deleteInput();
        });
    }

    /**
     * Clears the box just before inputIndex and steps back. For example, with five digits entered
     * the index is 6, so this clears tv_input5 and sets the index to 5. At 1 it does nothing.
     */
    private void deleteInput() {
        if (inputIndex == 1) {
            return;
        }
        switch (inputIndex) {
            case 2:
                tv_input1.setText("");
                break;
            case 3:
                tv_input2.setText("");
                break;
            case 4:
                tv_input3.setText("");
                break;
            case 5:
                tv_input4.setText("");
                break;
            case 6:
                tv_input5.setText("");
                break;
            case 7:
                tv_input6.setText("");
                break;
        }
        inputIndex--;
    }

    /**
     * Fills the box at inputIndex and advances. Presses are ignored once all six boxes have been
     * handled.
     */
    private void addInput(String input) {
        if (inputIndex > 6) {
            return;
        }
        switch (inputIndex) {
            case 1:
                tv_input1.setText(input);
                break;
            case 2:
                tv_input2.setText(input);
                break;
            case 3:
                tv_input3.setText(input);
                break;
            case 4:
                tv_input4.setText(input);
                break;
            case 5:
                tv_input5.setText(input);
                break;
            case 6:
                tv_input6.setText(input);
                // The value is the six boxes joined in order, for example "123456", stored under
                // the key the subscriber reads.
                Map<String, String> event = new HashMap<>();
                event.put("BankCardWithdrawActivity_ed_input_withdrawal", tv_input1.getText().toString() + tv_input2.getText().toString() + tv_input3.getText().toString() + tv_input4.getText().toString() + tv_input5.getText().toString() + tv_input6.getText().toString());
                EventBus.getDefault().post(event);
                // The increment after the switch still runs and sets the index to 7, so keys
                // pressed while the dialog is closing are ignored.
                dismiss();
                break;
        }
        inputIndex++;
    }

    /**
     * Removes the decor padding, anchors the window to the bottom and makes it full width over a
     * transparent background. The edited attributes take effect only when they are passed back
     * through setAttributes.
     */
    private void initWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口属性
        window.setAttributes(lp);
    }
}
