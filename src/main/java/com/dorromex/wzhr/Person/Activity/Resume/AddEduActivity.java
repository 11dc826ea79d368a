/*
 * Lets the user add, edit or delete one education entry on a resume, using a form and two wheel
 * pickers. initData reads the launching Intent. With the "edit" flag set, it takes the entry ID,
 * loads that entry from the server and fills the form; otherwise the form starts empty and eid
 * stays "0". The pickers write their choices straight into the tapped TextViews, and the option
 * picker also sets the code field that the save request sends. Save, delete and load each post a
 * map to the server and read a JSON reply in which Code 200 means success; save and delete then
 * close the screen.
 */
package com.dorromex.wzhr.Person.Activity.Resume;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Modle.EduExpListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEduActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_head_title ,tv_del , tv_add_edu_starttime ,tv_add_edu_endtime ,tv_add_edu_nature;
    private EditText ed_add_edu_school , ed_add_edu_major , ed_add_edu_level , ed_add_edu_undergo;
    private Button button_save_edu;
    private AlertDialog dialog;
    private Activity mActivity;
    private Gson mGson;

    /**
     * Parsed reply of the load request; only its first data element is used to fill the form.
     */
    private EduExpListModle EEM;

    /**
     * Set from the "edit" Intent extra; it decides the title, whether the delete link shows, and
     * whether an entry is loaded.
     */
    private boolean isEdit = false;
    /**
     * Sent unchanged by both save and delete, so a save in edit mode targets the loaded entry.
     */
    private String eid = "0";// 传0为新增，编辑传经历ID

    /**
     * Labels for the nature picker, filled in initData; ShowPick maps their exact text to code.
     */
    private ArrayList<String> natureList = new ArrayList<>();
    /**
     * Study-nature code sent as eindustry: "0" matches the first label and "1" the second.
     * ShowPick sets it from a pick, and the load reply sets it from the stored eicode; it starts
     * at "0".
     */
    private String code = "0";

    @Override
    protected int setContentView() {
        return R.layout.add_edu_activity;
    }

    @Override
    protected void initView() {
        // mActivity and mGson are set here and used later by initData and the requests.
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_del = findViewById(R.id.tv_del);
        ed_add_edu_school = findViewById(R.id.ed_add_edu_school);
        ed_add_edu_major = findViewById(R.id.ed_add_edu_major);
        ed_add_edu_level = findViewById(R.id.ed_add_edu_level);
        tv_add_edu_starttime = findViewById(R.id.tv_add_edu_starttime);
        tv_add_edu_endtime = findViewById(R.id.tv_add_edu_endtime);
        tv_add_edu_nature = findViewById(R.id.tv_add_edu_nature);
        ed_add_edu_undergo = findViewById(R.id.ed_add_edu_undergo);
        button_save_edu = findViewById(R.id.button_save_edu);

        iv_back.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        tv_add_edu_starttime.setOnClickListener(this);
        tv_add_edu_endtime.setOnClickListener(this);
        tv_add_edu_nature.setOnClickListener(this);
        button_save_edu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        natureList.add("学历教育");
        natureList.add("技能培训");

        // Relies on mActivity, which initView has already set, to reach the launching Intent.
        isEdit = mActivity.getIntent().getBooleanExtra("edit" , false);

        if (isEdit){
            tv_head_title.setText("修改教育经历");
            tv_del.setVisibility(View.VISIBLE);
            // The load request is sent with this ID, and the fields fill only when its reply
            // arrives, so they show empty until then.
            eid = mActivity.getIntent().getStringExtra("eid");
            EduExpList(eid);
        }else {
            tv_head_title.setText("添加教育经历");
            tv_del.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The save branch checks the seven fields in form order and toasts only the first empty
        // one; the request goes out only when all are filled.
        switch (v.getId()){
            case R.id.button_save_edu:
                if (ed_add_edu_school.getText().toString().equals("")){
                    AppUtil.myToast("请输入学校名称");
                }else if (ed_add_edu_major.getText().toString().equals("")){
                    AppUtil.myToast("请输入专业/课程名称");
                }else if (ed_add_edu_level.getText().toString().equals("")){
                    AppUtil.myToast("请输入学历证书");
                }else if (tv_add_edu_starttime.getText().toString().equals("")){
                    AppUtil.myToast("请选择入学时间");
                }else if (tv_add_edu_endtime.getText().toString().equals("")){
                    AppUtil.myToast("请选择毕业时间");
                }else if (tv_add_edu_nature.getText().toString().equals("")){
                    AppUtil.myToast("请选择学习性质");
                }else if (ed_add_edu_undergo.getText().toString().equals("")){
                    AppUtil.myToast("请输入经历描述");
                }else {
                    // Argument order follows AddEduExp's parameters, so the certificate field is
                    // passed before the major field. The nature label itself is not sent; only
                    // code is.
                    AddEduExp(eid , ed_add_edu_school.getText().toString() , ed_add_edu_level.getText().toString() , ed_add_edu_major.getText().toString() , tv_add_edu_starttime.getText().toString() , tv_add_edu_endtime.getText().toString() , ed_add_edu_undergo.getText().toString() , code);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_del:
                showdelete();
                break;
            case R.id.tv_add_edu_starttime:
                showdatapicker(tv_add_edu_starttime , "入学时间");
                break;
            case R.id.tv_add_edu_endtime:
                showdatapicker(tv_add_edu_endtime , "毕业时间");
                break;
            case R.id.tv_add_edu_nature:
                ShowPick(natureList , tv_add_edu_nature , "性质");
                break;
        }
    }

//    删除
    private void DelEduExp(String eid){
        // Deletes the entry with the given ID. On Code 200 it shows the server message and closes
        // the screen; otherwise it only shows the message. A reply that is not valid JSON is only
        // printed.
        Map<String , String> map = new HashMap<>();
        map.put("eid" , eid);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerOthers/DelEduEXP", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DelEduExp"+result);
                try {
                    JSONObject object =new JSONObject(result);
                    int code = object.getInt("Code");
                    if (code!=200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DelEduExp"+ex.getMessage());
                // Failures are logged and handed to AppUtil.isTokenOutTime together with this
                // activity.
                AppUtil.isTokenOutTime(ex ,mActivity);
            }
        });
    }

    //    保存
    private void AddEduExp(String eid , String title , String edu , String major , String begintime , String endtime , String des , String eindustry){
        // Builds the save request. Example: adding a skills-training entry sends eid "0" and
        // eindustry "1", while editing sends the loaded ID in eid.
        Map<String , String> map = new HashMap<>();
        map.put("eid" , eid);// 传0为新增，编辑传经历ID
        map.put("title" , title);// 毕业学校
        map.put("edu" , edu);// 毕业证书
        map.put("major" , major);// 专业
        map.put("begintime" , begintime);// 入学时间
        map.put("endtime" , endtime);// 毕业时间
        map.put("eindustry" , eindustry);// 学习性质  技能培训:1  学历教育:0
        map.put("des" , des);// 描述

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerOthers/AddEduEXP", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("AddWorkExp"+result);
                try {
                    JSONObject object =new JSONObject(result);
                    int code = object.getInt("Code");
                    // The server's message is shown in both branches, and the screen closes only
                    // on 200.
                    if (code!=200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        AppUtil.myToast(object.getString("Messages"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("AddWorkExp"+ex.getMessage());
                // Failures are logged and handed to AppUtil.isTokenOutTime together with this
                // activity.
                AppUtil.isTokenOutTime(ex ,mActivity);
            }
        });
    }
//    回显
    private void EduExpList(String eid){
        // Loads the entry for eid and fills every form field from the first data element. The
        // nature TextView gets the stored label and code gets its matching code, so saving without
        // re-picking keeps the same nature.
        Map<String , String > map = new HashMap<>();
        map.put("eid" , eid);

        XutilsHttp.getInstance().postJson(mActivity, "https://api.recruit.example/api/PerOthers/EduEXPlist", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("EduExpList"+result);
                try {
                    JSONObject object =new JSONObject(result);
                    int code = object.getInt("Code");
                    if (code!=200){
                        AppUtil.myToast(object.getString("Messages"));
                    }else {
                        // Gson parses the whole reply into the model only after the Code check
                        // passes; get(0) below expects at least one data element.
                        EEM = mGson.fromJson( result ,new TypeToken<EduExpListModle>(){}.getType());
                        ed_add_edu_school.setText( EEM.getData().get(0).getTitle());
                        ed_add_edu_major.setText( EEM.getData().get(0).getMajor());
                        ed_add_edu_level.setText( EEM.getData().get(0).getEdu());
                        tv_add_edu_starttime.setText( EEM.getData().get(0).getBegintime());
                        tv_add_edu_endtime.setText( EEM.getData().get(0).getEndtime());
                        tv_add_edu_nature.setText( EEM.getData().get(0).getEindustry().getEiname());
                        // Qualified with the outer class because the local int code above, which
                        // holds the reply status, shadows the field.
                        AddEduActivity.this.code = EEM.getData().get(0).getEindustry().getEicode();
                        ed_add_edu_undergo.setText( EEM.getData().get(0).getDes());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("EduExpList"+ex.getMessage());
                AppUtil.isTokenOutTime(ex ,mActivity);
            }
        });
    }

    /**
     * Opens a year-month wheel for the tapped TextView, limited to the last 60 years up to today.
     * The pick is written into that TextView and nowhere else.
     */
    private void showdatapicker(TextView tv , String title) {
        // 可选范围：近60年到今天
        Calendar optionEnd = Calendar.getInstance();
        Calendar optionStart = Calendar.getInstance();
        optionStart.add(Calendar.YEAR, -60);

        DatePicker picker = new DatePicker(this);
        picker.setTitle(title);
        picker.getTitleView().setTextSize(16);
        picker.getTitleView().setTextColor(Color.parseColor("#333333"));
        picker.getTitleView().getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams topLineLP = (LinearLayout.LayoutParams) picker.getTopLineView().getLayoutParams();
        topLineLP.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getTopLineView().setLayoutParams(topLineLP);
        // The styling here is also used by ShowPick: 20 dp side margins, no indicator lines and a
        // tinted curtain on the selected row.
        picker.getWheelLayout().setIndicatorEnabled(false);
        picker.getWheelLayout().setCurtainEnabled(true);
        picker.getWheelLayout().setCurtainColor(Color.parseColor("#F4F4F4"));

        LinearLayout.LayoutParams wheelLP = (LinearLayout.LayoutParams) picker.getWheelLayout().getLayoutParams();
        wheelLP.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getWheelLayout().setLayoutParams(wheelLP);

        picker.getOkView().setTextColor(Color.parseColor("#FE8000"));

        DateWheelLayout wheelLayout = picker.getWheelLayout();
            // 只选年月
            wheelLayout.setDateMode(1);
            // The arguments are start, end and default selection, so the wheel opens on the
            // current month.
            wheelLayout.setRange(DateEntity.target(optionStart), DateEntity.target(optionEnd), DateEntity.target(optionEnd));
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // Pads single-digit months, so March 2019 becomes "2019.03" and November 2019
                // becomes "2019.11"; the day argument is ignored.
                if (month<10){
                    tv.setText(year + ".0" + month);
                }else {
                    tv.setText(year + "." + month);
                }
            }
        });
        picker.show();
    }

    /**
     * Shows a single-column picker over list, always opening on the first label, and writes the
     * chosen label into tv.
     */
    private void ShowPick(ArrayList<String> list , TextView tv , String title){
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle(title);
        picker.getTitleView().setTextSize(16);
        picker.getTitleView().getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams topLineLP = (LinearLayout.LayoutParams) picker.getTopLineView().getLayoutParams();
        topLineLP.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getTopLineView().setLayoutParams(topLineLP);
        picker.getWheelView().setIndicatorEnabled(false);
        picker.getWheelView().setCurtainEnabled(true);
        picker.getWheelView().setCurtainColor(Color.parseColor("#F4F4F4"));

        LinearLayout.LayoutParams wheelLP = (LinearLayout.LayoutParams) picker.getWheelView().getLayoutParams();
        wheelLP.setMargins(AppUtil.dp2px(20), 0, AppUtil.dp2px(20), 0);
        picker.getWheelView().setLayoutParams(wheelLP);

        picker.getOkView().setTextColor(Color.parseColor("#FE8000"));

        picker.setData(list);
        picker.setDefaultPosition(0);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                // Maps the picked label back to the code sent on save; a label matching neither
                // leaves code unchanged while tv still shows it.
                if (list.get(position).equals("学历教育")){
                    code = "0";
                }else if (list.get(position).equals("技能培训")){
                    code = "1";
                }
                tv.setText( list.get(position));
            }
        });
        picker.show();
    }

    private void showdelete() {
        // Builds the confirm-delete dialog from a custom layout; only the cancel and confirm views
        // get listeners.
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.delete_dialog, null);
        dialog = new AlertDialog.Builder(mActivity)
                .setView(view)
                .create();
        TextView tv_dialog_delete = view.findViewById(R.id.tv_dialog_delete);
        TextView tv_dialog_delete_tips = view.findViewById(R.id.tv_dialog_delete_tips);
        TextView tv_cancel_delete = view.findViewById(R.id.tv_cancel_delete);
        TextView tv_delete_share = view.findViewById(R.id.tv_delete_share);

        tv_cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_delete_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current eid field, which holds the loaded ID because the delete link
                // shows only in edit mode. The dialog is dismissed right after the request starts,
                // not when it finishes.
                DelEduExp(eid);
                dialog.dismiss();
            }
        });
        // Tapping outside does not close the dialog; the transparent window lets the layout's own
        // background show.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }
}
