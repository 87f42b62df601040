/*
 * Carries the ID of the removed address to subscribers; the ID is set once in the constructor and
 * has no setter.
 */
package com.lanletix.ttk.event.mall;

/**
 * 收货地址已删除
 */
public class DeleteAddressEvent {
    private String addressID;

    public DeleteAddressEvent(String addressID) {
        this.addressID = addressID;
    }

    public String getAddressID() {
        return addressID;
    }
}
