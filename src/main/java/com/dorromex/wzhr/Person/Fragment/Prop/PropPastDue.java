package com.dorromex.wzhr.Person.Fragment.Prop;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Adapter.PropPastDueAdapter;
import com.dorromex.wzhr.Person.Modle.MyItemsListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import java.util.HashMap;
import java.util.Map;

/**
 * 过期记录: the props that ran out unused. Loaded when first shown and each time it is shown again.
 */
@ContentView(R.layout.prop_past_due)
public class PropPastDue extends Fragment {
    private View view;
    private Activity mActivity;
    private Gson mGson;
    private RecyclerView rv_prop_past_due;
    private PropPastDueAdapter propPastDueAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // MyPropActivity stacks its tabs: the clickable root keeps taps off the ones beneath.
            view.setClickable(true);
            rv_prop_past_due = view.findViewById(R.id.rv_prop_past_due);
            propPastDueAdapter = new PropPastDueAdapter(mActivity, null);
            rv_prop_past_due.setLayoutManager(new LinearLayoutManager(mActivity));
            rv_prop_past_due.setAdapter(propPastDueAdapter);
            MyItemsList();
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MyItemsList();
        }
    }

    private void MyItemsList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/MyItemsList", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyItemsList" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        MyItemsListModle MILM = mGson.fromJson(result, new TypeToken<MyItemsListModle>() {
                        }.getType());
                        propPastDueAdapter.UpData(MILM.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("MyItemsList" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
