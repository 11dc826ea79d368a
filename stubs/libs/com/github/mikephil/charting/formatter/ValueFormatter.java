// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: value labels.
package com.github.mikephil.charting.formatter;

/** Turns an axis or bar value into its label. */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
