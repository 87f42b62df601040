/*
 * Pairs a store ID with its freight cost as a double; read-only, with getters and no setters.
 */
package com.lanletix.ttk.entity.mall;

/**
 * 店铺运费
 */
public class PostageEntity {
    private String store_id;
    private double freight;

    public String getStore_id() {
        return store_id;
    }

    public double getFreight() {
        return freight;
    }
}
