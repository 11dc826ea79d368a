// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the time picker.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

/** Picks an hour and a minute. */
public class TimePicker extends PickerDialog<TimeWheelLayout> {
    private OnTimePickedListener listener;

    public TimePicker(Activity activity) {
        super(activity, new TimeWheelLayout(activity));
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        listener.onTimePicked(getWheelLayout().getSelectedHour(), getWheelLayout().getSelectedMinute(), 0);
    }
}
