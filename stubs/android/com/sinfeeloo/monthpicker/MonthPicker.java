// Stand-in for the month-picker library: a view (used from layout XML) for picking a month.
package com.sinfeeloo.monthpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Opens on the current year with no month picked. Tapping a month marks it and reports the year
 * and month as plain numbers, e.g. "2021" and "3".
 */
public class MonthPicker extends LinearLayout {

    public interface OnMonthSelectEventListener {
        void onMonthSelected(String year, String month);
    }

    private static final int PICKED_COLOR = Color.parseColor("#2BA7FF");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final TextView yearText;
    private final Button[] monthButtons = new Button[12];
    private int shownYear = Calendar.getInstance().get(Calendar.YEAR);
    private int pickedYear = -1;
    private int pickedMonth = -1;
    private OnMonthSelectEventListener listener;

    public MonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout yearRow = new LinearLayout(context);
        yearRow.setOrientation(HORIZONTAL);
        yearRow.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = button("上一年");
        previous.setOnClickListener(v -> showYear(shownYear - 1));
        Button next = button("下一年");
        next.setOnClickListener(v -> showYear(shownYear + 1));
        yearText = new TextView(context);
        yearText.setGravity(Gravity.CENTER);
        yearText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        yearText.setTextColor(TEXT_COLOR);
        yearRow.addView(previous, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        yearRow.addView(yearText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        yearRow.addView(next, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(yearRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = null;
        for (int i = 0; i < 12; i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final int month = i + 1;
            Button b = button(month + "月");
            b.setOnClickListener(v -> pick(month));
            monthButtons[i] = b;
            row.addView(b, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        showYear(shownYear);
    }

    public void setOnMonthSelectEventListener(OnMonthSelectEventListener listener) {
        this.listener = listener;
    }

    private void showYear(int year) {
        shownYear = year;
        yearText.setText(year + "年");
        markPicked();
    }

    private void pick(int month) {
        pickedYear = shownYear;
        pickedMonth = month;
        markPicked();
        if (listener != null) {
            listener.onMonthSelected(String.valueOf(pickedYear), String.valueOf(pickedMonth));
        }
    }

    private void markPicked() {
        for (int i = 0; i < 12; i++) {
            boolean picked = shownYear == pickedYear && i + 1 == pickedMonth;
            monthButtons[i].setTextColor(picked ? Color.WHITE : TEXT_COLOR);
            monthButtons[i].setBackgroundColor(picked ? PICKED_COLOR : Color.parseColor("#F5F5F5"));
        }
    }

    private Button button(String label) {
        Button b = new Button(getContext());
        b.setText(label);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setTextColor(TEXT_COLOR);
        return b;
    }
}
