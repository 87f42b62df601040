/*
 * Holds one delivery address: contact name and phone, street address, region IDs for province,
 * city and district with their display names, a relAddress string and a default flag. It passes
 * between screens as a Parcelable. The flag is mapped from the JSON key "default" because default
 * is a Java keyword and cannot be a field name. Every field has only a getter, so an instance
 * comes either from field-level population or from a Parcel.
 */
package com.lanletix.ttk.entity.mall;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * 收货地址，province/city/district 为地区ID
 */
public class GoodsAddress implements Parcelable {
    private String id;
    private String name;
    private String phone;
    private String address;
    /**
     * province, city and district hold region IDs while the matching _name fields hold the text
     * shown to the user; both kinds come from the same source, and nothing here keeps them in
     * step.
     */
    private String province;
    private String city;
    private String district;
    private String province_name;
    private String city_name;
    private String district_name;
    private String relAddress;
    @SerializedName("default")
    private boolean isDefault;

    public GoodsAddress() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getRelAddress() {
        return relAddress;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Reads eleven strings and then one byte, in the order writeToParcel writes them; the byte is
     * 1 for the default address and 0 otherwise.
     */
    protected GoodsAddress(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        province_name = in.readString();
        city_name = in.readString();
        district_name = in.readString();
        relAddress = in.readString();
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(district_name);
        dest.writeString(relAddress);
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android rebuilds a GoodsAddress through this static CREATOR.
     */
    public static final Creator<GoodsAddress> CREATOR = new Creator<GoodsAddress>() {
        @Override
        public GoodsAddress createFromParcel(Parcel in) {
            return new GoodsAddress(in);
        }

        @Override
        public GoodsAddress[] newArray(int size) {
            return new GoodsAddress[size];
        }
    };
}
