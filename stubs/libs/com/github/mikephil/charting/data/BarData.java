// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: the bars of a chart.
package com.github.mikephil.charting.data;

public class BarData {
    private final BarDataSet dataSet;
    private boolean drawValues = true;
    private float valueTextSize;
    private int valueTextColor;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
