// Stand-in for the carrier one-tap sign-in SDK (com.rich.oauth), which no registry serves: the pre-login answer.
package com.rich.oauth.callback;

public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String errorMsg);
}
