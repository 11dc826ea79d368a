/*
 * Lets the user type one company name and submit it to the server's isolate-company endpoint.
 * onClick sends the back icon to finish and the add button through an empty-field check into
 * IsolateCmp, which posts the name under the key "companys". On a 200 reply the screen returns
 * RESULT_OK with the name under "name" and closes, and that result makes the company list screen
 * reload. Any other reply shows the server message and leaves the user here to change the entry.
 */
package com.dorromex.wzhr.Person.Activity.Masking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 新增公司屏蔽
* */
public class AddMaskingActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_masking_company_name;
    private TextView tv_add_masking;


    @Override
    protected int setContentView() {
        return R.layout.add_masking_activity;
    }

    @Override
    protected void initView() {
        // Kept as an Activity reference so the anonymous HTTP callback can pass this screen to
        // XutilsHttp and AppUtil.
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        ed_masking_company_name = findViewById(R.id.ed_masking_company_name);
        tv_add_masking = findViewById(R.id.tv_add_masking);

        iv_back.setOnClickListener(this);
        tv_add_masking.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tv_head_title.setText("添加屏蔽公司");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_masking:
                // Only an exactly empty field is blocked. A name made only of spaces is not
                // trimmed and is sent as typed.
                if (ed_masking_company_name.getText().toString().equals("")) {
                    AppUtil.myToast("企业名称不能为空");
                } else {
                    IsolateCmp(ed_masking_company_name.getText().toString());
                }
                break;
        }
    }


    /*
    * 屏蔽公司
    * */
    private void IsolateCmp(String companys) {
        Map<String, String> map = new HashMap<>();
        map.put("companys", companys);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerOthers/IsolateCmp", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("IsolateCmp" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") == 200) {
                        AppUtil.myToast(object.getString("Messages"));
                        Intent intent = new Intent();
                        // The name is read again from the field when the reply arrives, not taken
                        // from the companys argument.
                        intent.putExtra("name", ed_masking_company_name.getText().toString());
                        setResult(RESULT_OK, intent);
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
                LOG.E("IsolateCmp" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }


}
