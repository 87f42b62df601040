/*
 * Holds one C2C receiving account. The same class is used for the bank, alipay and wxpay entries
 * in both C2COrder and C2CPayAccountInfo. Every field is null unless populated.
 */
package com.lanletix.ttk.entity.c2c;

/**
 * C2C 收款账户（银行卡 / 支付宝 / 微信）
 */
public class C2CPayAccount {
    private String username;
    private String bannumber;
    private String banname;
    private String fromban;
    private String account;
    private String url;

    public String getUsername() {
        return username;
    }

    public String getBannumber() {
        return bannumber;
    }

    public String getBanname() {
        return banname;
    }

    public String getFromban() {
        return fromban;
    }

    public String getAccount() {
        return account;
    }

    public String getUrl() {
        return url;
    }
}
