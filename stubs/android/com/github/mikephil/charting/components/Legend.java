// Stand-in for the line-chart library's legend: keeps its form and text colour.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        DEFAULT, NONE
    }

    private LegendForm form = LegendForm.DEFAULT;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }
}
