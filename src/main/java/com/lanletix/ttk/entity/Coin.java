/*
 * Carries one coin's id, name, icon, cash-fee settings, USDT rate and cashEnable flag, and can
 * pass between Android components as a Parcelable. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them. Any field that is added or moved must change in both
 * places, or every later value is read into the wrong field. cashEnable has a getter but no
 * setter, so inside this class only the parcel constructor assigns it.
 */
package com.lanletix.ttk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 币种
 * cashEnable: 是否可提币（提币选币时只保留可提币的币种）
 */
public class Coin implements Parcelable {
    private String id;
    private String coinname;
    private String icon;
    private String cash_fee;
    private String cashfee_status;
    private String cashfee_min;
    private double usdt_rate;
    private boolean cashEnable;

    public Coin() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoinname() {
        return coinname;
    }

    public void setCoinname(String coinname) {
        this.coinname = coinname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCash_fee(String cash_fee) {
        this.cash_fee = cash_fee;
    }

    public void setCashfee_status(String cashfee_status) {
        this.cashfee_status = cashfee_status;
    }

    public void setCashfee_min(String cashfee_min) {
        this.cashfee_min = cashfee_min;
    }

    public void setUsdt_rate(double usdt_rate) {
        this.usdt_rate = usdt_rate;
    }

    public boolean getCashEnable() {
        return cashEnable;
    }

    /**
     * Reads six strings, one double and one byte, in writeToParcel's order.
     */
    protected Coin(Parcel in) {
        id = in.readString();
        coinname = in.readString();
        icon = in.readString();
        cash_fee = in.readString();
        cashfee_status = in.readString();
        cashfee_min = in.readString();
        usdt_rate = in.readDouble();
        // The boolean travels as one byte, written as 1 or 0; any non-zero byte reads back as
        // true.
        cashEnable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(coinname);
        dest.writeString(icon);
        dest.writeString(cash_fee);
        dest.writeString(cashfee_status);
        dest.writeString(cashfee_min);
        dest.writeDouble(usdt_rate);
        dest.writeByte((byte) (cashEnable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild a Coin from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<Coin> CREATOR = new Creator<Coin>() {
        @Override
        public Coin createFromParcel(Parcel in) {
            return new Coin(in);
        }

        @Override
        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    };
}
