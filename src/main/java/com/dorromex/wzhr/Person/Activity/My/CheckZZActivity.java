/*
 * Shows one of two licence pictures. initData reads the "index" extra once, and that choice sets
 * both the title text and the picture file that Glide loads into the image view. Back just
 * finishes.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

/**
 * The platform's licence picture. The int extra "index" picks it: 0 the human resources licence,
 * 1 the business licence.
 */
public class CheckZZActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back, iv_check_zz;
    private TextView tv_head_title;

    @Override
    protected int setContentView() {
        return R.layout.check_zz_activity;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_check_zz = findViewById(R.id.iv_check_zz);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only an index of exactly 1 picks the business picture. A missing extra defaults to 0,
        // and any other value such as 2 or -1 falls to the first picture.
        boolean business = getIntent().getIntExtra("index", 0) == 1;
        tv_head_title.setText(business ? "营业执照" : "人力资源许可证");
        // Glide loads asynchronously, and if the load fails the error drawable is shown in its
        // place.
        Glide.with(this).load("https://api.jobsite.example/img/" + (business ? "yyzz" : "rlzyxkz") + ".png")
                .error(R.drawable.picture_icon_data_error).into(iv_check_zz);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
