/*
 * Signs an enterprise user in, either with account and password or through WeChat, QQ or Alipay
 * authorization, and each of these paths first requires the agreement checkbox to be ticked.
 * Password login posts to Clogin. QQ and Alipay both end in CThirdLogin with an identifier and a
 * channel tag; for Alipay the auth code is first exchanged for a user id. A successful login
 * stores the access token and an is_company flag of 1, then opens the main enterprise screen or
 * the company-details form and finishes. The WeChat path only sends an authorization request, and
 * nothing in this class receives its result.
 */
package com.dorromex.wzhr.Enterprise.Activity.Login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyDetailsActivity;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.Enterprise.Modle.CloginModle;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Modle.ExchangeAliUseridModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;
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
 * Implements IUiListener so that the QQ SDK reports login results straight back to this activity
 * through onComplete, onError, onCancel and onWarning.
 */
public class EnterpriseLoginActivity extends BaseActivity implements View.OnClickListener, IUiListener {


    private RelativeLayout rl_ck_xy;
    private CheckBox ck_check_xy;
    private TextView tv_chekc_user_agreement;
    private TextView tv_chekc_privacy_agreement;
    private EditText ed_enterprise_account;
    private EditText ed_enterprise_password;
    private TextView tv_enterprise_register;
    private TextView tv_enterprise_forget_password;
    private Button button_enterprise_login;
    private LinearLayout ll_personal_login;
    private LinearLayout ll_enterprise_wechat_login;
    private LinearLayout ll_enterprise_qq_login;
    private LinearLayout ll_enterprise_zfb_login;
    private Gson mGson;
    private CloginModle CM;
    private ImageView iv_companylogin_back;
    private Activity mActivity;
    /**
     * Kept as a field so the button listeners inside ShowSelectDilaog can dismiss the same dialog
     * they belong to.
     */
    private AlertDialog dialog;
    /**
     * Read from the launching intent in initData, defaulting to false; when true, the back icon
     * opens PersonMainActivity instead of finishing this screen.
     */
    private boolean finishall = false;
    private ExchangeAliUseridModle EAM;
    /**
     * Created and registered in initData, and must exist before wake calls sendReq on it.
     */
    private IWXAPI wxapi;

    @Override
    protected int setContentView() {
        return R.layout.enterprise_login_activity;
    }

    @Override
    protected void initView() {

        // Kept as the context for the anonymous HTTP, dialog and auth callbacks, where this would
        // refer to the callback object.
        mActivity = this;
        mGson = new Gson();
        rl_ck_xy = findViewById(R.id.rl_ck_xy);
        ck_check_xy = findViewById(R.id.ck_check_xy);
        tv_chekc_user_agreement = findViewById(R.id.tv_chekc_user_agreement);
        tv_chekc_privacy_agreement = findViewById(R.id.tv_chekc_privacy_agreement);

        ed_enterprise_account = findViewById(R.id.ed_enterprise_account);
        ed_enterprise_password = findViewById(R.id.ed_enterprise_password);
        tv_enterprise_register = findViewById(R.id.tv_enterprise_register);
        tv_enterprise_forget_password = findViewById(R.id.tv_enterprise_forget_password);
        button_enterprise_login = findViewById(R.id.button_enterprise_login);
        ll_personal_login = findViewById(R.id.ll_personal_login);
        ll_enterprise_wechat_login = findViewById(R.id.ll_enterprise_wechat_login);
        ll_enterprise_qq_login = findViewById(R.id.ll_enterprise_qq_login);
        ll_enterprise_zfb_login = findViewById(R.id.ll_enterprise_zfb_login);
        iv_companylogin_back = findViewById(R.id.iv_companylogin_back);
        // Every clickable view shares this activity as its listener, and onClick dispatches on the
        // view id.
        rl_ck_xy.setOnClickListener(this);
        tv_chekc_user_agreement.setOnClickListener(this);
        tv_chekc_privacy_agreement.setOnClickListener(this);
        tv_enterprise_register.setOnClickListener(this);
        tv_enterprise_forget_password.setOnClickListener(this);
        button_enterprise_login.setOnClickListener(this);
        ll_personal_login.setOnClickListener(this);
        ll_enterprise_wechat_login.setOnClickListener(this);
        ll_enterprise_qq_login.setOnClickListener(this);
        ll_enterprise_zfb_login.setOnClickListener(this);
        iv_companylogin_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The app must be registered with the WeChat API here before wake can send an
        // authorization request.
        wxapi = WXAPIFactory.createWXAPI(mActivity, "WECHAT_APP_ID", true); //初始化微信
        wxapi.registerApp("WECHAT_APP_ID");
        // mTencent is static, so every instance of this activity shares the latest instance; a
        // null result is only logged, and the QQ click path then uses it as is.
        mTencent = Tencent.createInstance("QQ_APP_ID", mActivity.getApplicationContext());//初始化qq
        if (null == mTencent) {
            LOG.E("腾讯实例创建失败");
        }
        // Defaults to false when the extra is absent.
        finishall = mActivity.getIntent().getBooleanExtra("finishall", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ck_xy:
                // Makes the whole row a tap target for the checkbox, since performClick toggles
                // its checked state.
                ck_check_xy.performClick();
                break;
            case R.id.iv_companylogin_back:
                // With finishall set, break skips finish(), so PersonMainActivity is started while
                // this screen stays on the back stack.
                if (finishall) {
                    startActivity(new Intent(mActivity, PersonMainActivity.class));
                    break;
                }
                finish();
                break;
            case R.id.tv_chekc_user_agreement:
                // Both agreement links open the same activity, which is told which text to show
                // only by the type extra.
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yhxy"));
                break;
            case R.id.tv_chekc_privacy_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yszc"));
                break;
            case R.id.tv_enterprise_register:
                startActivity(new Intent(mActivity, EnterpriseRegisterActivity.class));
                break;
            case R.id.tv_enterprise_forget_password:
                startActivity(new Intent(mActivity, EnterpriseForgetActivity.class));
                break;
            case R.id.button_enterprise_login:
                // The checks run in order (empty account, empty password, unticked agreement), and
                // the first one that fails shows its toast and stops. The comparison is against ""
                // only, so input made of spaces still passes.
                if (ed_enterprise_account.getText().toString().equals("")) {
                    AppUtil.myToast("请输入账号");
                    break;
                }
                if (ed_enterprise_password.getText().toString().equals("")) {
                    AppUtil.myToast("请输入密码");
                    break;
                }
                if (!ck_check_xy.isChecked()) {
                    AppUtil.myToast("请阅读并勾选协议");
                    break;
                }
                Clogin(ed_enterprise_account.getText().toString(), ed_enterprise_password.getText().toString());
                break;
            case R.id.ll_personal_login:
                // Finishing after the switch keeps this screen from being reached again with back.
                startActivity(new Intent(mActivity, PersonLoginActivity.class));
                finish();
                break;
            case R.id.ll_enterprise_wechat_login:
                if (!ck_check_xy.isChecked()) {
                    AppUtil.myToast("请阅读并勾选协议");
                    break;
                }
                wake();
                break;
            case R.id.ll_enterprise_qq_login:
                if (!ck_check_xy.isChecked()) {
                    AppUtil.myToast("请阅读并勾选协议");
                    break;
                }
                // A login is started only without a valid session; if the session is already valid
                // the tap does nothing.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(EnterpriseLoginActivity.this, "all", this);
                }
                break;
            case R.id.ll_enterprise_zfb_login:
                if (!ck_check_xy.isChecked()) {
                    AppUtil.myToast("请阅读并勾选协议");
                    break;
                }
                openAuthScheme();
                break;
        }
    }

    /**
     * Posts uname and pwd as JSON. A response Code of 200 leads to storing the token and
     * navigating; any other code shows the server's Messages text, and a body that fails to parse
     * is only printed.
     */
    private void Clogin(String account, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("uname", account);
        map.put("pwd", password);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpBasic/Clogin", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("Clogin" + result);
                try {
                    JSONObject object = new JSONObject(result);

                    if (object.getInt("Code") == 200) {
                        // The raw response is parsed a second time with Gson to reach the typed
                        // data fields.
                        CM = mGson.fromJson(result, new TypeToken<CloginModle>() {
                        }.getType());
                        // Stores the token and marks the session as a company one with is_company
                        // set to 1.
                        SharedPreferencesUtils.put("token", CM.getData().getAccesstoken());
                        SharedPreferencesUtils.put("is_company", 1);
                        // A havebasic of 1 opens the main enterprise screen; any other value sends
                        // the user to CompanyDetailsActivity with isRegister true.
                        if (CM.getData().getHavebasic() == 1)
                            startActivity(new Intent(mActivity, EnterpriseMainActivity.class));
                        else
                            startActivity(new Intent(mActivity, CompanyDetailsActivity.class).putExtra("isRegister", true));

                        // Runs after either branch, so a successful login always leaves this
                        // screen.
                        finish();
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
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
     * Trades an Alipay auth_code for the Alipay user id, and on Code 200 continues the login
     * through CThirdLogin.
     */
    private void ExchangeAliUserid(String authcode) {
        Map<String, String> map = new HashMap<>();
        map.put("authcode", authcode);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/BasicUsing/ExchangeAliUserId", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ExchangeAliUserid" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        EAM = mGson.fromJson(result, new TypeToken<ExchangeAliUseridModle>() {
                        }.getType());

                        // Ali is the channel tag sent as twayes, as QQ is for the QQ path.
                        CThirdLogin(EAM.getData().getAli_id(), "Ali");
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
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
     * Logs in with a third-party id (openids) and channel (twayes). Code 1173 opens the
     * account-choice dialog, 200 completes the login as Clogin does, and any other code shows
     * Messages.
     */
    private void CThirdLogin(String openids, String twayes) {
        Map<String, String> map = new HashMap<>();
        map.put("openids", openids);
        map.put("twayes", twayes);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpBasic/CThirdLogin", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CThirdLogin" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 1173) {
                        // The same twayes and openids are passed on, so the next screen can link
                        // or register that third-party identity.
                        ShowSelectDilaog(twayes, openids);
                    } else if (object.getInt("Code") == 200) {
                        CM = mGson.fromJson(result, new TypeToken<CloginModle>() {
                        }.getType());
                        SharedPreferencesUtils.put("token", CM.getData().getAccesstoken());
                        SharedPreferencesUtils.put("is_company", 1);
                        if (CM.getData().getHavebasic() == 1) {
                            startActivity(new Intent(mActivity, EnterpriseMainActivity.class));
                        } else {
                            startActivity(new Intent(mActivity, CompanyDetailsActivity.class).putExtra("isRegister", true));
                        }
                        finish();
                    } else {
                        AppUtil.myToast(object.getString("Messages"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CThirdLogin" + ex.toString());
            }
        });
    }

    public void wake() {
        // Marks the flow as enterprise in UrlHelp before the request leaves, for code that handles
        // the WeChat reply.
        UrlHelp.setIsPerson(false);
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for permission to read the user's profile.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxapi.sendReq(req);
    }

    /**
     * Starts Alipay account authorization with OpenAuthTask; the openalilogin string is the scheme
     * name passed to execute.
     */
    private void openAuthScheme() {
        Map<String, String> params = new HashMap<>();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=ALIPAY_APP_ID&scope=auth_user&state=init");
        new OpenAuthTask(this).execute("openalilogin", OpenAuthTask.BizType.AccountAuth, params, new OpenAuthTask.Callback() {
            @Override
            public void onResult(int i, String s, Bundle bundle) {
                // Only a result of OpenAuthTask.OK goes on; in that case the auth_code is read
                // from the bundle and handed to ExchangeAliUserid.
                if (i == OpenAuthTask.OK) {
                    String auth_code = bundle.getString("auth_code");
                    LOG.E("i     " + i + "        \ns     " + s + "        \nbundle" + bundle.toString() + "\n" + auth_code);
                    ExchangeAliUserid(auth_code);
                }
            }
        }, true);
    }

    /**
     * Offers two ways forward. Having an account opens EnterpriseBingActivity, and having none
     * opens EnterpriseRegisterActivity with isThird true; both carry twayes and openids and
     * dismiss the dialog.
     */
    private void ShowSelectDilaog(String twayes, String openids) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.select_dilaog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(view).create();
        Button button_have_account = view.findViewById(R.id.button_have_account);
        Button button_none_account = view.findViewById(R.id.button_none_account);

        button_have_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, EnterpriseBingActivity.class).putExtra("twayes", twayes).putExtra("openids", openids));
                dialog.dismiss();
            }
        });
        button_none_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, EnterpriseRegisterActivity.class).putExtra("twayes", twayes).putExtra("openids", openids).putExtra("isThird", true));
                dialog.dismiss();
            }
        });
        // Neither back nor an outside tap closes the dialog, so the user must pick one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The window attributes are changed after show(), pinning the dialog to the bottom edge at
        // full width and its content's height.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOG.E(resultCode + "  回调   " + (requestCode == 11101));
        // Only request code 11101 is handed to the Tencent SDK, which then calls this activity's
        // IUiListener methods.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }
    //qq登录
    public static Tencent mTencent;

    @Override
    public void onComplete(Object o) {
        LOG.E("qq        " + o.toString());
        try {
            JSONObject jsonObject = new JSONObject(o.toString());
            LOG.E("JB  " + jsonObject.getString("openid"));
            CThirdLogin(jsonObject.getString("openid"), "QQ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError uiError) {
        LOG.E("qq        " + "onError:" + "code:" + uiError.errorCode + ", msg:"
                + uiError.errorMessage + ", detail:" + uiError.errorDetail);
    }

    @Override
    public void onCancel() {
        LOG.E("qq        " + "取消");
    }

    @Override
    public void onWarning(int i) {
        LOG.E("qq        " + i);
    }
}
