// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: one row of bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int barShadowColor;
    private List<GradientColor> gradientColors;
    private ValueFormatter valueFormatter;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    /** Bar i takes gradient i, going round the list. */
    public void setGradientColors(List<GradientColor> colors) {
        gradientColors = colors;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
