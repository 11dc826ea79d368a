/*
 * A form for creating, editing or deleting one blacklist entry: name, gender, phone, ID card
 * number and an evaluation. initData reads the isEdit extra. In edit mode it takes the entry id
 * from the intent, shows the delete label and calls BlackListDetail to fill the form; otherwise id
 * stays "0". Submitting checks the four text fields, builds a request map and posts it through
 * BlackListDetailEdit, while deleting asks for confirmation and posts through BlackListDel. A
 * successful save or delete finishes the activity, and in edit mode it returns a result to the
 * caller.
 */
package com.dorromex.wzhr.Enterprise.Activity.Roster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Modle.BlackListDetailModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpBlackListActivity extends BaseActivity implements View.OnClickListener {

    private Gson mGson;
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;
    private EditText ed_black_name, ed_black_phone, ed_black_idcode, ed_black_evaluate;
    private CheckBox cb_black_man, cb_black_woman;
    private Button button_up_black_roster;
    private RelativeLayout rl_black_man, rl_black_woman;
    private TextView tv_del;

    /**
     * Set from the isEdit extra in initData; it decides the title, whether the delete label is
     * visible and whether details are loaded.
     */
    private boolean isEdit = false;
    /**
     * Gender code sent to the server: 1 for man, 2 for woman. Every path that changes the
     * checkboxes also updates it.
     */
    private int gender = 1;
    /**
     * "0" marks a new entry; BlackListDetailEdit checks for this value to choose between the
     * create outcome and the edit outcome.
     */
    private String id="0";
    /**
     * Holds the parsed detail response once BlackListDetail succeeds.
     */
    private BlackListDetailModle BDM;
    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_del=findViewById(R.id.tv_del);
        ed_black_name = findViewById(R.id.ed_black_name);
        rl_black_man = findViewById(R.id.rl_black_man);
        cb_black_man = findViewById(R.id.cb_black_man);
        rl_black_woman = findViewById(R.id.rl_black_woman);
        cb_black_woman = findViewById(R.id.cb_black_woman);
        ed_black_phone = findViewById(R.id.ed_black_phone);
        ed_black_idcode = findViewById(R.id.ed_black_idcode);
        ed_black_evaluate = findViewById(R.id.ed_black_evaluate);
        button_up_black_roster = findViewById(R.id.button_up_black_roster);
        iv_back.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        rl_black_man.setOnClickListener(this);
        rl_black_woman.setOnClickListener(this);
        button_up_black_roster.setOnClickListener(this);
        // Together with the woman listener, this keeps the two boxes opposite after any change,
        // because each setChecked call fires the other box's listener. Example: unchecking man
        // checks woman, whose listener sees isChecked true, sets man false (already false, so no
        // further event) and sets gender to 2.
        cb_black_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb_black_man.setChecked(true);
                    cb_black_woman.setChecked(false);
                    gender =1;
                }else {
                    cb_black_man.setChecked(false);
                    cb_black_woman.setChecked(true);
                    gender =2;
                }
            }
        });
        // Mirror of the man listener with the codes swapped. The follow-on calls set values that
        // are already in place, so setChecked fires no further events and nothing loops.
        cb_black_woman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb_black_man.setChecked(false);
                    cb_black_woman.setChecked(true);
                    gender =2;
                }else {
                    cb_black_man.setChecked(true);
                    cb_black_woman.setChecked(false);
                    gender =1;
                }
            }
        });
    }


    @Override
    protected void initData() {
        isEdit = mActivity.getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            tv_head_title.setText("编辑黑名单");
            tv_del.setVisibility(View.VISIBLE);
            // The id extra replaces the "0" default, so the later save and delete both target this
            // entry.
            id = mActivity.getIntent().getStringExtra("id");
            BlackListDetail(id);
        } else {
            tv_head_title.setText("提交黑名单");
            tv_del.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.up_black_list_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_up_black_roster:
                // Checks run in field order and stop at the first empty field, each with its own
                // toast. The text is compared to the empty string as is, so text of only spaces
                // counts as filled.
                if (ed_black_name.getText().toString().equals("")){
                    AppUtil.myToast("请填写黑名单人员姓名");
                    break;
                }
                if (ed_black_phone.getText().toString().equals("")){
                    AppUtil.myToast("请填写黑名单人员手机号");
                    break;
                }
                if (ed_black_idcode.getText().toString().equals("")){
                    AppUtil.myToast("请填写黑名单人员身份证");
                    break;
                }
                if (ed_black_evaluate.getText().toString().equals("")){
                    AppUtil.myToast("请填写评价");
                    break;
                }
                // Keys are the field names the request sends. gender goes in as an Integer and id
                // as the String field; BlackListDetailEdit reads both back when the request
                // succeeds.
                Map<String, Object> map = new HashMap<>();
                map.put("tname", ed_black_name.getText().toString());
                map.put("gender", gender);
                map.put("mobile",ed_black_phone.getText().toString());
                map.put("sfz",ed_black_idcode.getText().toString());
                map.put("remark",ed_black_evaluate.getText().toString());
                map.put("id", id);
                BlackListDetailEdit(map);
                break;
            // Tapping a row sets both boxes directly. The checkbox listeners fire too and reach
            // the same state, so gender stays consistent.
            case R.id.rl_black_man:
                cb_black_man.setChecked(true);
                cb_black_woman.setChecked(false);
                gender=1;
                break;
            case R.id.rl_black_woman:
                cb_black_man.setChecked(false);
                cb_black_woman.setChecked(true);
                gender =2;
                break;
            case R.id.tv_del:
                // The delete request is only sent after the user confirms in the dialog.
                DialogUtil.ShowSure(mActivity, "确定删除该黑名单？", new DialogUtil.DialogUtilListen() {
                    @Override
                    public void OnSure() {
                        BlackListDel(id);
                    }
                });
                break;
        }
    }

    /**
     * 黑名单保存 编辑
     *
     * @param map
     */
    private void BlackListDetailEdit(final Map<String, Object> map) {
        // Posts the map as JSON. The reply is a JSON object whose Code is 200 on success, and its
        // Messages text is toasted in either case.
        XutilsHttp.getInstance().postJson(mActivity, "https://hr-api.example/api/CmpOthers/NewCmpBlacklistDetailEdit", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("BlackListDetailEdit    " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any Code other than 200 only shows Messages and leaves the form open for
                    // another try.
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        // An id of "0" means the entry was created: a flag is set in UrlHelp and
                        // no result is returned. Otherwise the caller gets isdel false plus the
                        // saved name, a gender label and the remark.
                        if (map.get("id").equals("0")) {
                            UrlHelp.setIsUpBlackList(true);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("isdel", false);
                            intent.putExtra("name", map.get("tname").toString());
                            // gender was stored as an Integer, so toString gives "1" for man; any
                            // other value is labelled woman.
                            if (map.get("gender").toString().equals("1")){
                                intent.putExtra("gender", "男");
                            }else {
                                intent.putExtra("gender", "女");
                            }
                            intent.putExtra("remark",map.get("remark").toString());
                            setResult(Activity.RESULT_OK, intent);
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Request failures go to AppUtil.isTokenOutTime together with this activity.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    private void BlackListDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        XutilsHttp.getInstance().postJson(mActivity, "https://hr-api.example/api/CmpOthers/NewCmpBlacklistDetail", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("BlackListDetail"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        // The whole reply is parsed again with Gson into the detail model, and its
                        // data object supplies each form field.
                        BDM = mGson.fromJson(result, new TypeToken<BlackListDetailModle>() {
                        }.getType());
                        ed_black_name.setText(BDM.getData().getTname());
                        // The gender code arrives as a String and is parsed to an int; 1 checks
                        // man and any other value checks woman. Setting the boxes fires their
                        // listeners, which set gender to the same value.
                        gender = Integer.valueOf(BDM.getData().getGender_code());
                        if (gender==1){
                            cb_black_man.setChecked(true);
                            cb_black_woman.setChecked(false);
                        }else {
                            cb_black_man.setChecked(false);
                            cb_black_woman.setChecked(true);
                        }
                        ed_black_phone.setText(BDM.getData().getMobile());
                        ed_black_idcode.setText(BDM.getData().getSfz());
                        ed_black_evaluate.setText(BDM.getData().getRemark());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    private void BlackListDel(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        XutilsHttp.getInstance().postJson(mActivity, "https://hr-api.example/api/CmpOthers/NewCmpBlacklistDetailDel", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("BlackListDel    " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        Intent intent = new Intent();
                        // isdel true tells the caller the entry is gone, unlike the edit path,
                        // which sends isdel false with the new values.
                        intent.putExtra("isdel",true);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
