/*
 * Describes a contract product for sale, with price, totalyield, byfl and arithmetic_value as
 * doubles.
 */
package com.lanletix.ttk.entity.mining;

/**
 * 合约产品
 */
public class ProductEntity {
    private String id;
    private String content;
    private String buystatus;
    private double price;
    private double totalyield;
    private double arithmetic_value;
    private double byfl;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getBuystatus() {
        return buystatus;
    }

    /**
     * buystatus is the only field with a setter, so it is the one value callers can change after
     * the product is loaded.
     */
    public void setBuystatus(String buystatus) {
        this.buystatus = buystatus;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalyield() {
        return totalyield;
    }

    public double getArithmetic_value() {
        return arithmetic_value;
    }

    public double getByfl() {
        return byfl;
    }
}
