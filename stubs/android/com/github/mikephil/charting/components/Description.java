// Stand-in for the line-chart library's description: keeps whether it is shown.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
