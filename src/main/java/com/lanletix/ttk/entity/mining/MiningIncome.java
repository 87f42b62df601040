/*
 * Carries a single income amount, itest, as a read-only double.
 */
package com.lanletix.ttk.entity.mining;

/**
 * 收益信息
 */
public class MiningIncome {
    private double itest;

    public double getItest() {
        return itest;
    }
}
