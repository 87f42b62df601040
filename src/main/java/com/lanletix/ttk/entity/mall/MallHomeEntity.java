/*
 * Holds the mall home page as three sections, mayLike, fashion and platform, each a TAbEntityBean
 * that wraps a GoodsBean list. Unlike GoodsDetailBean, GoodsBean keeps order_price and
 * order_volume as strings.
 */
package com.lanletix.ttk.entity.mall;

import java.util.List;

/**
 * 商城首页
 */
public class MallHomeEntity {
    private TAbEntityBean mayLike;
    private TAbEntityBean fashion;
    private TAbEntityBean platform;

    public TAbEntityBean getMayLike() {
        return mayLike;
    }

    public TAbEntityBean getFashion() {
        return fashion;
    }

    public TAbEntityBean getPlatform() {
        return platform;
    }

    /**
     * One type serves all three sections; a section or its pro list stays null unless populated.
     */
    public static class TAbEntityBean {
        private List<GoodsBean> pro;

        public List<GoodsBean> getPro() {
            return pro;
        }

        public static class GoodsBean {
            private String id;
            private String title;
            /**
             * Callers must parse this string before doing any arithmetic with it, and must handle
             * empty or non-numeric text.
             */
            private String order_price;
            private String order_volume;
            private String thumb;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getOrder_price() {
                return order_price;
            }

            public String getOrder_volume() {
                return order_volume;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
