package com.dorromex.wzhr.Enterprise.Fragment.BlackList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dorromex.wzhr.Enterprise.Activity.Roster.UpBlackListActivity;
import com.dorromex.wzhr.Enterprise.Adapter.BlackListAdapter;
import com.dorromex.wzhr.Enterprise.Modle.BlackListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.UrlHelp;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 我的黑名单: the company's own entries. A row opens UpBlackListActivity to edit or delete it; an
 * entry submitted there sets UrlHelp's flag and the list loads again.
 */
@ContentView(R.layout.my_black_list)
public class MyBlackList extends Fragment {
    private View view;
    private Activity mActivity;
    private RecyclerView rv_my_black_list;
    private BlackListAdapter blackListAdapter;
    private BlackListModle BLM;
    /** The row opened for editing. */
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = x.view().inject(this, inflater, container);
        mActivity = getActivity();
        view.setClickable(true);
        rv_my_black_list = view.findViewById(R.id.rv_my_black_list);
        rv_my_black_list.setLayoutManager(new LinearLayoutManager(mActivity));
        blackListAdapter = new BlackListAdapter(mActivity, null, new BlackListAdapter.BlackListListen() {
            @Override
            public void OnEdit(int i) {
                position = i;
                startActivityForResult(new Intent(mActivity, UpBlackListActivity.class).putExtra("isEdit", true)
                        .putExtra("id", BLM.getData().get(i).getId()), 1001);
            }
        });
        rv_my_black_list.setAdapter(blackListAdapter);
        BlackList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UrlHelp.isUpBlackList()) {
            BlackList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data.getBooleanExtra("isdel", false)) {
                BLM.getData().remove(position);
            } else {
                BLM.getData().get(position).setTname(data.getStringExtra("name"));
                BLM.getData().get(position).setGender(data.getStringExtra("gender"));
                BLM.getData().get(position).setRemark(data.getStringExtra("remark"));
            }
            blackListAdapter.Updata(BLM.getData());
        }
    }

    private void BlackList() {
        UrlHelp.setIsUpBlackList(false);
        Map<String, String> map = new HashMap<>();
        map.put("ismy", "1");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/CmpOthers/NewCmpBlacklist", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("NewCmpBlacklist" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        BLM = new Gson().fromJson(result, BlackListModle.class);
                        blackListAdapter.Updata(BLM.getData());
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
