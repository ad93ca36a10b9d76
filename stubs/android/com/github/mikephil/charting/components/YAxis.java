// Stand-in for the line-chart library's value axis: shown or not, and its fixed range if any.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
