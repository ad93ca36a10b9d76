// Stand-in for the line-chart library's chart view: keeps its parts, listener and highlight; tells the listener as a touch does.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart extends View {

    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private Entry highlightedEntry;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** This stand-in logs nothing. */
    public void setLogEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Marks the point the highlight names (the entry closest to its x in its data set) and, when
     * callListener is set, tells the listener: onValueSelected with that entry, or
     * onNothingSelected when the highlight is null or names no point (no data, no such set).
     */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        highlight = e == null ? null : h;
        highlightedEntry = e;
        invalidate();
        if (callListener && selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, h);
            }
        }
    }

    /** The entry the highlight in force points at, or null. */
    public Entry getHighlightedEntry() {
        return highlightedEntry;
    }

    /** Drops the highlight without telling the listener (new data). */
    protected void clearHighlight() {
        highlight = null;
        highlightedEntry = null;
    }

    /** The entry closest to the highlight's x in its data set; null when there is none. */
    protected abstract Entry getEntryForHighlight(Highlight h);

    /** The highlight for a tap at these pixels; null when the chart has no point. */
    protected abstract Highlight getHighlightByTouchPoint(float px, float py);

    /** The pixel position {x, y} of a value. */
    public abstract float[] getPixelForValues(float x, float y);

    /** Draws the data (lines, axis). */
    protected abstract void drawData(Canvas canvas);

    /** Draws what marks the highlighted point, at its pixel position. Nothing here. */
    protected void drawMarkers(Canvas canvas, Entry e, Highlight h, float posX, float posY) {
    }

    /** Where the data is drawn: the view less its padding, a margin and room for the x labels. */
    public RectF getContentRect() {
        float density = getResources().getDisplayMetrics().density;
        float margin = 8 * density;
        float labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()
                ? xAxis.getTextSize() * density * 2 : 0;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        return new RectF(
                getPaddingLeft() + margin,
                getPaddingTop() + margin + (bottom ? 0 : labels),
                getWidth() - getPaddingRight() - margin,
                getHeight() - getPaddingBottom() - margin - (bottom ? labels : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawData(canvas);
        if (highlightedEntry != null) {
            float[] p = getPixelForValues(highlightedEntry.getX(), highlightedEntry.getY());
            drawMarkers(canvas, highlightedEntry, highlight, p[0], p[1]);
        }
    }

    /** A tap highlights the closest point and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // Every tap highlights again, even on the point already marked, while in the
                // library a tap on the highlighted point clears the highlight and calls
                // onNothingSelected. Only a finished tap counts here; the library also highlights
                // while a finger drags.
                highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
