/*
 * Read-only return record with getters only. Times and status stay raw strings, money and
 * order_price are doubles, and quantity is a string. Nothing here relates money to order_price, so
 * any comparison or refund arithmetic happens in the caller after parsing quantity.
 */
package com.lanletix.ttk.entity.mall;

/**
 * 退货详情，input_time/check_time 为时间戳字符串
 */
public class ReturnGoodsDetail {
    private String input_time;
    private String check_time;
    private String status;
    private String pay_type;
    private double money;
    private String thumb;
    private String title;
    private double order_price;
    private String quantity;

    public String getInput_time() {
        return input_time;
    }

    public String getCheck_time() {
        return check_time;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public double getMoney() {
        return money;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public double getOrder_price() {
        return order_price;
    }

    public String getQuantity() {
        return quantity;
    }
}
