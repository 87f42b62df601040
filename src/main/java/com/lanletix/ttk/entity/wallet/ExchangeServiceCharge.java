/*
 * Read-only exchange fee data: convert_fee and nums as doubles, plus the coin name they refer to.
 */
package com.lanletix.ttk.entity.wallet;

/**
 * 兑换手续费
 */
public class ExchangeServiceCharge {
    private double convert_fee;
    private double nums;
    private String coinname;

    public double getConvert_fee() {
        return convert_fee;
    }

    public double getNums() {
        return nums;
    }

    public String getCoinname() {
        return coinname;
    }
}
