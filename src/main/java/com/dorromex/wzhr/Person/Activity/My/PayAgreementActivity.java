/*
 * Shows one agreement text in a WebView. The intent's "type" code picks the header title and is
 * posted as atype to the GetRichText endpoint. On a Code 200 reply the WebView is configured and
 * the HTML string in the reply's data field is loaded directly. Other codes toast the server's
 * Messages, and request errors go to AppUtil.isTokenOutTime.
 */
package com.dorromex.wzhr.Person.Activity.My;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAgreementActivity extends BaseActivity implements View.OnClickListener{
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title;
    private WebView agreement_webview;
    private String type = "";
    @Override
    protected int setContentView() {
        return R.layout.pay_agreement_activity;
    }

    @Override
    protected void initView() {
        mActivity = this;
        mGson = new Gson();
        iv_back = findViewById(R.id.iv_back);
        tv_head_title = findViewById(R.id.tv_head_title);
        agreement_webview = findViewById(R.id.agreement_webview);
        iv_back.setOnClickListener(this);

    }

    @Override
    protected void initData() {
       // The intent must carry "type", because equals is then called on it directly.
       type = mActivity.getIntent().getStringExtra("type");
        // Each known code maps to a title; for example, "zzfwxy" from PayActivity gives the
        // value-added service agreement. An unknown code gives an empty header, but the code is
        // still sent to the server.
        String title = type.equals("yszc") ? "温州人力资源网隐私政策" : type.equals("qyrzgz") ? "温州人力资源网企业认证规则" :
                type.equals("fpglgf") ? "温州人力资源网发票管理规范" : type.equals("yhxy") ? "温州人力资源网用户协议" :
                        type.equals("yzfwxy") ? "温州人力资源网源宝服务协议" : type.equals("zzfwxy") ? "温州人力资源网增值服务协议" :
                                type.equals("zwxxfbgz") ? "温州人力资源网职位信息发布规则" : type.equals("zxxy") ? "温州人力资源网注销协议" : "";
        tv_head_title.setText(title);
        GetRichText(type);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

            case R.id.iv_back:
                finish();
                break;
        }
    }
    /*协议*/
    private void GetRichText(String atype)
    {
        Map<String,String> map = new HashMap<>();
        map.put("atype",atype);
        XutilsHttp.getInstance().postJson(mActivity,"https://api.example/api/BasicUsing/GetRichText",map,true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("GetRichText"+result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("Code") != 200) {
                        AppUtil.myToast(object.getString("Messages"));
                    } else {

                        // The settings are applied inside the success branch, so they are set only
                        // once a Code 200 reply has arrived.
                        WebSettings settings = agreement_webview.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setSupportZoom(false);
                        settings.setBuiltInZoomControls(false);
                        // This block is reversed by setBlockNetworkImage(false) below, before the
                        // HTML loads, so images in the page are fetched.
                        settings.setBlockNetworkImage(true);
                        settings.setAllowFileAccess(true);
                        settings.setSaveFormData(true);
                        settings.setGeolocationEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                        // This call replaces the NARROW_COLUMNS value set just above; only
                        // SINGLE_COLUMN stays in effect.
                        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        agreement_webview.setWebViewClient(new WebViewClient() {

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Returning false lets this WebView load any link tapped in the
                                // page itself instead of handing it to another app.
                                return false;
                            }
                        });
                        agreement_webview.setWebChromeClient(new WebChromeClient());
                        // On API levels above Lollipop, http resources in the page are allowed
                        // next to https ones.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            agreement_webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                        }
                        agreement_webview.getSettings().setBlockNetworkImage(false);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);
                        cookieManager.setAcceptThirdPartyCookies(agreement_webview, true);
                        // A null base URL makes WebView use about:blank, so relative links in the
                        // text have no site to resolve against.
                        agreement_webview.loadDataWithBaseURL(null, object.getString("data"), "text/html", "utf-8", null);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex) {
                LOG.E("GetRichText"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }
}
