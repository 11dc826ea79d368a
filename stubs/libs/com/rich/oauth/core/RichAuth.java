// Stand-in for the carrier one-tap sign-in SDK (com.rich.oauth), which no registry serves: the sign-in.
package com.rich.oauth.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;

import org.json.JSONObject;

/**
 * Signs in the phone number that the Java system property {@code richauth.phone} names, as the
 * carrier would for the SIM in the phone; with none set, every attempt fails.
 */
public class RichAuth {
    private static final RichAuth INSTANCE = new RichAuth();
    private Dialog page;

    public static RichAuth getInstance() {
        return INSTANCE;
    }

    private static String phone() {
        return System.getProperty("richauth.phone", "");
    }

    /**
     * The stub decides pre-login only from the system property, and answers synchronously. A real
     * SDK asks the carrier network and answers asynchronously.
     */
    public void preLogin(Activity activity, PreLoginCallback callback) {
        if (phone().isEmpty()) {
            callback.onPreLoginFailure("未获取到本机号码");
        } else {
            callback.onPreLoginSuccess();
        }
    }

    /**
     * Shows the sign-in page: the app's view with the masked number, the login button and the
     * agreement box over it. A press with the box ticked answers the token (the number) or the
     * failure between onLoginClickStart and onLoginClickComplete.
     */
    public void login(Activity activity, TokenCallback callback, UIConfigBuild ui) {
        closeOauthPage();
        float dp = activity.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar);
        FrameLayout root = new FrameLayout(activity);
        root.addView(ui.authContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView number = new TextView(activity);
        number.setText(phone().replaceAll("^(\\d{3})\\d*(\\d{4})$", "$1****$2"));
        number.setTextColor(ui.numberColor);
        number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ui.numberSize);
        number.setTypeface(null, ui.numberBold ? Typeface.BOLD : Typeface.NORMAL);
        FrameLayout.LayoutParams numberLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        numberLp.topMargin = Math.round(ui.numFieldOffsetY * dp);
        root.addView(number, numberLp);

        TextView button = new TextView(activity);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(ui.loginBtnBg);
        button.setText(ui.loginBtnText);
        button.setTextSize(ui.loginBtnTextSize);
        button.setTextColor(ui.loginBtnTextColor);
        button.setTypeface(null, ui.loginBtnTextBold ? Typeface.BOLD : Typeface.NORMAL);
        FrameLayout.LayoutParams buttonLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(ui.loginBtnHeight * dp), Gravity.TOP);
        buttonLp.setMargins(Math.round(ui.logBtnMarginLeft * dp), Math.round(ui.logBtnOffsetY * dp), Math.round(ui.logBtnMarginRight * dp), 0);
        root.addView(button, buttonLp);

        CheckBox agree = new CheckBox(activity);
        agree.setText("我已阅读并同意服务条款");
        agree.setTextSize(ui.privacyTextSize);
        agree.setTextColor(ui.clauseBaseColor);
        agree.setChecked(ui.protocolSelected);
        agree.setOnCheckedChangeListener((view, checked) -> callback.onCheckboxCheckedChange(checked));
        FrameLayout.LayoutParams agreeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        agreeLp.setMargins(Math.round(ui.privacyMarginLeft * dp), 0, 0, Math.round(ui.privacyOffsetYB * dp));
        root.addView(agree, agreeLp);

        button.setOnClickListener(v -> {
            if (!agree.isChecked()) {
                Toast.makeText(activity, ui.checkTipText, Toast.LENGTH_SHORT).show();
                return;
            }
            callback.onLoginClickStart(activity, new JSONObject());
            if (phone().isEmpty()) {
                callback.onTokenFailureResult("未获取到本机号码");
            } else {
                // The stub answers with the phone number itself as the token and a fixed operator
                // type of "CM". A real carrier one-tap SDK instead gets a token from the carrier's
                // network, which a server then exchanges for the number.
                callback.onTokenSuccessResult(phone(), "CM");
            }
            callback.onLoginClickComplete(activity, new JSONObject());
            if (ui.autoCloseAuthPage) {
                closeOauthPage();
            }
        });
        dialog.setOnCancelListener(d -> callback.onPressBackListener(activity));
        dialog.setContentView(root);
        dialog.getWindow().setStatusBarColor(ui.statusBarColor);
        page = dialog;
        dialog.show();
    }

    public void closeOauthPage() {
        if (page != null) {
            page.dismiss();
            page = null;
        }
    }
}
