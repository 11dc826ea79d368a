// Stand-in for the QQ sign-in SDK (com.tencent.tauth), which no registry serves: the QQ sign-in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in the QQ user whose openid the Java system property {@code qq.openid} names, answering
 * the listener at once; with none set, the sign-in fails.
 */
public class Tencent {
    private boolean sessionValid;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** The stand-in reads nothing from the phone, so there is nothing to hold back before consent. */
    public static void setIsPermissionGranted(boolean granted) {
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        String openid = System.getProperty("qq.openid", "");
        if (openid.isEmpty()) {
            listener.onError(new UiError(-1, "QQ登录失败", "没有已登录的QQ账号"));
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("openid", openid);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sessionValid = true;
        listener.onComplete(response);
    }

    /** The answer went to the listener in login, so no activity result is QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
