/*
 * Models the wallet home data: an overall total and a list of per-coin entries. The outer class is
 * not Parcelable, but each CoinWalletBean is, so one coin's row can be handed to another screen
 * without the whole wallet. getCoin_wallet returns the stored list itself, not a copy, and returns
 * null when the list was never set.
 */
package com.lanletix.ttk.entity.wallet;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 钱包首页
 */
public class WalletEntity {
    private double total;
    private List<CoinWalletBean> coin_wallet;

    public double getTotal() {
        return total;
    }

    public List<CoinWalletBean> getCoin_wallet() {
        return coin_wallet;
    }

    /**
     * Per-coin wallet entry with eleven fields. The Parcel constructor and writeToParcel must keep
     * the same order and types, because the reader takes values by position. Eight fields are
     * strings, and three doubles, total, dollar and dollariteam, are written between cash and
     * cash_fee.
     */
    public static class CoinWalletBean implements Parcelable {
        private String id;
        private String coin_id;
        private String coinname;
        private String icon;
        private String cash;
        private double total;
        private double dollar;
        private double dollariteam;
        /**
         * The withdrawal fee settings are strings, so comparing an amount with cashfee_min needs
         * parsing first.
         */
        private String cash_fee;
        private String cashfee_status;
        private String cashfee_min;

        public CoinWalletBean() {
        }

        public String getId() {
            return id;
        }

        public String getCoin_id() {
            return coin_id;
        }

        public String getCoinname() {
            return coinname;
        }

        public String getIcon() {
            return icon;
        }

        public String getCash() {
            return cash;
        }

        public double getTotal() {
            return total;
        }

        public double getDollar() {
            return dollar;
        }

        public double getDollariteam() {
            return dollariteam;
        }

        public String getCash_fee() {
            return cash_fee;
        }

        public String getCashfee_status() {
            return cashfee_status;
        }

        public String getCashfee_min() {
            return cashfee_min;
        }

        /**
         * Mirrors writeToParcel field by field; adding a field in one place but not the other
         * shifts every later read.
         */
        protected CoinWalletBean(Parcel in) {
            id = in.readString();
            coin_id = in.readString();
            coinname = in.readString();
            icon = in.readString();
            cash = in.readString();
            total = in.readDouble();
            dollar = in.readDouble();
            dollariteam = in.readDouble();
            cash_fee = in.readString();
            cashfee_status = in.readString();
            cashfee_min = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(coin_id);
            dest.writeString(coinname);
            dest.writeString(icon);
            dest.writeString(cash);
            dest.writeDouble(total);
            dest.writeDouble(dollar);
            dest.writeDouble(dollariteam);
            dest.writeString(cash_fee);
            dest.writeString(cashfee_status);
            dest.writeString(cashfee_min);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required public static final CREATOR; newArray only allocates a typed array of nulls.
         */
        public static final Creator<CoinWalletBean> CREATOR = new Creator<CoinWalletBean>() {
            @Override
            public CoinWalletBean createFromParcel(Parcel in) {
                return new CoinWalletBean(in);
            }

            @Override
            public CoinWalletBean[] newArray(int size) {
                return new CoinWalletBean[size];
            }
        };
    }
}
