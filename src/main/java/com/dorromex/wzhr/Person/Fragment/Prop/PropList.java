/*
 * Base for the prop tabs. Each subclass fixes a type code and a RecyclerView id, supplies its
 * adapter and passes loaded rows into it. The first onCreateView inflates the layout, attaches
 * adapter() to the list and calls MyItemsList. onHiddenChanged calls it again each time the tab
 * becomes visible. A Code 200 reply is parsed into MILM, which subclasses index by row position
 * when they act on a prop. reloadOn200 gives those actions a callback that reloads the list once
 * the server reports success.
 */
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
import com.dorromex.wzhr.Person.Modle.MyItemsListModle;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tab of MyPropActivity: the props of one type ("0" unused, "1" used, "2" past due) in the tab's
 * list. Loaded when first shown and each time it is shown again.
 */
public abstract class PropList extends Fragment {
    /**
     * Sent as the type parameter of every list request.
     */
    private final String type;
    /**
     * Id of the RecyclerView inside the subclass's own layout.
     */
    private final int listId;
    private View view;
    protected Activity mActivity;
    /**
     * The last parsed reply. It stays null until the first Code 200 reply, and subclasses read
     * rows from it by the adapter's position.
     */
    protected MyItemsListModle MILM;

    protected PropList(String type, int listId) {
        this.type = type;
        this.listId = listId;
    }

    /**
     * The tab's adapter, made once the fragment has its activity.
     */
    protected abstract RecyclerView.Adapter<?> adapter();

    /**
     * Receives the rows of each Code 200 reply. The first request starts only after adapter() has
     * run, so the subclass's adapter field is set by then.
     */
    protected abstract void UpData(List<MyItemsListModle.DataBean> list);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            // mActivity has to be set before adapter() runs, because subclasses build their
            // adapters with it.
            mActivity = getActivity();
            // MyPropActivity stacks its tabs: the clickable root keeps taps off the ones beneath.
            view.setClickable(true);
            RecyclerView rv = view.findViewById(listId);
            rv.setLayoutManager(new LinearLayoutManager(mActivity));
            // adapter() is called once here, and its result stays attached for the life of the
            // view.
            rv.setAdapter(adapter());
            MyItemsList();
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab shown again after being hidden fetches its list again. A prop used on one tab
        // therefore appears on another when that tab is opened.
        if (!hidden) {
            MyItemsList();
        }
    }

    protected void MyItemsList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerVIP/MyItemsList", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("MyItemsList" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        // Each reply replaces MILM entirely, so row positions always refer to the
                        // latest load.
                        MILM = new Gson().fromJson(result, MyItemsListModle.class);
                        UpData(MILM.getData());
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

    /**
     * Shows the server's message and, on Code 200, loads the list again.
     */
    protected XutilsHttp.XCallBack reloadOn200(final String tag) {
        return new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E(tag + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Messages is shown whatever the Code, so the user sees the text for both
                    // success and refusal.
                    AppUtil.myToast(object.getString("Messages"));
                    if (object.getInt("Code") == 200) {
                        // Reloading after success brings MILM and the rows back in line with the
                        // server's changed state.
                        MyItemsList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E(tag + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        };
    }
}
