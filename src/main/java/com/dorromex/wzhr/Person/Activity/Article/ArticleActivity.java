/*
 * Shows one article's detail screen. The article id comes from the launching Intent, and a POST to
 * the Display endpoint fetches the title, counts, publish time, favorite and like flags and HTML
 * body; its callback fills the views and loads the body into a WebView. The parsed response is
 * kept in DM, the state the methods share. The collect and praise handlers read its flags to
 * choose a request, and the DoFav, DelFav and DoLikes callbacks change its counts and flags in
 * place and repaint the matching views. Back returns the current counts and favorite flag to the
 * caller with the list position it was given. Until Display succeeds DM stays null, and every
 * click handler checks for that first.
 */
package com.dorromex.wzhr.Person.Activity.Article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Person.Modle.DisplayModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 文章详情
* */
public class ArticleActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set to this in initView and used both as the request Context and as the source of getIntent,
     * so initView must run before initData and before any request is sent.
     */
    private Activity mActivity;
    private RelativeLayout rl_article_back;
    private TextView tv_article_details_title;
    private TextView tv_top_article_praise_number;
    private TextView tv_top_article_collect_number;
    private TextView tv_top_article_browse_number;
    private TextView tv_top_article_time;
    private ImageView iv_article_collect;
    private TextView tv_article_bottom_collect_number;
    private ImageView iv_article_praise;
    private TextView tv_article_bottom_praise_number;
    private WebView article_webview;
    private Gson mGson;
    /**
     * Null until a Display response with Code 200 is parsed. After that it holds the live counts
     * and flags, which the favorite and like callbacks change and the back button returns.
     */
    private DisplayModle DM;
    private LinearLayout ll_article_collect;
    private LinearLayout ll_article_praise;
    /**
     * Replaced in initData by the Intent extra "aid", which is null if the launcher did not set
     * it. It is the only parameter of every request here.
     */
    private String aid = "";


    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        rl_article_back = findViewById(R.id.rl_article_back);//返回
        tv_article_details_title = findViewById(R.id.tv_article_details_title);//标题
        tv_top_article_praise_number = findViewById(R.id.tv_top_article_praise_number);//赞
        tv_top_article_collect_number = findViewById(R.id.tv_top_article_collect_number);//收藏
        tv_top_article_browse_number = findViewById(R.id.tv_top_article_browse_number);//浏览
        tv_top_article_time = findViewById(R.id.tv_top_article_time);//发布时间
        article_webview = findViewById(R.id.article_webview);//文章内容
        iv_article_collect = findViewById(R.id.iv_article_collect);//收藏图标
        tv_article_bottom_collect_number = findViewById(R.id.tv_article_bottom_collect_number);//收藏数量
        iv_article_praise = findViewById(R.id.iv_article_praise);//赞图标
        tv_article_bottom_praise_number = findViewById(R.id.tv_article_bottom_praise_number);//赞数量
        ll_article_collect = findViewById(R.id.ll_article_collect);
        ll_article_praise = findViewById(R.id.ll_article_praise);

        // Only these three views get this listener, and the switch in onClick handles exactly
        // their three ids.
        rl_article_back.setOnClickListener(this);
        ll_article_collect.setOnClickListener(this);
        ll_article_praise.setOnClickListener(this);





    }

    @Override
    protected int setContentView() {
        // Layout that must contain every id looked up in initView, since findViewById returns null
        // for an id it cannot find.
        return R.layout.article_activity;
    }

    @Override
    protected void initData() {
        aid = mActivity.getIntent().getStringExtra("aid");
        // Starts the only load of the article. Nothing is shown until the asynchronous response
        // arrives.
        Display(aid);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_article_back:
                // Before the article has loaded there are no counts to report, so back just closes
                // without setting a result, and the caller sees the default RESULT_CANCELED.
                if (DM == null) {
                    finish();
                    break;
                }
                Intent intent = new Intent();
                // The "pos" extra given at launch is echoed back (0 if absent) so the caller knows
                // which entry the counts belong to. "views" goes back as loaded because nothing on
                // this screen changes it.
                intent.putExtra("pos", mActivity.getIntent().getIntExtra("pos", 0));
                intent.putExtra("likes", DM.getData().getLikes());
                intent.putExtra("views", DM.getData().getViews());
                intent.putExtra("favs", DM.getData().getFav());
                intent.putExtra("isfavs", DM.getData().getIsfav());
                ArticleActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_article_collect:
                // Taps before the article loads are ignored. An isfav value of 1 means already
                // favorited, so the tap removes it; any other value adds it.
                if (DM == null) break;
                if (DM.getData().getIsfav() == 1) {
                    DelFav(aid);//取消收藏
                } else {
                    DoFav(aid);//收藏
                }

                break;
            case R.id.ll_article_praise:
                if (DM == null) break;
                // Liking is one-way: once islikes is 1 the tap does nothing, and no request here
                // undoes a like.
                if (DM.getData().getIslikes() != 1) {//没有点赞过

                    DoLikes(aid);//点赞
                }

                break;
        }
    }


    /*
     * 文章详情
     * */
    private void Display(String aid) {
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs.example/api/Articles/Display", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("ArticleList" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing Code field or malformed JSON throws JSONException before DM is
                    // assigned. It is caught below and only printed, so the screen keeps its empty
                    // views.
                    int code = jsonObject.getInt("Code");
                    if (code != 200) { //验证失败
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        // The whole response, not just its data object, is mapped onto
                        // DisplayModle. Counts are shown as a prefix plus the number: likes 12
                        // reads "赞 12" at the top and "点赞 12" at the bottom.
                        DM = mGson.fromJson(result, new TypeToken<DisplayModle>() {
                        }.getType());
                        tv_article_details_title.setText(DM.getData().getTitle());
                        tv_top_article_praise_number.setText("赞 " + DM.getData().getLikes());
                        tv_top_article_collect_number.setText("收藏 " + DM.getData().getFav());
                        tv_top_article_browse_number.setText("阅读 " + DM.getData().getViews());
                        tv_article_bottom_collect_number.setText("收藏 " + DM.getData().getFav());
                        tv_article_bottom_praise_number.setText("点赞 " + DM.getData().getLikes());
                        tv_top_article_time.setText(DM.getData().getPublish());
                        //设置收藏图标
                        ll_article_collect.setBackgroundResource(DM.getData().getIsfav() == 1 ? R.drawable.praise_button : R.drawable.collect_button);
                        iv_article_collect.setBackgroundResource(DM.getData().getIsfav() == 1 ? R.mipmap.collect_yes_icon : R.mipmap.collect_no_icon);
                        tv_article_bottom_collect_number.setTextColor(Color.parseColor(DM.getData().getIsfav() == 1 ? "#E8274E" : "#FFFFFF"));
                        //设置赞图标
                        ll_article_praise.setBackgroundResource(DM.getData().getIslikes() == 1 ? R.drawable.praise_button : R.drawable.collect_button);
                        iv_article_praise.setBackgroundResource(DM.getData().getIslikes() == 1 ? R.mipmap.praise_yes_icon : R.mipmap.praise_no_icon);
                        tv_article_bottom_praise_number.setTextColor(Color.parseColor(DM.getData().getIslikes() == 1 ? "#E8274E" : "#FFFFFF"));
                        // These settings are applied on each successful Display response, before
                        // the content is loaded. Network images are blocked while the settings are
                        // applied and are allowed again just before cookies are set and the HTML
                        // is loaded.
                        WebSettings settings = article_webview.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setSupportZoom(true);
                        settings.setBuiltInZoomControls(true);  // 设置是否出现缩放工具
                        settings.setBlockNetworkImage(true);
                        settings.setAllowFileAccess(false); // 不允许访问文件
                        settings.setSaveFormData(true);
                        settings.setGeolocationEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                        // The second call replaces the first, so SINGLE_COLUMN is the layout
                        // algorithm in effect.
                        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        article_webview.setWebViewClient(new WebViewClient() {  // 在打开的界面里继续重定向网页，否则会调用其他浏览器打开请求的地址

                            // Returning false lets this WebView load the link itself instead of
                            // handing the URL to another app.
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                //打开网页时不调用系统浏览器， 而是在本WebView中显示；在网页上所有的跳转链接都在此方法中回调
                                return false;
                            }

                        });
                        article_webview.setWebChromeClient(new WebChromeClient());
                        // setMixedContentMode exists from API 21. The check uses greater-than, so
                        // it runs only on API 22 and above; compatibility mode lets some http
                        // resources load inside an https page.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            article_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        article_webview.getSettings().setBlockNetworkImage(false);
                        // CookieManager is a process-wide singleton, so accepting cookies affects
                        // every WebView in the app. Third-party cookies are enabled only for this
                        // WebView.
                        CookieManager mCookieManager = CookieManager.getInstance();
                        mCookieManager.setAcceptCookie(true);       //允许cookies缓存
                        mCookieManager.setAcceptThirdPartyCookies(article_webview, true);
                        // With a null base URL the page gets "about:blank" as its base, so
                        // relative links in the article HTML have nothing to resolve against. The
                        // body is passed through AppUtil.getHtmlData before loading.
                        article_webview.loadDataWithBaseURL(null, AppUtil.getHtmlData(DM.getData().getContent()), "text/html", "utf-8", null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // On a failed request the error is logged and handed to AppUtil.isTokenOutTime
                // with this activity. DM and the views stay as they were.
                LOG.E("ArticleList" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });
    }
    /*
    * 收藏文章
    * */

    private void DoFav(String aid) {
        // Sends only the article id. On success the local state is updated here rather than
        // fetching the article again.
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs.example/api/Articles/DoFav", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DoFav" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("Code");
                    if (code != 200) { //验证失败
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        // The server's Messages text is shown on both success and failure.
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        // The flag becomes 1 and the count goes up by one: fav 5 becomes 6, and
                        // both labels read "收藏 6". The repaint then takes the favorited branch.
                        DM.getData().setIsfav(1);
                        DM.getData().setFav(DM.getData().getFav() + 1);
                        tv_top_article_collect_number.setText("收藏 " + DM.getData().getFav());
                        tv_article_bottom_collect_number.setText("收藏 " + DM.getData().getFav());
                        //设置收藏图标
                        ll_article_collect.setBackgroundResource(DM.getData().getIsfav() == 1 ? R.drawable.praise_button : R.drawable.collect_button);
                        iv_article_collect.setBackgroundResource(DM.getData().getIsfav() == 1 ? R.mipmap.collect_yes_icon : R.mipmap.collect_no_icon);
                        tv_article_bottom_collect_number.setTextColor(Color.parseColor(DM.getData().getIsfav() == 1 ? "#E8274E" : "#FFFFFF"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DoFav" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });

    }
    /*
    * 取消收藏
    * */

    private void DelFav(String aid) {
        // Mirror of DoFav for removing a favorite.
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs.example/api/Articles/DelFav", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DelFav" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("Code");
                    if (code != 200) { //验证失败
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        // The flag becomes 0 and the count goes down by one: fav 6 becomes 5. The
                        // repaint takes the not-favorited branch: the collect_button background,
                        // the no icon and white text.
                        DM.getData().setIsfav(0);
                        DM.getData().setFav(DM.getData().getFav() - 1);
                        tv_top_article_collect_number.setText("收藏 " + DM.getData().getFav());
                        tv_article_bottom_collect_number.setText("收藏 " + DM.getData().getFav());
                        //设置收藏图标
                        ll_article_collect.setBackgroundResource(DM.getData().getIsfav() == 1 ? R.drawable.praise_button : R.drawable.collect_button);
                        iv_article_collect.setBackgroundResource(DM.getData().getIsfav() == 1 ? R.mipmap.collect_yes_icon : R.mipmap.collect_no_icon);
                        tv_article_bottom_collect_number.setTextColor(Color.parseColor(DM.getData().getIsfav() == 1 ? "#E8274E" : "#FFFFFF"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("DelFav" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });

    }
    /*
    * 文章点赞
    * */
    private void DoLikes(String aid) {
        // Sent only when islikes is not 1.
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        XutilsHttp.getInstance().postJson(mActivity, "https://api.jobs.example/api/Articles/DoLikes", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DoLikes" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("Code");
                    if (code != 200) { //验证失败
                        AppUtil.myToast(jsonObject.getString("Messages"));
                    } else {
                        AppUtil.myToast(jsonObject.getString("Messages"));
                        // Likes go from 12 to 13 on both labels. Setting islikes to 1 highlights
                        // the praise views and turns later praise taps into no-ops.
                        DM.getData().setIslikes(1);
                        DM.getData().setLikes(DM.getData().getLikes() + 1);
                        tv_top_article_praise_number.setText("赞 " + DM.getData().getLikes());
                        tv_article_bottom_praise_number.setText("点赞 " + DM.getData().getLikes());
                        //设置赞图标
                        ll_article_praise.setBackgroundResource(DM.getData().getIslikes() == 1 ? R.drawable.praise_button : R.drawable.collect_button);
                        iv_article_praise.setBackgroundResource(DM.getData().getIslikes() == 1 ? R.mipmap.praise_yes_icon : R.mipmap.praise_no_icon);
                        tv_article_bottom_praise_number.setTextColor(Color.parseColor(DM.getData().getIslikes() == 1 ? "#E8274E" : "#FFFFFF"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                // Same failure handling as Display and the favorite requests: log, then
                // AppUtil.isTokenOutTime; the like state is left unchanged.
                LOG.E("DoLikes" + ex.getMessage());
                AppUtil.isTokenOutTime(ex, mActivity);
            }
        });

    }
}
