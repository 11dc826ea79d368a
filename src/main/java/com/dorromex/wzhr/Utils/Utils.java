/*
 * Masks a phone number for display through one static helper.
 */
package com.dorromex.wzhr.Utils;

public class Utils {
    /**
     * 手机号中间四位隐藏: 13812341234 -> 138****1234. null gives "".
     */
    public static String settingphone(String phone) {
        if (phone == null) {
            return "";
        }
        // A seven-digit input ends in the mask: "1234567" gives "123****".
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
