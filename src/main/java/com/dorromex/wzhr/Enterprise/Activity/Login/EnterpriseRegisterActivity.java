/*
 * Creates a company account from a phone number, SMS code and password. SendMobileCode asks the
 * server for a code and, on success, hands the code button to AppUtil.stratsendcode. The register
 * button checks the fields and the agreement box, then Creg posts the account. When the isThird
 * extra is set, Creg also posts the twayes and openids extras. On Code 200 Creg stores the
 * returned access token and the company flag, opens CompanyDetailsActivity with "isRegister" set
 * and closes this screen.
 */
package com.dorromex.wzhr.Enterprise.Activity.Login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyDetailsActivity;
import com.dorromex.wzhr.Enterprise.Modle.CloginModle;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业注册: phone number, SMS code, password and the ticked agreement. Reached from the login
 * screen, or from its bind dialog with a third-party identity (isThird), which the new account
 * gets. The company details come next.
 */
public class EnterpriseRegisterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_account_enterprise_register, ed_code_enterprise_register, ed_password_enterprise_register;
    private Button button_code_enterprise_register, button_enterprise_register;
    private RelativeLayout rl_ck_xy;
    private CheckBox ck_check_xy;
    private TextView tv_chekc_user_agreement, tv_chekc_privacy_agreement;
    private Activity mActivity;
    private Gson mGson;
    private CloginModle CM;
    /**
     * Read from the intent in initData. They are only sent when isThird is true, so they may be
     * null otherwise.
     */
    private String twayes, openids;
    /**
     * Defaults to false when the extra is absent. When true it changes the register button's label
     * and adds the two identity fields to the Creg request.
     */
    private boolean isThird;

    @Override
    protected int setContentView() {
        return R.layout.enterprise_register_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_account_enterprise_register = findViewById(R.id.ed_account_enterprise_register);
        ed_code_enterprise_register = findViewById(R.id.ed_code_enterprise_register);
        button_code_enterprise_register = findViewById(R.id.button_code_enterprise_register);
        ed_password_enterprise_register = findViewById(R.id.ed_password_enterprise_register);
        button_enterprise_register = findViewById(R.id.button_enterprise_register);
        rl_ck_xy = findViewById(R.id.rl_ck_xy);
        ck_check_xy = findViewById(R.id.ck_check_xy);
        tv_chekc_user_agreement = findViewById(R.id.tv_chekc_user_agreement);
        tv_chekc_privacy_agreement = findViewById(R.id.tv_chekc_privacy_agreement);
        iv_back.setOnClickListener(this);
        button_code_enterprise_register.setOnClickListener(this);
        button_enterprise_register.setOnClickListener(this);
        rl_ck_xy.setOnClickListener(this);
        tv_chekc_user_agreement.setOnClickListener(this);
        tv_chekc_privacy_agreement.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        twayes = mActivity.getIntent().getStringExtra("twayes");
        openids = mActivity.getIntent().getStringExtra("openids");
        isThird = mActivity.getIntent().getBooleanExtra("isThird", false);
        tv_head_title.setText("企业注册");
        if (isThird) {
            button_enterprise_register.setText("注册并绑定账号");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_code_enterprise_register:
                // Only an empty number is rejected here. Any other problem comes back from the
                // server as Messages.
                if (ed_account_enterprise_register.getText().toString().equals("")) {
                    AppUtil.myToast("请输入手机号");
                } else {
                    SendMobileCode(ed_account_enterprise_register.getText().toString());
                }
                break;
            case R.id.button_enterprise_register:
                // The checks run in this order: phone, code, password, agreement box. Only the
                // first failing one is shown, and nothing is sent until all of them pass.
                if (ed_account_enterprise_register.getText().toString().equals("")) {
                    AppUtil.myToast("请输入手机号");
                } else if (ed_code_enterprise_register.getText().toString().equals("")) {
                    AppUtil.myToast("请输入验证码");
                } else if (ed_password_enterprise_register.getText().toString().equals("")) {
                    AppUtil.myToast("请输入密码");
                } else if (!ck_check_xy.isChecked()) {
                    AppUtil.myToast("请阅读并勾选协议");
                } else {
                    Creg(ed_account_enterprise_register.getText().toString(), ed_code_enterprise_register.getText().toString(), ed_password_enterprise_register.getText().toString());
                }
                break;
            case R.id.rl_ck_xy:
                // performClick toggles the checkbox, so tapping anywhere on the surrounding row
                // acts like tapping the box itself.
                ck_check_xy.performClick();
                break;
            case R.id.tv_chekc_user_agreement:
                // The "type" extra tells PayAgreementActivity which text to show. The
                // user-agreement link passes "yhxy" and the privacy link passes "yszc", the same
                // values CompanySettingActivity uses.
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yhxy"));
                break;
            case R.id.tv_chekc_privacy_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yszc"));
                break;
        }
    }

    /**
     * Sends the number together with a fixed "utype" of "n". If the server answers with any code
     * other than 200, its Messages is shown and the button is left as it is. Network errors are
     * only logged, with no message to the user.
     */
    private void SendMobileCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("utype", "n");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/SendMobileCode", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        AppUtil.stratsendcode(button_code_enterprise_register);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SendMobileCode" + ex.toString());
            }
        });
    }

    //注册，第三方注册时同时绑定该账号
    private void Creg(String mobile, String code, String pwd) {
        // The map always holds mobile, code and pwd. The third-party pair is added only when
        // isThird is true.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("pwd", pwd);
        if (isThird) {
            map.put("twayes", twayes);
            map.put("openids", openids);
        }
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpBasic/Creg", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("Creg" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // Parsed only after the Code check, so CM is set only for a successful
                        // reply.
                        CM = mGson.fromJson(result, new TypeToken<CloginModle>() {
                        }.getType());
                        // The token and the "is_company" flag of 1 are stored before
                        // CompanyDetailsActivity starts, so they are already saved when that
                        // screen runs.
                        SharedPreferencesUtils.put("token", CM.getData().getAccesstoken());
                        SharedPreferencesUtils.put("is_company", 1);
                        // "isRegister" true makes CompanyDetailsActivity offer the certification
                        // dialog after saving instead of simply closing.
                        startActivity(new Intent(mActivity, CompanyDetailsActivity.class).putExtra("isRegister", true));
                        // Finishing here removes the registration screen, so going back from the
                        // details screen does not return to it.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // As with SendMobileCode, a network failure is only logged and the user sees no
                // message.
                LOG.E("Creg" + ex.toString());
            }
        });
    }
}
