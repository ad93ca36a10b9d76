// Stand-in for the line-chart library's legend: the chart draws none, so its form is not kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        /**
         * The library also has EMPTY, DEFAULT, SQUARE, CIRCLE and LINE.
         */
        NONE
    }

    public void setForm(LegendForm form) {
    }
}
