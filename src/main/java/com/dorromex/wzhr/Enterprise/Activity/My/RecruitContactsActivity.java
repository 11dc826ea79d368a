/*
 * Keeps the company's contacts in one field, contacts, which is also the list handed to the
 * adapter; it is edited in place instead of being reloaded. initData loads it through the static
 * Contacts, whose listener assigns the field and shows the same list. Adding and editing go to
 * AddContactsActivity for a result (1000 or 1001); onActivityResult applies the returned extras
 * with Handback and redisplays. Deleting asks for confirmation, posts DelContacts with the row's
 * conid and, on success, removes that row locally. Contacts and Handback are static and take the
 * list as an argument, so they serve any caller's list.
 */
package com.dorromex.wzhr.Enterprise.Activity.My;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Enterprise.Activity.InterView.AddContactsActivity;
import com.dorromex.wzhr.Enterprise.Adapter.RecruitContactsAdapter;
import com.dorromex.wzhr.Enterprise.Modle.ContactsModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招聘联系人: the company's recruiting contacts, added and edited in AddContactsActivity, deleted here.
 */
public class RecruitContactsActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_recruit_contacts;
    private Button button_add_contacts;
    private RecruitContactsAdapter recruitContactsAdapter;
    /**
     * The list from the load is stored here and passed to the adapter; every change is made to it
     * and then passed again with Updata.
     */
    private List<ContactsModle.DataBean> contacts;
    /** The row opened for editing. */
    private int position;

    @Override
    protected int setContentView() {
        return R.layout.recruit_contacts_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_recruit_contacts = findViewById(R.id.rv_recruit_contacts);
        button_add_contacts = findViewById(R.id.button_add_contacts);
        rv_recruit_contacts.setLayoutManager(new LinearLayoutManager(mActivity));
        recruitContactsAdapter = new RecruitContactsAdapter(mActivity, null, new RecruitContactsAdapter.RecruitContactsListen() {
            @Override
            public void onEdit(int i) {
                position = i;
                // The row's conid tells AddContactsActivity which contact to edit; request 1001
                // marks the result as an edit.
                startActivityForResult(new Intent(mActivity, AddContactsActivity.class).putExtra("conid", contacts.get(i).getConid()), 1001);
            }

            @Override
            public void onDel(final int i) {
                DialogUtil.ShowSure(mActivity, "确定删除该联系人？", new DialogUtil.DialogUtilListen() {
                    @Override
                    public void OnSure() {
                        DelContacts(i);
                    }
                });
            }
        });
        rv_recruit_contacts.setAdapter(recruitContactsAdapter);
        iv_back.setOnClickListener(this);
        button_add_contacts.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("招聘联系人");
        // The lambda assigns the field and shows the list in one step; until the reply arrives,
        // contacts is null.
        Contacts(mActivity, list -> recruitContactsAdapter.Updata(contacts = list));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_add_contacts:
                // The iaadd extra asks AddContactsActivity for a new contact; request 1000 makes
                // Handback append instead of replace.
                startActivityForResult(new Intent(mActivity, AddContactsActivity.class).putExtra("iaadd", true), 1000);
                break;
        }
    }

    /** 1000 added, 1001 edited or deleted the row at position. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out, leave the list unchanged.
        if (resultCode == RESULT_OK) {
            Handback(contacts, requestCode, position, data);
            recruitContactsAdapter.Updata(contacts);
        }
    }

    /**
     * What AddContactsActivity handed back, applied to contacts: request 1000 added a contact,
     * another edited or deleted the one at position. SendInterviewActivity applies it too.
     */
    public static void Handback(List<ContactsModle.DataBean> contacts, int requestCode, int position, Intent data) {
        // A deletion is checked first, whatever the request code, and removes the row at position.
        if (data.getBooleanExtra("isdel", false)) {
            contacts.remove(position);
        } else {
            // Example: after an edit of row 1, contacts.get(1) is updated in place with the
            // returned conid, name, phone and email; after an add, a new contact gets them and
            // goes to the end.
            ContactsModle.DataBean contact = requestCode == 1000 ? new ContactsModle.DataBean() : contacts.get(position);
            contact.setConid(data.getStringExtra("conid"));
            contact.setLinker(data.getStringExtra("name"));
            contact.setMobile(data.getStringExtra("phone"));
            contact.setEmail(data.getStringExtra("email"));
            if (requestCode == 1000) {
                contacts.add(contact);
            }
        }
    }

    /**
     * Receives the parsed contacts when Contacts succeeds; it is not called on error or on a Code
     * other than 200.
     */
    public interface LoadListen {
        void OnLoad(List<ContactsModle.DataBean> contacts);
    }

    /** The company's contacts, handed to listen; SendInterviewActivity lists them too. */
    public static void Contacts(final Activity mActivity, final LoadListen listen) {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpImportant/Contacts", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("Contacts" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 200 only toasts Messages, so the listener does not run
                    // and the caller's list stays as it was.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // The listener gets Gson's data list, in the order the reply gives.
                        listen.OnLoad(new Gson().fromJson(result, ContactsModle.class).getData());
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

    private void DelContacts(final int i) {
        Map<String, String> map = new HashMap<>();
        // The conid is read from the tapped row before the request, and i is kept so the same
        // index is removed on success.
        map.put("conid", contacts.get(i).getConid());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpImportant/DelContacts", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DelContacts" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Messages is shown for success and failure alike.
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        // The row leaves the list only after the server reports Code 200.
                        contacts.remove(i);
                        recruitContactsAdapter.Updata(contacts);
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
