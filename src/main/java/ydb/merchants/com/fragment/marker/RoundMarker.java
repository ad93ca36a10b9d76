/*
 * Draws the dot at the highlighted point for MyLineChart: a filled white disc, then a ring stroked
 * over it. Radius and ring width are fixed in pixels at construction from the screen density.
 */
package ydb.merchants.com.fragment.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The highlighted point's dot: a white disc ringed in the line's colour, larger than the chart's
 * own dots.
 */
public class RoundMarker {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public RoundMarker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 5dp in pixels; at density 2.0 the radius is 10px.
        radius = 5 * density;
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(Color.WHITE);
        ring.setStyle(Paint.Style.STROKE);
        // A stroke is centred on the circle's edge, so this 2dp ring reaches 1dp outside and 1dp
        // inside the radius.
        ring.setStrokeWidth(2 * density);
        ring.setColor(Color.parseColor("#2AA4FF"));
    }

    /** Draws the dot centred on (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        // The fill goes first so the ring drawn after it stays visible on top of it.
        canvas.drawCircle(x, y, radius, fill);
        canvas.drawCircle(x, y, radius, ring);
    }
}
