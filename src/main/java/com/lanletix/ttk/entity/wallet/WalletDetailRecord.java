/*
 * One ledger entry: note, coin name, a double value and the time as a raw string, all read-only.
 */
package com.lanletix.ttk.entity.wallet;

/**
 * 钱包流水记录
 */
public class WalletDetailRecord {
    private String note;
    private String coin_name;
    private double value;
    private String inputtime;

    public String getNote() {
        return note;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public double getValue() {
        return value;
    }

    public String getInputtime() {
        return inputtime;
    }
}
