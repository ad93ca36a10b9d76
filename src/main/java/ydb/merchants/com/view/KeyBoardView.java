/*
 * A grid keypad for entering a password, built entirely in code from the string array it is given.
 * setKeyBoardData rebuilds the rows, createKey makes each key, and a click reports to the one
 * registered listener. The listener is read when a key is tapped, so it may be set before or after
 * the data.
 */
package ydb.merchants.com.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 密码数字键盘：按 setKeyBoardData 给出的顺序每行三个键，"backspace" 为删除键，"" 为空键（不响应）。
 * 每个键的 tag 为它的数据；每按一次数字键或删除键后回调 onTotalNum。
 */
public class KeyBoardView extends LinearLayout {

    /**
     * Keys per row; the row count follows from the data length.
     */
    private static final int COLUMNS = 3;
    private static final String BACKSPACE = "backspace";

    /**
     * May be null; taps are then ignored.
     */
    private OnKeyBoardItemClickListener onKeyBoardItemClickListener;

    public interface OnKeyBoardItemClickListener {
        void onNumItemClick(View view, String n);

        void onBackSpaceClick(View view);

        void onTotalNum(View view);
    }

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The grey background shows through the 1px margins between keys and reads as grid lines.
        setBackgroundColor(Color.parseColor("#E5E5E5"));
    }

    public void setKeyBoardData(String[] keyBoardData) {
        // Clears the old keys, so calling this again replaces the keypad rather than appending to
        // it.
        removeAllViews();
        LinearLayout row = null;
        // Twelve entries give four rows of three. Ten entries give four rows, the last holding one
        // key that fills that row's width, since every key takes equal weight.
        for (int i = 0; i < keyBoardData.length; i++) {
            // A new row starts at every multiple of three, so row is always set before the first
            // key is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // Height 0 with weight 1 gives every row an equal share of the keypad's height.
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
                rowParams.topMargin = 1;
                addView(row, rowParams);
            }
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            // Only keys after the first in a row get a 1px left gap, and every row a 1px top gap,
            // which forms the divider lines.
            keyParams.leftMargin = i % COLUMNS == 0 ? 0 : 1;
            row.addView(createKey(keyBoardData[i]), keyParams);
        }
    }

    public void setOnKeyBoardItemClickListener(OnKeyBoardItemClickListener onKeyBoardItemClickListener) {
        this.onKeyBoardItemClickListener = onKeyBoardItemClickListener;
    }

    private TextView createKey(String data) {
        TextView key = new TextView(getContext());
        key.setTag(data);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.parseColor("#333333"));
        // The backspace entry is detected once here and reused both for its label and size and
        // inside the click handler.
        boolean backSpace = BACKSPACE.equals(data);
        key.setText(backSpace ? "删除" : data);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, backSpace ? 16 : 22);
        // The backspace key and blank keys get the light grey fill, which sets them apart from the
        // white digit keys.
        key.setBackgroundColor(backSpace || data.isEmpty() ? Color.parseColor("#F5F5F5") : Color.WHITE);
        // A blank entry gets no listener, so tapping it does nothing and fires no callback.
        if (!data.isEmpty()) {
            key.setOnClickListener(v -> {
                if (onKeyBoardItemClickListener == null) {
                    return;
                }
                // The backspace key calls onBackSpaceClick; every other key passes its own text as
                // the digit.
                if (backSpace) {
                    onKeyBoardItemClickListener.onBackSpaceClick(v);
                } else {
                    onKeyBoardItemClickListener.onNumItemClick(v, data);
                }
                // Fires after the digit or backspace callback, so the listener sees the input
                // already updated when it checks the total.
                onKeyBoardItemClickListener.onTotalNum(v);
            });
        }
        return key;
    }
}
