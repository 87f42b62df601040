/*
 * Bundles the bank, alipay and wxpay C2CPayAccount entries; each one stays null unless populated.
 */
package com.lanletix.ttk.entity.c2c;

/**
 * C2C 资金账户信息
 */
public class C2CPayAccountInfo {
    private C2CPayAccount bank;
    private C2CPayAccount alipay;
    private C2CPayAccount wxpay;

    public C2CPayAccount getBank() {
        return bank;
    }

    public C2CPayAccount getAlipay() {
        return alipay;
    }

    public C2CPayAccount getWxpay() {
        return wxpay;
    }
}
