/*
 * Toggles one on/off option for blocking job categories, shown as a check icon. postIscheck starts
 * false. Each tap on iv_mask_post flips it and sets select_yes_icon or select_no_icon to match,
 * and the back icon finishes the screen. No other code here reads the flag, so each new instance
 * begins unchecked.
 */
package com.dorromex.wzhr.Person.Activity.Masking;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

/*
* 屏蔽职类界面
* */
public class MaskingPostActivity extends BaseActivity implements View.OnClickListener {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private ImageView iv_mask_post;
    private boolean postIscheck = false;


    @Override
    protected int setContentView() {
        return R.layout.masking_post_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_mask_post = findViewById(R.id.iv_mask_post);
        iv_back.setOnClickListener(this);
        iv_mask_post.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("屏蔽职类");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_mask_post:
                // The old value picks the branch: true turns into false with the no icon, and
                // false turns into true with the yes icon.
                if (postIscheck) {
                    postIscheck = false;
                    iv_mask_post.setBackgroundResource(R.mipmap.select_no_icon);
                } else {
                    postIscheck = true;
                    iv_mask_post.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
        }
    }
}
