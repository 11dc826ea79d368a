/*
 * Home tab fragment that pages through the jobs now hiring from HiringJobs. pagenum is the single
 * page cursor: a pull to refresh resets it to 1 and a pull up adds one. Each request reads it both
 * for the query and to decide whether to clear postList or append to it. postList is the list
 * handed to HomePostAdapter and refreshed after each page. The view is built once per fragment
 * instance and then reused.
 */
package com.dorromex.wzhr.Person.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Person.Adapter.HomePostAdapter;
import com.dorromex.wzhr.Person.Modle.HiringJobsModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab: the jobs now hiring, a page at a time; a row opens the job's details.
 */
@ContentView(R.layout.home)
public class Home extends Fragment {
    private View view;
    private Activity mActivity;
    private Gson mGson;
    private SmartRefreshLayout home_srl;
    private RecyclerView rv_home;
    private HomePostAdapter homePostAdapter;
    private List<HiringJobsModle.DataBean> postList = new ArrayList<>();
    /**
     * 1-based page to request next; only the refresh and load-more listeners change it.
     */
    private int pagenum = 1;

    /**
     * type is PersonMainActivity's "type" extra, which no screen sends; the list does not depend on it.
     */
    public Home(int type) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips initview, so the listeners and the first load happen
        // once per fragment instance.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // A clickable root takes touches on its empty areas, so they don't reach views behind
            // the fragment.
            view.setClickable(true);
            initview();
        }
        return view;
    }

    private void initview() {
        home_srl = view.findViewById(R.id.home_srl);
        rv_home = view.findViewById(R.id.rv_home);

        // The adapter starts on the empty postList; data arrives through Updata after each reply.
        homePostAdapter = new HomePostAdapter(mActivity, postList);
        rv_home.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_home.setAdapter(homePostAdapter);

        // 下拉刷新: back to the first page.
        home_srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pagenum = 1;
                HiringJobs();
            }
        });
        // 上拉加载更多: the next page is added below.
        home_srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pagenum += 1;
                HiringJobs();
            }
        });
        // First load, with pagenum still 1.
        HiringJobs();
    }

    /**
     * 首页岗位
     */
    private void HiringJobs() {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as a string; for example, pagenum 3 becomes "3".
        map.put("pagenum", pagenum + "");
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForJobs/HiringJobs", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("HiringJobs" + result);
                // Both indicators are ended on every reply, since the callback can't tell which
                // gesture started the request.
                home_srl.finishRefresh();
                home_srl.finishLoadMore();
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        HiringJobsModle HJM = mGson.fromJson(result, new TypeToken<HiringJobsModle>() {
                        }.getType());
                        // Example: a refresh sets pagenum to 1, so the list is cleared and holds
                        // page 1 only; two pulls up then append pages 2 and 3 below it.
                        if (pagenum == 1) {
                            postList.clear();
                        }
                        postList.addAll(HJM.getData());
                        homePostAdapter.Updata(postList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("HiringJobs" + ex.getMessage());
                // Ended on failure too, so the pull that started the request is closed.
                home_srl.finishRefresh();
                home_srl.finishLoadMore();
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
