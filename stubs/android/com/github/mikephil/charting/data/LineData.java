// Stand-in for the line-chart library's line data: keeps its data sets in order and gives the range of their points.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(ILineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The set at that index, or null when there is none. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The chart writes no values on its points. */
    public void setDrawValues(boolean enabled) {
    }

    // Ranges over the points of every set; 0 when there are none.

    public float getXMin() {
        return extreme(false, false);
    }

    public float getXMax() {
        return extreme(false, true);
    }

    public float getYMin() {
        return extreme(true, false);
    }

    public float getYMax() {
        return extreme(true, true);
    }

    /**
     * Rescans every point on each call, so points added to a set count at once, while the library
     * caches these until notifyDataChanged.
     */
    private float extreme(boolean ofY, boolean greatest) {
        Float best = null;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = ofY ? e.getY() : e.getX();
                if (best == null || (greatest ? v > best : v < best)) {
                    best = v;
                }
            }
        }
        return best == null ? 0f : best;
    }
}
