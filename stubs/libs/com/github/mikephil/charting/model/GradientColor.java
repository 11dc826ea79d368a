// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: a bar gradient.
package com.github.mikephil.charting.model;

public class GradientColor {
    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
