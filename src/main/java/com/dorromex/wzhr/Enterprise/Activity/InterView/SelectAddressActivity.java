/*
 * Collects a free-text interview address and hands it back to the calling activity. Saving puts
 * the text into the "address" extra, sets RESULT_OK and finishes. The back icon finishes without
 * setting any result.
 */
package com.dorromex.wzhr.Enterprise.Activity.InterView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_interview_address;
    private Button button_save_interview_address;

    @Override
    protected int setContentView() {
        return R.layout.select_address_activity;
    }

    @Override
    protected void initView() {
        mActivity=this;
        mGson=new Gson();
        iv_back=findViewById(R.id.iv_back);
        tv_head_title=findViewById(R.id.tv_head_title);
        ed_interview_address=findViewById(R.id.ed_interview_address);
        button_save_interview_address=findViewById(R.id.button_save_interview_address);
        iv_back.setOnClickListener(this);
        button_save_interview_address.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("面试地址");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                // No result is set, so the caller receives Android's default RESULT_CANCELED with
                // no data.
                finish();
                break;
            case R.id.button_save_interview_address:
                Intent intent=new Intent();
                // The text is not validated, so an empty address is returned as an empty string.
                intent.putExtra("address", ed_interview_address.getText().toString());
                mActivity.setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
