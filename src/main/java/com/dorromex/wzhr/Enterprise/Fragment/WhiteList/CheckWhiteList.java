/*
 * Loads a whitelist from the server and shows it in a RecyclerView. onCreateView injects the
 * layout, builds WhiteListAdapter with an empty list, a flag for whether this is the company's own
 * list, and the listener from listen(). It then calls WhiteList at once, which posts ismy and, on
 * a Code 200 reply, parses it with Gson into CWLM and passes its entries to the adapter.
 * Subclasses choose the list view id and ismy through the protected constructor, and override
 * listen and WhiteList.
 */
package com.dorromex.wzhr.Enterprise.Fragment.WhiteList;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Adapter.WhiteListAdapter;
import com.dorromex.wzhr.Enterprise.Modle.CmpWhiteListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 查看白名单: the whitelist entries of every company; a row opens the person's resume. MyWhiteList
 * lists the company's own (ismy "1").
 */
@ContentView(R.layout.check_white_list)
public class CheckWhiteList extends Fragment {
    /**
     * RecyclerView id looked up in the inflated layout; it must exist in the layout named by the
     * class's ContentView.
     */
    private final int listId;
    /**
     * Sent as the ismy request field, and also decides the adapter's own-list flag.
     */
    private final String ismy;
    private View view;
    protected Activity mActivity;
    protected WhiteListAdapter whiteListAdapter;
    /**
     * Last successfully parsed reply; null until the first load succeeds, and MyWhiteList indexes
     * it by row position.
     */
    protected CmpWhiteListModle CWLM;

    /**
     * A public no-argument constructor is required so the framework can recreate the fragment.
     */
    public CheckWhiteList() {
        this(R.id.rv_check_white_list, "0");
    }

    protected CheckWhiteList(int listId, String ismy) {
        this.listId = listId;
        this.ismy = ismy;
    }

    /** What the buttons of a row do: there are none here. */
    protected WhiteListAdapter.WhiteListListen listen() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        mActivity = getActivity();
        view.setClickable(true);
        RecyclerView rv = view.findViewById(listId);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The third argument is true only for ismy "1", so CheckWhiteList passes false and
        // MyWhiteList passes true.
        whiteListAdapter = new WhiteListAdapter(mActivity, new ArrayList<CmpWhiteListModle.DataBean>(), ismy.equals("1"), listen());
        rv.setAdapter(whiteListAdapter);
        // The view is rebuilt on every onCreateView, so the list is requested again each time.
        WhiteList();
        return view;
    }

    protected void WhiteList() {
        Map<String, String> map = new HashMap<>();
        map.put("ismy", ismy);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpOthers/CmpWhitelist", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CmpWhitelist" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any Code other than 200 shows the server's Messages and keeps the current
                    // rows.
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // CWLM is replaced only on success, so a failed reload keeps the previous
                        // rows and the positions that index them.
                        CWLM = new Gson().fromJson(result, CmpWhiteListModle.class);
                        whiteListAdapter.Updata(CWLM.getData());
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks Code or Messages, is only logged as a
                    // stack trace.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Errors go to AppUtil.isTokenOutTime with the activity; the list is left
                // unchanged.
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
