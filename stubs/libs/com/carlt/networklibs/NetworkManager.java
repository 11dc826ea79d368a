// Stand-in for the networklibs library (com.carlt.networklibs), which no registry serves: network type observers.
package com.carlt.networklibs;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.carlt.networklibs.annotation.NetWork;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the network type from ConnectivityManager and calls the {@code @NetWork} methods of the
 * registered objects with it: once on registration and again on every connectivity broadcast.
 */
public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final List<Object> observers = new ArrayList<>();
    private ConnectivityManager cm;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /** Called once from the Application, before any observer registers. */
    public void init(Application app) {
        cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetType type = currentType();
                for (Object o : new ArrayList<>(observers)) {
                    post(o, type);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void registerObserver(Object observer) {
        observers.add(observer);
        post(observer, currentType());
    }

    public void unRegisterObserver(Object observer) {
        observers.remove(observer);
    }

    private NetType currentType() {
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        // Mobile data: the APN name tells the WAP access point from the ordinary one.
        return "cmwap".equalsIgnoreCase(info.getExtraInfo()) ? NetType.CMWAP : NetType.CMNET;
    }

    private static void post(Object observer, NetType type) {
        for (Method m : observer.getClass().getMethods()) {
            NetWork mark = m.getAnnotation(NetWork.class);
            if (mark != null && (mark.netType() == NetType.AUTO || mark.netType() == type)) {
                try {
                    m.invoke(observer, type);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
