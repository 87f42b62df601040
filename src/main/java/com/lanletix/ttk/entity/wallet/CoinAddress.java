/*
 * Stores one withdrawal address entry and implements Parcelable, so a chosen entry can be passed
 * between screens in an Intent or Bundle. All fields are strings with getters only. The public
 * no-arg constructor leaves every field null.
 */
package com.lanletix.ttk.entity.wallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提币地址
 */
public class CoinAddress implements Parcelable {
    private String id;
    private String address;
    private String title;
    private String coin_name;
    private String thumb;

    public CoinAddress() {
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them. A Parcel is
     * positional, so reordering either side shifts every later value; for example, the title
     * string would land in address.
     */
    protected CoinAddress(Parcel in) {
        id = in.readString();
        address = in.readString();
        title = in.readString();
        coin_name = in.readString();
        thumb = in.readString();
    }

    /**
     * Writes id, address, title, coin_name and thumb in this order; null strings are written too
     * and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(address);
        dest.writeString(title);
        dest.writeString(coin_name);
        dest.writeString(thumb);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required public static final CREATOR that rebuilds an entry from a Parcel; newArray only
     * allocates a typed array of nulls.
     */
    public static final Creator<CoinAddress> CREATOR = new Creator<CoinAddress>() {
        @Override
        public CoinAddress createFromParcel(Parcel in) {
            return new CoinAddress(in);
        }

        @Override
        public CoinAddress[] newArray(int size) {
            return new CoinAddress[size];
        }
    };
}
