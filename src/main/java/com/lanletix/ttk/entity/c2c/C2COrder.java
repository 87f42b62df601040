/*
 * Holds one C2C order: ids, type, status and pay_type as strings, price and nums as doubles, and
 * endtime as a long. It also carries one C2CPayAccount each for bank, alipay and wxpay.
 */
package com.lanletix.ttk.entity.c2c;

/**
 * C2C 订单，endtime 为秒级时间戳
 */
public class C2COrder {
    private String id;
    private String uid;
    private String type;
    private String status;
    private String pay_type;
    private String coinname;
    private String paycode;
    private String inputtime;
    private double price;
    private double nums;
    /**
     * endtime counts seconds, so multiply it by 1000 before comparing it with
     * System.currentTimeMillis(); an endtime of 60 becomes 60000 ms.
     */
    private long endtime;
    /**
     * Each of the three accounts stays null unless populated, so check it before reading its
     * fields.
     */
    private C2CPayAccount bank;
    private C2CPayAccount alipay;
    private C2CPayAccount wxpay;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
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

    public String getCoinname() {
        return coinname;
    }

    public String getPaycode() {
        return paycode;
    }

    public String getInputtime() {
        return inputtime;
    }

    public double getPrice() {
        return price;
    }

    public double getNums() {
        return nums;
    }

    public long getEndtime() {
        return endtime;
    }

    public C2CPayAccount getBank() {
        return bank;
    }

    public C2CPayAccount getAlipay() {
        return alipay;
    }

    public C2CPayAccount getWxpay() {
        return wxpay;
    }
}
