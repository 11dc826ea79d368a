package com.dorromex.wzhr.Enterprise.Activity.Chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.CompanyChatAdapter;
import com.dorromex.wzhr.Person.Modle.CommInfoModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat with a job seeker. The extra "chatid" names the conversation, or is "0" with the person's
 * "pid" when there is none yet: the first message sent creates it. The reply names the pid.
 */
public class CompanyChatActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_company_chat;
    private EditText ed_company_chat;
    private TextView tv_company_chat_send;
    private CompanyChatAdapter companyChatAdapter;
    private CommInfoModle CIM;
    private String chatid;
    private String pid;

    @Override
    protected int setContentView() {
        return R.layout.company_chat_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_company_chat = findViewById(R.id.rv_company_chat);
        ed_company_chat = findViewById(R.id.ed_company_chat);
        tv_company_chat_send = findViewById(R.id.tv_company_chat_send);

        iv_back.setOnClickListener(this);
        tv_company_chat_send.setOnClickListener(this);

        companyChatAdapter = new CompanyChatAdapter(mActivity, null);
        rv_company_chat.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_company_chat.setAdapter(companyChatAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("在线沟通");
        chatid = getIntent().getStringExtra("chatid");
        pid = getIntent().getStringExtra("pid");
        CommInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_company_chat_send:
                SendMessage(ed_company_chat.getText().toString());
                break;
        }
    }

    /**
     * 聊天记录与人才信息
     */
    private void CommInfo() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Communicate/CommInfo", params(), true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CommInfo" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        CIM = mGson.fromJson(result, CommInfoModle.class);
                        pid = CIM.getData().getPid();
                        companyChatAdapter.UpDetails(CIM.getData().getPicon(), CIM.getData().getCicon(), CIM.getData().getCvinfo(), pid);
                        companyChatAdapter.Updata(CIM.getData().getHistory());
                        rv_company_chat.scrollToPosition(CIM.getData().getHistory().size() - 1);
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
     * 发送消息
     */
    private void SendMessage(String content) {
        Map<String, String> map = params();
        map.put("content", content);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Communicate/SendMessage", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMessage" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        ed_company_chat.setText("");
                        CommInfo();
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

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("chatid", chatid);
        map.put("pid", pid);
        return map;
    }
}
