// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: the y axis settings.
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean enabled = true;
    private boolean drawLabels = true;
    private float textSize;
    private float xOffset;
    private float axisMinimum;
    private float spaceTop;
    private int gridColor;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** Room above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
