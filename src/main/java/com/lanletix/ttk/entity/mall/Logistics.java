/*
 * Holds a shipment's shipping_type and shipping_sn plus a list of tracking entries, each with
 * context text and an ftime string. The list is null unless populated.
 */
package com.lanletix.ttk.entity.mall;

import java.util.List;

/**
 * 物流信息
 */
public class Logistics {
    private String shipping_type;
    private String shipping_sn;
    private List<ListBean> list;

    public String getShipping_type() {
        return shipping_type;
    }

    public String getShipping_sn() {
        return shipping_sn;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }
}
