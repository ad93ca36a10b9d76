// Stand-in for the web chart library's chart model: keeps what its chained calls set and turns it into options.
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator;

import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAOptions;

public class AAChartModel {

    public String chartType;
    public String[] categories;
    public AASeriesElement[] series;
    public Boolean touchEventEnabled;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }

    public AAChartModel touchEventEnabled(Boolean prop) {
        touchEventEnabled = prop;
        return this;
    }

    /** New options each call. */
    public AAOptions aa_toAAOptions() {
        // Only the categories and the touch flag are carried over. The chartType and series are
        // dropped, though the library's options hold them.
        AAOptions options = new AAOptions();
        options.categories = categories;
        options.touchEventEnabled = Boolean.TRUE.equals(touchEventEnabled);
        return options;
    }
}
