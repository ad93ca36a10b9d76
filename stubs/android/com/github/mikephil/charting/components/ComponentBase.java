// Stand-in for the line-chart library's chart parts: keeps whether a part is shown and its text colour and size.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** In dp. */
    public void setTextSize(float size) {
        // No 6 to 24 dp limit here, unlike the library, which also returns pixels.
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }
}
