// Stand-in for the date-picker library: the picker dialog, one scrolling column per shown field.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The picker starts at the current date and time. Each column lists its values; a tap picks one
 * (marked in blue, scrolled to the middle). Columns that are not shown keep the values of the
 * date last confirmed (at first, now); the day is kept within the picked month. 确定 closes the
 * dialog and reports the date; 取消 closes it and calls the cancel listener. The columns open
 * again on the date last confirmed. Of the fields setType names, only year, month and day get a
 * column: the app shows no time of day.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
    private static final String[] LABELS = {"年", "月", "日"};
    private static final int[] MIN = {1900, 1, 1};
    private static final int[] MAX = {2100, 12, 31};
    private static final int PICKED_COLOR = Color.parseColor("#2BA7FF");
    private static final int OTHER_COLOR = Color.parseColor("#999999");
    private static final int ROW_DP = 40;
    private static final int VISIBLE_ROWS = 5;

    private final Context context;
    private final OnTimeSelectListener listener;
    private final View.OnClickListener cancelListener;
    private final boolean[] type;
    private final Calendar selected = Calendar.getInstance();
    private final Column[] columns = new Column[3];
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener,
                          View.OnClickListener cancelListener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.cancelListener = cancelListener;
        this.type = type;
        selected.set(Calendar.MILLISECOND, 0);
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        if (columns[2] != null) {
            columns[2].setMax(MAX[2]);
        }
        for (int i = 0; i < 3; i++) {
            if (columns[i] != null) {
                columns[i].setValue(shownValue(selected, i));
            }
        }
        updateDayRange();
        dialog.show();
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        Button cancel = button("取消");
        Button confirm = button("确定");
        View space = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int pad = dp(8);
        wheels.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 3; i++) {
            if (!type[i]) {
                continue;
            }
            Column column = new Column(context, MIN[i], MAX[i], i < 2);
            columns[i] = column;
            wheels.addView(column, new LinearLayout.LayoutParams(dp(i == 0 ? 72 : 52), dp(ROW_DP * VISIBLE_ROWS)));
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setTextColor(Color.parseColor("#333333"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            label.setPadding(dp(2), 0, dp(10), 0);
            wheels.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(v -> {
            d.dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        confirm.setOnClickListener(v -> {
            selected.setTimeInMillis(pickedDate().getTimeInMillis());
            d.dismiss();
            if (listener != null) {
                listener.onTimeSelect(selected.getTime(), null);
            }
        });

        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    /** The date the columns show now, hidden fields taken from the last confirmed date. */
    private Calendar pickedDate() {
        Calendar c = monthShown();
        int day = columns[2] != null ? columns[2].getValue() : selected.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** The first day of the month the year and month columns show (or last confirmed). */
    private Calendar monthShown() {
        Calendar c = (Calendar) selected.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (columns[0] != null) {
            c.set(Calendar.YEAR, columns[0].getValue());
        }
        if (columns[1] != null) {
            c.set(Calendar.MONTH, columns[1].getValue() - 1);
        }
        return c;
    }

    /** Keeps the day column within the month the year and month columns show. */
    private void updateDayRange() {
        if (columns[2] != null) {
            columns[2].setMax(monthShown().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private static int shownValue(Calendar c, int column) {
        int value = c.get(FIELDS[column]);
        return column == 1 ? value + 1 : value;
    }

    private Button button(String text) {
        Button b = new Button(context);
        b.setText(text);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setTextColor(PICKED_COLOR);
        b.setBackgroundColor(Color.TRANSPARENT);
        return b;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * One field: its values from min to max, one row each; the picked one is blue and kept in the
     * middle. The upper end can be lowered (days of a short month): rows above it are hidden.
     */
    private final class Column extends ScrollView {
        private final int min;
        private final LinearLayout rows;
        private final boolean changesMonth;
        private int max;
        private int value;
        private boolean centerPending = true;

        Column(Context context, int min, int max, boolean changesMonth) {
            super(context);
            this.min = min;
            this.max = max;
            this.value = min;
            this.changesMonth = changesMonth;
            setVerticalScrollBarEnabled(false);
            rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            // Room above the first and below the last row, so either can sit in the middle.
            int edge = dp(ROW_DP * (VISIBLE_ROWS / 2));
            rows.setPadding(0, edge, 0, edge);
            for (int v = min; v <= max; v++) {
                TextView row = new TextView(context);
                row.setText(String.valueOf(v));
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                final int rowValue = v;
                // Only a tap changes the value here. Scrolling a column by hand picks nothing,
                // unlike the library's wheels, where the row that comes to rest in the middle is
                // the one picked.
                row.setOnClickListener(view -> {
                    setValue(rowValue);
                    if (this.changesMonth) {
                        updateDayRange();
                    }
                });
                rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_DP)));
            }
            addView(rows, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mark();
        }

        int getValue() {
            return value;
        }

        void setValue(int newValue) {
            value = Math.max(min, Math.min(max, newValue));
            mark();
            center();
        }

        void setMax(int newMax) {
            max = newMax;
            for (int i = 0; i < rows.getChildCount(); i++) {
                rows.getChildAt(i).setVisibility(min + i <= max ? View.VISIBLE : View.GONE);
            }
            setValue(value);
        }

        private void mark() {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView row = (TextView) rows.getChildAt(i);
                boolean picked = min + i == value;
                row.setTextColor(picked ? PICKED_COLOR : OTHER_COLOR);
                row.setTypeface(picked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }

        private void center() {
            if (getHeight() == 0 || rows.isLayoutRequested()) {
                centerPending = true;
                requestLayout();
                return;
            }
            centerPending = false;
            View row = rows.getChildAt(value - min);
            scrollTo(0, row.getTop() + row.getHeight() / 2 - getHeight() / 2);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (centerPending) {
                center();
            }
        }
    }
}
