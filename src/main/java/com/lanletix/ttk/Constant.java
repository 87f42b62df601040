/*
 * Holds app-wide constants that are sent to the server or compared with its replies: platform and
 * EOS currency names and IDs, server error codes, C2C trade and payment types, and goods sort
 * keys. IDs and type codes are Strings because the C2C and base service calls take them as String
 * form or query values. PLATFORM_CURRENCY_NAME is the only field that is not final, so any code
 * can reassign it at runtime and every later reader sees the new name.
 */
package com.lanletix.ttk;

/**
 * description： 全局常量信息
 */
public class Constant {
    /**
     * 平台币种名称
     */
    public static String PLATFORM_CURRENCY_NAME = "TTK";

    /**
     * 平台币种ID
     */
    public static final String PLATFORM_CURRENCY_ID = "6";

    /**
     * EOS币种名称
     */
    public static final String EOS_CURRENCY_NAME = "EOS";

    /**
     * EOS币种ID
     */
    public static final String EOS_CURRENCY_ID = "4";

    /**
     * token 过期或失效
     */
    public static final int SERVICE_ERROR_CODE_TOKEN_ERROE = 101;
    /**
     * C2C未开通收款账户
     */
    public static final int SERVICE_ERROR_CODE_C2C_ACCOUT_NOT_FIND = 201;

    /**
     * C2C 交易类型：购买
     */
    public static final String C2C_TRANSACTION_TYPE_BUY = "1";

    /**
     * C2C 交易类型：出售
     */
    public static final String C2C_TRANSACTION_TYPE_SELL = "2";

    /**
     * C2C
     * 支付类型：银行卡
     */
    public static final String C2C_PAY_TYPE_BANK_CARD = "1";
    /**
     * 支付类型：微信
     */
    public static final String C2C_PAY_TYPE_WECHAT = "3";
    /**
     * 支付类型：支付宝
     */
    public static final String C2C_PAY_TYPE_ALIPAY = "2";
    /**
     * 支付类型：银行卡 + 微信
     */
    public static final String C2C_PAY_TYPE_BANK_CARD_WECHAT = "5";
    /**
     * 支付类型：银行卡 + 支付宝
     */
    public static final String C2C_PAY_TYPE_BANK_CARD_ALIPAY = "4";
    /**
     * 支付类型：微信 + 支付宝
     */
    public static final String C2C_PAY_TYPE_ALIPAY_WECHAT = "6";
    /**
     * 支付类型：银行卡+微信+支付宝
     */
    public static final String C2C_PAY_TYPE_BANK_CARD_ALIPAY_WECHAT = "7";

    /**
     * 商品排序字段
     */
    public static final String GOODS_SORT_NORMAL = ""; // 默认
    /**
     * Each sort dimension uses an odd code for descending and the next even code for ascending:
     * volume is 1 and 2, price is 3 and 4, and time is 5 and 6.
     */
    public static final String GOODS_SORT_VOLUME_DOWN = "1";// 交易额倒序
    public static final String GOODS_SORT_VOLUME_UP = "2"; // 交易额正序
    public static final String GOODS_SORT_PRICE_DOWN = "3"; // 价格倒序
    public static final String GOODS_SORT_PRICE_UP = "4";// 价格正序
    public static final String GOODS_SORT_TIME_DOWN = "5";// 时间倒序
    public static final String GOODS_SORT_TIME_UP = "6"; // 时间正序
}
