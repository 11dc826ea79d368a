/*
 * Lets the user report the job posting whose id arrives as the "jid" intent extra. Ten fixed
 * reasons are shown as tags, and each tap flips the select flag of the matching ReasonModle in
 * reasonList. On submit, the names of the selected reasons are joined with commas, and at least
 * one is required. That string is posted with the job id and the free-text content, and the screen
 * closes after the server confirms.
 */
package com.dorromex.wzhr.Person.Activity.Home;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Modle.ReasonModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPostActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_head_title;
    private TagFlowLayout tag_reason;
    private EditText ed_report_content;
    private Button button_report;
    private Activity mActivity;
    private Gson mGson;
    /**
     * Holds the selection state for the tags, with the flags kept here rather than read from the
     * layout. The order of the list is also the order of the names in the submitted reason string.
     */
    private List<ReasonModle> reasonList = new ArrayList<>();
    private String jid = "";

    @Override
    protected void initView() {
        mActivity = this;
        mGson=new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tag_reason = findViewById(R.id.tag_reason);
        ed_report_content = findViewById(R.id.ed_report_content);
        button_report = findViewById(R.id.button_report);

        iv_back.setOnClickListener(this);
        button_report.setOnClickListener(this);

        // Every reason starts unselected, so submitting without tapping any tag hits the
        // empty-reason toast.
        reasonList.add(new ReasonModle("空号", false));
        reasonList.add(new ReasonModle("非招聘方接听", false));
        reasonList.add(new ReasonModle("内容虚假", false));
        reasonList.add(new ReasonModle("工资虚假", false));
        reasonList.add(new ReasonModle("已经招到人", false));
        reasonList.add(new ReasonModle("非该公司岗位", false));
        reasonList.add(new ReasonModle("代招冒充直招", false));
        reasonList.add(new ReasonModle("非法收费", false));
        reasonList.add(new ReasonModle("违法欺诈行为", false));
        reasonList.add(new ReasonModle("其他", false));


        // Builds a fresh single-line TextView for each reason. Its look comes from a selector
        // background and a color state list that respond to view state, not from isSelect.
        tag_reason.setAdapter(new TagAdapter<ReasonModle>(reasonList) {
            @Override
            public View getView(FlowLayout parent, int position, ReasonModle reasonModle) {
                TextView tv = new TextView(mActivity);
                tv.setTextSize(14);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(AppUtil.dp2px(6), AppUtil.dp2px(6), AppUtil.dp2px(6), AppUtil.dp2px(6));
                tv.setMinWidth(AppUtil.dp2px(67));
                tv.setSingleLine();
                // Reads the text through position from reasonList, which is the same item the
                // adapter passes in as reasonModle.
                tv.setText(reasonList.get(position).getName());
                tv.setBackgroundResource(R.drawable.tag_flowlayout_selector);
                tv.setTextColor(mActivity.getResources().getColorStateList(R.color.text_color_bg));
                return tv;
            }
        });

        tag_reason.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each tap flips the flag, so tapping a tag twice deselects it again.
                if (reasonList.get(position).isSelect()) {
                    reasonList.get(position).setSelect(false);
                } else {
                    reasonList.get(position).setSelect(true);
                }

                return false;
            }
        });


    }

    @Override
    protected void initData() {
        tv_head_title.setText("职位举报");

        jid = mActivity.getIntent().getStringExtra("jid");

    }

    @Override
    protected int setContentView() {
        return R.layout.report_post_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_report:
                // For example, selecting the first and third tags gives "空号,内容虚假": names joined by
                // a single comma with no spaces, in list order.
                String reason="" ;

                for ( int i = 0 ; i<reasonList.size();i++){

                    if (reasonList.get(i).isSelect()){

                        // Only the first selected name is added without a leading comma.
                        if (reason.equals("")){
                            reason=reason+reasonList.get(i).getName();
                        }else {
                            reason=reason+","+reasonList.get(i).getName();
                        }

                    }


                }

                // With nothing selected, no request is sent. The free-text content is optional and
                // is sent even when empty.
                if (reason.equals("")){
                    AppUtil.myToast("请选择举报理由");
                }else {
                    ReportJob(jid,reason,ed_report_content.getText().toString());

                }

                break;
        }


    }

    /**
     * 职位举报
     */
    private void ReportJob(String jid,String reason,String content) {
        Map<String,String> map =new HashMap<>();
        map.put("jid",jid);
        map.put("reason",reason);
        map.put("content",content);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/ApplyForJobs/ReportJob", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ReportJob" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // A code other than 200 shows the server's Messages as a toast and keeps the
                    // form open, so the user can retry.
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {

                        AppUtil.myToast("举报已提交");
                        // The screen closes only after a successful submit.
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged; there is no toast and the
                    // screen does not close.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ReportJob" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

}
