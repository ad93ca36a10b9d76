// Stand-in for the web chart library's chart options: keeps type, categories, series, y axis and touch events; draws nothing.
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

import com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator.AASeriesElement;

public class AAOptions {

    public String chartType;
    public String[] categories;
    public AASeriesElement[] series;
    public boolean touchEventEnabled;
    public AAYAxis yAxis = new AAYAxis();
}
