/*
 * Checks form input against precompiled patterns. Each check rejects null or empty input before
 * matching, and matches() requires the whole string to fit the pattern.
 */
package com.lanletix.ttk.tools;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Validator {

    /**
     * 登录/支付密码：6-16 位字母、数字或常用符号
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9!@#$%^&*()_+\\-=.?]{6,16}$");

    /**
     * 手机号：4-15 位数字（各国号码长度不同）
     */
    private static final Pattern MOBILE = Pattern.compile("^\\d{4,15}$");

    /**
     * 币地址：字母和数字，26-64 位（含 0x 开头的地址）
     */
    private static final Pattern COIN_ADDRESS = Pattern.compile("^[A-Za-z0-9]{26,64}$");

    /**
     * Symbols outside the listed set, spaces included, make the check fail.
     */
    public static boolean isPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * Digits only, so a number with a leading plus sign or with spaces fails.
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * The length rule applies to the whole string, so a 42-character address starting with 0x
     * passes, while anything containing separators fails.
     */
    public static boolean isCoinAddress(String address) {
        return !TextUtils.isEmpty(address) && COIN_ADDRESS.matcher(address).matches();
    }
}
