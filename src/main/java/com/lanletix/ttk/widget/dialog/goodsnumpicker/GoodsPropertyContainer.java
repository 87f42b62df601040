/*
 * A LinearLayout whose three constructors all lead to the last one, which sets vertical
 * orientation, so it is vertical whether it is inflated from XML or built in code.
 */
package com.lanletix.ttk.widget.dialog.goodsnumpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商品属性显示容器
 */

public class GoodsPropertyContainer extends LinearLayout {

    public GoodsPropertyContainer(Context context) {
        this(context, null);
    }

    public GoodsPropertyContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsPropertyContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        setOrientation(VERTICAL);
    }
}
