// Stand-in for the line-chart library's value formatter: turns an axis value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /**
     * Abstract here, while the library's default returns String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
