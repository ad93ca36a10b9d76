/*
 * Supplies the pieces MyLineChart draws at a tapped point. DetailsMarkerView builds its text box
 * in code and refills it for each highlighted entry. PositionMarker and RoundMarker only hold
 * paints sized in dp from the screen density and draw when the chart asks them to. The chart calls
 * refreshContent before each draw, so the box is sized to the current text.
 */
package ydb.merchants.com.fragment.marker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.Locale;

/**
 * The highlighted point's details, in a box above it: the day, as the chart's x axis labels it
 * (e.g. "3-15"), and that day's income with two decimals (e.g. "收入：12.50"). The views are built
 * in code.
 */
public class DetailsMarkerView extends MarkerView {

    /**
     * Both text views are created once in the constructor and only their text changes per
     * highlight.
     */
    private final TextView tvDate;
    private final TextView tvIncome;

    public DetailsMarkerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 8dp in pixels; at density 2.0 that is 16px left and right, and half of it, 8px, top and
        // bottom.
        int padding = (int) (8 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        // The border is one dp wide but never under one pixel, so at density 0.75 it stays 1px
        // rather than rounding down to 0.
        background.setStroke((int) Math.max(1, density), Color.parseColor("#2AA4FF"));
        box.setBackground(background);

        tvDate = new TextView(context);
        tvDate.setTextColor(Color.parseColor("#333333"));
        tvDate.setTextSize(11);
        tvIncome = new TextView(context);
        tvIncome.setTextColor(Color.parseColor("#2AA4FF"));
        tvIncome.setTextSize(12);

        box.addView(tvDate);
        box.addView(tvIncome);
        addView(box);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        // With no chart set, getChartView() gives null and the date stays blank instead of
        // throwing; otherwise it shows the x axis formatter's label for the entry's x value.
        tvDate.setText(chart == null ? "" : chart.getXAxis().getFormattedLabel(e.getX()));
        // Locale.US keeps a dot as the decimal separator whatever the device locale; y 12.5 prints
        // as 12.50.
        tvIncome.setText(String.format(Locale.US, "收入：%.2f", e.getY()));
        // The superclass measures and lays out the marker, so it must run after the text is set or
        // the box keeps the previous entry's size.
        super.refreshContent(e, highlight);
    }
}
