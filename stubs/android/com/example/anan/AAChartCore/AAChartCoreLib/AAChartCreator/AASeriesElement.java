// Stand-in for the web chart library's series: keeps a name and its values, one per category.
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator;

public class AASeriesElement {

    public String name;
    public Object[] data;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }
}
