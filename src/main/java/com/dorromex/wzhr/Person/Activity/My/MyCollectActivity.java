/*
 * Six tabs share one RecyclerView. setUi records the tab in index, recolours the tab row, and
 * either installs an empty adapter (tab 1) or calls CollectList. CollectList parses the reply into
 * the tab's model and installs a new adapter, but drops the reply if index has changed meanwhile.
 * onResume reloads the current tab each time the screen returns. The adapters call back for
 * cancelling a collected job, applying to a job and opening an article, and those callbacks index
 * into the MFJM and FLM lists kept from the last load.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Enterprise.Modle.FavListModle;
import com.dorromex.wzhr.Person.Activity.Article.ArticleActivity;
import com.dorromex.wzhr.Person.Adapter.ArticleAdapter;
import com.dorromex.wzhr.Person.Adapter.BrowsingAdapter;
import com.dorromex.wzhr.Person.Adapter.CompanyCollectAdapter;
import com.dorromex.wzhr.Person.Adapter.PostCollectAdapter;
import com.dorromex.wzhr.Person.Adapter.WhoCollectMeAdapter;
import com.dorromex.wzhr.Person.Adapter.WhoSeeMeAdapter;
import com.dorromex.wzhr.Person.Modle.MyFavJobsModle;
import com.dorromex.wzhr.Person.Modle.MyViewHistoryModle;
import com.dorromex.wzhr.Person.Modle.MyVisitedMeModle;
import com.dorromex.wzhr.Person.Modle.MycmpCollectedMeModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏: collected jobs, companies and articles, and who saw me, who collected me and the jobs I
 * viewed, one tab each over one list. The tab shown is loaded again on every return to the screen.
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener,
        PostCollectAdapter.PostCollectListen, ArticleAdapter.ArticleListen, BrowsingAdapter.BrowsingListen {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    /**
     * The array order matches the index numbering, so tabs[i] is tab i. setUi's colouring depends
     * on this.
     */
    private TextView[] tabs;
    private RecyclerView rv_collect;
    /**
     * Only the jobs adapter is kept in a field, because OnCancelCollect updates it in place after
     * a removal.
     */
    private PostCollectAdapter postCollectAdapter;
    /**
     * MFJM and FLM hold the lists last parsed for the jobs and articles tabs. The callbacks look
     * rows up in them by adapter position, and each reload replaces them.
     */
    private MyFavJobsModle MFJM;
    private FavListModle FLM;
    /**
     * The tab shown: 0 jobs, 1 companies, 2 articles, 3 who saw me, 4 who collected me, 5 viewed jobs.
     */
    private int index = 0;

    @Override
    protected int setContentView() {
        return R.layout.my_collect_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        rv_collect = findViewById(R.id.rv_collect);
        // Keep this order in step with the index values: post, company, article, who saw me, who
        // collected me, viewed jobs.
        tabs = new TextView[]{findViewById(R.id.tv_collect_post), findViewById(R.id.tv_collect_company), findViewById(R.id.tv_collect_article),
                findViewById(R.id.tv_who_see_me), findViewById(R.id.tv_who_collect_me), findViewById(R.id.tv_browsing)};
        rv_collect.setLayoutManager(new LinearLayoutManager(mActivity));
        iv_back.setOnClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        tv_head_title.setText("我的收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list loads here rather than in initData. The first showing loads tab 0, and a return
        // from another screen, such as an opened article, reloads whichever tab was showing.
        setUi(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect_post:
                setUi(0);
                break;
            case R.id.tv_collect_company:
                setUi(1);
                break;
            case R.id.tv_collect_article:
                setUi(2);
                break;
            case R.id.tv_who_see_me:
                setUi(3);
                break;
            case R.id.tv_who_collect_me:
                setUi(4);
                break;
            case R.id.tv_browsing:
                setUi(5);
                break;
        }
    }

    private void setUi(int position) {
        // index is set before any request goes out, so CollectList's callback can compare its own
        // position against the tab now shown.
        index = position;
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab gets one colour and every other tab the second. For example, setUi(3)
            // colours tabs[3] in #FE8000 and the other five in #333333.
            tabs[i].setTextColor(Color.parseColor(i == position ? "#FE8000" : "#333333"));
        }
        if (position == 1) {
            // Nothing in the app collects a company yet, so this list has no request and stays empty.
            rv_collect.setAdapter(new CompanyCollectAdapter(mActivity, null));
        } else {
            // The array is indexed by position. Its empty entry 1 is never used, because position
            // 1 is handled above.
            String[] urls = {"PerImportant/MyFavJobs", "", "Articles/FavList", "PerImportant/MyVisitedMe", "PerImportant/MycmpCollectedMe", "PerImportant/MyViewHistory"};
            CollectList(position, urls[position]);
        }
    }

    private void CollectList(final int position, String action) {
        // The action is appended to the API base, for example PerImportant/MyVisitedMe for tab 3.
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/" + action, null, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("CollectList" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else if (position == index) {
                        // A reply for a tab left meanwhile is dropped.
                        switch (position) {
                            case 0:
                                // A TypeToken of a non-generic class gives the same type as
                                // MyFavJobsModle.class.
                                MFJM = mGson.fromJson(result, new TypeToken<MyFavJobsModle>() {
                                }.getType());
                                // A new adapter is made on every load. This activity is its
                                // listener, which receives OnCancelCollect and OnApplyPost.
                                postCollectAdapter = new PostCollectAdapter(mActivity, MFJM.getData(), MyCollectActivity.this);
                                rv_collect.setAdapter(postCollectAdapter);
                                break;
                            case 2:
                                FLM = mGson.fromJson(result, new TypeToken<FavListModle>() {
                                }.getType());
                                // This activity listens through onCheck, which reads FLM by the
                                // row position.
                                rv_collect.setAdapter(new ArticleAdapter(mActivity, FLM.getData(), MyCollectActivity.this));
                                break;
                            case 3:
                                MyVisitedMeModle MVMM = mGson.fromJson(result, new TypeToken<MyVisitedMeModle>() {
                                }.getType());
                                // The who-saw-me and who-collected-me lists get no listener, so
                                // their rows send nothing back here.
                                rv_collect.setAdapter(new WhoSeeMeAdapter(mActivity, MVMM.getData()));
                                break;
                            case 4:
                                MycmpCollectedMeModle MCMM = mGson.fromJson(result, new TypeToken<MycmpCollectedMeModle>() {
                                }.getType());
                                rv_collect.setAdapter(new WhoCollectMeAdapter(mActivity, MCMM.getData()));
                                break;
                            case 5:
                                MyViewHistoryModle MVHM = mGson.fromJson(result, new TypeToken<MyViewHistoryModle>() {
                                }.getType());
                                // The viewed-jobs rows call OnApply, which sends a CV the same way
                                // as the jobs tab does.
                                rv_collect.setAdapter(new BrowsingAdapter(mActivity, MVHM.getData(), MyCollectActivity.this));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("CollectList" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //取消收藏
    @Override
    public void OnCancelCollect(final int position) {
        Map<String, String> map = new HashMap<>();
        // The position indexes MFJM's list, the same list postCollectAdapter shows, and the jid is
        // read now so the request names the tapped row.
        map.put("jid", MFJM.getData().get(position).getJid());
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/PerImportant/DelMyFavJobs", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DelMyFavJobs" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {
                        AppUtil.myToast("取消收藏");
                        // The row is removed only after the server confirms. For example,
                        // cancelling position 2 of 5 leaves 4 rows, and the old rows 3 and 4 move
                        // up to 2 and 3.
                        MFJM.getData().remove(position);
                        // The adapter gets the same list object back after the removal.
                        postCollectAdapter.Updata(MFJM.getData());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DelMyFavJobs" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }

    //申请职位
    @Override
    public void OnApplyPost(String jid) {
        // Applying from the jobs tab and from the viewed-jobs tab both go through SendCv.
        SendCv(jid);
    }

    //浏览记录 申请职位
    @Override
    public void OnApply(String jid) {
        SendCv(jid);
    }

    @Override
    public void onCheck(int position) {
        // Opens the article by its aid and also passes the row position as "pos".
        startActivity(new Intent(mActivity, ArticleActivity.class).putExtra("aid", FLM.getData().get(position).getAid()).putExtra("pos", position));
    }

    private void SendCv(String jid) {
        Map<String, String> map = new HashMap<>();
        map.put("jid", jid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobsite.example/api/ApplyForJobs/SendCV", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("SendCv" + result);
                try {
                    // The server's Messages is toasted whatever the Code, so the user sees both
                    // success and refusal texts.
                    AppUtil.myToast(new JSONObject(result).getString("Messages"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("SendCv" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
}
