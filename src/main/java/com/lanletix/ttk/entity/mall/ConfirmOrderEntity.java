/*
 * Groups the goods being confirmed for one shop: the shop's title and ID plus a list of Goods.
 * Each Goods carries a thumb, ID, chosen specification, title, price, quantity, shipping and cart
 * ID. Both levels are Parcelable, so a whole entry can be passed between screens. The outer
 * writeToParcel writes the list with writeTypedList, and the constructor rebuilds it with
 * createTypedArrayList(Goods.CREATOR), which runs Goods' own parcel constructor for each element.
 * Both classes have setters, so callers build instances field by field before parcelling them.
 */
package com.lanletix.ttk.entity.mall;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 确认订单：一个店铺及其商品（客户端使用）
 */
public class ConfirmOrderEntity implements Parcelable {
    private String shopTitle;
    private String shopID;
    private List<Goods> goodsList;

    public ConfirmOrderEntity() {
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getShopID() {
        return shopID;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Reads shopTitle, shopID and then goodsList, matching writeToParcel's order; a mismatch
     * corrupts every later read.
     */
    protected ConfirmOrderEntity(Parcel in) {
        shopTitle = in.readString();
        shopID = in.readString();
        // A null list written by writeTypedList reads back as null, and an empty list reads back
        // as an empty ArrayList, so callers must still check for null.
        goodsList = in.createTypedArrayList(Goods.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopTitle);
        dest.writeString(shopID);
        dest.writeTypedList(goodsList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android rebuilds the outer entry through this static CREATOR.
     */
    public static final Creator<ConfirmOrderEntity> CREATOR = new Creator<ConfirmOrderEntity>() {
        @Override
        public ConfirmOrderEntity createFromParcel(Parcel in) {
            return new ConfirmOrderEntity(in);
        }

        @Override
        public ConfirmOrderEntity[] newArray(int size) {
            return new ConfirmOrderEntity[size];
        }
    };

    /**
     * One line item of the shop. price and num are stored separately, and no total is computed in
     * this class. For example, price 12.5 and num 3 must be multiplied by the caller to get 37.5.
     */
    public static class Goods implements Parcelable {
        private String thumb;
        private String goodsID;
        private String specificationName;
        private String specification;
        private String goodsTitle;
        private double price;
        private int num;
        private double shipping;
        private String shoppingCartID;

        public Goods() {
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public void setSpecificationName(String specificationName) {
            this.specificationName = specificationName;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setShipping(double shipping) {
            this.shipping = shipping;
        }

        /**
         * shoppingCartID has a getter but no setter, so within this class only the parcel
         * constructor assigns it.
         */
        public String getShoppingCartID() {
            return shoppingCartID;
        }

        /**
         * Reads five strings, then price, num, shipping and shoppingCartID, in writeToParcel's
         * order. Reading num and shipping in swapped order would treat an int and a double as each
         * other and misread everything after them.
         */
        protected Goods(Parcel in) {
            thumb = in.readString();
            goodsID = in.readString();
            specificationName = in.readString();
            specification = in.readString();
            goodsTitle = in.readString();
            price = in.readDouble();
            num = in.readInt();
            shipping = in.readDouble();
            shoppingCartID = in.readString();
        }

        /**
         * The write order here has to match the parcel constructor field for field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumb);
            dest.writeString(goodsID);
            dest.writeString(specificationName);
            dest.writeString(specification);
            dest.writeString(goodsTitle);
            dest.writeDouble(price);
            dest.writeInt(num);
            dest.writeDouble(shipping);
            dest.writeString(shoppingCartID);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * The outer constructor's createTypedArrayList calls this CREATOR once per element to
         * rebuild each Goods.
         */
        public static final Creator<Goods> CREATOR = new Creator<Goods>() {
            @Override
            public Goods createFromParcel(Parcel in) {
                return new Goods(in);
            }

            @Override
            public Goods[] newArray(int size) {
                return new Goods[size];
            }
        };
    }
}
