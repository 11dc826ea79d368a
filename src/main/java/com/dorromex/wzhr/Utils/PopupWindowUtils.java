/*
 * Manages several PopupWindows for one Activity, keyed by their layout resource ID. AddWindow
 * inflates a layout into a focusable PopupWindow and appends it to a list. The other methods then
 * look windows up by that ID to bind child views, to show them with a direction-specific
 * animation, or to dismiss them. Windows slide in from the left, right or bottom of the main
 * layout view, while TOP drops down below the anchor set with setView. Dismissing any window
 * restores the Activity window's alpha to 1.
 */
package com.dorromex.wzhr.Utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorromex.wzhr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能:PopupWindow弹出封装工具类
 */
public class PopupWindowUtils {
    public enum Location{
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }
    private Activity mActivity;
    /**
     * Kept in insertion order. Every lookup returns the first entry whose layout ID matches, so
     * adding the same ID twice leaves the second entry unreachable until the first is removed.
     */
    private List<WindowModel> WML=new ArrayList<>();
    private View MainView;
    private View view;
    /**
     * Measured in dp; ShowWindow converts it with AppUtil.dp2px before using it as the TOP
     * window's vertical offset.
     */
    private int hight=150;

    /**
     * 获取当前的Activity
     * @param act 当前Activity
     * @param MainID 主布局文件ID
     */
    public PopupWindowUtils(Activity act ,int MainID) {
        this.mActivity=act;
        // Inflated with no parent and used only as the parent view passed to showAtLocation for
        // LEFT, RIGHT and BOTTOM windows.
        this.MainView =act.getLayoutInflater().inflate(MainID, null);
    }

    /**
     * 置顶弹出的高度 dp
     * @param hight
     */
    public void setTopHight(int hight) {
        this.hight = hight;
    }

    /**从哪个控制柄开始显示
     *
     * @param anchor 从哪个控制柄开始显示
     */
    public void setView(View anchor){
        // Must be set before showing a TOP window, because that window drops down from this view.
        this.view = anchor;
    }
    /**
     * 添加窗口
     * @param LayoutID 窗口布局文件ID
     * @param Direction 窗口方向
     * @param Width 窗口宽度
     * @param Height 窗口高度
     */
    public void AddWindow(int LayoutID,Location Direction,int Width,int Height){
        //创建PopupWindow布局文件
        View windowView = mActivity.getLayoutInflater().inflate(LayoutID, null);
        //组成PopupWindow
        PopupWindow window=new PopupWindow(windowView,Width,Height,true);
        //PopupWindow消失时恢复背景透明度
        window.setOnDismissListener(() -> backgroundAlpha(1f));
        //PopupWindow取得焦点
        window.setFocusable(true);
        //添加进队列
        WML.add(new WindowModel(windowView, window,LayoutID,Direction,Width,Height));
    }

    /**
     * 获取窗口 通过布局文件ID获取
     * @param LayoutID
     * @return
     */
    public PopupWindow GetWindowView(int LayoutID){
        for (final WindowModel model:WML) {
            if (model.getLayoutID()==LayoutID){
                return model.getPW();
            }
        }
        return null;
    }

    /**
     * 删除窗口
     * @param LayoutID 窗口布局文件ID
     */
    public void RemoveWindowView(int LayoutID){
        WindowModel RemoveModel=null;
        for (final WindowModel model:WML) {
            if (model.getLayoutID()==LayoutID){
                RemoveModel=model;
                break;
            }
        }
        if (RemoveModel!=null){
            // Only the first matching entry is removed, and its PopupWindow is not dismissed here.
            // A window removed while showing stays on screen, but DismissWindow, DismissTop and
            // DismissAll can no longer reach it.
            WML.remove(RemoveModel);
        }
    }

    /**
     * 绑定控件
     * @param <T>
     * @param LayoutID
     * @param ID
     * @return 返回控件
     */
    public <T extends View> T BindChildAtWindow(int LayoutID,int ID)  {
        for (final WindowModel model:WML) {
            if (model.getLayoutID()==LayoutID){
                // Returns null when no window with that layout ID was added. The cast to T is
                // unchecked, so a mismatched type fails at the caller's assignment.
                return model.getView().findViewById(ID);
            }
        }
        return null;
    }

    /**
     * 显示窗口
     * @param LayoutID 窗口布局文件ID
     */
    public void ShowWindow(int LayoutID){
        for (final WindowModel model:WML) {
            if (model.getLayoutID()!=LayoutID){
                continue;
            }
            switch (model.getDirection()){
                case LEFT:
                    model.getPW().setAnimationStyle(R.style.AnimationLeft);
                    model.getPW().showAtLocation(MainView, Gravity.LEFT, 0, 0);
                    break;
                case TOP:
                    model.getPW().setAnimationStyle(R.style.AnimationTop);
                    model.getPW().showAsDropDown(view, 0, AppUtil.dp2px(hight));
                    break;
                case RIGHT:
                    model.getPW().setAnimationStyle(R.style.AnimationRight);
                    model.getPW().showAtLocation(MainView, Gravity.RIGHT, 0, 0);
                    break;
                case BOTTOM:
                    model.getPW().setAnimationStyle(R.style.AnimationBottom);
                    model.getPW().showAtLocation(MainView, Gravity.BOTTOM, 0, 0);
                    break;
            }
            // Stops after the first matching entry; an ID with no entry shows nothing.
            break;
        }
    }

    /**
     * 隐藏窗口
     * @param LayoutID 窗口布局文件ID
     */
    public void DismissWindow(int LayoutID){
        for (final WindowModel model:WML) {
            // Does nothing if the window is not currently showing or if the ID is unknown.
            if (model.getLayoutID()==LayoutID&&model.getPW().isShowing()){
                model.getPW().dismiss();
                break;
            }
        }
    }

    /**
     * 查询是否有窗口显示
     * @return
     */
    public boolean IsShowing(){
        for (final WindowModel model:WML) {
            if(model.getPW().isShowing()){
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭队列中第一个正在显示的窗口
     */
    public void DismissTop(){
        // This is the first showing window in the order the windows were added, not the most
        // recently shown one.
        for (final WindowModel model:WML) {
            if (model.getPW().isShowing()){
                model.getPW().dismiss();
                break;
            }
        }
    }

    /**
     * 关闭显示的所有窗口
     */
    public void DismissAll(){
        for (final WindowModel model:WML) {
            if(model.getPW().isShowing()){
                model.getPW().dismiss();
            }
        }
    }

    /**
     * 设置背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }
}
