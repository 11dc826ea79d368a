/*
 * Lets a signed-in user change their password: the back arrow closes the screen, and the save
 * button checks the three fields on the device before posting them. Validation runs in a fixed
 * order, so only the first problem found is shown as a toast. On a reply with Code 200, the server
 * message is shown, ActivityUtil's finishAll is called, the login screen is opened with the
 * finishall extra, and the stored token is blanked. Any other code only shows the server's message
 * and leaves the form filled in.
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
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPasswordActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;

    private EditText ed_amend_old_password;
    private EditText ed_amend_new_password;
    private EditText ed_amend_affirm_password;

    private Button button_save_amend;

    private ImageView iv_back;

    private TextView tv_head_title;

    @Override
    protected void initView() {
        // Kept so the anonymous network callback can pass this activity as its Context.
        mActivity=this;
        mGson=new Gson();

        iv_back=findViewById(R.id.iv_back);
        tv_head_title=findViewById(R.id.tv_head_title);

        ed_amend_old_password=findViewById(R.id.ed_amend_old_password);
        ed_amend_new_password=findViewById(R.id.ed_amend_new_password);
        ed_amend_affirm_password=findViewById(R.id.ed_amend_affirm_password);

        button_save_amend=findViewById(R.id.button_save_amend);

        iv_back.setOnClickListener(this);
        button_save_amend.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        tv_head_title.setText("修改密码");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_save_amend:
                // Checks stop at the first empty field; a field holding only spaces is not equal
                // to "" and passes.
                if (ed_amend_old_password.getText().toString().equals("")){
                    AppUtil.myToast("请输入旧密码");
                }else if (ed_amend_new_password.getText().toString().equals("")){
                    AppUtil.myToast("请输入新密码");
                }else if(ed_amend_affirm_password.getText().toString().equals("")){
                    AppUtil.myToast("请确认新密码");
                }else if (!ed_amend_new_password.getText().toString().equals(ed_amend_affirm_password.getText().toString())){
                    AppUtil.myToast("两次密码输入不一致");
                }else {
                    ChangePwd(ed_amend_old_password.getText().toString(),ed_amend_new_password.getText().toString(),ed_amend_affirm_password.getText().toString());
                }

                break;
        }
    }

    /**
     * The confirm value is sent as its own key even though it already matched newpwd locally, so
     * the server receives both.
     */
    private void ChangePwd(String oldpwd,String newpwd,String confirmpwd){
        Map<String,String> params=new HashMap<>();
        params.put("oldpwd",oldpwd);
        params.put("newpwd",newpwd);
        params.put("confirmpwd",confirmpwd);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/PerImportant/ChangePWD", params, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ChangeBind"+result);
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(result);
                    // The reply is read as a JSON object with an integer Code and a Messages
                    // string; any Code other than 200 counts as a refusal and only its message is
                    // shown.
                    if (jsonObject.getInt("Code")!=200){
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    }else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        // Finishing the tracked activities before starting login leaves the login
                        // screen as the only one opened afterwards; the token is blanked last,
                        // after the new activity is requested.
                        ActivityUtil.getInstance().finishAll();
                        startActivity(new Intent(mActivity,PersonLoginActivity.class).putExtra("finishall",true));
                        SharedPreferencesUtils.put("token","");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ChangeBind"+ex.getMessage());
                // Failures are logged and passed with this activity to AppUtil.isTokenOutTime;
                // nothing else on this screen reacts to them.
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.edit_password_activity;
    }
}
