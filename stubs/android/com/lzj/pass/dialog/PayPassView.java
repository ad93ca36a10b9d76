// Stand-in for the pay-password dialog library: six password boxes over a number keypad.
package com.lzj.pass.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes the password on its own digit keys (删除 removes the last digit) and shows one dot per
 * digit. The sixth digit reports the six to {@link OnPayClickListener#onPassFinish}; further
 * digits are ignored until one is deleted. 关闭 and 忘记密码？ report onPayClose and onPayForget.
 */
public class PayPassView extends LinearLayout {

    public interface OnPayClickListener {
        /** The six digits entered. */
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    private static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private final Button[] digitKeys = new Button[10];
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button close = key("关闭");
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayClose();
            }
        });
        header.addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = text("请输入支付密码", 18);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        // Keeps the title centred against the close button.
        header.addView(new View(context), new LayoutParams(dp(64), 1));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setOrientation(HORIZONTAL);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(dp(16), dp(16), dp(16), dp(8));
        for (int i = 0; i < LENGTH; i++) {
            TextView box = text("", 20);
            box.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Math.max(1, dp(1)), Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            boxes[i] = box;
            LayoutParams lp = new LayoutParams(dp(44), dp(44));
            lp.setMargins(dp(2), 0, dp(2), 0);
            boxRow.addView(box, lp);
        }
        addView(boxRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView forget = text("忘记密码？", 14);
        forget.setTextColor(Color.parseColor("#2BA7FF"));
        forget.setGravity(Gravity.END);
        forget.setPadding(dp(16), dp(4), dp(16), dp(12));
        forget.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPayForget();
            }
        });
        addView(forget, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Keypad: three rows of three digits, then a blank, a digit and 删除.
        LinearLayout row = null;
        for (int i = 0; i < 12; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View cell;
            if (i == 9) {
                cell = new View(context);
            } else if (i == 11) {
                Button delete = key("删除");
                delete.setOnClickListener(v -> deleteDigit());
                cell = delete;
            } else {
                Button digit = key("");
                digit.setOnClickListener(v -> addDigit(((Button) v).getText().toString()));
                digitKeys[i == 10 ? 9 : i] = digit;
                cell = digit;
            }
            row.addView(cell, new LayoutParams(0, dp(52), 1f));
        }
        labelKeys(false);
    }

    /** Shuffles the digits over the keys (true) or puts them in order 1 to 9 then 0 (false). */
    public PayPassView setRandomNumber(boolean random) {
        labelKeys(random);
        return this;
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    private void labelKeys(boolean random) {
        List<String> digits = new ArrayList<>();
        for (int d = 1; d <= 9; d++) {
            digits.add(String.valueOf(d));
        }
        digits.add("0");
        if (random) {
            Collections.shuffle(digits, new SecureRandom());
        }
        for (int i = 0; i < digitKeys.length; i++) {
            digitKeys[i].setText(digits.get(i));
        }
    }

    private void addDigit(String digit) {
        if (password.length() >= LENGTH) {
            return;
        }
        password.append(digit);
        showBoxes();
        if (password.length() == LENGTH && listener != null) {
            listener.onPassFinish(password.toString());
        }
    }

    private void deleteDigit() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            showBoxes();
        }
    }

    private void showBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    private Button key(String label) {
        Button b = new Button(getContext());
        b.setText(label);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        b.setTextColor(Color.parseColor("#333333"));
        return b;
    }

    private TextView text(String value, int sp) {
        TextView t = new TextView(getContext());
        t.setText(value);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(Color.parseColor("#333333"));
        return t;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
