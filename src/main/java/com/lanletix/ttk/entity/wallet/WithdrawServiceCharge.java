/*
 * Read-only withdrawal fee amount plus the coin name it applies to.
 */
package com.lanletix.ttk.entity.wallet;

/**
 * 提币手续费
 */
public class WithdrawServiceCharge {
    private double nums;
    private String coinname;

    public double getNums() {
        return nums;
    }

    public String getCoinname() {
        return coinname;
    }
}
