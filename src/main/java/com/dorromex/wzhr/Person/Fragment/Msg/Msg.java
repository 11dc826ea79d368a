/*
 * Messages tab fragment listing the user's conversations from Communication in a ChatAdapter,
 * whose rows call back OnDel. The list is fetched on every onResume and whenever the fragment is
 * shown again after being hidden, but only while a token is stored. CM keeps the last reply so
 * OnDel can turn a row position into a chatid. Deletion goes through the static DelCommunication,
 * which runs a caller's Runnable on success, here a reload.
 */
package com.dorromex.wzhr.Person.Fragment.Msg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Adapter.ChatAdapter;
import com.dorromex.wzhr.Person.Modle.CommunicationModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.SharedPreferencesUtils;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * Messages tab: the "通知" row and the conversations with companies, reloaded whenever the tab
 * shows again; a row swiped open can be deleted.
 */
@ContentView(R.layout.msg)
public class Msg extends Fragment implements ChatAdapter.ChatListen {
    private View view;
    private Activity mActivity;
    private Gson mGson;
    private RecyclerView rv_msg;
    private ChatAdapter chatAdapter;
    /**
     * Last successful reply. Row positions from the adapter index into its data, so both must come
     * from the same load.
     */
    private CommunicationModle CM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and adapter are built once and reused; loading happens in onResume and
        // onHiddenChanged instead.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            view.setClickable(true);
            rv_msg = view.findViewById(R.id.rv_msg);
            // Created with no data; the first Communication reply fills it.
            chatAdapter = new ChatAdapter(mActivity, null, 0, this);
            rv_msg.setLayoutManager(new LinearLayoutManager(mActivity));
            rv_msg.setAdapter(chatAdapter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again whenever the fragment returns to the foreground.
        Communication();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched by hide and show are not resumed, so showing this one again reloads
        // here.
        if (!hidden) {
            Communication();
        }
    }

    /**
     * 会话列表 (only for a signed-in user)
     */
    private void Communication() {
        // Without a stored token, whether null or empty, nothing is requested and the list keeps
        // what it showed.
        if (SharedPreferencesUtils.get("token", "") == null || SharedPreferencesUtils.get("token", "").equals("")) {
            return;
        }
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Communicate/Communication", null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("Communication" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        CM = mGson.fromJson(result, new TypeToken<CommunicationModle>() {
                        }.getType());
                        // Each reply replaces the adapter's rows and CM together.
                        chatAdapter.Updata(CM.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("Communication" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    @Override
    public void OnDel(int position) {
        // Reloading after a successful delete rebuilds CM, so later positions match the new list.
        DelCommunication(mActivity, CM.getData().get(position).getChatid(), this::Communication);
    }

    /**
     * 删除会话, then the caller's list is loaded again. Both sides' message tabs use it.
     */
    public static void DelCommunication(final Activity mActivity, String chatid, final Runnable deleted) {
        // chatid is the only parameter, so the request is the same whichever tab calls it.
        Map<String, String> map = new HashMap<>();
        map.put("chatid", chatid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Communicate/DelCommunication", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DelCommunication" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        // deleted runs only on Code 200; a refused or failed delete toasts or logs
                        // and leaves the list as it was.
                        deleted.run();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DelCommunication" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
