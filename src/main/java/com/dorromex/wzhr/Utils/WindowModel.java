/*
 * Holds one popup's content view, its PopupWindow, a layout id and a placement, fixed at
 * construction and read through getters.
 */
package com.dorromex.wzhr.Utils;

import android.view.View;
import android.widget.PopupWindow;

/**
 * One window of PopupWindowUtils. Width and height stay with the PopupWindow itself.
 */
public class WindowModel {
    private final View view;
    private final PopupWindow pw;
    private final int layoutID;
    private final PopupWindowUtils.Location direction;

    /**
     * width and height are not stored, so no getter returns them.
     */
    public WindowModel(View view, PopupWindow pw, int layoutID, PopupWindowUtils.Location direction, int width, int height) {
        this.view = view;
        this.pw = pw;
        this.layoutID = layoutID;
        this.direction = direction;
    }

    public View getView() {
        return view;
    }

    public PopupWindow getPW() {
        return pw;
    }

    public int getLayoutID() {
        return layoutID;
    }

    public PopupWindowUtils.Location getDirection() {
        return direction;
    }
}
