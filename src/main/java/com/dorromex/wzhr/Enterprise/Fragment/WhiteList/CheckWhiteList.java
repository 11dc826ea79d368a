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
 * 查看白名单: the whitelist entries of every company; a row opens the person's resume.
 */
@ContentView(R.layout.check_white_list)
public class CheckWhiteList extends Fragment {
    private View view;
    private Activity mActivity;
    private RecyclerView rv_check_white_list;
    private WhiteListAdapter whiteListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        mActivity = getActivity();
        view.setClickable(true);
        rv_check_white_list = view.findViewById(R.id.rv_check_white_list);
        rv_check_white_list.setLayoutManager(new LinearLayoutManager(mActivity));
        whiteListAdapter = new WhiteListAdapter(mActivity, new ArrayList<CmpWhiteListModle.DataBean>(), false, null);
        rv_check_white_list.setAdapter(whiteListAdapter);
        WhiteList();
        return view;
    }

    private void WhiteList() {
        Map<String, String> map = new HashMap<>();
        map.put("ismy", "0");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpOthers/CmpWhitelist", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CmpWhitelist" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        whiteListAdapter.Updata(new Gson().fromJson(result, CmpWhiteListModle.class).getData());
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
}
