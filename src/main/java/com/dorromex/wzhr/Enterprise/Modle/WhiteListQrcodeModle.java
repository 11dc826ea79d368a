package com.dorromex.wzhr.Enterprise.Modle;

/**
 * Reply of CmpOthers/CmpWhitelistQRcode: data is the QR code image address.
 */
public class WhiteListQrcodeModle {

    private int Code;
    private String Messages;
    private String data;

    public String getData() {
        return data;
    }
}
