/*
 * Runs the person-side login screen. It offers one-tap phone login through the RichAuth SDK, or a
 * route to PersonLoginRegisterActivity, and both are gated by the agreement checkbox. initView
 * binds the views and stores this instance in the static mActivity; initData then reads the
 * finishall extra and starts a pre-login. The phone-login button hands off to PhoneLoginUtil,
 * whose token callback feeds AppLoginByMobile. The server reply decides whether to store the token
 * and go home, open ResumeSyncActivity, or open BasicsResumeActivity, while finishall decides
 * whether a main screen is started on exit.
 */
package com.dorromex.wzhr.Person.Activity.Login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Activity.My.PayAgreementActivity;
import com.dorromex.wzhr.Person.Activity.PersonMainActivity;
import com.dorromex.wzhr.Person.Activity.Resume.BasicsResumeActivity;
import com.dorromex.wzhr.Person.Modle.AccountModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.PhoneLoginUtil;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonLoginActivity extends BaseActivity implements View.OnClickListener {

    private Button button_person_phone_login;
    private Button button_person_login;
    private RelativeLayout rl_ck_xy;
    private CheckBox ck_check_xy;

    private TextView tv_chekc_user_agreement;
    private TextView tv_chekc_privacy_agreement;
    /**
     * Holds the last successful login response. It is filled only when the server returns Code 200
     * and is read at once to choose the next screen.
     */
    private AccountModle AM;
    private Gson mGson;
    private ImageView iv_person_login_back;
    /**
     * Read from the launching intent's finishall extra, default false. When true, leaving by the
     * back icon or a login with Havebasic 1 starts PersonMainActivity; the value is also forwarded
     * to PersonLoginRegisterActivity.
     */
    private boolean finishall = false;

    /**
     * Static so other screens can reach this instance. Each new login screen overwrites it in
     * initView; onDestroy clears it while it still holds this one.
     */
    public static Activity mActivity;

    @Override
    protected int setContentView() {
        return R.layout.person_login_activity;
    }

    @Override
    protected void initView() {
        mActivity = PersonLoginActivity.this;
        mGson = new Gson();
        iv_person_login_back = findViewById(R.id.iv_person_login_back);
        button_person_phone_login = findViewById(R.id.button_person_phone_login);
        button_person_login = findViewById(R.id.button_person_login);
        rl_ck_xy = findViewById(R.id.rl_ck_xy);
        ck_check_xy = findViewById(R.id.ck_check_xy);

        tv_chekc_user_agreement = findViewById(R.id.tv_chekc_user_agreement);
        tv_chekc_privacy_agreement = findViewById(R.id.tv_chekc_privacy_agreement);
        iv_person_login_back.setOnClickListener(this);
        button_person_phone_login.setOnClickListener(this);
        button_person_login.setOnClickListener(this);
        tv_chekc_user_agreement.setOnClickListener(this);
        tv_chekc_privacy_agreement.setOnClickListener(this);
        rl_ck_xy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Reads the intent through mActivity, so it relies on initView having already run.
        // Pre-login results are only logged, and the phone-login button does not wait for them.
        finishall = mActivity.getIntent().getBooleanExtra("finishall", false);
        RichAuth.getInstance().preLogin(PersonLoginActivity.this, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                LOG.E("预登陆成功");
            }

            @Override
            public void onPreLoginFailure(String msg) {
                LOG.E("预登陆失败    " + msg);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Both login buttons require the agreement checkbox; while it is unchecked they only show
        // a toast and start nothing.
        switch (v.getId()) {
            case R.id.button_person_phone_login:
                if (ck_check_xy.isChecked()) {
                    // The token and carrier operator arrive asynchronously through the listener
                    // and go straight to the server exchange.
                    PhoneLoginUtil.PhoneLogin(mActivity, new PhoneLoginUtil.PhoneLoginListen() {
                        @Override
                        public void onTokenSuccessResult(String token, String operator) {
                            AppLoginByMobile(token, operator);
                        }
                    });
                } else {
                    AppUtil.myToast("请阅读并勾选协议");
                }

                break;
            case R.id.rl_ck_xy:
                // Clicking the surrounding row clicks the checkbox, so a tap anywhere on the row
                // toggles it, e.g. from unchecked to checked.
                ck_check_xy.performClick();
                break;
            case R.id.button_person_login:
                if (ck_check_xy.isChecked()) {
                    // ck_xy is always true here because this branch is reached only with the box
                    // ticked.
                    startActivity(new Intent(mActivity, PersonLoginRegisterActivity.class).putExtra("ck_xy", true).putExtra("finishall", finishall));
                } else {
                    AppUtil.myToast("请阅读并勾选协议");
                }

                break;
            case R.id.iv_person_login_back:
                // With finishall set, this screen is not finished; PersonMainActivity is started
                // on top of it instead.
                if (finishall) {
                    startActivity(new Intent(mActivity, PersonMainActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.tv_chekc_user_agreement:
                // One agreement screen serves both documents, and the type extra selects which:
                // yhxy here, yszc for the privacy link.
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yhxy"));
                break;
            case R.id.tv_chekc_privacy_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type", "yszc"));
                break;
            default:
                break;
        }
    }

    /**
     * Posts the phone-login token and carrier. Any Code other than 200 shows the server's Messages
     * text and keeps this screen open, while JSON parse failures and network errors are only
     * logged.
     */
    private void AppLoginByMobile(String token, String carrier) {
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("token", token);
        postParams.put("carrier", carrier);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ThirdUsing/AppLoginByMobile", postParams, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AppLoginByMobile" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AM = mGson.fromJson(result, new TypeToken<AccountModle>() {
                        }.getType());
                        // Havebasic 1 lets the account go straight in: the access token and
                        // is_company 0 are stored here.
                        if (AM.getData().getHavebasic() == 1) {
                            SharedPreferencesUtils.put("token", AM.getData().getAccesstoken());
                            SharedPreferencesUtils.put("is_company", 0);
                            if (finishall) {
                                startActivity(new Intent(mActivity, PersonMainActivity.class));
                            }
                            RichAuth.getInstance().closeOauthPage();
                        } else {
                            // A non-null same_cvs with a nonzero same_count, e.g. 2, sends the
                            // whole response to ResumeSyncActivity without storing the token, and
                            // that screen stores it once the user picks a path. With no matches,
                            // the token is stored and basic resume entry starts.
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

                        // Each branch above ends here, so a successful reply closes this screen
                        // after starting the next one.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("AppLoginByMobile" + ex.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only while it still points to this instance, so destroying an older
        // login screen does not wipe a newer screen's reference.
        if (mActivity == this) mActivity = null;
    }

}
