/*
 * Sends error messages to Logcat under the single tag wzhr.
 */
package com.dorromex.wzhr.Utils;

import android.util.Log;

public class LOG {
    public static void E(String msg) {
        Log.e("wzhr", msg);
    }
}
