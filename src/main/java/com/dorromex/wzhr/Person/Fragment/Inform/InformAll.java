/*
 * Fragment that lists notices from InformList for the kind held in the kind field, which is empty
 * here for all notices and set by each subclass's constructor. The constructor runs before
 * onCreateView, so the request sent for the first view already carries the subclass's kind. Each
 * item of the reply becomes a title, text and time map, shown through a SimpleAdapter on
 * inform_item.
 */
package com.dorromex.wzhr.Person.Fragment.Inform;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.Fragment;

import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有通知: every notice, the newest first, with its title, text and time. The other tabs of
 * InformActivity list one kind each.
 */
@ContentView(R.layout.inform_all)
public class InformAll extends Fragment {
    /**
     * The kind of notice listed: "" all, "prop", "activity", "interview" or "sys".
     */
    protected String kind = "";
    private View view;
    private Activity mActivity;
    private ListView lv_inform;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list loads once per fragment instance; a cached view shows the earlier result
        // without asking again.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            // Clickable so touches on empty parts of the page stop here.
            view.setClickable(true);
            lv_inform = view.findViewById(R.id.lv_inform);
            InformList();
        }
        return view;
    }

    /**
     * 通知列表
     */
    private void InformList() {
        Map<String, String> map = new HashMap<>();
        // An empty kind is sent as is and stands for all notices.
        map.put("kind", kind);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Communicate/InformList", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("InformList" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        // Every item must have title, text and time; a missing key throws
                        // JSONException, which is caught below, and then no adapter is set at all.
                        JSONArray data = json.getJSONArray("data");
                        List<Map<String, String>> informList = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            Map<String, String> row = new HashMap<>();
                            // Same key order as the from array below, so title, text and time go
                            // to the matching three TextViews.
                            for (String key : new String[]{"title", "text", "time"}) {
                                row.put(key, data.getJSONObject(i).getString(key));
                            }
                            informList.add(row);
                        }
                        // A new adapter per load replaces any earlier one.
                        lv_inform.setAdapter(new SimpleAdapter(mActivity, informList, R.layout.inform_item, new String[]{"title", "text", "time"},
                                new int[]{R.id.tv_inform_item_title, R.id.tv_inform_item_text, R.id.tv_inform_item_time}));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("InformList" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
