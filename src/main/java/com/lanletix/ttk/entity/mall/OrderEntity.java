/*
 * Holds one row of an order detail list: the row kind in itemType plus one of four nested beans.
 * The beans carry header shipping data, shop identity, a purchased item or footer totals. Nothing
 * in the class ties itemType to the bean that is filled, so the code building rows must set both
 * together, and a reader using the wrong bean gets null. Only GoodsBean is Parcelable, so a single
 * purchased item can travel in an Intent or Bundle on its own while the other beans cannot. All
 * values are plain strings or doubles stored as given, with no validation or formatting.
 */
package com.lanletix.ttk.entity.mall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情列表的条目（客户端使用）：itemType 1 头部，2 店铺，3 商品，4 底部
 */
public class OrderEntity {
    /**
     * Defaults to 0 until set, which matches none of the four row kinds.
     */
    private int itemType;
    /**
     * For a given row only the bean matching itemType is expected to be non-null; the other three
     * stay null unless set.
     */
    private HeaderBean headerData;
    private ShopBean shop;
    private GoodsBean goods;
    private FooterBean footerData;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public HeaderBean getHeaderData() {
        return headerData;
    }

    public void setHeaderData(HeaderBean headerData) {
        this.headerData = headerData;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public FooterBean getFooterData() {
        return footerData;
    }

    public void setFooterData(FooterBean footerData) {
        this.footerData = footerData;
    }

    /**
     * Shipping status and recipient details for the header row, kept as display strings with no
     * parsing.
     */
    public static class HeaderBean {
        private String orderStatus;
        private String shippingType;
        private String shippingNo;
        private String shippingName;
        private String shippingPhone;
        private String shippingAddress;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getShippingType() {
            return shippingType;
        }

        public void setShippingType(String shippingType) {
            this.shippingType = shippingType;
        }

        public String getShippingNo() {
            return shippingNo;
        }

        public void setShippingNo(String shippingNo) {
            this.shippingNo = shippingNo;
        }

        public String getShippingName() {
            return shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public String getShippingPhone() {
            return shippingPhone;
        }

        public void setShippingPhone(String shippingPhone) {
            this.shippingPhone = shippingPhone;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }
    }

    /**
     * Shop identity for a shop row, both values kept as strings.
     */
    public static class ShopBean {
        private String shopID;
        private String shopName;

        public String getShopID() {
            return shopID;
        }

        public void setShopID(String shopID) {
            this.shopID = shopID;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }

    /**
     * One purchased item. The Parcel constructor and writeToParcel must list the nine fields in
     * the same order with the same types, because a Parcel is read back by position, not by name.
     * Swapping the writes of orderID and goodsName, for example, would silently swap those values
     * on the receiving side.
     */
    public static class GoodsBean implements Parcelable {
        private String goodsID;
        private String id;
        private String orderID;
        private String goodsName;
        /**
         * Quantity is a string, so arithmetic with price needs parsing first; num "2" and price
         * 9.5 give 19.0 only after converting num.
         */
        private String num;
        private double price;
        private String thumb;
        private String specName;
        private String returnStatus;

        /**
         * Public no-arg constructor for building an item through setters; the Parcel constructor
         * is protected and reached through CREATOR.
         */
        public GoodsBean() {
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        protected GoodsBean(Parcel in) {
            goodsID = in.readString();
            id = in.readString();
            orderID = in.readString();
            goodsName = in.readString();
            num = in.readString();
            // price is the only double, read with readDouble at the same position where
            // writeToParcel used writeDouble; changing its type means changing both sides.
            price = in.readDouble();
            thumb = in.readString();
            specName = in.readString();
            returnStatus = in.readString();
        }

        /**
         * flags is ignored; every field is a string or a double, so nothing needs special handling
         * for return values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsID);
            dest.writeString(id);
            dest.writeString(orderID);
            dest.writeString(goodsName);
            dest.writeString(num);
            dest.writeDouble(price);
            dest.writeString(thumb);
            dest.writeString(specName);
            dest.writeString(returnStatus);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild the bean;
         * newArray only allocates a typed array of nulls.
         */
        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel in) {
                return new GoodsBean(in);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }

    /**
     * Totals and order identity for the footer row; the money values are strings, so sums such as
     * goodsMoney plus freightMoney need parsing before arithmetic.
     */
    public static class FooterBean {
        private String freightMoney;
        private String goodsMoney;
        private String orderMoney;
        private String orderNo;
        private String orderTime;
        private String payType;

        public String getFreightMoney() {
            return freightMoney;
        }

        public void setFreightMoney(String freightMoney) {
            this.freightMoney = freightMoney;
        }

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(String goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
