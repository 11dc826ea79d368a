package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.MyInterviewAdapter;
import com.dorromex.wzhr.Person.Adapter.ReplyAdapter;
import com.dorromex.wzhr.Person.Modle.MyInterviewModle;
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
 * 面试邀约: the companies' interview invitations, each with its replies.
 */
public class MyInterviewActivity extends BaseActivity implements View.OnClickListener, MyInterviewAdapter.MyInterviewListen {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private RecyclerView rv_my_interview;
    private MyInterviewAdapter myInterviewAdapter;
    private MyInterviewModle MIM;

    @Override
    protected int setContentView() {
        return R.layout.my_interview_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_my_interview = findViewById(R.id.rv_my_interview);
        iv_back.setOnClickListener(this);
        myInterviewAdapter = new MyInterviewAdapter(mActivity, null, this);
        rv_my_interview.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_my_interview.setAdapter(myInterviewAdapter);
    }

    @Override
    protected void initData() {
        tv_head_title.setText("面试邀约");
        MyInterview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void OnReply(int position, String reply, ReplyAdapter replyAdapter) {
        ReplyInterview(position, reply);
    }

    private void MyInterview() {
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/MyInterview", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyInterview" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        MIM = mGson.fromJson(result, new TypeToken<MyInterviewModle>() {
                        }.getType());
                        myInterviewAdapter.UpData(MIM.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("MyInterview" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    /**
     * Sends the reply; the new reply is added to the row's conversations, and the row is drawn again.
     */
    private void ReplyInterview(final int position, String content) {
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
