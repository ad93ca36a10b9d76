// Stand-in for the web chart library's touch message: the category and index of the point touched.
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator;

public class AAMoveOverEventMessageModel {

    public String category;
    public Integer index;
}
