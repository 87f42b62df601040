/*
 * Holds one mall order for a single store: identifiers, status text, payment and shipping details,
 * recipient name, phone and relAddress, counts and money totals, a comment flag and the list of
 * OrderGoodsBean lines. Both Order and OrderGoodsBean are Parcelable, so a whole order can be
 * handed between screens. Order's parcel constructor rebuilds the goods list with
 * createTypedArrayList(OrderGoodsBean.CREATOR), which is why the nested class needs its own
 * CREATOR. Every field has only a getter, so an order cannot be changed after it is built. Money
 * amounts are doubles, while each line's quantity is a string.
 */
package com.lanletix.ttk.entity.mall;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 商城订单，orderStatus 为状态文字，order_time 为时间戳字符串
 */
public class Order implements Parcelable {
    private String id;
    private String sn;
    private String orderStatus;
    private String pay_type;
    private String order_time;
    private String shipping_type;
    private String shipping_sn;
    private String shipping_name;
    private String shipping_phone;
    private String relAddress;
    private String store_id;
    private String store_name;
    /**
     * goodsNum, order_price, shipping_price and goodsSumMoney are stored as received. Nothing here
     * checks that goodsSumMoney matches the lines or that order_price includes shipping_price.
     */
    private int goodsNum;
    private double order_price;
    private double shipping_price;
    private double goodsSumMoney;
    private boolean hasComment;
    private List<OrderGoodsBean> order_goods;

    public Order() {
    }

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getShipping_type() {
        return shipping_type;
    }

    public String getShipping_sn() {
        return shipping_sn;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getShipping_phone() {
        return shipping_phone;
    }

    public String getRelAddress() {
        return relAddress;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public double getOrder_price() {
        return order_price;
    }

    public double getShipping_price() {
        return shipping_price;
    }

    public double getGoodsSumMoney() {
        return goodsSumMoney;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    /**
     * 是否已评价
     */
    public boolean hasComment() {
        return hasComment;
    }

    /**
     * Reads twelve strings, goodsNum, three doubles, the comment byte and then the goods list,
     * matching writeToParcel exactly. The list is read last here and written last there, so moving
     * it means changing both methods.
     */
    protected Order(Parcel in) {
        id = in.readString();
        sn = in.readString();
        orderStatus = in.readString();
        pay_type = in.readString();
        order_time = in.readString();
        shipping_type = in.readString();
        shipping_sn = in.readString();
        shipping_name = in.readString();
        shipping_phone = in.readString();
        relAddress = in.readString();
        store_id = in.readString();
        store_name = in.readString();
        goodsNum = in.readInt();
        order_price = in.readDouble();
        shipping_price = in.readDouble();
        goodsSumMoney = in.readDouble();
        // writeToParcel only writes 1 or 0, and any non-zero byte reads as true.
        hasComment = in.readByte() != 0;
        // A null order_goods written by writeTypedList comes back as null rather than empty, so
        // code that iterates over it must check for null.
        order_goods = in.createTypedArrayList(OrderGoodsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sn);
        dest.writeString(orderStatus);
        dest.writeString(pay_type);
        dest.writeString(order_time);
        dest.writeString(shipping_type);
        dest.writeString(shipping_sn);
        dest.writeString(shipping_name);
        dest.writeString(shipping_phone);
        dest.writeString(relAddress);
        dest.writeString(store_id);
        dest.writeString(store_name);
        dest.writeInt(goodsNum);
        dest.writeDouble(order_price);
        dest.writeDouble(shipping_price);
        dest.writeDouble(goodsSumMoney);
        dest.writeByte((byte) (hasComment ? 1 : 0));
        // This must stay in the same position as the createTypedArrayList call in the parcel
        // constructor.
        dest.writeTypedList(order_goods);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android rebuilds an Order through this static CREATOR.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * id 订单商品ID，cid 商品ID
     */
    public static class OrderGoodsBean implements Parcelable {
        private String id;
        private String cid;
        private String title;
        /**
         * quantity is a string here, unlike the int num in ConfirmOrderEntity.Goods, so parse it
         * before any arithmetic. For example, "2" with order_price 9.5 gives 19.0.
         */
        private String quantity;
        private double order_price;
        private String thumb;
        private String specificationName;
        private String return_status;

        public OrderGoodsBean() {
        }

        public String getId() {
            return id;
        }

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getQuantity() {
            return quantity;
        }

        public double getOrder_price() {
            return order_price;
        }

        public String getThumb() {
            return thumb;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public String getReturn_status() {
            return return_status;
        }

        /**
         * Reads four strings, the price double and then three more strings, in writeToParcel's
         * order.
         */
        protected OrderGoodsBean(Parcel in) {
            id = in.readString();
            cid = in.readString();
            title = in.readString();
            quantity = in.readString();
            order_price = in.readDouble();
            thumb = in.readString();
            specificationName = in.readString();
            return_status = in.readString();
        }

        /**
         * The field order here has to match the parcel constructor above exactly.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(cid);
            dest.writeString(title);
            dest.writeString(quantity);
            dest.writeDouble(order_price);
            dest.writeString(thumb);
            dest.writeString(specificationName);
            dest.writeString(return_status);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        /**
         * Order's parcel constructor uses this CREATOR through createTypedArrayList to rebuild
         * each line.
         */
        public static final Creator<OrderGoodsBean> CREATOR = new Creator<OrderGoodsBean>() {
            @Override
            public OrderGoodsBean createFromParcel(Parcel in) {
                return new OrderGoodsBean(in);
            }

            @Override
            public OrderGoodsBean[] newArray(int size) {
                return new OrderGoodsBean[size];
            }
        };
    }
}
