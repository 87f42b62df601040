/*
 * Plain data for one spec row of the goods picker: a group key and title plus a list of values,
 * each with its own key, title and checked flag.
 */
package com.lanletix.ttk.widget.dialog.goodsnumpicker;

import java.util.List;

/**
 * 商品规格（一行）：key 规格组，title 规格名称，childPropertyList 规格值
 */
public class Property {
    private String key;
    private String title;
    /**
     * Not defaulted: getChildPropertyList returns null until a list is set.
     */
    private List<ChildProperty> childPropertyList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChildProperty> getChildPropertyList() {
        return childPropertyList;
    }

    public void setChildPropertyList(List<ChildProperty> childPropertyList) {
        this.childPropertyList = childPropertyList;
    }

    /**
     * 规格值：key 规格值 key，title 显示名称，checked 是否选中
     */
    public static class ChildProperty {
        private String title;
        private String key;
        /**
         * Starts false; each value's flag is set on its own, independent of the other values in
         * the row.
         */
        private boolean checked;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
