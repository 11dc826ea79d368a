// Stand-in for the carrier one-tap sign-in SDK (com.rich.oauth), which no registry serves: the events of the sign-in page.
package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

public interface TokenCallback {
    void onCheckboxChecked(Context context, JSONObject jsonObject);

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);

    void onTokenSuccessResult(String token, String operatorType);

    void onTokenFailureResult(String error);

    void onPressBackListener(Context context);

    void onCheckboxCheckedChange(boolean checked);

    void onAuthLoginListener(Context context);
}
