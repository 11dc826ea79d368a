/*
 * Serves as a menu for privacy options: seven rows each open a separate masking, personalization
 * or blacklist screen, and a back icon closes this one. initView binds the header and rows and
 * registers this activity as the click listener for all eight views. onClick then maps the clicked
 * view's id to the Intent target. No state is kept between clicks, and each tap builds a new
 * Intent with no extras.
 */
package com.dorromex.wzhr.Person.Activity.Setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Activity.Masking.BlacklistCompanyActivity;
import com.dorromex.wzhr.Person.Activity.Masking.MaskingCompanyActivity;
import com.dorromex.wzhr.Person.Activity.Masking.MaskingHeadhuntingActivity;
import com.dorromex.wzhr.Person.Activity.Masking.MaskingPostActivity;
import com.dorromex.wzhr.Person.Activity.Masking.PersonalizedContentActivity;
import com.dorromex.wzhr.Person.Activity.Masking.PersonalizedExpectActivity;
import com.dorromex.wzhr.Person.Activity.Masking.PersonalizedPostActivity;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class PrivacyProtectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds this activity so the click handler can pass it as the Intent's context; assigned in
     * initView.
     */
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;

    /**
     * Each row is a whole tappable container rather than a single control; its id alone decides
     * which screen onClick opens.
     */
    private RelativeLayout rl_masking_company,rl_masking_post,rl_masking_headhunting,
            rl_personalized_post,rl_personalized_content,rl_personalized_expect,rl_blacklist_company;

    @Override
    protected int setContentView() {
        return R.layout.privacy_protect_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);

        rl_masking_company = findViewById(R.id.rl_masking_company);
        rl_masking_post = findViewById(R.id.rl_masking_post);
        rl_masking_headhunting = findViewById(R.id.rl_masking_headhunting);
        rl_personalized_post = findViewById(R.id.rl_personalized_post);
        rl_personalized_content = findViewById(R.id.rl_personalized_content);
        rl_personalized_expect = findViewById(R.id.rl_personalized_expect);
        rl_blacklist_company = findViewById(R.id.rl_blacklist_company);

        iv_back.setOnClickListener(this);
        rl_masking_company.setOnClickListener(this);
        rl_masking_post.setOnClickListener(this);
        rl_masking_headhunting.setOnClickListener(this);
        rl_personalized_post.setOnClickListener(this);
        rl_personalized_content.setOnClickListener(this);
        rl_personalized_expect.setOnClickListener(this);
        // Every view bound above must also be registered here, or its case in onClick never fires.
        rl_blacklist_company.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Needs tv_head_title, which initView binds, so initView must have run before this.
        tv_head_title.setText("隐私保护");
    }

    @Override
    public void onClick(View v) {
        // Adding a row takes three matching edits: a field, a findViewById plus setOnClickListener
        // in initView, and a case here. The order of the cases has no effect on which screen
        // opens.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_blacklist_company:
                // Uses startActivity rather than startActivityForResult, so nothing on this screen
                // waits for or reads a result when the user comes back.
                startActivity(new Intent(mActivity,BlacklistCompanyActivity.class));
                break;
            case R.id.rl_masking_company:
                startActivity(new Intent(mActivity,MaskingCompanyActivity.class));
                break;
            case R.id.rl_masking_headhunting:
                startActivity(new Intent(mActivity,MaskingHeadhuntingActivity.class));
                break;
            case R.id.rl_masking_post:
                startActivity(new Intent(mActivity,MaskingPostActivity.class));
                break;
            case R.id.rl_personalized_content:
                startActivity(new Intent(mActivity,PersonalizedContentActivity.class));
                break;
            case R.id.rl_personalized_expect:
                startActivity(new Intent(mActivity,PersonalizedExpectActivity.class));
                break;
            case R.id.rl_personalized_post:
                startActivity(new Intent(mActivity,PersonalizedPostActivity.class));
                break;
            default:
                break;
        }
    }
}
