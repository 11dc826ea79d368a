// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the option pick.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
