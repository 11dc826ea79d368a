/*
 * Lets a user move their account to a new mobile number in two steps: request a verification code
 * for the new number, then submit the current password, the new number and the code. The current
 * number comes from the "phone" intent extra and is shown through Utils.settingphone. The code
 * button and the save button each validate only the fields their request needs, before any network
 * call. A successful save blanks the stored token, calls ActivityUtil's finishAll and opens the
 * login screen. A failed save only shows the server's message.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.Utils;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private EditText ed_now_password;
    private EditText ed_new_phone;
    private EditText ed_new_phone_code;

    private Button button_new_phone_code;
    private Button button_save_new_phone;

    private TextView tv_head_title;
    private TextView tv_now_phone;

    private ImageView iv_back;

    /**
     * Replaced in initData by the intent extra; getStringExtra returns null when the caller sent
     * no "phone" extra, and that null is what Utils.settingphone then receives.
     */
    private String phone="";

    @Override
    protected void initView() {
        mActivity=this;
        mGson=new Gson();

        iv_back=findViewById(R.id.iv_back);
        tv_head_title=findViewById(R.id.tv_head_title);

        tv_now_phone=findViewById(R.id.tv_now_phone);

        ed_now_password=findViewById(R.id.ed_now_password);
        ed_new_phone=findViewById(R.id.ed_new_phone);
        ed_new_phone_code=findViewById(R.id.ed_new_phone_code);

        button_new_phone_code=findViewById(R.id.button_new_phone_code);
        button_save_new_phone=findViewById(R.id.button_save_new_phone);

        iv_back.setOnClickListener(this);
        button_new_phone_code.setOnClickListener(this);
        button_save_new_phone.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        tv_head_title.setText("修改手机号");

        // Read through mActivity, which initView has already set to this activity.
        phone=mActivity.getIntent().getStringExtra("phone");

        tv_now_phone.setText("当前账号: "+ Utils.settingphone(phone));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_new_phone_code:
                // Only emptiness is checked before asking for a code; length and format are left
                // to the server.
                if (ed_new_phone.getText().toString().equals("")){
                    AppUtil.myToast("请输入手机号");
                }else {
                    SendMobileCode(ed_new_phone.getText().toString());
                }
                break;
            case R.id.button_save_new_phone:
                // The save checks run in on-screen order and stop at the first empty field; the
                // code is not compared with anything locally.
                if (ed_now_password.getText().toString().equals("")){
                    AppUtil.myToast("请输入当前账号密码");
                }else if (ed_new_phone.getText().toString().equals("")){
                    AppUtil.myToast("请输入手机号");
                }else if(ed_new_phone_code.getText().toString().equals("")){
                    AppUtil.myToast("请输入验证码");
                }else {
                    EditMainMobile(ed_now_password.getText().toString(),ed_new_phone.getText().toString(),ed_new_phone_code.getText().toString());
                }
                break;
        }
    }

    /**
     * Sends the number with utype fixed to "n". This call passes false where the save and password
     * calls pass true.
     */
    private void SendMobileCode(String mobile){
        Map<String,String> params=new HashMap<>();
        params.put("mobile",mobile);
        params.put("utype","n");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/BasicUsing/SendMobileCode", params, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode"+result);
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(result);
                    // A non-200 Code shows the server's reason. On 200 the code button is handed
                    // to AppUtil.stratsendcode, so the button is left unchanged when the request
                    // is refused.
                    if (jsonObject.getInt("Code")!=200){
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    }else {
                        AppUtil.stratsendcode(button_new_phone_code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SendMobileCode"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * The three values go under the keys pwd, mobile and code; the server decides whether the code
     * belongs to this mobile.
     */
    private void EditMainMobile(String pwd,String mobile,String code){
        Map<String,String> params=new HashMap<>();
        params.put("pwd",pwd);
        params.put("mobile",mobile);
        params.put("code",code);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/PerImportant/EditMainMobile", params, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ChangeBind"+result);
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("Code")!=200){
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    }else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        SharedPreferencesUtils.put("token","");
                        ActivityUtil.getInstance().finishAll();
                        startActivity(new Intent(mActivity,PersonLoginActivity.class).putExtra("finishall",true));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ChangeBind"+ex.getMessage());
                // Network failures are logged and passed to AppUtil.isTokenOutTime; the form keeps
                // what the user typed.
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.edit_phone_activity;
    }
}
