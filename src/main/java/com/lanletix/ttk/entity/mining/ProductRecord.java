/*
 * One output entry: a note, a double amount and the time as a raw string, all read-only.
 */
package com.lanletix.ttk.entity.mining;

/**
 * 合约产出记录
 */
public class ProductRecord {
    private String note;
    private double value;
    private String inputtime;

    public String getNote() {
        return note;
    }

    public double getValue() {
        return value;
    }

    public String getInputtime() {
        return inputtime;
    }
}
