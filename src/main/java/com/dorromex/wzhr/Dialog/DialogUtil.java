/*
 * Builds and shows the app's popup dialogs through static helpers that any activity can call with
 * itself as the host. Most helpers inflate a layout into an AlertDialog, wire its buttons, then
 * call show() and set the window's gravity and size. Three helpers instead configure wheel pickers
 * from a picker library and style them the same way. Results go back to the caller through small
 * listener interfaces or by starting another activity, and ShowOldMember hands its listener on to
 * ShowApplyFreeVip. The only stored state is one static listener field, which the constructor and
 * setListen write.
 */
package com.dorromex.wzhr.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseLoginActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonBingActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginRegisterActivity;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Activity.My.UpVipActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;

import java.util.Calendar;
import java.util.List;

public class DialogUtil {

    //Sure弹窗
    private static DialogUtilListen dialogUtilListen;

    /**
     * The listener is stored in a static field, so every instance and the class itself share it.
     * Constructing a second DialogUtil replaces the listener set by the first. ShowSure takes its
     * own listener parameter, which shadows this field inside that method.
     */
    public DialogUtil(DialogUtilListen listen) {
        dialogUtilListen = listen;
    }

    /**
     * This writes the same static field as the constructor, so the latest call wins for the whole
     * process rather than per instance.
     */
    public void setListen(DialogUtilListen listen) {
        dialogUtilListen = listen;
    }

    /**
     * Callback for a single confirmation. ShowSure calls OnSure when the confirm text is tapped,
     * before the dialog is dismissed.
     */
    public interface DialogUtilListen {
        void OnSure();
    }


    /**
     * 购买提示弹窗1，个人和企业均可用
     */
    public static void ShowBuyProp(Activity mActivity) {
        // Inflating with a null parent means the XML root's own layout_ size attributes are not
        // applied. The window size set after show() decides how big the dialog is.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.buy_prop_dialog, null);
        // The dialog is created here but only shown at the end, so the click handlers below can
        // capture it and dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_buy = mView.findViewById(R.id.iv_cancel_buy);
        Button button_buy_prop = mView.findViewById(R.id.button_buy_prop);
        //取消按钮
        iv_cancel_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //立即购买
        button_buy_prop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase button finishes the calling activity and then dismisses the dialog.
                // No listener is involved, so whatever lies beneath the caller on the back stack
                // becomes visible.
                mActivity.finish();
                dialog.dismiss();
            }
        });
        // Taps outside are ignored, but the back key still cancels because setCancelable keeps its
        // default value.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own shape and corners show,
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Gravity and size are changed after show(), once the window has been set up, so centre
        // placement and WRAP_CONTENT apply to the live window. The same ordering is repeated in
        // every AlertDialog helper below.
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * 会员逾期弹窗,个人用
     */
    public static void ShowVipPastDue(Activity mActivity) {
        // This is a display-only notice: the close icon is the only wired control and there is no
        // callback.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.vip_past_due_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_vip_past = mView.findViewById(R.id.iv_cancel_vip_past);
        //取消按钮
        iv_cancel_vip_past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }


    /**
     * 企业认证提示弹窗 ,企业用
     */
    public static void ShowAuthenticatione(Activity mActivity, int number, AuthenticationeListen listen) {
        // Shows a prompt to certify the enterprise. It reports the user's choice through
        // AuthenticationeListen, and the free-post count is inserted into its text.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.authenticatione_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_authentication = mView.findViewById(R.id.iv_cancel_authentication);
        TextView tv_free_post_number = mView.findViewById(R.id.tv_free_post_number);
        Button button_up_authentication = mView.findViewById(R.id.button_up_authentication);
        // With number 3, the text is two fixed lines followed by "可免费发布3个岗位", with newlines
        // between the lines.
        tv_free_post_number.setText("已完善企业信息\n" + "完成企业认证\n" + "可免费发布" + number + "个岗位");
        //取消按钮
        iv_cancel_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so callers must pass one. It is
                // notified before the dialog is dismissed.
                listen.OnCancle();
                dialog.dismiss();
            }
        });
        //去认证
        button_up_authentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The certify button does no navigation itself; what happens next is left entirely
                // to the listener's OnAuthenticatione.
                listen.OnAuthenticatione();
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * These are the two outcomes of ShowAuthenticatione: OnCancle for the close icon and
     * OnAuthenticatione for the certify button. Closing with the back key calls neither one.
     */
    public interface AuthenticationeListen {
        void OnCancle();

        void OnAuthenticatione();
    }


    /**
     * 企业认证 查看弹窗 ,企业用
     */
    public static void ShowAuthenticationeTip(Activity mActivity) {
        // This is a read-only tip with one close icon and no callback.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.authenticatione_tip_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_authentication_tip = mView.findViewById(R.id.iv_cancel_authentication_tip);
        //取消按钮
        iv_cancel_authentication_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }


    /**
     * 升级VIP会员提示 个人用
     */
    public static void ShowUpVipDilaog(Activity mActivity) {
        // Offers a VIP upgrade. Its button navigates directly instead of reporting to a listener.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.upvip_dilaog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_up_vip = mView.findViewById(R.id.iv_cancel_up_vip);
        Button button_up_vip = mView.findViewById(R.id.button_up_vip);
        //取消按钮
        iv_cancel_up_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //升级vip
        button_up_vip.setOnClickListener(v -> {
            // The dialog is dismissed before UpVipActivity starts. The calling activity is not
            // finished, so it stays beneath the upgrade screen.
            dialog.dismiss();
            mActivity.startActivity(new Intent(mActivity, UpVipActivity.class));
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }


    /**
     * 刷新提示弹窗 个人和企业相同用
     */
    public static void ShowRefreshDilaog(Activity mActivity) {
        // This is a refresh notice whose only wired control is the close icon.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.refresh_dilaog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_refresh = mView.findViewById(R.id.iv_cancel_refresh);
        //取消按钮
        iv_cancel_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }


    /**
     * 申请举报弹窗 个人和企业相同用
     */
    public static void ShowApplyReportDilaog(Activity mActivity) {
        // This is a report-application notice whose only wired control is the close icon.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.apply_report_dilaog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_report = mView.findViewById(R.id.iv_cancel_report);
        //取消按钮
        iv_cancel_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * 选项选择弹窗
     */
    public static void ShowPick(Activity mActivity, List<?> data, String title, WheelFormatter formatter, OnOptionPickedListener listener) {
        // OptionPicker is the library's own bottom dialog, not an AlertDialog, so the window
        // resizing used elsewhere is not applied here. Styling goes through the picker's exposed
        // views instead.
        OptionPicker picker = new OptionPicker(mActivity);
        picker.setTitle(title);
        picker.getTitleView().setTextSize(16);
        picker.getTitleView().getPaint().setFakeBoldText(true);
        // The cast assumes the picker places its top divider inside a LinearLayout. Left and right
        // margins of AppUtil.dp2px(20) inset the divider, and the same inset is given to the wheel
        // below so both line up.
        LinearLayout.LayoutParams topLineParams = (LinearLayout.LayoutParams) picker.getTopLineView().getLayoutParams();
        topLineParams.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getTopLineView().setLayoutParams(topLineParams);
        // The indicator lines are turned off, and the selected row is marked only by the curtain
        // shading in the colour set next.
        picker.getWheelView().setIndicatorEnabled(false);
        picker.getWheelView().setCurtainEnabled(true);
        picker.getWheelView().setCurtainColor(Color.parseColor("#F4F4F4"));
        LinearLayout.LayoutParams wheelParams = (LinearLayout.LayoutParams) picker.getWheelView().getLayoutParams();
        wheelParams.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getWheelView().setLayoutParams(wheelParams);
        picker.getOkView().setTextColor(Color.parseColor("#FE8000"));
        // data may hold any element type. The formatter passed in turns each element into the text
        // shown on its wheel row.
        picker.setData(data);
        // Position 0 preselects the first element of data each time the picker opens, regardless
        // of any earlier choice.
        picker.setDefaultPosition(0);
        picker.getWheelLayout().getWheelView().setFormatter(formatter);
        // The listener is called when OK is tapped. This method returns right after show() and
        // gives no result itself.
        picker.setOnOptionPickedListener(listener);
        picker.show();
    }

    /**
     * 日期选择器
     */
    public static void ShowDataPicker(Activity mActivity, String title, Calendar startCal, Calendar endCal, Calendar nowCal, int dateMode, OnDatePickedListener listener) {
        // Shows a date wheel picker with the same title, divider, curtain and OK styling as
        // ShowPick. The caller chooses the wheels, the range and the starting date.
        DatePicker picker = new DatePicker(mActivity);
        picker.setTitle(title);
        picker.getTitleView().setTextSize(16);
        picker.getTitleView().setTextColor(Color.parseColor("#333333"));
        picker.getTitleView().getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams topLineParams = (LinearLayout.LayoutParams) picker.getTopLineView().getLayoutParams();
        topLineParams.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getTopLineView().setLayoutParams(topLineParams);
        picker.getWheelLayout().setIndicatorEnabled(false);
        picker.getWheelLayout().setCurtainEnabled(true);
        picker.getWheelLayout().setCurtainColor(Color.parseColor("#F4F4F4"));
        LinearLayout.LayoutParams wheelParams = (LinearLayout.LayoutParams) picker.getWheelLayout().getLayoutParams();
        wheelParams.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getWheelLayout().setLayoutParams(wheelParams);
        picker.getOkView().setTextColor(Color.parseColor("#FE8000"));
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        // dateMode is passed straight to the wheel layout and selects which date wheels are shown,
        // using the library's date-mode values.
        wheelLayout.setDateMode(dateMode);
        // Each Calendar is wrapped as a DateEntity. startCal and endCal bound the selectable
        // range, and nowCal is the initially selected date, which the range is expected to
        // contain.
        wheelLayout.setRange(DateEntity.target(startCal), DateEntity.target(endCal), DateEntity.target(nowCal));
        // Turns off the library's reset of linked wheels, so the lower wheels are not set back to
        // their first value when an upper wheel changes.
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setOnDatePickedListener(listener);
        picker.show();
    }

    /**
     * 时间选择器
     */
    public static void ShowTimePick(Activity mActivity, String title, OnTimePickedListener listener) {
        // Shows a time wheel picker styled like the date picker. No range or default time is set
        // here, so the picker's own defaults apply.
        TimePicker picker = new TimePicker(mActivity);
        picker.setTitle(title);
        picker.getTitleView().setTextSize(16);
        picker.getTitleView().setTextColor(Color.parseColor("#333333"));
        picker.getTitleView().getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams topLineParams = (LinearLayout.LayoutParams) picker.getTopLineView().getLayoutParams();
        topLineParams.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getTopLineView().setLayoutParams(topLineParams);
        picker.getWheelLayout().setIndicatorEnabled(false);
        picker.getWheelLayout().setCurtainEnabled(true);
        picker.getWheelLayout().setCurtainColor(Color.parseColor("#F4F4F4"));
        LinearLayout.LayoutParams wheelParams = (LinearLayout.LayoutParams) picker.getWheelLayout().getLayoutParams();
        wheelParams.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getWheelLayout().setLayoutParams(wheelParams);
        picker.getOkView().setTextColor(Color.parseColor("#FE8000"));
        // The time mode is fixed here rather than taken from the caller, unlike dateMode in
        // ShowDataPicker.
        picker.getWheelLayout().setTimeMode(0);
        picker.setOnTimePickedListener(listener);
        picker.show();
    }

    /**
     * 提示弹窗
     */
    public static void ShowTip(Activity mActivity, String tip) {
        // Shows a message supplied by the caller; the confirm text only dismisses the dialog.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.tip_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        TextView tv_tip_content = mView.findViewById(R.id.tv_tip_content);
        TextView tv_tip_sure = mView.findViewById(R.id.tv_tip_sure);
        tv_tip_content.setText(tip);
        //确定按钮
        tv_tip_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * 确定提示
     */
    public static void ShowSure(Activity mActivity, String tip, DialogUtilListen dialogUtilListen) {
        // Asks the user to confirm the tip text. Only the confirm action reports back to the
        // caller.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.sure_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        TextView tv_sure_tip = mView.findViewById(R.id.tv_sure_tip);
        TextView tv_sure = mView.findViewById(R.id.tv_sure);
        TextView tv_cancel_sure = mView.findViewById(R.id.tv_cancel_sure);
        tv_sure_tip.setText(tip);
        //确定按钮
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the method parameter, not the static field. With a null listener, the
                // confirm text just closes the dialog.
                if (dialogUtilListen != null) {
                    dialogUtilListen.OnSure();
                }
                dialog.dismiss();
            }
        });
        //取消按钮
        tv_cancel_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without any callback, so the caller cannot tell it apart from
                // closing with the back key.
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * 专属二维码
     */
    public static void ShowCode(Activity mActivity, String code) {
        // Shows an image loaded from the code string with a close icon. The source can be anything
        // Glide's load(String) accepts.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.exclusive_code_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_code = mView.findViewById(R.id.iv_cancel_code);
        ImageView iv_exclusive_code = mView.findViewById(R.id.iv_exclusive_code);
        // Glide loads the image asynchronously and ties the request to the activity's lifecycle,
        // so the picture may appear after the dialog is already visible.
        Glide.with(mActivity).load(code).into(iv_exclusive_code);
        //取消按钮
        iv_cancel_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * Contract for the download started from ShowUpApp. The implementer receives the open dialog
     * and its progress bar, and must report progress and dismiss the dialog itself.
     */
    public interface UpAppListen {
        void UpApp(AlertDialog dialog, ProgressBar proBar);
    }

    /**
     * 更新提示弹窗
     */
    public static void ShowUpApp(Activity mActivity, UpAppListen upAppListen) {
        // Shows the update prompt. The download is delegated to UpAppListen, which owns the dialog
        // from the first tap on.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.up_app_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        // The progress bar is never updated here; it is only handed to the listener.
        ProgressBar proBar = mView.findViewById(R.id.proBar);
        Button button_up_app = mView.findViewById(R.id.button_up_app);
        //下载按钮
        button_up_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upAppListen != null) {
                    // The button is disabled and relabelled before the listener runs, so more taps
                    // cannot start a second download. If upAppListen is null, a tap does nothing
                    // and the button stays enabled.
                    button_up_app.setEnabled(false);
                    button_up_app.setText("正在下载");
                    // The dialog is passed along because it has no close control of its own; only
                    // the listener's code can dismiss it.
                    upAppListen.UpApp(dialog, proBar);
                }
            }
        });
        // Both the back key and outside taps are blocked, so the user cannot leave the prompt
        // without using its button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }


    /**
     * 展示会员权益
     */
    public static void ShowVipTips(Activity mActivity, String title, int icon, String content) {
        // icon must be a drawable resource id, because it goes to setImageResource. The title and
        // content are plain text.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.vip_tips_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_details = mView.findViewById(R.id.iv_cancel_details);
        ImageView iv_vip_details_icon = mView.findViewById(R.id.iv_vip_details_icon);
        TextView tv_vip_details_title = mView.findViewById(R.id.tv_vip_details_title);
        TextView tv_vip_details_content = mView.findViewById(R.id.tv_vip_details_content);
        iv_vip_details_icon.setImageResource(icon);
        tv_vip_details_title.setText(title);
        tv_vip_details_content.setText(content);
        //关闭按钮
        iv_cancel_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        // This sheet sits at the bottom edge and spans the full width, unlike the centred,
        // wrap-sized dialogs above.
        mParams.gravity = Gravity.BOTTOM;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * 推广二维码
     */
    public static void ShowVipCode(Activity mActivity) {
        // No view in this layout is wired up. Tapping outside or pressing back are the only ways
        // to close the dialog.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.vip_code_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }


    /**
     * Has one callback per login route that ShowPhoneLogin reports. Enterprise login and
     * registration start activities directly, so they have no callback here.
     */
    public interface PhoneLoginListen {
        void OnPhoneLogin();

        void OnWechatLogin();

        void OnZfbLogin();

        void OnQQLogin();
    }

    /**
     * 手机号登录弹窗
     */
    public static void ShowPhoneLogin(Activity mActivity, PhoneLoginListen phoneLoginListen) {
        // Builds the login sheet. Phone, registration and the three third-party routes are allowed
        // only while the agreement box is ticked.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.phone_login_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_phone_login = mView.findViewById(R.id.iv_cancel_phone_login);
        //登录按钮
        Button button_phone_code_login = mView.findViewById(R.id.button_phone_code_login);
        //注册按钮
        Button button_phone_login_register = mView.findViewById(R.id.button_phone_login_register);
        RelativeLayout rl_ck_xy = mView.findViewById(R.id.rl_ck_xy);
        CheckBox ck_check_xy = mView.findViewById(R.id.ck_check_xy);

        //用户协议
        TextView tv_chekc_user_agreement = mView.findViewById(R.id.tv_chekc_user_agreement);
        //隐私政策协议
        TextView tv_chekc_privacy_agreement = mView.findViewById(R.id.tv_chekc_privacy_agreement);

        //企业登录
        LinearLayout ll_dialog_enterprise_login = mView.findViewById(R.id.ll_dialog_enterprise_login);
        //微信登录
        LinearLayout ll_dialog_wechat_login = mView.findViewById(R.id.ll_dialog_wechat_login);
        //QQ登录
        LinearLayout ll_dialog_qq_login = mView.findViewById(R.id.ll_dialog_qq_login);
        //ZFB登录
        LinearLayout ll_dialog_zfb_login = mView.findViewById(R.id.ll_dialog_zfb_login);
        //登录按钮
        button_phone_code_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each gated action reads the box at tap time. When it is unticked, a toast is
                // shown and the dialog stays open. The listener is called without a null check.
                if (ck_check_xy.isChecked()) {
                    phoneLoginListen.OnPhoneLogin();
                    dialog.dismiss();
                } else {
                    AppUtil.myToast("请阅读并勾选协议");
                }
            }
        });
        button_phone_login_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ck_check_xy.isChecked()) {
                    // Registration starts PersonLoginRegisterActivity with extra ck_xy set to
                    // true, since this branch runs only when the box is ticked.
                    mActivity.startActivity(new Intent(mActivity, PersonLoginRegisterActivity.class).putExtra("ck_xy", true));
                    dialog.dismiss();
                } else {
                    AppUtil.myToast("请阅读并勾选协议");
                }
            }
        });
        ll_dialog_enterprise_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enterprise login is the one route that skips the agreement check.
                mActivity.startActivity(new Intent(mActivity, EnterpriseLoginActivity.class));
                dialog.dismiss();
            }
        });
        ll_dialog_wechat_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ck_check_xy.isChecked()) {
                    phoneLoginListen.OnWechatLogin();
                    dialog.dismiss();
                } else {
                    AppUtil.myToast("请阅读并勾选协议");
                }
            }
        });
        ll_dialog_qq_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ck_check_xy.isChecked()) {
                    phoneLoginListen.OnQQLogin();
                    dialog.dismiss();
                } else {
                    AppUtil.myToast("请阅读并勾选协议");
                }
            }
        });
        ll_dialog_zfb_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ck_check_xy.isChecked()) {
                    phoneLoginListen.OnZfbLogin();
                    dialog.dismiss();
                } else {
                    AppUtil.myToast("请阅读并勾选协议");
                }
            }
        });
        //取消按钮
        iv_cancel_phone_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rl_ck_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick on the CheckBox toggles it, so tapping the surrounding row flips
                // the same state that every gate reads.
                ck_check_xy.performClick();
            }
        });
        tv_chekc_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement pages open without dismissing the dialog, so the user can come
                // back and tick the box. The type extra "yhxy" or "yszc" is all that tells the two
                // links apart.
                mActivity.startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yhxy"));
            }
        });
        tv_chekc_privacy_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yszc"));
            }
        });
        // Unlike most dialogs here, this one closes on an outside tap.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }


    /**
     * 第三方登录 选择弹窗
     */
    public static void ShowSelectDilaog(Activity mActivity, String twayes, String openids) {
        // Asks a third-party login user whether they already have an account. The choice is
        // forwarded to PersonBingActivity.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.select_dilaog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        //有账号登录
        Button button_have_account = mView.findViewById(R.id.button_have_account);
        //无账号注册并登录
        Button button_none_account = mView.findViewById(R.id.button_none_account);

        button_have_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons start the same activity with the same openids and twayes extras.
                // Only ishave differs: true here and false for the register-and-login button.
                mActivity.startActivity(new Intent(mActivity, PersonBingActivity.class).putExtra("openids", openids).putExtra("twayes", twayes).putExtra("ishave", true));
                dialog.dismiss();
            }
        });
        button_none_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PersonBingActivity.class).putExtra("openids", openids).putExtra("twayes", twayes).putExtra("ishave", false));
                dialog.dismiss();
            }
        });
        // Cancelling is disabled and there is no close icon, so the user must pick one of the two
        // paths.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }



    /**
     * Receives the three form values and the open dialog from ShowApplyFreeVip. The implementer
     * decides when to dismiss the dialog.
     */
    public interface ApplyFreeVipListen {
        void OnApply(String name, String contact, String phone, Dialog dialog);
    }

    /**
     * 申请免费会员权限促销活动资格用
     */
    public static void ShowOldMember(Activity mActivity, ApplyFreeVipListen listen) {
        // An invitation step that leads to the free-VIP application form.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.old_member_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_old_member = mView.findViewById(R.id.iv_cancel_old_member);
        Button button_appll_vip = mView.findViewById(R.id.button_appll_vip);
        //取消按钮
        iv_cancel_old_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button_appll_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is dismissed first, then the form opens with the same listener, so
                // the callback is reached only from the form.
                dialog.dismiss();
                ShowApplyFreeVip(mActivity, listen);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }

    /**
     * 申请免费会员权限用
     */
    public static void ShowApplyFreeVip(Activity mActivity, ApplyFreeVipListen listen) {
        // Collects company name, contact and phone, and checks that none is empty before handing
        // them to the listener.
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.apply_free_vip_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setView(mView).create();
        ImageView iv_cancel_apply_vip = mView.findViewById(R.id.iv_cancel_apply_vip);
        Button button_apply_free_vip = mView.findViewById(R.id.button_apply_free_vip);
        EditText ed_apply_company_name = mView.findViewById(R.id.ed_apply_company_name);
        EditText ed_apply_company_contacts = mView.findViewById(R.id.ed_apply_company_contacts);
        EditText ed_apply_company_phone = mView.findViewById(R.id.ed_apply_company_phone);
        //取消按钮
        iv_cancel_apply_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button_apply_free_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order name, contact, phone, and the first empty one
                // shows its toast and stops. For example, a filled name and an empty contact show
                // the contact toast without checking the phone. Only the exact empty string fails,
                // so input made only of spaces passes.
                if (ed_apply_company_name.getText().toString().equals("")){
                    AppUtil.myToast("请填写企业名称");
                    return;
                }
                if (ed_apply_company_contacts.getText().toString().equals("")){
                    AppUtil.myToast("请填写企业联系人");
                    return;
                }
                if (ed_apply_company_phone.getText().toString().equals("")){
                    AppUtil.myToast("请填写企业联系方式");
                    return;
                }
                // The dialog is not dismissed here. It is passed to the listener, so the form and
                // its entered text stay open until the listener closes it.
                listen.OnApply(ed_apply_company_name.getText().toString(), ed_apply_company_contacts.getText().toString(), ed_apply_company_phone.getText().toString(), dialog);
            }
        });
        // Back still cancels the form, and whatever was entered is lost without any callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
    }
}
