// Stand-in for the line-chart library's line data set type: what a chart reads to find, place and draw points.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** The entry whose x is closest to the given x, or null when the set is empty. */
    Entry getEntryForXValue(float x);

    int getColor();

    int getCircleColor();

    float getLineWidth();

    boolean isDrawCirclesEnabled();
}
