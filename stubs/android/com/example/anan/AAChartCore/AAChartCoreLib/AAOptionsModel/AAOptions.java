// Stand-in for the web chart library's chart options: keeps the categories, touch events and a y axis; draws nothing.
package com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel;

public class AAOptions {

    public String[] categories;
    public boolean touchEventEnabled;
    public AAYAxis yAxis = new AAYAxis();
}
