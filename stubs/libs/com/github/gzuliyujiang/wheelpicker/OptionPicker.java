// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the option picker.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/** Picks one item of a list; the listener gets its position and the item itself. */
public class OptionPicker extends PickerDialog<OptionWheelLayout> {
    private List<?> data;
    private OnOptionPickedListener listener;

    public OptionPicker(Activity activity) {
        super(activity, new OptionWheelLayout(activity));
    }

    public WheelView getWheelView() {
        return getWheelLayout().getWheelView();
    }

    public void setData(List<?> data) {
        this.data = data;
        getWheelView().setData(data);
    }

    public void setDefaultPosition(int position) {
        getWheelView().setValue(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onOk() {
        int position = getWheelView().getValue();
        listener.onOptionPicked(position, data.get(position));
    }
}
