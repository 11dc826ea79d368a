// Stand-in for the wheel picker library (com.github.gzuliyujiang.wheelpicker / .wheelview), which no registry serves: the item text.
package com.github.gzuliyujiang.wheelview.contract;

/** Turns a wheel item into the text the wheel shows. */
public interface WheelFormatter {
    String formatItem(Object item);
}
