/*
 * Masks the middle of a phone number for display.
 */
package com.lanletix.ttk.tools;

public class StringTools {

    /**
     * 隐藏手机号中间四位：13812345678 -> 138****5678；7 位以下原样返回
     */
    public static String phoneNumberFormat(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // A number of exactly seven characters keeps no tail: 1381234 becomes 138****.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
