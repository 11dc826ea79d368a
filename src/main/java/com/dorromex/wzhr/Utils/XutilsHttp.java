package com.dorromex.wzhr.Utils;

import android.content.Context;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * 网络请求: POST with a JSON body. The system property "wzhr.api" (e.g. http://127.0.0.1:4567),
 * when set, replaces the scheme and host of every URL.
 */
public class XutilsHttp {
    private static final XutilsHttp instance = new XutilsHttp();

    public interface XCallBack {
        void onResponse(String json);

        void onError(Throwable ex);
    }

    public static XutilsHttp getInstance() {
        return instance;
    }

    /**
     * @param withToken send the saved token in the "token" header, when one is saved
     * @param callBack  called on the main thread: the body on 2xx, the exception otherwise
     */
    public void postJson(Context act, String url, Map<String, ?> params, boolean withToken, final XCallBack callBack) {
        String api = System.getProperty("wzhr.api");
        if (api != null && !api.isEmpty()) {
            int path = url.indexOf('/', url.indexOf("://") + 3);
            url = api.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
        }
        RequestParams requestParams = new RequestParams(url);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent((params == null ? new JSONObject() : new JSONObject(params)).toString());
        String token = withToken ? (String) SharedPreferencesUtils.get("token", "") : "";
        if (!token.isEmpty()) {
            requestParams.addHeader("token", token);
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callBack.onResponse(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callBack.onError(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
