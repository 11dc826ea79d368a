package com.dorromex.wzhr.Utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {
    /**
     * 微信 API, created in MyApplication.
     */
    public static IWXAPI wx_api;
}
