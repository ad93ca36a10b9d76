// Stand-in for the web chart library's series: keeps its values, one per category.
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator;

public class AASeriesElement {

    public Object[] data;

    /** Not kept: nothing is drawn. */
    public AASeriesElement name(String prop) {
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }
}
