// Stand-in for the web chart library's y axis options: nothing is drawn, so the tick positions are not kept.
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AAYAxis {

    public AAYAxis tickPositions(Object[] prop) {
        return this;
    }
}
