/*
 * Runs a chat screen that a subclass configures with its layout, view ids, adapter and the request
 * key for the other side. initData reads chatid and the other side's id from the intent, then
 * loads the history. Sending posts the text with the same two values; on success it clears the box
 * and reloads the whole history. Both requests build their parameters through params(), so the
 * chatid and id read at start are what every call sends.
 */
package com.dorromex.wzhr.Person.Activity.Chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Modle.CommInfoModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线沟通, for either side. The extra "chatid" names the conversation, or is "0" with the other
 * side's id (the extra and request key "cid" or "pid") when there is none yet: the first message sent
 * creates it.
 */
public abstract class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Resource ids come from the subclass, so one base class serves layouts with different list,
     * input and send views.
     */
    private final int layout, listId, inputId, sendId;
    /**
     * key is used both as the intent extra name and as the request parameter name for id.
     */
    private final String key;
    protected Activity mActivity;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_chat;
    private EditText ed_chat;
    /**
     * Read once from the intent and not changed afterwards in this class.
     */
    private String chatid;
    /**
     * The other side's id.
     */
    protected String id;

    /**
     * All five values are final and fixed per subclass. key must match the extra the caller put in
     * the intent, or getStringExtra returns null for id.
     */
    protected ChatActivity(int layout, int listId, int inputId, int sendId, String key) {
        this.layout = layout;
        this.listId = listId;
        this.inputId = inputId;
        this.sendId = sendId;
        this.key = key;
    }

    /**
     * The list's adapter, made once the screen is created.
     */
    protected abstract RecyclerView.Adapter<?> adapter();

    /**
     * Shows the conversation of a CommInfo reply.
     */
    protected abstract void show(CommInfoModle.DataBean data);

    @Override
    protected int setContentView() {
        return layout;
    }

    @Override
    protected void initView() {
        // mActivity is the context passed to every request and to the token check.
        mActivity = this;
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_chat = findViewById(listId);
        ed_chat = findViewById(inputId);

        iv_back.setOnClickListener(this);
        // Only the back and send views get this listener, which is why onClick can treat any other
        // id as send.
        findViewById(sendId).setOnClickListener(this);

        rv_chat.setLayoutManager(new LinearLayoutManager(mActivity));
        // adapter() is called once here, so it must return the same adapter that show() later
        // fills.
        rv_chat.setAdapter(adapter());
    }

    @Override
    protected void initData() {
        tv_head_title.setText("在线沟通");
        chatid = getIntent().getStringExtra("chatid");
        // Both values must be set before CommInfo, since params() reads them. A missing extra is
        // null and goes into the request map as null.
        id = getIntent().getStringExtra(key);
        CommInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default: // the send button
                SendMessage(ed_chat.getText().toString());
                break;
        }
    }

    /**
     * 聊天记录
     */
    private void CommInfo() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Communicate/CommInfo", params(), true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CommInfo" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        CommInfoModle.DataBean data = new Gson().fromJson(result, CommInfoModle.class).getData();
                        show(data);
                        // Scrolls to the newest message: with 5 history items the position is 4.
                        rv_chat.scrollToPosition(data.getHistory().size() - 1);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks Code only prints a stack trace, and the
                    // user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CommInfo" + ex.getMessage());
                // Request failures are logged and handed to AppUtil.isTokenOutTime with this
                // screen; nothing else is shown here.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * 发送消息
     */
    private void SendMessage(String content) {
        Map<String, String> map = params();
        // The text is sent exactly as typed, empty included. params() returns a new map each time,
        // so adding content does not affect later calls.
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
                        ed_chat.setText("");
                        // On success the box is cleared and the full history reloaded, which also
                        // scrolls to the newest message.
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

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("chatid", chatid);
        map.put(key, id);
        return map;
    }
}
