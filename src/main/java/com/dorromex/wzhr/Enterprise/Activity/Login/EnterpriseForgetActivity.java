/*
 * Resets an enterprise account password using an email code and an image captcha. initData sets
 * the title and fetches the first captcha; CaptchaCode keeps the response in CCM and loads its
 * image into iv_graph_code. The code button calls SendEmailCodeForgot, and the no-code link
 * reports the email address through CanNotReceiveCode. Submit checks each field, compares the
 * typed captcha with the code held in CCM, and then CmpForgotPwd posts everything. It fetches a
 * new captcha on failure and finishes on success. All four requests pass transport errors to
 * AppUtil.isTokenOutTime.
 */
package com.dorromex.wzhr.Enterprise.Activity.Login;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Modle.CaptchaCodeModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterpriseForgetActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private ImageView iv_back,iv_graph_code;
    private TextView tv_head_title,tv_enterprise_forget_no_code;
    private EditText ed_enterprise_forget_account,ed_enterprise_forget_email,ed_graph_code,ed_enterprise_forget_code,ed_enterprise_password_forget;
    private Button button_enterprise_forget,button_enterprise_forget_code;

    /**
     * Null until the first successful CaptchaCode and replaced on each refresh; submit compares
     * the typed captcha with its code.
     */
    private CaptchaCodeModle CCM;

    @Override
    protected int setContentView() {
        return R.layout.enterprise_forget_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_enterprise_forget_account = findViewById(R.id.ed_enterprise_forget_account);
        ed_enterprise_forget_email = findViewById(R.id.ed_enterprise_forget_email);
        ed_graph_code = findViewById(R.id.ed_graph_code);
        iv_graph_code = findViewById(R.id.iv_graph_code);
        ed_enterprise_forget_code = findViewById(R.id.ed_enterprise_forget_code);
        button_enterprise_forget_code = findViewById(R.id.button_enterprise_forget_code);
        ed_enterprise_password_forget = findViewById(R.id.ed_enterprise_password_forget);
        tv_enterprise_forget_no_code = findViewById(R.id.tv_enterprise_forget_no_code);
        button_enterprise_forget = findViewById(R.id.button_enterprise_forget);

        iv_back.setOnClickListener(this);
        button_enterprise_forget_code.setOnClickListener(this);
        tv_enterprise_forget_no_code.setOnClickListener(this);
        button_enterprise_forget.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("忘记密码");

        // Fetched when the screen opens, so an image is shown before the user reaches the captcha
        // field.
        CaptchaCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_enterprise_forget:
                // Username, email, email code and new password are checked in that order, and only
                // the first empty one is toasted. The captcha is checked last.
                if (ed_enterprise_forget_account.getText().toString().equals("")){
                    AppUtil.myToast("请输入用户名");
                }else if (ed_enterprise_forget_email.getText().toString().equals("")){
                    AppUtil.myToast("请输入邮箱");
                }else if (ed_enterprise_forget_code.getText().toString().equals("")){
                    AppUtil.myToast("请输入验证码");
                }else if (ed_enterprise_password_forget.getText().toString().equals("")){
                    AppUtil.myToast("请输入新密码");
                }else if (CCM == null || !ed_graph_code.getText().toString().equals(CCM.getData().getCode())){
                    AppUtil.myToast("验证码输入错误");
                    CaptchaCode();
                }else {
                    CmpForgotPwd(ed_enterprise_forget_account.getText().toString(),ed_enterprise_forget_email.getText().toString(),ed_enterprise_forget_code.getText().toString(),ed_enterprise_password_forget.getText().toString());
                }
                break;
            case R.id.tv_enterprise_forget_no_code:
                // Only the email is required here, because it is the only field this feedback
                // request reads.
                if (ed_enterprise_forget_email.getText().toString().equals("")){
                    AppUtil.myToast("反馈邮箱不能为空");
                }else {
                    CanNotReceiveCode();
                }
                break;
            case R.id.button_enterprise_forget_code:
                // Both username and email must be filled before the email code request is sent.
                if (ed_enterprise_forget_account.getText().toString().equals("")){
                    AppUtil.myToast("请输入用户名");
                }else if (ed_enterprise_forget_email.getText().toString().equals("")){
                    AppUtil.myToast("请输入邮箱");
                }else {
                    SendEmailCodeForgot(ed_enterprise_forget_account.getText().toString(),ed_enterprise_forget_email.getText().toString());
                }
                break;
        }
    }

    //找回密码
    private void CmpForgotPwd(String uname,String email,String ecode,String newpwd){
        Map<String,String> map = new HashMap<>();
        map.put("uname",uname);
        map.put("email",email);
        map.put("ecode",ecode);
        map.put("newpwd",newpwd);
        // The captcha is read from its field at call time and sent together with the four
        // arguments.
        map.put("captcha",ed_graph_code.getText().toString());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.talentboard.example/api/CmpImportant/CmpForgotPWD", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CmpForgotPwd"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    // A failed reset shows the server message and fetches a new captcha, so the
                    // next attempt pairs with a new image. Success also shows the message, then
                    // closes the screen.
                    if (object.getInt("Code") != 200){
                        AppUtil.myToast(object.getString("Messages"));
                        CaptchaCode();
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //验证码
    private void CaptchaCode(){
        Map<String,String> map = new HashMap<>();
        map.put("uname","");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.talentboard.example/api/BasicUsing/CaptchaCode", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CaptchaCode"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        CCM = mGson.fromJson(result, new TypeToken<CaptchaCodeModle>() {
                        }.getType());
                        // Skipping both the memory cache and the disk cache makes Glide load the
                        // image again each time. Without this, a refresh that returns the same
                        // image URL could show the old picture.
                        Glide.with(mActivity).load(CCM.getData().getImg()).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)//关闭硬盘缓存
                                .into(iv_graph_code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //发送邮箱验证码  找回密码
    private void SendEmailCodeForgot(String uname, String email){
        Map<String,String> map = new HashMap<>();
        map.put("finder","c");
        map.put("email",email);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.talentboard.example/api/BasicUsing/SendEmailCode", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendEmailCode"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        // Only a successful send hands the button to AppUtil.stratsendcode; on
                        // failure the button is left as it was so the user can retry.
                        AppUtil.stratsendcode(button_enterprise_forget_code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //无法接受验证码
    private void CanNotReceiveCode(){
        Map map = new HashMap<>();
        map.put("way",1);//反馈类型，1:邮箱
        map.put("according",ed_enterprise_forget_email.getText().toString());//反馈邮箱地址
        map.put("from","邮箱找回密码");//来源
        XutilsHttp.getInstance().postJson(mActivity, "https://api.talentboard.example/api/BasicUsing/CanNotReceiveCode", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        // Success is confirmed in a tip dialog instead of a toast, while failures
                        // still toast the server message.
                        DialogUtil.ShowTip(mActivity,"没法收到邮箱验证码，请稍后再尝试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // As in the other requests here, the error and this activity are passed to
                // AppUtil.isTokenOutTime, which decides how the failure is handled.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
