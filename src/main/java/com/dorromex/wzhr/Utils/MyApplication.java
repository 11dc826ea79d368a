/*
 * Sets up shared state when the process starts: the preferences file, a static context, xUtils,
 * the network manager, and the WeChat and QQ SDKs. The static getters hand these out, so they
 * return null if read before onCreate has run.
 */
package com.dorromex.wzhr.Utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.carlt.networklibs.NetworkManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.xutils.x;

public class MyApplication extends Application {
    private static SharedPreferences mSharedpreferences;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // MODE_PRIVATE keeps the file readable by this app only.
        mSharedpreferences = getSharedPreferences("wzhr", MODE_PRIVATE);
        context = this;
        x.Ext.init(this);
        NetworkManager.getInstance().init(this);
        //微信登录初始化
        Constants.wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        Constants.wx_api.registerApp("YOUR_WX_APP_ID");
        //QQ
        Tencent.setIsPermissionGranted(true);
    }

    public static SharedPreferences getmSharedpreferences() {
        return mSharedpreferences;
    }

    public static Context getContext() {
        return context;
    }
}
