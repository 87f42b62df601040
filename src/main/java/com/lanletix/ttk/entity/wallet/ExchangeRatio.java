/*
 * Holds the target coin id and its ratio num as read-only values.
 */
package com.lanletix.ttk.entity.wallet;

/**
 * 兑换比例：1 个平台币可兑换 num 个 id 币种
 */
public class ExchangeRatio {
    private String id;
    private double num;

    public String getId() {
        return id;
    }

    public double getNum() {
        return num;
    }
}
