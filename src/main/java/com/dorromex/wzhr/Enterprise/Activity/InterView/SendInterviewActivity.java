/*
 * Builds and sends an interview invitation for the person whose id comes in the "pid" extra. On
 * start, InterviewJobs loads the selectable posts and RecruitContactsActivity.Contacts loads the
 * contacts, and each list is handed to its adapter. The date, time and address fields are filled
 * by pickers or by the result of another screen. The send button reads the post and contact whose
 * isSelect() is true, checks the fields in a fixed order and posts them through SendInterview,
 * which closes the screen only when the server answers Code 200. The lists posts and contacts and
 * the index position are shared between these steps.
 */
package com.dorromex.wzhr.Enterprise.Activity.InterView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.google.gson.Gson;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Activity.My.RecruitContactsActivity;
import com.dorromex.wzhr.Enterprise.Adapter.SelectContactsAdapter;
import com.dorromex.wzhr.Enterprise.Adapter.SelectPostAdapter;
import com.dorromex.wzhr.Enterprise.Modle.ContactsModle;
import com.dorromex.wzhr.Enterprise.Modle.InterviewJobsModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请面试 for the person of the "pid" extra: the post, the contact (added or edited in
 * AddContactsActivity), the date and time, the address (SelectAddressActivity) and a message.
 */
public class SendInterviewActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title, tv_add_contacts, tv_interview_date, tv_interview_time, tv_interview_address;
    private ListView lv_interview_post, lv_interview_contacts;
    private EditText ed_interview_msg;
    private Button button_send_interview;
    private SelectPostAdapter selectPostAdapter;
    private SelectContactsAdapter selectContactsAdapter;
    /**
     * Replaced as a whole by the InterviewJobs response. Until that answer arrives the list is
     * empty, so pressing send finds no post and shows the post prompt.
     */
    private List<InterviewJobsModle.DataBean> posts = new ArrayList<>();
    /**
     * Replaced by the contacts callback in initView's data load, and changed in place by
     * RecruitContactsActivity.Handback after the add and edit screens return.
     */
    private List<ContactsModle.DataBean> contacts = new ArrayList<>();
    /**
     * Read once from the intent and sent unchanged as "pid". A missing extra leaves it null, and
     * HashMap stores that null.
     */
    private String pid;
    /** The contact opened for editing. */
    private int position;

    @Override
    protected int setContentView() {
        return R.layout.send_interview_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        lv_interview_post = findViewById(R.id.lv_interview_post);
        tv_add_contacts = findViewById(R.id.tv_add_contacts);
        lv_interview_contacts = findViewById(R.id.lv_interview_contacts);
        tv_interview_date = findViewById(R.id.tv_interview_date);
        tv_interview_time = findViewById(R.id.tv_interview_time);
        tv_interview_address = findViewById(R.id.tv_interview_address);
        ed_interview_msg = findViewById(R.id.ed_interview_msg);
        button_send_interview = findViewById(R.id.button_send_interview);
        selectPostAdapter = new SelectPostAdapter(mActivity, null);
        lv_interview_post.setAdapter(selectPostAdapter);
        // The edit callback records the row index before it starts the editor with request 1001.
        // onActivityResult later passes that same index to Handback, so it must stay unchanged
        // until the result comes back.
        selectContactsAdapter = new SelectContactsAdapter(mActivity, null, new SelectContactsAdapter.ContactsListen() {
            @Override
            public void EditContacts(int i) {
                position = i;
                startActivityForResult(new Intent(mActivity, AddContactsActivity.class).putExtra("conid", contacts.get(i).getConid()), 1001);
            }
        });
        lv_interview_contacts.setAdapter(selectContactsAdapter);
        iv_back.setOnClickListener(this);
        tv_add_contacts.setOnClickListener(this);
        tv_interview_date.setOnClickListener(this);
        tv_interview_time.setOnClickListener(this);
        tv_interview_address.setOnClickListener(this);
        button_send_interview.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("邀请面试");
        pid = mActivity.getIntent().getStringExtra("pid");
        InterviewJobs();
        // The lambda assigns the loaded list to the contacts field as well as giving it to the
        // adapter. The send loop and Handback therefore work on the loaded list, not on the empty
        // one created at construction.
        RecruitContactsActivity.Contacts(mActivity, list -> selectContactsAdapter.Updata(contacts = list));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_contacts:
                // Request 1000 opens the contact editor in add mode with "iaadd" set to true. A
                // successful result goes through Handback with requestCode 1000.
                startActivityForResult(new Intent(mActivity, AddContactsActivity.class).putExtra("iaadd", true), 1000);
                break;
            case R.id.tv_interview_date:
                // The picker allows dates from now until one year ahead, and it starts at now.
                Calendar end = Calendar.getInstance();
                end.add(Calendar.YEAR, 1);
                DialogUtil.ShowDataPicker(mActivity, "面试日期", Calendar.getInstance(), end, Calendar.getInstance(), 0, new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        // The picked values are joined as year, month and day with hyphens. The
                        // text is later checked for being empty and prefixed to the time in
                        // "appointtime".
                        tv_interview_date.setText(year + "-" + AppUtil.formattingString(month) + "-" + AppUtil.formattingString(day));
                    }
                });
                break;
            case R.id.tv_interview_time:
                DialogUtil.ShowTimePick(mActivity, "面试时间", new OnTimePickedListener() {
                    @Override
                    public void onTimePicked(int hour, int minute, int second) {
                        // The seconds value is ignored, so the field holds only hour and minute
                        // joined by a colon.
                        tv_interview_time.setText(AppUtil.formattingString(hour) + ":" + AppUtil.formattingString(minute));
                    }
                });
                break;
            case R.id.tv_interview_address:
                startActivityForResult(new Intent(mActivity, SelectAddressActivity.class), 1002);
                break;
            case R.id.button_send_interview:
                // Both loops keep the last selected entry. If several items report isSelect(), the
                // one nearest the end of the list is sent.
                String jid = null, conid = null;
                for (InterviewJobsModle.DataBean post : posts) {
                    if (post.isSelect()) {
                        jid = post.getJid();
                    }
                }
                for (ContactsModle.DataBean contact : contacts) {
                    if (contact.isSelect()) {
                        conid = contact.getConid();
                    }
                }
                // The checks run in this order: post, contact, date, time, address. Only the first
                // missing item is reported. The message field may be empty and is still sent as
                // "content".
                if (jid == null) {
                    AppUtil.myToast("请选择面试岗位");
                } else if (conid == null) {
                    AppUtil.myToast("请选择联系人");
                } else if (tv_interview_date.getText().toString().equals("")) {
                    AppUtil.myToast("请选择面试日期");
                } else if (tv_interview_time.getText().toString().equals("")) {
                    AppUtil.myToast("请选择面试时间");
                } else if (tv_interview_address.getText().toString().equals("")) {
                    AppUtil.myToast("请填写面试地址");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("pid", pid);
                    map.put("jid", jid);
                    map.put("conid", conid);
                    // The date text, a single space and the time text are joined into one value.
                    map.put("appointtime", tv_interview_date.getText() + " " + tv_interview_time.getText());
                    map.put("address", tv_interview_address.getText().toString());
                    map.put("content", ed_interview_msg.getText().toString());
                    SendInterview(map);
                }
                break;
        }
    }

    /** 1000 added a contact, 1001 edited or deleted the one at position, 1002 the address. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the address and the contact list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1002) {
            tv_interview_address.setText(data.getStringExtra("address"));
        } else {
            // Every request other than 1002, that is 1000 or 1001, goes to Handback. The stored
            // position only has meaning for the edit request 1001.
            RecruitContactsActivity.Handback(contacts, requestCode, position, data);
            selectContactsAdapter.Updata(contacts);
        }
    }

    /**
     * Posts with no body. On Code 200 the whole reply is parsed into InterviewJobsModle, and its
     * data replaces posts and refreshes the adapter. Any other code shows the server's Messages. A
     * reply that is not valid JSON is only printed.
     */
    private void InterviewJobs() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/InterviewJobs", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("InterviewJobs" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        posts = new Gson().fromJson(result, InterviewJobsModle.class).getData();
                        selectPostAdapter.Updata(posts);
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

    /**
     * The server's Messages is shown whatever the code. The screen finishes only on Code 200, so
     * after a failure the filled form stays for another try.
     */
    private void SendInterview(Map<String, String> map) {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForCVs/SendInterview", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendInterview" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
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
