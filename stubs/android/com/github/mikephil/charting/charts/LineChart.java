// Stand-in for the line-chart library's line chart (a view, also from XML): keeps data, axes, highlight; draws plain lines and dots.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart {

    private final YAxis axisLeft = new YAxis();
    /**
     * Kept but never read: no right axis is drawn and no data set places its y by it, while the
     * library draws both y axes by default.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** This stand-in never scales. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** New data drops the highlight (without telling the listener). */
    public void setData(LineData data) {
        this.data = data;
        clearHighlight();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (data == null) {
            return null;
        }
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX());
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        if (data == null) {
            return null;
        }
        RectF rect = getContentRect();
        float x = xMin() + (px - rect.left) / Math.max(1f, rect.width()) * (xMax() - xMin());
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            Entry e = data.getDataSetByIndex(i).getEntryForXValue(x);
            if (e == null) {
                continue;
            }
            float[] p = getPixelForValues(e.getX(), e.getY());
            float distance = (float) Math.hypot(p[0] - px, p[1] - py);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    // The shown range: the axis's fixed bounds, else the data's (the left axis places y).

    private float xMin() {
        XAxis x = getXAxis();
        return x.isAxisMinCustom() ? x.getAxisMinimum() : data == null ? 0f : data.getXMin();
    }

    private float xMax() {
        XAxis x = getXAxis();
        float max = x.isAxisMaxCustom() ? x.getAxisMaximum() : data == null ? 0f : data.getXMax();
        return max > xMin() ? max : xMin() + 1f;
    }

    private float yMin() {
        // Uses the data's exact range, while the library's y axis adds 10% space above and below
        // unless its bounds are fixed.
        return axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : data == null ? 0f : data.getYMin();
    }

    private float yMax() {
        float max = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : data == null ? 0f : data.getYMax();
        return max > yMin() ? max : yMin() + 1f;
    }

    @Override
    public float[] getPixelForValues(float x, float y) {
        RectF rect = getContentRect();
        float px = rect.left + (x - xMin()) / (xMax() - xMin()) * rect.width();
        float py = rect.bottom - (y - yMin()) / (yMax() - yMin()) * rect.height();
        return new float[]{px, py};
    }

    @Override
    protected void drawData(Canvas canvas) {
        // No y axis, grid line, legend or description is drawn, though the library draws them by
        // default.
        float density = getResources().getDisplayMetrics().density;
        RectF rect = getContentRect();
        XAxis xAxis = getXAxis();
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(xAxis.getTextColor());
            float y = bottom ? rect.bottom : rect.top;
            canvas.drawLine(rect.left, y, rect.right, y, paint);
        }
        if (data == null) {
            return;
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(xAxis.getTextSize() * density);
            paint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(xAxis.getGranularity(), 1e-3f);
            float labelY = bottom ? rect.bottom + xAxis.getTextSize() * density * 1.5f : rect.top - xAxis.getTextSize() * density * 0.5f;
            float lastEnd = -Float.MAX_VALUE;
            for (float x = (float) Math.ceil(xMin() / step) * step; x <= xMax(); x += step) {
                String label = xAxis.getFormattedLabel(x);
                float px = getPixelForValues(x, 0)[0];
                float half = paint.measureText(label) / 2 + 2 * density;
                if (px - half >= lastEnd) {
                    canvas.drawText(label, px, labelY, paint);
                    lastEnd = px + half;
                }
            }
        }
        for (ILineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                float[] pa = getPixelForValues(a.getX(), a.getY());
                float[] pb = getPixelForValues(b.getX(), b.getY());
                canvas.drawLine(pa[0], pa[1], pb[0], pb[1], paint);
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float[] p = getPixelForValues(e.getX(), e.getY());
                    // Fixed 2.5 dp filled dots, while the library's default is an 8 dp circle with
                    // a hole.
                    canvas.drawCircle(p[0], p[1], 2.5f * density, paint);
                }
            }
        }
    }
}
