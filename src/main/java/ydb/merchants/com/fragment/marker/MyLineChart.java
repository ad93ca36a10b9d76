/*
 * A LineChart that draws up to three optional markers at each highlighted point. The three setters
 * store a marker and invalidate, so the next frame shows it. drawMarkers paints the markers from
 * back to front, refreshing the details box just before drawing it. Detaching from the window
 * drops all three references, and isMarkerAllNull lets the fragment tell when it must recreate
 * them.
 */
package ydb.merchants.com.fragment.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The home income chart. At the highlighted point it draws, in this order, the indicator line
 * (PositionMarker), the dot (RoundMarker) and the details box (DetailsMarkerView); each is drawn
 * only when set.
 *
 * <p>The markers hold the activity, so the chart lets them go when it leaves the window.
 * isMarkerAllNull then reports true, and IndexFragment creates them again (on resume, or on the next
 * selected point) before highlighting.
 */
public class MyLineChart extends LineChart {

    /**
     * The three markers are independent; any of them can be null, and a null one is simply skipped
     * when drawing.
     */
    private DetailsMarkerView detailsMarkerView;
    private PositionMarker positionMarker;
    private RoundMarker roundMarker;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        this.detailsMarkerView = detailsMarkerView;
        // invalidate() asks for a redraw, so a marker set while a point is highlighted appears
        // without a new tap.
        invalidate();
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        this.positionMarker = positionMarker;
        invalidate();
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        this.roundMarker = roundMarker;
        invalidate();
    }

    /** True when none of the three markers is set. */
    public boolean isMarkerAllNull() {
        // Only true when all three are null, as after a detach; if just one is set this returns
        // false and the others are not recreated.
        return detailsMarkerView == null && positionMarker == null && roundMarker == null;
    }

    /**
     * posX and posY are the highlighted point's pixel position. Drawing order is the z-order: the
     * dashed line first, the dot over it, the text box on top.
     */
    @Override
    protected void drawMarkers(Canvas canvas, Entry e, Highlight h, float posX, float posY) {
        if (positionMarker != null) {
            // The content rect is the data area inside the axes, so the line spans exactly the
            // plot's height at the point's x.
            RectF content = getContentRect();
            positionMarker.draw(canvas, posX, content.top, content.bottom);
        }
        if (roundMarker != null) {
            roundMarker.draw(canvas, posX, posY);
        }
        if (detailsMarkerView != null) {
            // Refreshed with this entry before drawing so the box shows this point's date and
            // amount and is laid out to fit them.
            detailsMarkerView.refreshContent(e, h);
            detailsMarkerView.draw(canvas, posX, posY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The superclass detach runs first, then the references are dropped.
        super.onDetachedFromWindow();
        detailsMarkerView = null;
        positionMarker = null;
        roundMarker = null;
    }
}
