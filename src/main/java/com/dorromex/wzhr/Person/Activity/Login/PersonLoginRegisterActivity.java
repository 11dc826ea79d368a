/*
 * Sign-in screen for personal users, offering password, SMS-code, carrier one-tap, WeChat, QQ and
 * Alipay logins. onClick checks the inputs and the agreement checkbox, then each path posts to a
 * server endpoint through XutilsHttp. The password, code, one-tap and third-party responses are
 * parsed into AccountModle and routed by one rule: havebasic 1 stores the token and is_company 0;
 * otherwise the user goes to ResumeSyncActivity when matching resumes are counted, else to
 * BasicsResumeActivity. Alipay first trades its auth code for a user id, then joins the shared
 * third-party call. QQ results come back through onActivityResult into the IUiListener methods at
 * the end of the class.
 */
package com.dorromex.wzhr.Person.Activity.Login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseLoginActivity;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Modle.AccountModle;
import com.dorromex.wzhr.Person.Modle.ExchangeAliUseridModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PhoneLoginUtil;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and is also the QQ login listener, so onComplete, onError, onCancel and
 * onWarning below receive the outcome that Tencent.onActivityResultData delivers.
 */
public class PersonLoginRegisterActivity extends BaseActivity implements View.OnClickListener, IUiListener {
    private EditText ed_account;
    private RelativeLayout rl_passwrod_login;
    private EditText ed_password;
    private RelativeLayout rl_code_login;
    private EditText ed_code;
    private Button button_code;
    private TextView tv_cut_login;
    private TextView tv_no_code;
    private TextView tv_quick_login;
    private Button button_login;
    private TextView tv_register_person;
    private LinearLayout ll_enterprise_login;
    private LinearLayout ll_wechat_login;
    private LinearLayout ll_qq_login;
    private LinearLayout ll_zfb_login;
    private RelativeLayout rl_ck_xy;
    private CheckBox ck_check_xy;
    private TextView tv_chekc_user_agreement;
    private TextView tv_chekc_privacy_agreement;
    private ImageView iv_login_back;
    private Gson mGson;
    /**
     * Last parsed login response. Each successful login call overwrites it, and it is passed whole
     * to ResumeSyncActivity when the response reports matching resumes.
     */
    private AccountModle AM;
    /**
     * Starting state of the agreement checkbox, read from the launching intent. The click handlers
     * read the checkbox itself, so later taps do not update this field.
     */
    private boolean ck_xy = false;
    /**
     * Read from the launching intent. When true, a login whose account already has basic info also
     * starts PersonMainActivity. When false, the screen only finishes and returns to whatever lies
     * beneath it.
     */
    private boolean finishall = false;
    /**
     * Static handle to the live instance. initView sets it, and onDestroy clears it only while it
     * still points here. Every request, intent and dialog in this class uses it as its Context.
     */
    public static Activity mActivity;
    private TextView tv_forget_password;
    private AlertDialog dialog;
    private IWXAPI wxapi;
    /**
     * Created in initData. If creation returns null, that is only logged, and the QQ click handler
     * still dereferences it.
     */
    public static Tencent mTencent;
    /**
     * Parsed Alipay exchange response, holding the id that is forwarded to the third-party login.
     */
    private ExchangeAliUseridModle EAM;

    @Override
    protected int setContentView() {
        // Layout id handed to BaseActivity, which inflates it before initView looks up the views
        // below.
        return R.layout.person_login_register_activity;
    }

    @Override
    protected void initView() {
        // Assigned before anything else, because initData and every network call use mActivity as
        // their Context.
        mActivity = this;
        mGson = new Gson();
        ed_account = findViewById(R.id.ed_account);
        rl_passwrod_login = findViewById(R.id.rl_passwrod_login);
        ed_password = findViewById(R.id.ed_password);
        rl_code_login = findViewById(R.id.rl_code_login);
        ed_code = findViewById(R.id.ed_code);
        button_code = findViewById(R.id.button_code);
        tv_cut_login = findViewById(R.id.tv_cut_login);
        tv_no_code = findViewById(R.id.tv_no_code);
        tv_quick_login = findViewById(R.id.tv_quick_login);
        button_login = findViewById(R.id.button_login);
        tv_register_person = findViewById(R.id.tv_register_person);
        ll_enterprise_login = findViewById(R.id.ll_enterprise_login);
        ll_wechat_login = findViewById(R.id.ll_wechat_login);
        ll_qq_login = findViewById(R.id.ll_qq_login);
        ll_zfb_login = findViewById(R.id.ll_zfb_login);
        rl_ck_xy = findViewById(R.id.rl_ck_xy);
        ck_check_xy = findViewById(R.id.ck_check_xy);
        tv_chekc_user_agreement = findViewById(R.id.tv_chekc_user_agreement);
        tv_chekc_privacy_agreement = findViewById(R.id.tv_chekc_privacy_agreement);
        iv_login_back = findViewById(R.id.iv_login_back);
        tv_forget_password = findViewById(R.id.tv_forget_password);
        // Every clickable view shares this activity as its listener, so onClick dispatches them
        // all by view id.
        button_code.setOnClickListener(this);
        tv_cut_login.setOnClickListener(this);
        tv_no_code.setOnClickListener(this);
        tv_quick_login.setOnClickListener(this);
        button_login.setOnClickListener(this);
        tv_register_person.setOnClickListener(this);
        ll_enterprise_login.setOnClickListener(this);
        ll_wechat_login.setOnClickListener(this);
        ll_qq_login.setOnClickListener(this);
        ll_zfb_login.setOnClickListener(this);
        tv_chekc_user_agreement.setOnClickListener(this);
        tv_chekc_privacy_agreement.setOnClickListener(this);
        rl_ck_xy.setOnClickListener(this);
        iv_login_back.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The same app id is used to create the WeChat API and to register it. wake can send a
        // request only after this registration.
        wxapi = WXAPIFactory.createWXAPI(mActivity, "WECHAT_APP_ID", true);
        wxapi.registerApp("WECHAT_APP_ID");
        mTencent = Tencent.createInstance("QQ_APP_ID", mActivity.getApplicationContext());
        if (mTencent == null) {
            LOG.E("腾讯实例创建失败");
        }
        // Warms up the carrier one-tap login so that a later tv_quick_login tap can get a token
        // quickly. Success and failure are only logged, and the quick-login click does not wait
        // for either.
        RichAuth.getInstance()
                .preLogin(this, new PreLoginCallback() {
                    @Override
                    public void onPreLoginSuccess() {
                        LOG.E("预登陆成功");
                    }

                    @Override
                    public void onPreLoginFailure(String s) {
                        LOG.E("预登陆失败    " + s);
                    }
                });
        // Both extras default to false when the launching intent lacks them.
        ck_xy = mActivity.getIntent().getBooleanExtra("ck_xy", false);
        ck_check_xy.setChecked(ck_xy);
        finishall = mActivity.getIntent().getBooleanExtra("finishall", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only an empty field is rejected here. Any other text, including a malformed number,
            // is sent to the server, which answers with a non-200 Code and a Messages toast.
            case R.id.button_code:
                if (ed_account.getText().toString().equals("")) {
                    AppUtil.myToast("请输入手机号");
                } else {
                    this.SendMobileCode(ed_account.getText().toString());
                }
                break;
            case R.id.button_login:
                // The login mode is read from the toggle's own text. When it reads 验证码登录, the
                // password row is showing (the tv_cut_login case sets both together), so the
                // account and password go to PwdLogin. Otherwise the phone and SMS code go to
                // PloginWithCode.
                if (tv_cut_login.getText().toString().equals("验证码登录")) {
                    if (ed_account.getText().toString().equals("")) {
                        AppUtil.myToast("请输入账号");
                    } else if (ed_password.getText().toString().equals("")) {
                        AppUtil.myToast("请输入密码");
                    } else if (!ck_check_xy.isChecked()) {
                        AppUtil.myToast("请阅读并勾选协议");
                    } else {
                        this.PwdLogin(ed_account.getText().toString(), ed_password.getText().toString());
                    }
                } else {
                    if (ed_account.getText().toString().equals("")) {
                        AppUtil.myToast("请输入手机号");
                    } else if (ed_code.getText().toString().equals("")) {
                        AppUtil.myToast("请输入验证码");
                    } else if (!ck_check_xy.isChecked()) {
                        AppUtil.myToast("请阅读并勾选协议");
                    } else {
                        this.PloginWithCode(ed_account.getText().toString(), ed_code.getText().toString());
                    }
                }
                break;
            case R.id.tv_register_person:
                this.startActivity(new Intent(mActivity, PersonRegisterActivity.class));
                break;
            case R.id.tv_cut_login:
                // Swaps the visible row, the toggle text and the account hint together, which
                // keeps the text check in the button_login case in step. The account field is
                // cleared because the code row accepts only a phone number, while the password row
                // also takes an email or user name.
                if (tv_cut_login.getText().equals("验证码登录")) {
                    rl_code_login.setVisibility(View.VISIBLE);
                    rl_passwrod_login.setVisibility(View.GONE);
                    tv_cut_login.setText("账号密码登录");
                    ed_account.setHint("请输入手机号");
                    ed_account.setText("");
                    tv_forget_password.setVisibility(View.GONE);
                } else {
                    rl_code_login.setVisibility(View.GONE);
                    rl_passwrod_login.setVisibility(View.VISIBLE);
                    tv_cut_login.setText("验证码登录");
                    ed_account.setHint("请输入手机号/邮箱/用户名");
                    ed_account.setText("");
                    tv_forget_password.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_quick_login:
                // PhoneLoginUtil runs the carrier flow and reports a token and carrier name, which
                // AppLoginByMobile sends to the server. Without the agreement checked, nothing is
                // started.
                if (ck_check_xy.isChecked()) {
                    PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                        @Override
                        public void onTokenSuccessResult(String token, String carrier) {
                            AppLoginByMobile(token, carrier);
                        }
                    });
                } else {
                    AppUtil.myToast("请阅读并勾选协议");
                }
                break;
            case R.id.tv_no_code:
                // The feedback request reports the account field as the phone number, so it must
                // not be empty. Its format is not checked.
                if (ed_account.getText().toString().equals("")) {
                    AppUtil.myToast("反馈手机号不能为空");
                } else {
                    CanNotReceiveCode();
                }
                break;
            case R.id.ll_enterprise_login:
                // Finishing after the start means Back from enterprise login does not return to
                // this screen.
                this.startActivity(new Intent(mActivity, EnterpriseLoginActivity.class));
                this.finish();
                break;
            case R.id.ll_wechat_login:
                if (!ck_check_xy.isChecked()) {
                    AppUtil.myToast("请阅读并勾选协议");
                } else {
                    wake();
                }
                break;
            case R.id.ll_qq_login:
                if (!ck_check_xy.isChecked()) {
                    AppUtil.myToast("请阅读并勾选协议");
                } else {
                    // A login is started only when there is no valid session. If a session is
                    // already valid, the tap does nothing.
                    if (!mTencent.isSessionValid()) {
                        mTencent.login(this, "all", this);
                    }
                }
                break;
            case R.id.ll_zfb_login:
                if (!ck_check_xy.isChecked()) {
                    AppUtil.myToast("请阅读并勾选协议");
                } else {
                    openAuthScheme();
                }
                break;
            case R.id.iv_login_back:
                this.finish();
                break;
            case R.id.tv_chekc_user_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yhxy"));
                break;
            case R.id.tv_chekc_privacy_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yszc"));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
                break;
            case R.id.rl_ck_xy:
                // Lets a tap anywhere on the agreement row flip the checkbox, which also fires any
                // listener attached to the box.
                ck_check_xy.performClick();
                break;
        }
    }

    /**
     * Posts the account and password. With Code 200, the body is parsed into AM and routed by
     * havebasic; any other Code shows the server's Messages as a toast. Unlike the other login
     * calls, each branch here finishes the activity before closing the one-tap page.
     */
    private void PwdLogin(String uname, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("uname", uname);
        params.put("pwd", pwd);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerBasic/Plogin", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PwdLogin");
                try {
                    JSONObject jb = new JSONObject(result);
                    // Code is read before anything else. A body without Code throws JSONException,
                    // which is only printed, so the user sees no message.
                    if (jb.getInt("Code") != 200) {
                        AppUtil.myToast(jb.getString("Messages"));
                    } else {
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        // havebasic 1 means the account can go straight in. Only this branch
                        // writes is_company as 0, marking a person rather than an enterprise
                        // session.
                        if (AM.getData().getHavebasic() == 1) {
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                            // With finishall false, no new screen opens, and finish returns to the
                            // caller, already logged in.
                            if (finishall) {
                                startActivity(new Intent(mActivity, PersonMainActivity.class));
                            }
                            finish();
                            RichAuth.getInstance().closeOauthPage();
                        } else {
                            // Checks same_cvs for null before reading its count. A count of 0,
                            // like a missing object, falls through to BasicsResumeActivity.
                            if (AM.getData().getSame_cvs() != null && AM.getData().getSame_cvs().getSame_count() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", AM);
                                startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                            } else {
                                // In this branch the token is stored after the resume screen is
                                // started. The ResumeSyncActivity branch above stores no token
                                // here; AM travels in the intent instead.
                                startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            }
                            finish();
                            RichAuth.getInstance().closeOauthPage();
                        }
                        // Closes the other login screen too, if one is alive, so Back after
                        // logging in does not land on a login page.
                        if (PersonLoginActivity.mActivity != null)
                            PersonLoginActivity.mActivity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(ex.toString());
            }
        });

    }

    /**
     * Same request, parsing and routing as PwdLogin, with the phone and SMS code as the
     * credentials. Here finish runs once at the end, after the one-tap page is closed and
     * PersonLoginActivity is finished.
     */
    private void PloginWithCode(String mobile, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerBasic/PloginWithCode", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PloginWithCode");
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getInt("Code") != 200) {
                        AppUtil.myToast(jb.getString("Messages"));
                    } else {
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        if (AM.getData().getHavebasic() == 1) {
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                            if (finishall) {
                                startActivity(new Intent(mActivity, PersonMainActivity.class));
                            }
                            RichAuth.getInstance().closeOauthPage();
                        } else {
                            if (AM.getData().getSame_cvs() != null && AM.getData().getSame_cvs().getSame_count() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", AM);
                                startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                            } else {
                                startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            }
                            RichAuth.getInstance().closeOauthPage();
                        }
                        if (PersonLoginActivity.mActivity != null)
                            PersonLoginActivity.mActivity.finish();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(ex.toString());
            }
        });
    }

    /**
     * Requests an SMS code for the given phone, with utype set to n. Only a Code of 200 passes
     * button_code to AppUtil.stratsendcode. Otherwise the server's Messages is shown, and the
     * button is left alone.
     */
    private void SendMobileCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("utype", "n");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/SendMobileCode", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode" + result);
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getInt("Code") != 200) {
                        AppUtil.myToast(jb.getString("Messages"));
                    } else {
                        AppUtil.stratsendcode(button_code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(ex.toString());
            }
        });
    }

    private void CanNotReceiveCode() {
        // Declared as a raw Map because way is an Integer while the other values are Strings.
        Map params = new HashMap<>();
        params.put("way", 0);
        params.put("according", ed_account.getText().toString());
        params.put("from", "短信验证码登录");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/CanNotReceiveCode", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode" + result);
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getInt("Code") != 200) {
                        AppUtil.myToast(jb.getString("Messages"));
                    } else {
                        // A successful report ends in a tip dialog, not a toast, and the screen
                        // stays open so the user can try again later.
                        DialogUtil.ShowTip(mActivity, "没法收到短信验证码，请稍后再尝试");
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
     * Shared server step for QQ and Alipay. openids is the provider's user id, and twayes names
     * the provider, either QQ or Ali in this class. A 200 response is routed by the same havebasic
     * rule as the other logins, but this path never closes the one-tap page.
     */
    private void PThirdLogin(String openids, String twayes) {
        Map<String, String> params = new HashMap<>();
        params.put("openids", openids);
        params.put("twayes", twayes);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerBasic/PThirdLogin", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin");
                try {
                    JSONObject jb = new JSONObject(result);
                    // Code 1173 is tested before the 200 check. It opens the selection dialog from
                    // DialogUtil with the provider and id, and it neither parses a body nor closes
                    // this screen.
                    if (jb.getInt("Code") == 1173) {
                        DialogUtil.ShowSelectDilaog(mActivity, twayes, openids);
                    } else {
                        if (jb.getInt("Code") != 200) {
                            AppUtil.myToast(jb.getString("Messages"));
                        } else {
                            AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                            }.getType());
                            if (AM.getData().getHavebasic() == 1) {
                                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                                SharedPreferencesUtils.put("is_company", 0);
                                if (finishall) {
                                    startActivity(new Intent(mActivity, PersonMainActivity.class));
                                }
                            } else {
                                if (AM.getData().getSame_cvs() != null && AM.getData().getSame_cvs().getSame_count() != 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", AM);
                                    startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                                } else {
                                    startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                                    SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                                }
                            }
                            // Both login screens close only on the 200 path. Error codes and 1173
                            // leave this screen open.
                            if (PersonLoginActivity.mActivity != null)
                                PersonLoginActivity.mActivity.finish();
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(ex.toString());
            }
        });
    }

    /**
     * First half of the Alipay login. Sends the auth code from openAuthScheme to the server, and
     * on Code 200 parses the reply into EAM.
     */
    private void ExchangeAliUserid(String authcode) {
        Map<String, String> params = new HashMap<>();
        params.put("authcode", authcode);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/ExchangeAliUserId", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("PThirdLogin" + result);
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getInt("Code") != 200) {
                        AppUtil.myToast(jb.getString("Messages"));
                    } else {
                        EAM = mGson.fromJson(result, new TypeToken<ExchangeAliUseridModle>() {
                        }.getType());
                        // Chains straight into the shared third-party login with the returned Ali
                        // id and the provider name Ali.
                        PThirdLogin(EAM.getData().getAli_id(), "Ali");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(ex.toString());
            }
        });
    }

    /**
     * Sends the carrier token and carrier name from the one-tap flow. Its success path is the same
     * as PloginWithCode: route by havebasic, close the one-tap page, close both login screens.
     */
    private void AppLoginByMobile(String token, String carrier) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("carrier", carrier);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ThirdUsing/AppLoginByMobile", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AppLoginByMobile");
                try {
                    JSONObject jb = new JSONObject(result);
                    if (jb.getInt("Code") != 200) {
                        AppUtil.myToast(jb.getString("Messages"));
                    } else {
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        if (AM.getData().getHavebasic() == 1) {
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                            if (finishall) {
                                startActivity(new Intent(mActivity, PersonMainActivity.class));
                            }
                            RichAuth.getInstance().closeOauthPage();
                        } else {
                            if (AM.getData().getSame_cvs() != null && AM.getData().getSame_cvs().getSame_count() != 0) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", AM);
                                startActivity(new Intent(mActivity, ResumeSyncActivity.class).putExtras(bundle));
                            } else {
                                startActivity(new Intent(mActivity, BasicsResumeActivity.class));
                                SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            }
                            RichAuth.getInstance().closeOauthPage();
                        }
                        if (PersonLoginActivity.mActivity != null)
                            PersonLoginActivity.mActivity.finish();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Logs the exception message with the method name. No user-facing message is shown
                // on network failure.
                LOG.E("AppLoginByMobile" + ex.getMessage());
            }
        });
    }

    /**
     * Starts WeChat login. UrlHelp is flagged as person before the request is sent, and the
     * request asks for the userinfo scope. This method only sends the request and does not wait
     * for or read any reply.
     */
    public void wake() {
        UrlHelp.setIsPerson(true);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // 拉起微信授权页面
        wxapi.sendReq(req);
    }

    /**
     * 支付宝
     */
    private void openAuthScheme() {
        // The auth URL carries the Alipay app id, the scope and the state that the Alipay SDK
        // opens for account authorization.
        Map<String, String> bizParams = new HashMap<String, String>();
        bizParams.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=ALIPAY_APP_ID&scope=auth_user&state=init");

        // 监听跳转完成后的回调
        new OpenAuthTask(PersonLoginRegisterActivity.this).execute(
                "openalilogin",
                OpenAuthTask.BizType.AccountAuth,
                bizParams, new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int code, String msg, Bundle extras) {
                        // Only an OK result continues. A cancelled or failed authorization is
                        // ignored without a message. The auth code is read from the extras and
                        // exchanged by ExchangeAliUserid.
                        if (code == OpenAuthTask.OK) {
                            String auth_code = extras.getString("auth_code");
                            LOG.E("i     " + code + "        \ns     " + msg);
                            ExchangeAliUserid(auth_code);
                        }
                    }
                },
                true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first so its own handling is kept. Only the QQ request code is
        // forwarded to Tencent.
        super.onActivityResult(requestCode, resultCode, data);
        // QQ 登录请求码
        if (requestCode == 11101) {
            // Tencent parses the returned intent and calls back onComplete, onError or onCancel on
            // this activity.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced mActivity, so it is cleared only if it still
        // refers to this one. This also lets the static reference stop holding a destroyed
        // activity.
        if (mActivity == this) mActivity = null;
    }

    @Override
    public void onComplete(Object o) {
        LOG.E("qq        onComplete");
        try {
            JSONObject jb = new JSONObject(o.toString());
            LOG.E("JB  " + jb.getString("openid"));
            PThirdLogin(jb.getString("openid"), "QQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
        LOG.E("qq        onError:" + "code:" + uiError.errorCode + ", msg:" +
                uiError.errorMessage + ", detail:" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        LOG.E("qq        取消");
    }

    @Override
    public void onWarning(int i) {
        LOG.E("qq        " + i);
    }
}
