/*
 * Lists the articles of one category, fixed by the subclass's atype string, and keeps each row's
 * counters in step with the article screen. The first onCreateView inflates and caches the view.
 * initview sets up a vertical list backed by newsList and posts ArticleList with the atype. A tap
 * starts ArticleActivity for a result, carrying the row's aid and position. onActivityResult then
 * writes the returned likes, views and favs into that row. Both the click handler and
 * onActivityResult index newsList by position, so its order has to match what the adapter shows.
 */
package com.dorromex.wzhr.Person.Fragment.News;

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
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Activity.Article.ArticleActivity;
import com.dorromex.wzhr.Person.Adapter.NewsAdapter;
import com.dorromex.wzhr.Person.Modle.ArticleListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * The articles of one category (atype) under a News tab. A row opens ArticleActivity, and the
 * likes, views and favourites it hands back are shown in that row.
 */
@ContentView(R.layout.news_list)
public abstract class NewsList extends Fragment {
    /**
     * Category code sent as the atype parameter. CompanyDynamic, for example, passes "4".
     */
    private final String atype;
    private View view;
    private Activity mActivity;
    private Gson mGson;
    private RecyclerView rv_news;
    private NewsAdapter newsAdapter;
    /**
     * The rows from the last load. A row's position goes out as pos and comes back with the
     * result, so this list is what both ends index.
     */
    private List<ArticleListModle.DataBean> newsList = new ArrayList<>();

    protected NewsList(String atype) {
        this.atype = atype;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, setup and the first load run once. Later calls return the cached view with
        // its rows.
        if (view == null) {
            view = x.view().inject(this, inflater, container);
            mActivity = getActivity();
            mGson = new Gson();
            // A clickable root keeps taps from passing through to views beneath the fragment.
            view.setClickable(true);
            initview();
        }
        return view;
    }

    private void initview() {
        rv_news = view.findViewById(R.id.rv_news);
        rv_news.setLayoutManager(new LinearLayoutManager(mActivity));
        // The position is sent as pos and returned in the result, which is how onActivityResult
        // finds the row to update. Row 3, for example, is sent as pos 3.
        newsAdapter = new NewsAdapter(mActivity, newsList, position -> startActivityForResult(new Intent(mActivity, ArticleActivity.class)
                .putExtra("aid", newsList.get(position).getAid()).putExtra("pos", position), 1));
        rv_news.setAdapter(newsAdapter);
        ArticleList();
    }

    /*
     * 文章列表
     * */
    private void ArticleList() {
        Map<String, String> map = new HashMap<>();
        // Only the category is sent, so the reply holds that category's articles.
        map.put("atype", atype);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/Articles/ArticleList", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ArticleList" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getInt("Code") != 200) {
                        AppUtil.myToast(json.getString("Messages"));
                    } else {
                        ArticleListModle ALM = mGson.fromJson(result, new TypeToken<ArticleListModle>() {
                        }.getType());
                        // Clearing before addAll makes a reload replace the rows instead of adding
                        // to them.
                        newsList.clear();
                        newsList.addAll(ALM.getData());
                        newsAdapter.Updata(newsList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("ArticleList" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    // ArticleActivity answers RESULT_OK from its own back arrow only; the back key returns nothing.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries counters. Any other result code leaves the row with its loaded
        // values.
        if (resultCode == Activity.RESULT_OK) {
            // A pos extra of 3 with likes 12 sets row 3's likes to 12. If pos is missing, the
            // default of 0 selects the first row.
            ArticleListModle.DataBean row = newsList.get(data.getIntExtra("pos", 0));
            row.setLikes(data.getIntExtra("likes", 0));
            row.setViews(data.getIntExtra("views", 0));
            row.setFav(data.getIntExtra("favs", 0));
            // The adapter is handed the whole list again, not just the changed row.
            newsAdapter.Updata(newsList);
        }
    }
}
