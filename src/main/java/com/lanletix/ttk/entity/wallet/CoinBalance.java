/*
 * Read-only balance of one coin: the total as a double plus the coin name and icon strings.
 */
package com.lanletix.ttk.entity.wallet;

/**
 * 币种余额
 */
public class CoinBalance {
    private double total;
    private String coinname;
    private String icon;

    public double getTotal() {
        return total;
    }

    public String getCoinname() {
        return coinname;
    }

    public String getIcon() {
        return icon;
    }
}
