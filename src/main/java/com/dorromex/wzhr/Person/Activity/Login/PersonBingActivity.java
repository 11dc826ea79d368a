/*
 * Lets a user who has just signed in through a third-party account either link it to an existing
 * account or register a new phone account and link that. The launching intent supplies `ishave`,
 * which picks the mode and decides whether the code row is shown, plus `openids` and `twayes`,
 * which are forwarded unchanged to the binding request. The click handler validates the fields for
 * the current mode and then calls PThirdLogin, which saves the returned access token, opens the
 * basic-resume screen for accounts without one, and closes the two login screens and itself. A
 * show/hide toggle switches the password field between masked and plain text.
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
import android.widget.RelativeLayout;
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

/**
 * 个人第三方登录绑定账号
 */
public class PersonBingActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back_person_bing, iv_person_bing_password_show;
    private EditText ed_account_person_bing, ed_code_person_bing, ed_password_person_bing;
    private Button button_code_person_bing, button_person_bing;
    private Gson mGson;
    private RelativeLayout rl_ck_xy,rl_bing_code;
    private CheckBox ck_check_xy;
    private TextView tv_chekc_user_agreement, tv_chekc_privacy_agreement;

    /**
     * True while the password is shown as plain text; it starts false to match the masked field.
     */
    private boolean isHide = false;
    /**
     * True when the user is linking to an existing account; it selects the hint, whether the code
     * row is shown, and which validation and request fields the bind button uses.
     */
    private boolean ishave=false;
    private AccountModle AM;//实体类
    /**
     * Identifiers from the launching intent, sent unchanged in every binding request; they stay
     * null if the intent lacks them.
     */
    private String openids, twayes;

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back_person_bing = findViewById(R.id.iv_back_person_bing);
        ed_account_person_bing = findViewById(R.id.ed_account_person_bing);
        ed_code_person_bing = findViewById(R.id.ed_code_person_bing);
        button_code_person_bing = findViewById(R.id.button_code_person_bing);
        ed_password_person_bing = findViewById(R.id.ed_password_person_bing);
        iv_person_bing_password_show = findViewById(R.id.iv_person_bing_password_show);
        button_person_bing = findViewById(R.id.button_person_bing);
        rl_ck_xy = findViewById(R.id.rl_ck_xy);
        ck_check_xy = findViewById(R.id.ck_check_xy);
        tv_chekc_user_agreement = findViewById(R.id.tv_chekc_user_agreement);
        tv_chekc_privacy_agreement = findViewById(R.id.tv_chekc_privacy_agreement);
        rl_bing_code=findViewById(R.id.rl_bing_code);
        iv_back_person_bing.setOnClickListener(this);
        button_code_person_bing.setOnClickListener(this);
        iv_person_bing_password_show.setOnClickListener(this);
        button_person_bing.setOnClickListener(this);
        rl_ck_xy.setOnClickListener(this);
        tv_chekc_user_agreement.setOnClickListener(this);
        tv_chekc_privacy_agreement.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Defaults to false, so an intent without the extra opens the register-and-bind mode.
        ishave=mActivity.getIntent().getBooleanExtra("ishave",false);
        //如果账号存在
        if (ishave==true){
            ed_account_person_bing.setHint("请输入手机号/邮箱/用户名");
            rl_bing_code.setVisibility(View.GONE);
        }else {
            ed_account_person_bing.setHint("请输入手机号");
            rl_bing_code.setVisibility(View.VISIBLE);
            button_person_bing.setText("注册并绑定账号");
        }
        openids=mActivity.getIntent().getStringExtra("openids");
        twayes=mActivity.getIntent().getStringExtra("twayes");
    }

    @Override
    protected int setContentView() {
        return R.layout.person_bing_activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_person_bing:
                finish();
                break;
            case R.id.button_code_person_bing:
                // The code button only checks for a non-empty phone number; it is reachable only
                // in register mode because its row is hidden otherwise.
                if (ed_account_person_bing.getText().toString().equals("")) {
                    AppUtil.myToast("请输入手机号");
                } else {
                    SendMobileCode(ed_account_person_bing.getText().toString());
                }
                break;
            case R.id.iv_person_bing_password_show:
                isShowPassword();
                break;
            case R.id.rl_ck_xy:
                ck_check_xy.performClick();
                break;
            case R.id.tv_chekc_user_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yhxy"));
                break;
            case R.id.tv_chekc_privacy_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yszc"));
                break;
            case R.id.button_person_bing:
                if (ishave==true) {
                    if (ed_account_person_bing.getText().toString().equals("")) {
                        AppUtil.myToast("请输入手机号/邮箱/用户名");
                    } else {
                        if (ed_password_person_bing.getText().toString().equals("")) {
                            AppUtil.myToast("请输入密码");
                        } else {
                            Map map = new HashMap();
                            map.put("openids", openids);
                            map.put("twayes", twayes);
                            // "checks" = "a" marks linking to an existing account; the "mobile"
                            // key carries whatever was typed, which may be a phone number, email
                            // or user name.
                            map.put("checks", "a");
                            map.put("mobile", ed_account_person_bing.getText().toString());
                            map.put("pwd", ed_password_person_bing.getText().toString());
                            PThirdLogin(map);
                        }
                    }
                }else {
                    if (ed_account_person_bing.getText().toString().equals("")) {
                        AppUtil.myToast("请输入手机号");
                    } else {
                        if (ed_password_person_bing.getText().toString().equals("")) {
                            AppUtil.myToast("请输入密码");
                        } else {
                            if (ed_code_person_bing.getText().toString().equals("")){
                                AppUtil.myToast("请输入验证码");
                            }else {
                                // Agreement acceptance is required only when a new account is
                                // being registered, and is checked last.
                                if (!ck_check_xy.isChecked()){
                                    AppUtil.myToast("请阅读并勾选协议");
                                }else {
                                    Map map = new HashMap();
                                    map.put("openids", openids);
                                    map.put("twayes", twayes);
                                    // "checks" = "m" marks register-and-bind, which also sends the
                                    // SMS code.
                                    map.put("checks", "m");
                                    map.put("mobile", ed_account_person_bing.getText().toString());
                                    map.put("pwd", ed_password_person_bing.getText().toString());
                                    map.put("code",ed_code_person_bing.getText().toString());
                                    PThirdLogin(map);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    //发送验证码
    private void SendMobileCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("utype", "n");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs-portal.example/api/BasicUsing/SendMobileCode", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("Code");
                    if (code != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        // The countdown is started only after the server accepts the send request.
                        AppUtil.stratsendcode(button_code_person_bing);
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

    //第三方登录
    private void PThirdLogin(Map map) {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs-portal.example/api/PerBasic/PThirdLogin", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("Code");
                    if (code != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        // Parses the whole reply into AccountModle; its data section carries the
                        // access token and the `havebasic` flag.
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        // With `havebasic` equal to 1, the token and `is_company` = 0 are saved
                        // and the user simply returns; with any other value, the token is saved
                        // and the basic-resume screen is opened.
                        if (AM.getData().getHavebasic() == 1) {
                            //已有基础简历时只保存登录信息，否则进入基础简历页面
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                        } else {
                            startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                        }
                        // The login screens expose static references to themselves; each one still
                        // open is closed so that Back does not return to login after binding.
                        if (PersonLoginRegisterActivity.mActivity != null) {
                            PersonLoginRegisterActivity.mActivity.finish();
                        }
                        if (PersonLoginActivity.mActivity!=null){
                            PersonLoginActivity.mActivity.finish();
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("PThirdLogin" + ex.toString());
            }
        });
    }

    /**
     * 是否显示密码
     */
    private void isShowPassword() {
        // Swaps the transformation method and icon according to `isHide`, then flips the flag so
        // that the next tap reverses the change.
        if (!isHide) {
            iv_person_bing_password_show.setImageResource(R.mipmap.password_visible);
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            ed_password_person_bing.setTransformationMethod(method);
            isHide = true;
        } else {
            iv_person_bing_password_show.setImageResource(R.mipmap.password_hide);
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            ed_password_person_bing.setTransformationMethod(method);
            isHide = false;
        }
        // Changing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        int pos = ed_password_person_bing.getText().toString().length();
        ed_password_person_bing.setSelection(pos);
    }
}
