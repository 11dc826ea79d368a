/*
 * Account settings screen that shows the bound phone number and the getWechat binding name, and
 * opens EditPasswordActivity and LogoutAccountActivity directly. Each onResume posts to the bind
 * list endpoint, stores the parsed AccountBindListModle in ABM, then fills the two labels. onClick
 * reads ABM for the phone row and the binding row, so those two rows do nothing until a load has
 * succeeded. Tapping the binding row when a binding name exists opens a centered confirmation
 * dialog built in ShowUnbind.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Modle.AccountBindListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.Utils;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManageActivity extends BaseActivity implements View.OnClickListener {
    private Gson mGson;
    private Activity mActivity;

    private ImageView iv_back;
    private TextView tv_head_title;
    private RelativeLayout rl_edit_phone;
    private TextView tv_bind_phone;
    private RelativeLayout rl_bind_wechat;
    private TextView tv_bind_wechat_name;
    private RelativeLayout rl_edit_password;
    private RelativeLayout rl_logout_account;
    /**
     * Replaced on each ShowUnbind call; the cancel handler dismisses whichever dialog this field
     * holds at the time of the tap.
     */
    private AlertDialog dialog;
    /**
     * Null until the first Code 200 response; onClick checks it before reading the phone or
     * binding.
     */
    private AccountBindListModle ABM;

    @Override
    protected int setContentView() {
        return R.layout.account_manage_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rl_edit_phone = findViewById(R.id.rl_edit_phone);
        tv_bind_phone = findViewById(R.id.tv_bind_phone);
        rl_bind_wechat = findViewById(R.id.rl_bind_wechat);
        tv_bind_wechat_name = findViewById(R.id.tv_bind_wechat_name);
        rl_edit_password = findViewById(R.id.rl_edit_password);
        rl_logout_account = findViewById(R.id.rl_logout_account);

        iv_back.setOnClickListener(this);
        rl_edit_phone.setOnClickListener(this);
        rl_bind_wechat.setOnClickListener(this);
        rl_edit_password.setOnClickListener(this);
        rl_logout_account.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tv_head_title.setText("账号管理");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_bind_wechat:
                if (ABM == null) break;
                // Null and empty binding names both make the tap do nothing; only a non-empty name
                // opens the dialog.
                if(ABM.getData().getWechat()!=null&&!ABM.getData().getWechat().equals("")) {
                    ShowUnbind();
                }
                break;
            case R.id.rl_edit_password:
                startActivity(new Intent(mActivity, EditPasswordActivity.class));
                break;
            case R.id.rl_edit_phone:
                if (ABM == null) break;
                // Uname is passed as the phone extra, the same value that tv_bind_phone shows in
                // formatted form.
                startActivity(new Intent(mActivity, EditPhoneActivity.class).putExtra("phone",ABM.getData().getUname()));
                break;
            case R.id.rl_logout_account:
                startActivity(new Intent(mActivity, LogoutAccountActivity.class));
                break;
        }
    }

    private void ShowUnbind() {
        // Inflated with a null parent, so root-level layout params in unbind_dialog are not
        // applied; the window size is set below instead.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.unbind_dialog, null);
        dialog = new AlertDialog.Builder(mActivity)
                .setView(view)
                .create();
        TextView tv_cancel_unbind = view.findViewById(R.id.tv_cancel_unbind);
        TextView tv_sure_unbind = view.findViewById(R.id.tv_sure_unbind);
        tv_cancel_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Touches outside do not close it, so the cancel text or the back key is needed to leave.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background leaves the inflated layout to supply the visible
        // background instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Attributes are changed after show(), when the dialog window has received its default
        // size; applying them afterwards makes CENTER and WRAP_CONTENT take effect.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);
    }

    private void AccountBindList() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerImportant/AccountBindList", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AccountBindList" + result);
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("Code");
                    if (code == 200) {
                        ABM = mGson.fromJson(result, new TypeToken<AccountBindListModle>() {
                        }.getType());
                        // Each label is set only when its field is non-null, so a missing value
                        // leaves that label's previous text in place.
                        if(ABM.getData().getUname()!=null){
                            // Uname is shown through Utils.settingphone rather than as raw text.
                            tv_bind_phone.setText(Utils.settingphone(ABM.getData().getUname()));
                        }
                        if(ABM.getData().getWechat()!=null){
                            tv_bind_wechat_name.setText(ABM.getData().getWechat());
                        }
                    } else {
                        AppUtil.myToast(obj.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("AccountBindList" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in EditPhoneActivity or the other
        // screens opened from here.
        AccountBindList();
    }
}
