// SKELETON: content comes with its issue
package com.dorromex.wzhr.Enterprise.Activity.My;

import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

public class InterviewMsgActivity extends BaseActivity {
    @Override
    protected int setContentView() {
        return R.layout.title_bar;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
