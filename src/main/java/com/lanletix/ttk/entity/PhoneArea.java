/*
 * Describes one phone region: the numeric dialing code, English and Chinese names, and an
 * upper-case country code. It has setters so the client can build entries itself, and Parcelable
 * support so entries can be passed between screens. code is an int, so any leading zeros or plus
 * sign are not kept.
 */
package com.lanletix.ttk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机号地区：code 区号，en/zh 名称，locale 国家代码（大写）
 */
public class PhoneArea implements Parcelable {
    private int code;
    private String en;
    private String zh;
    private String locale;

    public PhoneArea() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    protected PhoneArea(Parcel in) {
        // Reads code, en, zh and locale in the same order writeToParcel writes them; changing
        // either order alone shifts every later field.
        code = in.readInt();
        en = in.readString();
        zh = in.readString();
        locale = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(en);
        dest.writeString(zh);
        dest.writeString(locale);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds a PhoneArea through this static CREATOR.
     */
    public static final Creator<PhoneArea> CREATOR = new Creator<PhoneArea>() {
        @Override
        public PhoneArea createFromParcel(Parcel in) {
            return new PhoneArea(in);
        }

        @Override
        public PhoneArea[] newArray(int size) {
            return new PhoneArea[size];
        }
    };
}
