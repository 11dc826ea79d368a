/*
 * Presents one switch for personalized job recommendations as an icon toggle. postIscheck starts
 * false. A tap on iv_personalized_post flips it and shows select_yes_icon for true or
 * select_no_icon for false, and a tap on iv_back finishes the screen. The flag is held only in
 * this instance, so reopening the screen starts unchecked.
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
* 个性化职位推荐
* */
public class PersonalizedPostActivity extends BaseActivity implements View.OnClickListener  {

    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private ImageView iv_personalized_post;
    private boolean postIscheck =  false ;

    @Override
    protected int setContentView() {
        return R.layout.personalized_post_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_personalized_post = findViewById(R.id.iv_personalized_post);
        iv_back.setOnClickListener(this);
        iv_personalized_post.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("个性化职位推荐");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_personalized_post:
                // The branch is chosen by the value before the tap, and the flag and the icon are
                // always set together, so they match after every tap.
                if (postIscheck){
                    postIscheck = false;
                    iv_personalized_post.setBackgroundResource(R.mipmap.select_no_icon);
                }else {
                    postIscheck = true;
                    iv_personalized_post.setBackgroundResource(R.mipmap.select_yes_icon);
                }
                break;
        }
    }
}
