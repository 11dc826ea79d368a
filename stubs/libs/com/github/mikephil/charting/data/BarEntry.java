// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: a bar.
package com.github.mikephil.charting.data;

/** x is the bar's place on the x axis, y its length. */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
