// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the date pick.
package com.github.gzuliyujiang.wheelpicker.contract;

/** month runs from 1 to 12. */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
