/*
 * Carries an address ID fixed in the constructor; the class offers no getter for it.
 */
package com.lanletix.ttk.event.mall;

/**
 * 收货地址已新增或修改
 */
public class UpdateAddressEvent {
    private String addressID;

    public UpdateAddressEvent(String addressID) {
        this.addressID = addressID;
    }
}
