/*
 * Links the openids and twayes values from the launching Intent to an enterprise account that the
 * user enters by name and password. initView binds the views and sends every click to onClick, and
 * initData reads the two extras. The submit button checks the inputs and the agreement box, then
 * CThirdLogin posts all four values. On success the access token and an is_company value of 1 are
 * stored in shared preferences, and the user is sent to the enterprise main screen or to company
 * details in register mode before this screen finishes.
 */
package com.dorromex.wzhr.Enterprise.Activity.Login;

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
import com.dorromex.wzhr.Enterprise.Activity.My.CompanyDetailsActivity;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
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

public class EnterpriseBingActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    /**
     * Filled from Intent extras in initData and sent unchanged by CThirdLogin; if an extra is
     * absent the value is null.
     */
    private String openids,twayes;

    private ImageView iv_back_enterprise_bing,iv_enterprise_bing_password_show;
    private EditText ed_account_enterprise_bing,ed_password_enterprise_bing;
    private Button button_enterprise_bing;

    private RelativeLayout rl_ck_xy;
    private CheckBox ck_check_xy;
    private TextView tv_chekc_user_agreement,tv_chekc_privacy_agreement;

    /**
     * True while the password is shown as plain text; only isShowPassword flips it.
     */
    private boolean isHide = false;

    /**
     * Holds the parsed body of the last successful CThirdLogin response and is read right after
     * parsing.
     */
    private CloginModle CM;

    @Override
    protected int setContentView() {
        return R.layout.enterprise_bing_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back_enterprise_bing = findViewById(R.id.iv_back_enterprise_bing);
        ed_account_enterprise_bing = findViewById(R.id.ed_account_enterprise_bing);
        ed_password_enterprise_bing = findViewById(R.id.ed_password_enterprise_bing);
        iv_enterprise_bing_password_show = findViewById(R.id.iv_enterprise_bing_password_show);
        button_enterprise_bing = findViewById(R.id.button_enterprise_bing);
        rl_ck_xy = findViewById(R.id.rl_ck_xy);
        ck_check_xy = findViewById(R.id.ck_check_xy);
        tv_chekc_user_agreement = findViewById(R.id.tv_chekc_user_agreement);
        tv_chekc_privacy_agreement = findViewById(R.id.tv_chekc_privacy_agreement);

        iv_back_enterprise_bing.setOnClickListener(this);
        iv_enterprise_bing_password_show.setOnClickListener(this);
        button_enterprise_bing.setOnClickListener(this);
        rl_ck_xy.setOnClickListener(this);
        tv_chekc_user_agreement.setOnClickListener(this);
        tv_chekc_privacy_agreement.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        openids = mActivity.getIntent().getStringExtra("openids");
        twayes = mActivity.getIntent().getStringExtra("twayes");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_enterprise_bing:
                finish();
                break;
            case R.id.button_enterprise_bing:
                // The checks run in order, so only the first problem is toasted: empty account,
                // then empty password, then unchecked agreement. Text is not trimmed, so a lone
                // space counts as filled in.
                if (ed_account_enterprise_bing.getText().toString().equals("")){
                    AppUtil.myToast("请输入账号");
                }else if (ed_password_enterprise_bing.getText().toString().equals("")){
                    AppUtil.myToast("请输入密码");
                }else if (!ck_check_xy.isChecked()){
                    AppUtil.myToast("请阅读并勾选协议");
                }else {
                    CThirdLogin(openids,twayes,ed_account_enterprise_bing.getText().toString(),ed_password_enterprise_bing.getText().toString());
                }
                break;
            case R.id.rl_ck_xy:
                // Tapping the surrounding row calls performClick on the checkbox, which toggles it
                // as a direct tap would.
                ck_check_xy.performClick();
                break;
            case R.id.iv_enterprise_bing_password_show:
                isShowPassword();
                break;
            case R.id.tv_chekc_privacy_agreement:
                // Both agreement links open the same activity and differ only in the "type" extra.
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type","yszc"));
                break;
            case R.id.tv_chekc_user_agreement:
                startActivity(new Intent(mActivity, PayAgreementActivity.class).putExtra("type","yhxy"));
                break;
        }
    }

    private void CThirdLogin(String openids,String twayes,String uname,String pwd){
        Map<String,String> map = new HashMap<>();
        map.put("openids",openids);
        map.put("twayes",twayes);
        map.put("uname",uname);
        map.put("pwd",pwd);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.talentboard.example/api/CmpBasic/CThirdLogin", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CThirdLogin"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 200 shows the server's Messages text and leaves the
                    // screen open for another try. A body that is not JSON, or lacks Code, ends in
                    // the catch block and only prints a stack trace.
                    if (object.getInt("Code") != 200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        CM = mGson.fromJson(result, new TypeToken<CloginModle>() {
                        }.getType());
                        // The token is saved before any navigation, so the next screen can read it
                        // from preferences.
                        SharedPreferencesUtils.put("token",CM.getData().getAccesstoken());
                        SharedPreferencesUtils.put("is_company",1);
                        // A Havebasic value of 1 opens the main screen; any other value opens
                        // CompanyDetailsActivity with isRegister set to true.
                        if (CM.getData().getHavebasic() == 1){//是否有企业信息
                            startActivity(new Intent(mActivity,EnterpriseMainActivity.class));
                        }else {
                            startActivity(new Intent(mActivity, CompanyDetailsActivity.class).putExtra("isRegister", true));
                        }
                        // Finishing here removes this screen from the back stack after either
                        // route.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Transport errors are only logged, so the user gets no message.
                LOG.E("CThirdLogin"+ex.toString());
            }
        });
    }

    //显示密码
    private void isShowPassword(){
        // When the password is masked, HideReturnsTransformationMethod shows it as plain text with
        // the visible icon; otherwise PasswordTransformationMethod masks it again.
        if (!isHide){
            iv_enterprise_bing_password_show.setImageResource(R.mipmap.password_visible);
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            ed_password_enterprise_bing.setTransformationMethod(method);
            isHide = true;
        }else {
            iv_enterprise_bing_password_show.setImageResource(R.mipmap.password_hide);
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            ed_password_enterprise_bing.setTransformationMethod(method);
            isHide = false;
        }
        // Puts the cursor back at the end of the text after the transformation changes. For
        // example, with "abc" typed, the selection goes to 3.
        int index = ed_password_enterprise_bing.getText().toString().length();
        ed_password_enterprise_bing.setSelection(index);
    }
}
