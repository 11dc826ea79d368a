/*
 * Offers three tabs on one shared RecyclerView: conversations, who viewed the company, and whom
 * the company viewed. Each tab has its own adapter, and its URL sits at the same index in URLS.
 * setTab highlights the chosen label, posts to that URL and, on a Code 200 reply, fills the
 * matching adapter and swaps it into the RecyclerView. The selected tab lives in index and is
 * reloaded whenever the fragment resumes while visible or is unhidden. Deleting a conversation
 * goes through Msg.DelCommunication, then tab 0 is loaded again.
 */
package com.dorromex.wzhr.Enterprise.Fragment.Msg;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.CompanyMeSeeWhoAdapter;
import com.dorromex.wzhr.Enterprise.Adapter.CompanyWhoSeeMeAdapter;
import com.dorromex.wzhr.Enterprise.Modle.CmpMyViewHistoryModle;
import com.dorromex.wzhr.Enterprise.Modle.HaveSeenMeModle;
import com.dorromex.wzhr.Person.Adapter.ChatAdapter;
import com.dorromex.wzhr.Person.Fragment.Msg.Msg;
import com.dorromex.wzhr.Person.Modle.CommunicationModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 企业消息：沟通 / 谁看过我 / 我看过谁，每次显示时重新加载当前列表
 */
@ContentView(R.layout.company_msg)
public class CompanyMsg extends Fragment implements View.OnClickListener, ChatAdapter.ChatListen {
    /**
     * Indexed by tab number 0, 1 and 2; the order must match the branches in setTab's callback.
     */
    private static final String[] URLS = {"https://api.jobsite.example/api/Communicate/Communication",
            "https://api.jobsite.example/api/CmpImportant/HaveSeenMe",
            "https://api.jobsite.example/api/CmpImportant/CmpMyViewHistory"};
    private View view;
    private Activity mActivity;
    private Gson mGson;
    private TextView tv_company_msg_chat, tv_company_msg_see_me, tv_company_msg_me_see;
    private RecyclerView rv_company_msg;
    private ChatAdapter chatAdapter;
    private CompanyWhoSeeMeAdapter companyWhoSeeMeAdapter;
    private CompanyMeSeeWhoAdapter companyMeSeeWhoAdapter;
    /**
     * Last conversation reply; OnDel reads chat ids from it by position, so it must match what
     * chatAdapter shows.
     */
    private CommunicationModle CM;
    /**
     * Current tab. It survives hide and show, so returning to the fragment reopens the same tab.
     */
    private int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, Gson and adapters are built once; no request is made here, since loading waits
        // for onResume or onHiddenChanged.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            view.setClickable(true);
            tv_company_msg_chat = view.findViewById(R.id.tv_company_msg_chat);
            tv_company_msg_see_me = view.findViewById(R.id.tv_company_msg_see_me);
            tv_company_msg_me_see = view.findViewById(R.id.tv_company_msg_me_see);
            rv_company_msg = view.findViewById(R.id.rv_company_msg);
            tv_company_msg_chat.setOnClickListener(this);
            tv_company_msg_see_me.setOnClickListener(this);
            tv_company_msg_me_see.setOnClickListener(this);
            // This fragment is passed as the adapter's delete callback, which arrives in OnDel.
            chatAdapter = new ChatAdapter(mActivity, null, 1, this);
            companyWhoSeeMeAdapter = new CompanyWhoSeeMeAdapter(mActivity, null);
            companyMeSeeWhoAdapter = new CompanyMeSeeWhoAdapter(mActivity, null);
            // No adapter is attached yet; the first successful setTab attaches one.
            rv_company_msg.setLayoutManager(new LinearLayoutManager(mActivity));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips loading while hidden; onHiddenChanged loads once the fragment becomes visible.
        if (!isHidden()) {
            show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            show();
        }
    }

    private void show() {
        // 从企业中心"意向沟通"进入时打开沟通列表
        if (UrlHelp.isHome()) {
            // The flag is consumed, so later showings keep whichever tab the user last chose.
            UrlHelp.setIsHome(false);
            index = 0;
        }
        // Reloads the current tab on every showing, even when its data is already displayed.
        setTab(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_company_msg_chat:
                setTab(0);
                break;
            case R.id.tv_company_msg_see_me:
                setTab(1);
                break;
            case R.id.tv_company_msg_me_see:
                setTab(2);
                break;
        }
    }

    /**
     * index is set before the request so that a reply for an older tab can be recognised and
     * dropped.
     */
    private void setTab(int i) {
        index = i;
        tv_company_msg_chat.setTextColor(Color.parseColor(i == 0 ? "#FE8000" : "#999999"));
        tv_company_msg_see_me.setTextColor(Color.parseColor(i == 1 ? "#FE8000" : "#999999"));
        tv_company_msg_me_see.setTextColor(Color.parseColor(i == 2 ? "#FE8000" : "#999999"));
        // The selected label gets the first colour and the other two the second.
        XutilsHttp.getInstance().postJson(mActivity, URLS[i], null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CompanyMsg" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else if (i == 0 && index == 0) {
                        CM = mGson.fromJson(result, CommunicationModle.class);
                        chatAdapter.Updata(CM.getData());
                        // setAdapter follows Updata so the shared RecyclerView switches to this
                        // tab's adapter only once its data is in place.
                        rv_company_msg.setAdapter(chatAdapter);
                    } else if (i == 1 && index == 1) {
                        companyWhoSeeMeAdapter.Updata(mGson.fromJson(result, HaveSeenMeModle.class).getData());
                        rv_company_msg.setAdapter(companyWhoSeeMeAdapter);
                    } else if (i == 2 && index == 2) {
                        companyMeSeeWhoAdapter.Updata(mGson.fromJson(result, CmpMyViewHistoryModle.class).getData());
                        rv_company_msg.setAdapter(companyMeSeeWhoAdapter);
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
     * 删除会话
     */
    @Override
    public void OnDel(int position) {
        // position indexes CM, the reply the chat adapter was last filled from. After the delete,
        // setTab(0) reloads conversations and makes tab 0 current, even if another tab was
        // selected in the meantime.
        Msg.DelCommunication(mActivity, CM.getData().get(position).getChatid(), () -> setTab(0));
    }
}
