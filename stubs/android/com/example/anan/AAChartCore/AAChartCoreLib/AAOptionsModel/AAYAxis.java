// Stand-in for the web chart library's y axis options: keeps the fixed tick positions, if any.
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AAYAxis {

    /** Null until set: the chart picks its own ticks. */
    public Object[] tickPositions;

    public AAYAxis tickPositions(Object[] prop) {
        tickPositions = prop;
        return this;
    }
}
