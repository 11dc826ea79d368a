/*
 * Keeps the int from the "code" extra of the last broadcast it received, starting at 3.
 */
package com.dorromex.wzhr.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyPayReceiver extends BroadcastReceiver {

    private int code = 3;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 接收广播执行的方法
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Overwrites code on every broadcast; a missing extra resets it to 3.
        code = intent.getIntExtra("code",3);

    }
}
