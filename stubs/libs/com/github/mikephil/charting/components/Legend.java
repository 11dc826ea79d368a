// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: the chart legend.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
