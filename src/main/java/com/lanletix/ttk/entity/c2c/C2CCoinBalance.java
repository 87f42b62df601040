/*
 * Holds one C2C balance: a coin_id string and its total as a double.
 */
package com.lanletix.ttk.entity.c2c;

/**
 * C2C 币种余额
 */
public class C2CCoinBalance {
    private String coin_id;
    private double total;

    public String getCoin_id() {
        return coin_id;
    }

    public double getTotal() {
        return total;
    }
}
