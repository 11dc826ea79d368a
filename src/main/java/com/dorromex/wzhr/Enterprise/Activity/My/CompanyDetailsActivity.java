/*
 * Edits the company's basic details through two parallel arrays: KEYS holds the request keys and
 * eds holds the matching inputs. When "c_complete" is 1, CmpBasicDisplay fills each input from the
 * reply's data by its key. Saving requires every input to be non-empty, and CmpBasicEdit then
 * posts all inputs under their keys. On Code 200 the screen either shows the certification dialog,
 * during registration, or confirms the save and closes.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.EnterpriseMainActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.ActivityUtil;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业基本资料. Extras: "c_complete" 1 when the details were saved before (they are loaded), and
 * "isRegister" after sign-in of a company without details: saving then offers the certification.
 */
public class CompanyDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The keys the fields are stored under, in the order of eds.
     */
    private static final String[] KEYS = {"companyname", "nature", "scale", "industry", "setup", "official", "address", "linker", "contact", "email", "des"};
    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_company_name, ed_company_nature, ed_company_scale, ed_company_industry, ed_company_setup, ed_company_official,
            ed_company_address, ed_company_linker, ed_company_contact, ed_company_email, ed_company_des;
    /**
     * Must match KEYS in length and order, because index i pairs an input with its key both when
     * loading and when saving. The loops run to KEYS.length, so if eds is shorter they fail, and a
     * different order sends or shows values under the wrong key.
     */
    private EditText[] eds;
    private Button button_save_company_details;
    private Activity mActivity;

    @Override
    protected int setContentView() {
        return R.layout.company_details_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_company_name = findViewById(R.id.ed_company_name);
        ed_company_nature = findViewById(R.id.ed_company_nature);
        ed_company_scale = findViewById(R.id.ed_company_scale);
        ed_company_industry = findViewById(R.id.ed_company_industry);
        ed_company_setup = findViewById(R.id.ed_company_setup);
        ed_company_official = findViewById(R.id.ed_company_official);
        ed_company_address = findViewById(R.id.ed_company_address);
        ed_company_linker = findViewById(R.id.ed_company_linker);
        ed_company_contact = findViewById(R.id.ed_company_contact);
        ed_company_email = findViewById(R.id.ed_company_email);
        ed_company_des = findViewById(R.id.ed_company_des);
        button_save_company_details = findViewById(R.id.button_save_company_details);
        eds = new EditText[]{ed_company_name, ed_company_nature, ed_company_scale, ed_company_industry, ed_company_setup, ed_company_official,
                ed_company_address, ed_company_linker, ed_company_contact, ed_company_email, ed_company_des};
        iv_back.setOnClickListener(this);
        button_save_company_details.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("基本资料");
        // Any other value, including a missing extra (0), leaves the form empty for first entry.
        if (getIntent().getIntExtra("c_complete", 0) == 1) {
            CmpBasicDisplay();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_save_company_details:
                // Every field is needed; the first empty one is named by its hint.
                for (EditText ed : eds) {
                    // The inputs are checked in eds order, so the hint of the first empty one
                    // becomes the prompt. For example, an empty name field shows that field's hint
                    // and nothing is sent.
                    if (ed.getText().toString().equals("")) {
                        AppUtil.myToast(ed.getHint().toString());
                        return;
                    }
                }
                CmpBasicEdit();
                break;
        }
    }

    private void CmpBasicDisplay() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpImportant/CmpBasicDisplay", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CmpBasicDisplay" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        for (int i = 0; i < KEYS.length; i++) {
                            // optString yields an empty string for a missing key, so that input is
                            // cleared rather than failing. If "data" itself is missing,
                            // getJSONObject throws, the error is caught and only printed, and no
                            // input is filled.
                            eds[i].setText(object.getJSONObject("data").optString(KEYS[i]));
                        }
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

    private void CmpBasicEdit() {
        Map<String, String> map = new HashMap<>();
        // Each value is stored under the key at the same index, so the request always carries all
        // eleven keys.
        for (int i = 0; i < KEYS.length; i++) {
            map.put(KEYS[i], eds[i].getText().toString());
        }
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpImportant/CmpBasicEdit", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CmpBasicEdit" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else if (getIntent().getBooleanExtra("isRegister", false)) {
                        // 注册流程：完善资料后提示企业认证
                        DialogUtil.ShowAuthenticatione(mActivity, object.getJSONObject("data").getInt("freepost"), new DialogUtil.AuthenticationeListen() {
                            @Override
                            public void OnCancle() {
                                // Closes the activities tracked by ActivityUtil, then starts
                                // EnterpriseMainActivity.
                                ActivityUtil.getInstance().finishAll();
                                startActivity(new Intent(mActivity, EnterpriseMainActivity.class));
                            }

                            @Override
                            public void OnAuthenticatione() {
                                // "isRegister" is passed on so AuthenticationeActivity also knows
                                // it is part of registration. This screen stays open underneath
                                // it.
                                startActivity(new Intent(mActivity, AuthenticationeActivity.class).putExtra("isRegister", true));
                            }
                        });
                    } else {
                        // Outside registration, a successful save only shows a message and returns
                        // to the previous screen.
                        AppUtil.myToast("保存成功");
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
}
