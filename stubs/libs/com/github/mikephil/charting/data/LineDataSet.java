// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: one line.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color;
    private int circleColor;
    private float circleRadius;
    private boolean drawCircleHole = true;
    private float circleHoleRadius;
    private boolean drawValues = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * The radius is kept as given here, while the library converts it from dp to pixels and
     * ignores radii below 1.
     */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
