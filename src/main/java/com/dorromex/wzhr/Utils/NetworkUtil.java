/*
 * Reports connectivity from the application context's ConnectivityManager: isNetworkConnected
 * gives a yes/no answer for the active network, and getNetworkType maps that network onto
 * NETTYPE_WIFI, NETTYPE_CMWAP, NETTYPE_CMNET or 0. Both methods are stateless, and both treat a
 * missing service or a missing active network as no network.
 */
package com.dorromex.wzhr.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 说明 网络状态工具类
 */
public class NetworkUtil {
    /**
     * wifi网络
     */
    public static final int NETTYPE_WIFI = 0x01;
    /**
     * wap网络
     */
    public static final int NETTYPE_CMWAP = 0x02;
    /**
     * net网络
     */
    public static final int NETTYPE_CMNET = 0x03;

    /**
     * 是否有网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                // A network that is still connecting also counts as connected, so true does not
                // guarantee that traffic can flow yet.
                return info.isConnectedOrConnecting();
            }
        }
        return false;
    }
    /**
     * 获取当前网络类型，没有网络时返回0
     */
    public static int getNetworkType(Context context) {
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }
        if (networkInfo == null) {//没网络时
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {//移动网络时
            String extraInfo = networkInfo.getExtraInfo();
            // A mobile network whose extra info is null or empty falls through with netType 0, the
            // same value returned when there is no network at all.
            if (!TextUtils.isEmpty(extraInfo)) {
                // The comparison ignores case, so "CMNET" gives NETTYPE_CMNET, while any other
                // non-empty value, such as "cmwap", gives NETTYPE_CMWAP.
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {//无线信道时
            netType = NETTYPE_WIFI;
        }
        // Network types other than mobile and Wi-Fi also return 0.
        return netType;
    }
}
