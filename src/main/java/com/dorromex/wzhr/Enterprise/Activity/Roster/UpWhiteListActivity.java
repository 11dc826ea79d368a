/*
 * Form screen for submitting a new whitelist entry or editing and deleting an existing one, chosen
 * by the boolean "isEdit" extra. In edit mode it loads the entry named by the "id" extra into the
 * form and locks the name field. In submit mode it fetches the persons who can still be added, and
 * picking one fills the form and sets id. Both modes submit through the same edit endpoint. On
 * success an edit returns the values to the caller, while a submit sets a flag through UrlHelp.
 * The id field is shared by picking, submitting and deleting.
 */
package com.dorromex.wzhr.Enterprise.Activity.Roster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Modle.WhiteListCanUseModle;
import com.dorromex.wzhr.Enterprise.Modle.WhiteListDetailModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpWhiteListActivity extends BaseActivity implements View.OnClickListener {

    //UI
    private ImageView iv_back;
    private TextView tv_head_title, tv_del, tv_white_name;
    private ImageView iv_select_name;
    private EditText ed_white_post, ed_white_worktime, ed_white_salary, ed_white_evaluate;
    private Button button_up_white_roster;


    //Field
    private Activity mActivity;
    private Gson mGson;
    /**
     * Set once in initData from the intent. It picks the screen mode and, after a successful
     * submit, decides between returning a result and setting the UrlHelp flag.
     */
    private boolean isEdit = false;
    /**
     * Starts as "0". Edit mode replaces it with the "id" extra, submit mode with the picked
     * person's id, and both the submit and delete requests send it.
     */
    private String id = "0";//白名单id
    private WhiteListCanUseModle WLCUM;
    private WhiteListDetailModle WLDM;
    /**
     * Filled only by the WhiteListCanUse response. Until that response arrives, or if it fails,
     * the list stays empty and tapping the name shows the "no persons available" toast.
     */
    private List<WhiteListCanUseModle.DataBean> useList = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.up_white_list_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();

        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        tv_del = findViewById(R.id.tv_del);

        tv_white_name = findViewById(R.id.tv_white_name);
        iv_select_name = findViewById(R.id.iv_select_name);
        ed_white_post = findViewById(R.id.ed_white_post);
        ed_white_worktime = findViewById(R.id.ed_white_worktime);
        ed_white_salary = findViewById(R.id.ed_white_salary);
        ed_white_evaluate = findViewById(R.id.ed_white_evaluate);
        button_up_white_roster = findViewById(R.id.button_up_white_roster);

        iv_back.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        tv_white_name.setOnClickListener(this);
        button_up_white_roster.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isEdit = mActivity.getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {//编辑
            tv_head_title.setText("编辑白名单");
            tv_del.setVisibility(View.VISIBLE);
            id = mActivity.getIntent().getStringExtra("id");
            iv_select_name.setVisibility(View.GONE);
            // Disabling the name in edit mode keeps the picker from overwriting id with another
            // person's id while an existing entry is being edited.
            tv_white_name.setEnabled(false);
            WhiteListDetail(id);
        } else {//提交白名单
            tv_head_title.setText("提交白名单");
            iv_select_name.setVisibility(View.VISIBLE);
            tv_del.setVisibility(View.GONE);
            WhiteListCanUse();
            tv_white_name.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_del://删除
                // The delete request is only sent after the user confirms in the dialog. It uses
                // whatever id holds at that moment.
                DialogUtil.ShowSure(mActivity, "确定删除该白名单？", new DialogUtil.DialogUtilListen() {
                    @Override
                    public void OnSure() {
                        WhiteListDel(id);
                    }
                });
                break;
            //可选白名单人员列表
            case R.id.tv_white_name:
                // Without this check the picker would open with no items, and the callback's index
                // would have nothing to point into.
                if (useList.size() > 0) {
                    DialogUtil.ShowPick(mActivity, useList, "可录入白名单人员", new WheelFormatter() {
                        @Override
                        public String formatItem(Object o) {
                            // The wheel holds the DataBean objects themselves, so each item is
                            // cast back to show its Tname.
                            return ((WhiteListCanUseModle.DataBean) o).getTname();
                        }
                    }, new OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(int i, Object o) {
                            // The picker's index i maps directly into useList. The numeric id
                            // becomes a string by concatenation, and the person's stored post,
                            // duration, salary and remark overwrite anything already typed.
                            id = useList.get(i).getId() + "";
                            tv_white_name.setText(useList.get(i).getTname());
                            ed_white_post.setText(useList.get(i).getJname());
                            ed_white_worktime.setText(useList.get(i).getDuration());
                            ed_white_salary.setText(useList.get(i).getSalary());
                            ed_white_evaluate.setText(useList.get(i).getRemark());
                        }
                    });
                } else {
                    AppUtil.myToast("暂无可提交白名单人员");
                }
                break;
            case R.id.button_up_white_roster:
                // Fields are checked in screen order, and only the first empty one is reported. A
                // value of only spaces is not empty, so it passes.
                if (tv_white_name.getText().toString().equals("")) {
                    AppUtil.myToast("请选择白名单人员");
                } else if (ed_white_post.getText().toString().equals("")) {
                    AppUtil.myToast("请填写白名单人员岗位");
                } else if (ed_white_worktime.getText().toString().equals("")) {
                    AppUtil.myToast("请填写白名单人员工作时长");
                } else if (ed_white_salary.getText().toString().equals("")) {
                    AppUtil.myToast("请填写白名单人员薪资");
                } else if (ed_white_evaluate.getText().toString().equals("")) {
                    AppUtil.myToast("请填写评价");
                } else {//提交
                    // The person's name is not sent; the server identifies the entry by id alone.
                    Map<String, String> map = new HashMap<>();
                    map.put("jname", ed_white_post.getText().toString());
                    map.put("duration", ed_white_worktime.getText().toString());
                    map.put("salary", ed_white_salary.getText().toString());
                    map.put("remark", ed_white_evaluate.getText().toString());
                    map.put("id", id);
                    WhiteListDetailEdit(map);
                }
                break;
        }
    }

    //编辑白名单详情
    private void WhiteListDetailEdit(final Map map) {
        // The raw Map type lets values be read back below with toString. All four keys must be
        // present, which the caller in onClick ensures.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/CmpOthers/CmpWhitelistDetailEdit", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String s) {
                LOG.E("WhiteListDetailEdit    " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any Code other than 200 shows the server's Messages and leaves the screen
                    // open so the user can retry. On 200 the same Messages field is shown as the
                    // success text.
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        // Edit mode hands the submitted values back to the opener, with isdel
                        // false to tell this result apart from a deletion.
                        if (isEdit) {
                            Intent intent = new Intent();
                            intent.putExtra("isdel", false);
                            intent.putExtra("jname", map.get("jname").toString());
                            intent.putExtra("duration", map.get("duration").toString());
                            intent.putExtra("salary", map.get("salary").toString());
                            intent.putExtra("remark", map.get("remark").toString());
                            setResult(Activity.RESULT_OK, intent);
                        } else {
                            // Submit mode returns no result; it records the submission in the
                            // shared UrlHelp flag instead.
                            UrlHelp.setIsUpWhiteList(true);
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Request failures are all handed to AppUtil.isTokenOutTime along with the
                // activity.
                AppUtil.isTokenOutTime(throwable, mActivity);
            }
        });
    }

    //获取白名单详情
    private void WhiteListDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/CmpOthers/CmpWhitelistDetail", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String s) {
                LOG.E("BlackListDetail" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        // The whole response is parsed again with Gson into the detail model, and
                        // its data part fills every form field, including the locked name.
                        WLDM = mGson.fromJson(s, new TypeToken<WhiteListDetailModle>() {
                        }.getType());
                        tv_white_name.setText(WLDM.getData().getTname());
                        ed_white_post.setText(WLDM.getData().getJname());
                        ed_white_worktime.setText(WLDM.getData().getDuration());
                        ed_white_salary.setText(WLDM.getData().getSalary());
                        ed_white_evaluate.setText(WLDM.getData().getRemark());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppUtil.isTokenOutTime(throwable, mActivity);
            }
        });
    }

    //获取可选白名单列表
    private void WhiteListCanUse() {
        // The request sends no body.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/CmpOthers/CmpWhitelistCanUse", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String s) {
                LOG.E("WhiteListCanUse" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        WLCUM = mGson.fromJson(s, new TypeToken<WhiteListCanUseModle>() {
                        }.getType());
                        // addAll appends rather than replacing. The list is loaded once, from
                        // initData in submit mode.
                        useList.addAll(WLCUM.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppUtil.isTokenOutTime(throwable, mActivity);
            }
        });
    }

    //删除白名单
    private void WhiteListDel(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.hr-portal.example/api/CmpOthers/CmpWhitelistDetailDel", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String s) {
                LOG.E("WhiteListDel    " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("Code") != 200) {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        Intent intent = new Intent();
                        // isdel true tells the opener the entry is gone, so no field values are
                        // attached.
                        intent.putExtra("isdel", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AppUtil.isTokenOutTime(throwable, mActivity);
            }
        });
    }
}
