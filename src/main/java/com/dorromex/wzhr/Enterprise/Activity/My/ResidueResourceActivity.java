/*
 * Loads and shows how many weeks of each display resource the account has left. initView binds the
 * back button and six count labels, and initData sets the title and calls MyResources once.
 * MyResources posts without parameters, parses the reply into MRM on Code 200, and writes each
 * count followed by " 周".
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Enterprise.Modle.MyResourcesModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :剩余资源
 */

public class ResidueResourceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题部分
     */
    private ImageView iv_back;
    private TextView tv_head_title;

    private TextView tv_jxzs_number;
    private TextView tv_ppzs_number;
    private TextView tv_mqzs_number;
    private TextView tv_lbzs_number;
    private TextView tv_tlzs_number;
    private TextView tv_bannerzs_number;


    private Activity mActivity;
    private Gson mGson;
    private MyResourcesModle MRM;

    @Override
    protected int setContentView() {
        return R.layout.residue_resource_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);

        tv_jxzs_number = findViewById(R.id.tv_jxzs_number);
        tv_ppzs_number = findViewById(R.id.tv_ppzs_number);
        tv_mqzs_number = findViewById(R.id.tv_mqzs_number);
        tv_lbzs_number = findViewById(R.id.tv_lbzs_number);
        tv_tlzs_number = findViewById(R.id.tv_tlzs_number);
        tv_bannerzs_number = findViewById(R.id.tv_bannerzs_number);

        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("剩余展示资源");

        MyResources();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 获取剩余资源展示数量
     */
    private void MyResources() {
        // No parameters are sent. The helper's handling of a null map and its boolean flag are not
        // shown here.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs.example/api/CmpImportant/MyResources", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyResources" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // For a Code other than 200, the server's Messages text is shown and the
                    // labels keep their layout defaults.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        MRM = mGson.fromJson(result, new TypeToken<MyResourcesModle>() {}.getType());
                        tv_jxzs_number.setText(MRM.getData().getJxdisplay() + " 周");
                        tv_ppzs_number.setText(MRM.getData().getPpdisplay() + " 周");
                        tv_mqzs_number.setText(MRM.getData().getMqdisplay() + " 周");
                        // The list label is filled from Listdisplay and the banner label below
                        // from Lbdisplay, so the getter names do not match the view ids letter for
                        // letter.
                        tv_lbzs_number.setText(MRM.getData().getListdisplay() + " 周");
                        tv_tlzs_number.setText(MRM.getData().getTldisplay() + " 周");
                        tv_bannerzs_number.setText(MRM.getData().getLbdisplay() + " 周");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("MyResources" + ex.getMessage());
                // Failures are logged, and the throwable goes to AppUtil.isTokenOutTime with this
                // activity; the screen is not updated.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
