/*
 * Adds replies to MyListActivity's interview list. show() parses the reply into MIM and fills the
 * adapter. The adapter calls OnReply with a row position and text. ReplyInterview posts that row's
 * icvid with the text, and on success appends the returned conversation to that row's list and
 * passes the whole list back to the adapter.
 */
package com.dorromex.wzhr.Person.Activity.My;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Person.Adapter.MyInterviewAdapter;
import com.dorromex.wzhr.Person.Adapter.ReplyAdapter;
import com.dorromex.wzhr.Person.Modle.MyInterviewModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 面试邀约: the companies' interview invitations, each with its replies.
 */
public class MyInterviewActivity extends MyListActivity implements MyInterviewAdapter.MyInterviewListen {
    /**
     * One Gson is created with the instance, so show and ReplyInterview share it.
     */
    private Gson mGson = new Gson();
    private MyInterviewAdapter myInterviewAdapter;
    /**
     * MIM holds the last parsed list, and the positions from OnReply index into it.
     */
    private MyInterviewModle MIM;

    public MyInterviewActivity() {
        super(R.layout.my_interview_activity, R.id.rv_my_interview, "面试邀约", "PerImportant/MyInterview");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        // This activity is passed as the listener, so replies typed in a row come back through
        // OnReply.
        return myInterviewAdapter = new MyInterviewAdapter(mActivity, null, this);
    }

    @Override
    protected void show(String result) {
        MIM = mGson.fromJson(result, MyInterviewModle.class);
        myInterviewAdapter.UpData(MIM.getData());
    }

    @Override
    public void OnReply(int position, String reply, ReplyAdapter replyAdapter) {
        // Only the position and the text are used here. The row is redrawn through
        // myInterviewAdapter in ReplyInterview.
        ReplyInterview(position, reply);
    }

    /**
     * Sends the reply; the new reply is added to the row's conversations, and the row is drawn again.
     */
    private void ReplyInterview(final int position, String content) {
        // The item is captured before the request, so the reply is appended to this row's object
        // when the answer comes.
        final MyInterviewModle.DataBean item = MIM.getData().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("icvid", item.getIcvid());
        map.put("content", content);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/ReplyInterview", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ReplyInterview" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // getString on "data" yields the JSON text of the new conversation, which
                        // Gson parses into one ConversationsBean and adds at the end of the row's
                        // list.
                        item.getConversations().add(mGson.fromJson(object.getString("data"), MyInterviewModle.DataBean.ConversationsBean.class));
                        myInterviewAdapter.UpData(MIM.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ReplyInterview" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
