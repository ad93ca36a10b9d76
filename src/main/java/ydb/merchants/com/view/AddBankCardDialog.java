/*
 * Shows a full-width dialog at the bottom of the screen that collects a four-digit verification
 * code from an on-screen keypad, with a masked phone number and a resend countdown. onCreate sets
 * the layout, then the window, views, data and listeners; the views must be bound first because
 * initData and initEvent use them. Digit keys fill tv_input1 to tv_input4 in order through
 * inputIndex, and the delete key clears the last filled box. When the fourth digit arrives, the
 * joined code is posted as a one-entry map on the default EventBus and the dialog closes. Any
 * running DateCountDown is stopped when the countdown label is tapped again and when the dialog is
 * dismissed.
 */
package ydb.merchants.com.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ydb.merchants.com.R;
import ydb.merchants.com.util.DateCountDown;

/**
 * 添加银行卡
 */
public class AddBankCardDialog extends Dialog {

    private ImageButton iv_close;
    private TextView tv_phone, tv_countdown;
    private TextView tv_input1, tv_input2, tv_input3, tv_input4;
    private LinearLayout ll_number1, ll_number2, ll_number3, ll_number4, ll_number5, ll_number6, ll_number7, ll_number8, ll_number9, ll_number0, ll_number_right;

    /**
     * 1-based position of the next box to fill, from 1 up to 5. After three digits it is 4; the
     * fourth digit posts the code and leaves it at 5, so later key presses are ignored.
     */
    private int inputIndex = 1;

    private String phone;
    /**
     * Kept so that a new tap or a dismiss can stop the countdown that is already running, instead
     * of leaving it to keep updating the label.
     */
    private DateCountDown dateCountDown;

    /**
     * phone must be non-null and have at least 7 characters, because initData cuts it at index 3
     * and index 7 to mask it.
     */
    public AddBankCardDialog(Context context, int themeResId, String phone) {
        super(context, themeResId);
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_bank_card);
        initWindow();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        tv_phone = findViewById(R.id.tv_phone);
        tv_input1 = findViewById(R.id.tv_input1);
        tv_input2 = findViewById(R.id.tv_input2);
        tv_input3 = findViewById(R.id.tv_input3);
        tv_input4 = findViewById(R.id.tv_input4);
        tv_countdown = findViewById(R.id.tv_countdown);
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
        // Keeps the first three characters and everything from index 7 on. For example,
        // 12345678901 is shown as 123****8901.
        String phone_md = "验证码已发送到" + phone.substring(0, 3) + "****" + phone.substring(7) + "手机上";
        tv_phone.setText(phone_md);
        // Posting delays the click until after initEvent has attached the countdown listener. A
        // direct performClick here would run before any listener exists, and the first countdown
        // would never start.
        tv_countdown.post(() -> tv_countdown.performClick());
    }

    private void initEvent() {
        iv_close.setOnClickListener(v -> {
            dismiss();
        });

        tv_countdown.setOnClickListener(v -> {
            // 重新开始60秒倒计时
            if (dateCountDown != null) {
                dateCountDown.stopRun();
            }
            dateCountDown = new DateCountDown(0, 0, 0, 60);
            dateCountDown.setCountDownLister((day, hour, minute, second) -> {
                // A second of 0 marks the end of the countdown: the label is reset and enabled
                // again, so the next tap restarts it.
                if (second == 0) {
                    tv_countdown.setText("重新获取");
                    tv_countdown.setEnabled(true);
                    tv_countdown.setTextColor(Color.BLACK);
                }else {
                    tv_countdown.setText("重新获取（" + second + "）");
                    // The label stays disabled while the countdown runs, so taps cannot restart it
                    // early.
                    tv_countdown.setEnabled(false);
                    tv_countdown.setTextColor(Color.parseColor("#FF919191"));
                }
            });
            dateCountDown.startRun();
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
     * The last filled box is inputIndex - 1. For example, after digits 4 and 7 the index is 3, so
     * this clears tv_input2 and sets the index to 2. At 1 there is nothing to clear.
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
        }
        inputIndex--;
    }

    /**
     * Writes the digit into the box at inputIndex and moves the index on. Input is ignored once
     * the index is past 4.
     */
    private void addInput(String input) {
        if (inputIndex > 4) {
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
                // The value joins the four boxes in order, for example 1, 2, 3, 4 gives "1234".
                // Subscribers find it under this key.
                Map<String, String> event = new HashMap<>();
                event.put("BankCardAdd2Activity_add_bank_card_verification_code", tv_input1.getText().toString() + tv_input2.getText().toString() + tv_input3.getText().toString() + tv_input4.getText().toString());
                EventBus.getDefault().post(event);
                // Goes through the overridden dismiss, which also stops the countdown. The
                // increment below still runs and sets the index to 5.
                dismiss();
                break;
        }
        inputIndex++;
    }

    /**
     * Zero decor padding, bottom gravity and MATCH_PARENT width stretch the layout edge to edge
     * along the bottom. The transparent background lets the layout's own background show.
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

    /**
     * Stops the countdown before closing, so its listener no longer updates the label after the
     * dialog is gone.
     */
    @Override
    public void dismiss() {
        if (dateCountDown != null) {
            dateCountDown.stopRun();
        }
        super.dismiss();
    }
}
