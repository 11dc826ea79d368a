/*
 * Chooses where to place a pop-up view near a point on the screen. It measures the pop-up and
 * compares its size with the room left below and to the right of the point. It returns an x, y
 * pair that flips the pop-up above the point or to its left when it would not fit.
 */
package com.dorromex.wzhr.Utils;

import android.content.Context;
import android.view.View;

/**
 * @功能: 弹出窗口工具类
 */
public class PopupWindowUtil {

    /**
     * @param anchorView    需要弹出PopView的锚点View
     * @param popView       需要显示的PopView
     * @param onScreenx     x坐标，相对于屏幕
     * @param onScreeny     y坐标，相当于屏幕
     * @return 弹窗在屏幕上的x、y坐标
     */
    public static int[] calculatePopWindowPos(final View anchorView,
                                              final View popView, int onScreenx,
                                              int onScreeny) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = { onScreenx, onScreeny };
        anchorView.getHeight();

// 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        // Passing 0, 0 measures with unspecified specs, so the measured size is the pop-up's own
        // wrapped size before it is shown.
        popView.measure(0, 0);
        final int pHeight = popView.getMeasuredHeight(); // popupHeight;
        final int pWidth = popView.getMeasuredWidth(); // popupWidth;
// 判断剩余空间是否放得下弹窗
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1]) < pHeight;
        final boolean isNeedShowLeft = (screenWidth - anchorLoc[0]) > pWidth;
        if(isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - pHeight;         // 展示在上面
        }else if(!isNeedShowUp){
            windowPos[1] = anchorLoc[1];                     // 展示在下面
        }
// 宽度
        if (isNeedShowLeft){
            windowPos[0] = anchorLoc[0];
        }
        else{
            windowPos[0] = anchorLoc[0] - pWidth;
        }
        return windowPos;
    }

    /**
     * 获取屏幕的高度
     *
     * @param context 上下文
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
