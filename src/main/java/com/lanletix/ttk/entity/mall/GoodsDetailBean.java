/*
 * Holds a product's details together with the quantity and specification the client has chosen.
 * Stock and the chosen quantity are strings, and both are converted through parseInt, which falls
 * back to 0 on empty or non-numeric text. getPriceByProperty looks up a combination key in
 * group_val and formats the matched price to two decimals. When no entry matches, it formats
 * order_price instead.
 */
package com.lanletix.ttk.entity.mall;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品详情
 * quantity、propertyName、propertyValue 为客户端记录的已选数量和规格
 */
public class GoodsDetailBean {
    private String id;
    private String title;
    private String content;
    private List<String> thumb;
    private String photo;
    private double order_price;
    private double order_shipping;
    private String order_volume;
    private String order_quantity;
    private String store_id;
    private String store_name;
    private List<PropertyBean> property;
    private List<GroupValBean> group_val;
    private String quantity;
    private String propertyName;
    private String propertyValue;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public String getPhoto() {
        return photo;
    }

    public double getOrder_price() {
        return order_price;
    }

    public double getOrder_shipping() {
        return order_shipping;
    }

    public String getOrder_volume() {
        return order_volume;
    }

    public String getOrder_quantity() {
        return order_quantity;
    }

    /**
     * 库存数量，order_quantity 不是整数时为 0
     */
    public int getOrderQuantity() {
        // For example, " 12 " trims to 12, while "12.0" makes Integer.parseInt throw, so the
        // result is 0.
        return parseInt(order_quantity);
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public List<PropertyBean> getProperty() {
        return property;
    }

    public List<GroupValBean> getGroup_val() {
        return group_val;
    }

    /**
     * Returns the quantity stored through setQuantity; a null, empty or non-numeric value gives 0.
     */
    public int getQuantity() {
        return parseInt(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    /**
     * 规格组合 key 对应的价格（保留两位小数），没有对应的组合时为商品价格
     */
    public String getPriceByProperty(String key) {
        // Starting from order_price means an empty key, a null group_val or no matching key all
        // yield the base price.
        double price = order_price;
        if (!TextUtils.isEmpty(key) && group_val != null) {
            for (GroupValBean groupValBean : group_val) {
                // Null entries are skipped and the first entry with an equal key wins; any later
                // duplicate key is ignored.
                if (groupValBean != null && key.equals(groupValBean.getKey())) {
                    price = groupValBean.getPrice();
                    break;
                }
            }
        }
        // BigDecimal.valueOf uses the double's shortest decimal text, so 19.995 rounds half up to
        // 20.00 and 5.0 becomes 5.00; toPlainString never uses exponent notation.
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Surrounding spaces are trimmed, and values outside int range also throw
     * NumberFormatException, so they likewise return 0.
     */
    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 规格：group 规格组 key，name 规格名称
     */
    public static class PropertyBean {
        private String group;
        private String name;
        private List<DataBean> data;

        public String getGroup() {
            return group;
        }

        public String getName() {
            return name;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 规格值：spec 规格值 key，name 规格值名称
         */
        public static class DataBean {
            private String name;
            /**
             * spec is the part that goes into a GroupValBean key; name is only the label.
             */
            private String spec;

            public String getName() {
                return name;
            }

            public String getSpec() {
                return spec;
            }
        }
    }

    /**
     * 规格组合：key 为各规格值 key 以 "_" 连接，quantity 库存，price 价格
     */
    public static class GroupValBean {
        private String key;
        /**
         * This quantity is an int for one combination, separate from the product-wide
         * order_quantity string.
         */
        private int quantity;
        private double price;

        public String getKey() {
            return key;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getPrice() {
            return price;
        }
    }
}
