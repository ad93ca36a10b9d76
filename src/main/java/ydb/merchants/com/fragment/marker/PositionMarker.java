/*
 * Draws a dashed vertical line through the highlighted point for MyLineChart. The paint is built
 * once in the constructor from the screen density, and draw() only strokes a line with it.
 */
package ydb.merchants.com.fragment.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * The highlighted point's indicator: a dashed vertical line through the point, across the chart's
 * data area, in the line's colour.
 */
public class PositionMarker {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PositionMarker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#2AA4FF"));
        // One dp wide; at density 3.0 that is 3px.
        paint.setStrokeWidth(density);
        // Dashes 4dp long with 3dp gaps, starting at phase 0; at density 3.0 that is 12px on and
        // 9px off.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    /** Draws the line at x from top to bottom. */
    public void draw(Canvas canvas, float x, float top, float bottom) {
        // x stays the same at both ends, so the line is always vertical.
        canvas.drawLine(x, top, x, bottom, paint);
    }
}
