// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the date picker.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

/** Picks a date in the range set on its wheel layout. */
public class DatePicker extends PickerDialog<DateWheelLayout> {
    private OnDatePickedListener listener;

    public DatePicker(Activity activity) {
        super(activity, new DateWheelLayout(activity));
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        DateWheelLayout wheels = getWheelLayout();
        listener.onDatePicked(wheels.getSelectedYear(), wheels.getSelectedMonth(), wheels.getSelectedDay());
    }
}
