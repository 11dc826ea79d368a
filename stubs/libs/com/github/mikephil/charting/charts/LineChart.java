// Stand-in for the chart library (com.github.mikephil.charting), which no registry serves: the line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

/** Line chart view; see AxesChart. */
public class LineChart extends AxesChart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
