/*
 * Handles password recovery by either phone or email: the user picks a mode, requests a
 * verification code, then submits account, code and new password to the server. The single click
 * handler reads the shared `way` field ("m" or "e") to choose validation messages and which
 * send-code request to fire, and passes it on to the reset and the cannot-receive-code requests.
 * Sending a code starts a 60-second countdown on the send button, kept in `timer` so that
 * switching modes or destroying the screen can stop it. Each request reports server errors through
 * the "Messages" field of its JSON reply, and only a successful reset closes the screen.
 */
package com.dorromex.wzhr.Person.Activity.Login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity as the context for every HTTP request and tip dialog, including those
     * made from the anonymous callbacks.
     */
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title, tv_forget_title, tv_cut_forget, tv_forget_no_code;
    private EditText ed_forget_account, ed_forget_code, ed_password_forget;
    private Button button_forget_code, button_forget;
    /**
     * The SMS and email countdowns, both started by stratsendcode below, are stored here.
     */
    private CountDownTimer timer;
    /**
     * Current recovery mode: "m" for phone, "e" for email. It starts as "m", so the screen must
     * open in phone mode, and it is the only state the click handler and the requests use to tell
     * the two modes apart.
     */
    private String way="m";

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_forget_title = findViewById(R.id.tv_forget_title);
        ed_forget_account = findViewById(R.id.ed_forget_account);
        ed_forget_code = findViewById(R.id.ed_forget_code);
        button_forget_code = findViewById(R.id.button_forget_code);
        tv_cut_forget = findViewById(R.id.tv_cut_forget);
        tv_forget_no_code = findViewById(R.id.tv_forget_no_code);
        ed_password_forget = findViewById(R.id.ed_password_forget);
        button_forget = findViewById(R.id.button_forget);
        tv_head_title.setText("忘记密码");
        iv_back.setOnClickListener(this);
        button_forget_code.setOnClickListener(this);
        tv_cut_forget.setOnClickListener(this);
        tv_forget_no_code.setOnClickListener(this);
        button_forget.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setContentView() {
        return R.layout.forget_password_activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //切换找回方式
            case R.id.tv_cut_forget:
                // The toggle label always names the other mode, so its text decides which way to
                // switch; e.g. a label reading "通过邮箱找回" means phone mode is active and the tap
                // moves to email.
                if (tv_cut_forget.getText().equals("通过邮箱找回")) {
                    tv_cut_forget.setText("通过手机找回");
                    tv_forget_title.setText("通过邮箱找回");
                    ed_forget_account.setHint("请输入邮箱");
                    ed_forget_account.setText("");
                    ed_forget_code.setText("");
                    // timer stays null until a code has been sent, hence the check.
                    if (timer != null) {
                        // CountDownTimer.cancel does not call onFinish, so the button text and
                        // enabled state are restored by hand on the next two lines.
                        timer.cancel();
                    }
                    button_forget_code.setText("发送验证码");
                    button_forget_code.setEnabled(true);
                    way="e";
                } else {
                    tv_cut_forget.setText("通过邮箱找回");
                    tv_forget_title.setText("通过手机找回");
                    ed_forget_account.setHint("请输入手机号");
                    ed_forget_account.setText("");
                    ed_forget_code.setText("");
                    if (timer != null) {
                        timer.cancel();
                    }
                    button_forget_code.setText("发送验证码");
                    button_forget_code.setEnabled(true);
                    way="m";
                }
                break;
            //忘记密码
            case R.id.button_forget:
                // Checks run in a fixed order (account, code, new password), and only the first
                // empty field is reported, so at most one toast appears per tap.
                if (way.equals("m") && ed_forget_account.getText().toString().equals("")){
                    AppUtil.myToast("请输入手机号");
                }else if (way.equals("e") && ed_forget_account.getText().toString().equals("")){
                    AppUtil.myToast("请输入邮箱");
                }else if (ed_forget_code.getText().toString().equals("")){
                    AppUtil.myToast("请输入验证码");
                }else if (ed_password_forget.getText().toString().equals("")){
                    AppUtil.myToast("请输入新密码");
                }else {
                    // The mode value itself goes to the server as the "way" field, so the reset is
                    // checked against the channel the code was sent through.
                    ForgetPwd(way,ed_forget_account.getText().toString(),ed_forget_code.getText().toString(),ed_password_forget.getText().toString());
                }
                break;
            //发送验证码
            case R.id.button_forget_code:
                if (way.equals("m")){
                    if (ed_forget_account.getText().toString().equals("")){
                        AppUtil.myToast("请输入手机号");
                    }else {
                        SendMobileCode(ed_forget_account.getText().toString());
                    }
                }else if (way.equals("e")){
                    if (ed_forget_account.getText().toString().equals("")){
                        AppUtil.myToast("请输入邮箱");
                    }else {
                        SendEmailCode(ed_forget_account.getText().toString());
                    }
                }
                break;
            //收不到验证码
            case R.id.tv_forget_no_code:
                // Feedback needs only a non-empty account; the code field is not checked here.
                if (ed_forget_account.getText().toString().equals("")){
                    AppUtil.myToast("反馈账号不能为空");
                }else {
                    CanNotReceiveCode();
                }
                break;
        }
    }

    //忘记密码
    private void ForgetPwd(String way, String according, String code, String newpwd) {
        // Builds the reset request from the four values the click handler has already checked as
        // non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("way", way);
        map.put("according", according);
        map.put("code", code);
        map.put("newpwd", newpwd);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs-portal.example/api/PerImportant/MYverification", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ForgetPwd" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A "Code" of 200 means success; in either case the server's "Messages" text
                    // is shown, and only success finishes the activity.
                    int code = jsonObject.getInt("Code");
                    if (code != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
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

    //发送手机验证码
    private void SendMobileCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Sends the fixed "utype" value "n" along with the phone number.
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
                        // The countdown starts only after the server accepts the request, so a
                        // rejected number leaves the button clickable.
                        stratsendcode(button_forget_code);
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

    //发送邮件验证码
    private void SendEmailCode(String email) {
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("finder", "p");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs-portal.example/api/BasicUsing/SendEmailCode", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendEmailCode" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("Code");
                    if (code != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        // Uses the local countdown, which stores it in timer so switching mode can
                        // cancel it.
                        stratsendcode(button_forget_code);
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

    private void stratsendcode(final Button button) {
        // Runs 60 000 ms, ticking every 1000 ms, and writes into the button passed in rather than
        // reading the field.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates the remaining milliseconds, e.g. 45 300 ms left shows
                // "45S重新发送".
                button.setText(l / 1000 + "S重新发送");
                //设置不可点击
                button.setEnabled(false);
            }

            @Override
            public void onFinish() {
                button.setText("发送验证码");
                //重新获得点击
                button.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it cannot keep updating the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 验证码收取异常反馈
     */
    private void CanNotReceiveCode() {
        // Uses a raw Map so that "way" can be stored as the integer 0 (phone) or 1 (email) next to
        // string values, unlike the "m"/"e" strings sent by the reset request.
        Map map = new HashMap();
        if (way.equals("m")){
            map.put("way", 0);
        }else if (way.equals("e")){
            map.put("way", 1);
        }
        map.put("according",ed_forget_account.getText().toString());
        map.put("from","忘记密码");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs-portal.example/api/BasicUsing/CanNotReceiveCode", map, false, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMobileCode" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("Code");
                    if (code != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        // `way` is read when the reply arrives, so the tip text follows the mode
                        // in effect at that moment.
                        if (way.equals("m")){
                            DialogUtil.ShowTip(mActivity,"没法收到短信验证码，请稍后再尝试");
                        }else if (way.equals("e")){
                            DialogUtil.ShowTip(mActivity,"没法收到邮箱验证码，请稍后再尝试");
                        }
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
}
