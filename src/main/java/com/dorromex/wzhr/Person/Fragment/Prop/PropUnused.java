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
import com.dorromex.wzhr.Person.Adapter.PropUnusedAdapter;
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
 * 未使用: the props that can be used. Loaded when first shown and each time it is shown again; a used
 * prop moves to 使用记录.
 */
@ContentView(R.layout.prop_unused)
public class PropUnused extends Fragment implements PropUnusedAdapter.PropUnusedListen {
    private View view;
    private Activity mActivity;
    private Gson mGson;
    private RecyclerView rv_prop_unused;
    private PropUnusedAdapter propUnusedAdapter;
    private MyItemsListModle MILM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // MyPropActivity stacks its tabs: the clickable root keeps taps off the ones beneath.
            view.setClickable(true);
            rv_prop_unused = view.findViewById(R.id.rv_prop_unused);
            propUnusedAdapter = new PropUnusedAdapter(mActivity, null, this);
            rv_prop_unused.setLayoutManager(new LinearLayoutManager(mActivity));
            rv_prop_unused.setAdapter(propUnusedAdapter);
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
        map.put("type", "0");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/MyItemsList", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyItemsList" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        MILM = mGson.fromJson(result, new TypeToken<MyItemsListModle>() {
                        }.getType());
                        propUnusedAdapter.UpData(MILM.getData());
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

    //立即使用
    @Override
    public void OnClick(int position, int itemClass) {
        Map<String, String> map = new HashMap<>();
        map.put("itemcode", MILM.getData().get(position).getItemcode());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/UseItem", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("UseItem" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        MyItemsList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("UseItem" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
