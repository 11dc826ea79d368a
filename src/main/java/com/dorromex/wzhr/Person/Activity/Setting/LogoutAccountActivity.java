/*
 * Lets a user delete their personal account. The button opens a centred confirmation dialog;
 * cancel closes it, and confirm posts a request with no parameters. On Code 200 the dialog closes,
 * the server message is shown, ActivityUtil's finishAll is called, the main person screen is
 * opened and the stored token is blanked. On a refusal the dialog stays open with the server's
 * message shown, so the user can retry or cancel.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutAccountActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private ImageView iv_back;

    private TextView tv_head_title;

    /**
     * Held in a field so the dialog's buttons and the network callback can dismiss the same
     * dialog; each tap on the button builds a new one and replaces this reference.
     */
    private AlertDialog dialog;

    private Button button_logout_account;

    @Override
    protected void initView() {
        mActivity=this;
        mGson=new Gson();

        iv_back=findViewById(R.id.iv_back);
        tv_head_title=findViewById(R.id.tv_head_title);

        button_logout_account=findViewById(R.id.button_logout_account);

        iv_back.setOnClickListener(this);
        button_logout_account.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("注销账号");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_logout_account:

                ShowLogout();

                break;
        }
    }

    private void ShowLogout(){

        // Inflated with no parent; the AlertDialog then hosts the view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.unbind_dialog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();

        TextView tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        TextView tv_cancel_unbind = view.findViewById(R.id.tv_cancel_unbind);
        TextView tv_sure_unbind = view.findViewById(R.id.tv_sure_unbind);

        tv_dialog_title.setText("您确定注销\n示例招聘平台账号？");

        tv_cancel_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_sure_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog stays open while the request runs and is only dismissed on success.
                ClearPersonalAccount();

            }
        });

        // A touch outside the dialog does not close it, so the user has to tap one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);

        // A transparent window background lets the inflated layout's own shape and background
        // show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        // The window is centred and sized to its content after show(), so the dialog takes the
        // size of the inflated layout.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(attributes);
    }

    private void ClearPersonalAccount(){
        // No body parameters are sent; the true flag matches the other account-changing calls.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/PerImportant/ClearPersonalAccount", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ClearPersonalAccount"+result);
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("Code")!=200){
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    }else {
                        // The dialog is dismissed first because this screen is finished by
                        // finishAll; the home screen opens without the finishall extra the login
                        // screen gets elsewhere.
                        dialog.dismiss();
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        ActivityUtil.getInstance().finishAll();
                        startActivity(new Intent(mActivity, PersonMainActivity.class));
                        SharedPreferencesUtils.put("token","");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ClearPersonalAccount"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.logout_account_activity;
    }
}
