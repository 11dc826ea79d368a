package com.dorromex.wzhr.Person.Fragment.Prop;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Adapter.PropUsedAdapter;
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
 * 使用记录: the props in use. Loaded when first shown and each time it is shown again. The hour a
 * resume refresh refreshes at can be changed; the app has no character test or report screens.
 */
@ContentView(R.layout.prop_used)
public class PropUsed extends Fragment implements PropUsedAdapter.PropUsedListen {
    private View view;
    private Activity mActivity;
    private Gson mGson;
    private RecyclerView rv_prop_used;
    private PropUsedAdapter propUsedAdapter;
    private MyItemsListModle MILM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // MyPropActivity stacks its tabs: the clickable root keeps taps off the ones beneath.
            view.setClickable(true);
            rv_prop_used = view.findViewById(R.id.rv_prop_used);
            propUsedAdapter = new PropUsedAdapter(mActivity, null, this);
            rv_prop_used.setLayoutManager(new LinearLayoutManager(mActivity));
            rv_prop_used.setAdapter(propUsedAdapter);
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
        map.put("type", "1");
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
                        propUsedAdapter.UpData(MILM.getData());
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

    //修改刷新时间
    @Override
    public void OnEdit(int positon) {
        final String itemcode = MILM.getData().get(positon).getItemcode();
        DialogUtil.ShowTimePick(mActivity, "刷新时间", new OnTimePickedListener() {
            @Override
            public void onTimePicked(int hour, int minute, int second) {
                EditRefreshTime(itemcode, hour);
            }
        });
    }

    @Override
    public void OnCheckReport(int positon) {
    }

    @Override
    public void OnContinueTest(int positon) {
    }

    @Override
    public void OnDownloadReport(int positon) {
    }

    private void EditRefreshTime(String itemcode, int hour) {
        Map<String, String> map = new HashMap<>();
        map.put("itemcode", itemcode);
        map.put("hour", hour + "");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/EditRefreshTime", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("EditRefreshTime" + result);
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
                LOG.E("EditRefreshTime" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
