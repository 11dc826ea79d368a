// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the time pick.
package com.github.gzuliyujiang.wheelpicker.contract;

/** hour runs from 0 to 23; second is 0 as the picker shows hours and minutes. */
public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
