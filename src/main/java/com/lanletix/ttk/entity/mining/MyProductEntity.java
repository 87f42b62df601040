/*
 * Read-only contract data with one mutable flag: isoff can be flipped in place by changeIsOff,
 * while every other field has only a getter. Amounts such as totalyield, balance and byfl are
 * doubles, and IDs and status are strings.
 */
package com.lanletix.ttk.entity.mining;

/**
 * 我的合约，isoff 为 true 时运行中
 */
public class MyProductEntity {
    private String id;
    private String proid;
    private String content;
    private String status;
    private boolean isoff;
    private double totalyield;
    private double balance;
    private double byfl;
    private double arithmetic_value;

    public String getId() {
        return id;
    }

    public String getProid() {
        return proid;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public boolean getIsoff() {
        return isoff;
    }

    public double getTotalyield() {
        return totalyield;
    }

    public double getBalance() {
        return balance;
    }

    public double getByfl() {
        return byfl;
    }

    public double getArithmetic_value() {
        return arithmetic_value;
    }

    /**
     * 切换运行状态
     */
    public void changeIsOff() {
        // Changes only this object's flag and sends nothing elsewhere; two calls restore the
        // starting value.
        isoff = !isoff;
    }
}
