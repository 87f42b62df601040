/*
 * Holds one C2C listing: id, username, coin, type, status, pay_type, input time, price, min and
 * max limits, totalnums and nums.
 */
package com.lanletix.ttk.entity.c2c;

/**
 * C2C 发布信息
 */
public class C2CTransactionInfo {
    private String id;
    private String username;
    private String coinname;
    private String type;
    private String status;
    private String pay_type;
    private String inputtime;
    private double price;
    private double min;
    private double max;
    /**
     * totalnums and nums are stored separately and never derived from each other here, so they
     * keep whatever values the source supplies.
     */
    private double totalnums;
    private double nums;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCoinname() {
        return coinname;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getInputtime() {
        return inputtime;
    }

    public double getPrice() {
        return price;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getTotalnums() {
        return totalnums;
    }

    public double getNums() {
        return nums;
    }
}
