/*
 * Lets the user switch between the job-seeker and company sides of the app, based on the
 * is_company preference: 0 means job seeker and any other value means company. initData reads the
 * flag to pick the icon, the current-identity label and the button text. Pressing the button calls
 * ActivityUtil.finishAll and opens the login screen of the other side with a finishall extra. It
 * then flips the flag and blanks the stored token, so the user has to sign in again on the new
 * side.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Activity.Login.EnterpriseLoginActivity;
import com.dorromex.wzhr.Person.Activity.Login.PersonLoginActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;

public class CutIdentityActivity extends BaseActivity implements View.OnClickListener {
    private Gson mGson;
    private Activity mActivity;

    private ImageView iv_back;
    private TextView tv_head_title;
    private ImageView iv_cut_id;
    private TextView tv_cut_type;
    private Button button_cut;

    @Override
    protected int setContentView() {
        return R.layout.cut_identity_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_cut_id = findViewById(R.id.iv_cut_id);
        tv_cut_type = findViewById(R.id.tv_cut_type);
        button_cut = findViewById(R.id.button_cut);

        iv_back.setOnClickListener(this);
        button_cut.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("切换身份");
        // The stored value is cast to int and defaults to 0, so with nothing stored the screen
        // shows the job-seeker state.
        int is_company = (int) SharedPreferencesUtils.get("is_company", 0);
        if (is_company == 0) {
            iv_cut_id.setBackgroundResource(R.mipmap.search_job);
            tv_cut_type.setText("你当前的身份是“求职者”");
            button_cut.setText("切换为“企业”身份");
        } else {
            iv_cut_id.setBackgroundResource(R.mipmap.search_person);
            tv_cut_type.setText("你当前的身份是“企业”");
            button_cut.setText("切换为“求职者”身份");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cut:
                // Read again here instead of reusing the value from initData, so the branch
                // follows the flag stored at tap time.
                int is_company = (int) SharedPreferencesUtils.get("is_company", 0);
                if (is_company == 0) {//求职者切企业
                    ActivityUtil.getInstance().finishAll();
                    startActivity(new Intent(mActivity, EnterpriseLoginActivity.class).putExtra("finishall", true));
                    // These writes come after startActivity, but the launch is only queued; the
                    // login screen is created after this handler returns, by which time the new
                    // flag and the empty token are stored.
                    SharedPreferencesUtils.put("is_company", 1);
                    SharedPreferencesUtils.put("token", "");
                } else {//企业切求职者
                    ActivityUtil.getInstance().finishAll();
                    startActivity(new Intent(mActivity, PersonLoginActivity.class).putExtra("finishall", true));
                    SharedPreferencesUtils.put("is_company", 0);
                    SharedPreferencesUtils.put("token", "");
                }
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
