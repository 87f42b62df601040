/*
 * Holds one earnings record: a note, a numeric value as a double and the input time as a string.
 */
package com.lanletix.ttk.entity;

/**
 * 平台ttk币收益记录
 */
public class ContributionRecord {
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
