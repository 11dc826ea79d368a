package com.dorromex.wzhr.Person.Activity.Chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Adapter.PersonChatAdapter;
import com.dorromex.wzhr.Person.Modle.CommInfoModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat with a company. The extra "chatid" names the conversation, or is "0" with the company's
 * "cid" when there is none yet: the first message sent creates it.
 */
public class PersonChatActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_person_chat;
    private EditText ed_person_chat;
    private TextView tv_person_chat_send;
    private PersonChatAdapter personChatAdapter;
    private CommInfoModle CIM;
    private String chatid;
    private String cid;

    @Override
    protected int setContentView() {
        return R.layout.person_chat_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_person_chat = findViewById(R.id.rv_person_chat);
        ed_person_chat = findViewById(R.id.ed_person_chat);
        tv_person_chat_send = findViewById(R.id.tv_person_chat_send);

        iv_back.setOnClickListener(this);
        tv_person_chat_send.setOnClickListener(this);

        personChatAdapter = new PersonChatAdapter(mActivity, null);
        rv_person_chat.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_person_chat.setAdapter(personChatAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("在线沟通");
        chatid = getIntent().getStringExtra("chatid");
        cid = getIntent().getStringExtra("cid");
        CommInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_person_chat_send:
                SendMessage(ed_person_chat.getText().toString());
                break;
        }
    }

    /**
     * 聊天记录
     */
    private void CommInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("chatid", chatid);
        map.put("cid", cid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Communicate/CommInfo", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CommInfo" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        CIM = mGson.fromJson(result, new TypeToken<CommInfoModle>() {
                        }.getType());
                        personChatAdapter.UpDetails(CIM.getData().getPicon(), CIM.getData().getCicon());
                        personChatAdapter.Updata(CIM.getData().getHistory());
                        rv_person_chat.scrollToPosition(CIM.getData().getHistory().size() - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CommInfo" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 发送消息
     */
    private void SendMessage(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("chatid", chatid);
        map.put("cid", cid);
        map.put("content", content);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Communicate/SendMessage", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendMessage" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        ed_person_chat.setText("");
                        CommInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SendMessage" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
