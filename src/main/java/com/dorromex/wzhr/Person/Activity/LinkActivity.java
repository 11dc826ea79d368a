package com.dorromex.wzhr.Person.Activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.BaseActivity;

/**
 * Shows the page of the "link" extra (a banner or a training entry) in a WebView.
 */
public class LinkActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private WebView link_webview;

    @Override
    protected int setContentView() {
        return R.layout.link_activity;
    }

    @Override
    protected void initView() {
        iv_back = findViewById(R.id.iv_back);
        link_webview = findViewById(R.id.link_webview);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        WebSettings settings = link_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links on the page open in this WebView, not in a browser.
        link_webview.setWebViewClient(new WebViewClient());
        link_webview.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
