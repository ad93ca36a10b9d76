// Stand-in for the line-chart library's marker view: a layout refreshed with the highlighted point, drawn above it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends FrameLayout {

    private Chart chartView;

    public MarkerView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChartView(Chart chart) {
        chartView = chart;
    }

    public Chart getChartView() {
        return chartView;
    }

    /** Called with the point before drawing; subclasses fill their views, then call this to lay out. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws this view centred above (posX, posY), or below it when there is no room above. */
    public void draw(Canvas canvas, float posX, float posY) {
        float gap = 6 * getResources().getDisplayMetrics().density;
        // Centred above the point with a gap, while the library's marker, with no offset set, puts
        // its top-left corner at the point and moves it back inside the chart.
        float left = posX - getWidth() / 2f;
        float top = posY - getHeight() - gap;
        if (chartView != null) {
            left = Math.max(0, Math.min(left, chartView.getWidth() - getWidth()));
            if (top < 0) {
                top = posY + gap;
            }
        }
        int saved = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
