/*
 * Loads a blacklist from the server and shows it in a RecyclerView. onCreateView injects the
 * layout through xUtils and builds the adapter with whatever listen() returns. It then calls
 * BlackList at once, which posts the ismy flag and, on a reply whose Code is 200, parses it with
 * Gson into BLM and passes its entries to the adapter. Subclasses choose the list view id and the
 * ismy value through the protected constructor, and override listen and BlackList to add
 * behaviour.
 */
package com.dorromex.wzhr.Enterprise.Fragment.BlackList;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.BlackListAdapter;
import com.dorromex.wzhr.Enterprise.Modle.BlackListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 查看黑名单: the blacklist entries of every company, to look up before hiring. MyBlackList lists
 * the company's own (ismy "1").
 */
@ContentView(R.layout.check_black_list)
public class CheckBlackList extends Fragment {
    /**
     * RecyclerView id looked up in the inflated layout; it must exist in the layout the class's
     * ContentView names.
     */
    private final int listId;
    /**
     * Sent as the ismy request field; the public constructor uses "0".
     */
    private final String ismy;
    private View view;
    protected Activity mActivity;
    protected BlackListAdapter blackListAdapter;
    /**
     * Last successfully parsed reply; null until the first load succeeds, and subclasses index it
     * by row position.
     */
    protected BlackListModle BLM;

    /**
     * A public no-argument constructor is required so the framework can recreate the fragment.
     */
    public CheckBlackList() {
        this(R.id.rv_check_black_list, "0");
    }

    protected CheckBlackList(int listId, String ismy) {
        this.listId = listId;
        this.ismy = ismy;
    }

    /** What a tap on a row does: nothing here. */
    protected BlackListAdapter.BlackListListen listen() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout named by ContentView and binds it to this fragment.
        view = x.view().inject(this, inflater, container);
        mActivity = getActivity();
        // A clickable root consumes touches, so taps on empty areas do not reach views beneath the
        // fragment.
        view.setClickable(true);
        RecyclerView rv = view.findViewById(listId);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Created with a null list, so the screen shows no rows until the request answers.
        blackListAdapter = new BlackListAdapter(mActivity, null, listen());
        rv.setAdapter(blackListAdapter);
        // The view is rebuilt on every onCreateView, so the list is requested again each time.
        BlackList();
        return view;
    }

    protected void BlackList() {
        Map<String, String> map = new HashMap<>();
        map.put("ismy", ismy);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpOthers/NewCmpBlacklist", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("NewCmpBlacklist" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 200 shows the server's Messages as a toast and leaves
                    // the current rows untouched.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // BLM is replaced only on success, so a failed reload keeps the previous
                        // rows and the positions that index them.
                        BLM = new Gson().fromJson(result, BlackListModle.class);
                        blackListAdapter.Updata(BLM.getData());
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks Code or Messages, ends here with only a
                    // stack trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors go to AppUtil.isTokenOutTime with the activity; the list stays as it was.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
