// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: a point.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
