/*
 * Runs the person registration form: phone number, SMS code and password, with a show/hide toggle
 * for the password. The code button calls SendMobileCode once a number is typed. The register
 * button checks each field and the agreement box before CreateAnAccount posts them. A Code 200
 * reply from registration stores the returned access token, opens BasicsResumeActivity, and
 * finishes both this screen and, when set, PersonLoginRegisterActivity's static mActivity.
 */
package com.dorromex.wzhr.Person.Activity.Login;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Modle.AccountModle;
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

public class PersonRegisterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back_register;
    private EditText ed_account_register;
    private EditText ed_code_register;
    private Button button_code_register;
    private EditText ed_password_register;
    private ImageView iv_password_show;
    private Button button_register;
    private TextView tv_register_user_agreement;
    private TextView tv_register_privacy_agreement;
    private CheckBox cb_register_agreement;
    /**
     * Set in initView to this activity and used as the context for intents and requests.
     */
    private Activity mActivity;
    private Gson mGson;
    private AccountModle AM;

    @Override
    protected int setContentView() {
        return R.layout.person_register_activity;
    }


    @Override
    protected void initView() {
        mActivity = PersonRegisterActivity.this;
        mGson = new Gson();
        iv_back_register = findViewById(R.id.iv_back_register);
        ed_account_register = findViewById(R.id.ed_account_register);

        ed_code_register = findViewById(R.id.ed_code_register);
        button_code_register = findViewById(R.id.button_code_register);
        ed_password_register = findViewById(R.id.ed_password_register);
        iv_password_show = findViewById(R.id.iv_password_show);
        button_register = findViewById(R.id.button_register);
        cb_register_agreement = findViewById(R.id.cb_register_agreement);
        tv_register_user_agreement = findViewById(R.id.tv_register_user_agreement);
        tv_register_privacy_agreement = findViewById(R.id.tv_register_privacy_agreement);


        iv_back_register.setOnClickListener(this);
        button_code_register.setOnClickListener(this);
        iv_password_show.setOnClickListener(this);
        button_register.setOnClickListener(this);
        tv_register_user_agreement.setOnClickListener(this);
        tv_register_privacy_agreement.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_register:
                finish();
                break;
            case R.id.button_code_register:
                // Only a blank field is rejected here; the number's format is left to the server,
                // whose Messages text is shown on failure.
                if (ed_account_register.getText().toString().equals("")) {
                    AppUtil.myToast("请输入手机号");
                } else {
                    SendMobileCode(ed_account_register.getText().toString());
                }
                break;
            case R.id.iv_password_show:
                isShowPassword();
                break;
            case R.id.button_register:
                // Checks stop at the first empty field, so only one toast shows at a time. For
                // example, with the code and password both empty, only the code prompt appears.
                // The agreement box is checked last.
                if (ed_account_register.getText().toString().equals("")) {
                    AppUtil.myToast("请输入手机号");
                } else if (ed_code_register.getText().toString().equals("")) {
                    AppUtil.myToast("请输入验证码");
                } else if (ed_password_register.getText().toString().equals("")) {
                    AppUtil.myToast("请输入密码");
                } else {
                    if (cb_register_agreement.isChecked()) {
                        // Arguments go in the order password, mobile, code to match
                        // CreateAnAccount's signature.
                        CreateAnAccount(ed_password_register.getText().toString(), ed_account_register.getText().toString(), ed_code_register.getText().toString());

                    } else {
                        AppUtil.myToast("请阅读并勾选协议");
                    }

                }
                break;
            case R.id.tv_register_user_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yhxy"));
                break;
            case R.id.tv_register_privacy_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yszc"));
                break;
            default:
                break;
        }
    }

    /**
     * Requests an SMS code for the number with utype n. On Code 200 the code button is handed to
     * AppUtil.stratsendcode; otherwise the server's Messages text is toasted.
     */
    private void SendMobileCode(String mobile) {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("mobile", mobile);
        postParams.put("utype", "n");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/SendMobileCode", postParams, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AppUtil.stratsendcode(button_code_register);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    /**
     * Creates the account from the three form values. A non-200 Code shows Messages and leaves the
     * form filled, so the user can retry.
     */
    private void CreateAnAccount(String pwd, String mobile, String code) {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("pwd", pwd);
        postParams.put("mobile", mobile);
        postParams.put("code", code);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerBasic/Preg", postParams, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CreateAnAccount" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        // The token is saved right after the next screen is started, and both
                        // happen before this screen finishes.
                        startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                        SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                        // Finishing the screen held in PersonLoginRegisterActivity.mActivity, when
                        // set, removes it from the back stack too, so going back from resume entry
                        // does not land on it.
                        if (PersonLoginRegisterActivity.mActivity != null) {
                            PersonLoginRegisterActivity.mActivity.finish();
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {

            }
        });
    }

    /**
     * True while the password is shown as plain text. It starts false, so the first tap reveals
     * the password.
     */
    private boolean isHide = false;

    /**
     * Swaps the field's transformation method and the eye icon together, then flips isHide, so the
     * icon and the text state stay in step.
     */
    private void isShowPassword() {
        if (!isHide) {
            // 显示密码
            iv_password_show.setImageResource(R.mipmap.password_visible);
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            ed_password_register.setTransformationMethod(method);
            isHide = true;
        } else {
            // 隐藏密码
            iv_password_show.setImageResource(R.mipmap.password_hide);
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            ed_password_register.setTransformationMethod(method);
            isHide = false;
        }
        // 光标移动到末尾
        int index = ed_password_register.getText().toString().length();
        // Places the cursor after the last character; for abc123, for example, the index is the
        // text length, 6.
        ed_password_register.setSelection(index);
    }

}
