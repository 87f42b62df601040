/*
 * A FrameLayout showing one goods row of the order confirmation screen. The constructor inflates
 * view_order_goods into this view and keeps its cover, title, property, price, quantity and unit
 * views. bindGoods then fills them from a ConfirmOrderEntity.Goods, and setUnit changes the unit
 * label at any time after construction.
 */
package com.lanletix.ttk.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.mall.ConfirmOrderEntity;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.NumberUtil;

/**
 * 确认提交页面商品View
 */

public class OrderGoodsView extends FrameLayout {

    public OrderGoodsView(Context context) {
        // Delegates so that both constructors share the inflation in initialization.
        this(context, null);
    }

    public OrderGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialization();
    }

    private String mUnit;
    private ImageView mCoverImageView;
    private TextView mTitleTextView;
    private TextView mPropertyTextView;
    private TextView mPriceTextView;
    private TextView mNumTextView;
    private TextView mUnitTextView;

    private void initialization() {
        // Because attachToRoot is true, the returned root is this view itself, and the layout's
        // views become its children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_order_goods, this, true);
        mCoverImageView = root.findViewById(R.id.cover_image_view);
        mTitleTextView = root.findViewById(R.id.title_text_view);
        mPropertyTextView = root.findViewById(R.id.property_text_view);
        mPriceTextView = root.findViewById(R.id.price_text_view);
        mNumTextView = root.findViewById(R.id.num_text_view);
        mUnitTextView = root.findViewById(R.id.price_unit_text_view);
        if (!TextUtils.isEmpty(mUnit)) {
            mUnitTextView.setText(mUnit);
        }
    }

    /**
     * 绘制商品
     *
     * @param data ConfirmOrderEntity.Goods
     */
    public void bindGoods(ConfirmOrderEntity.Goods data) {
        // A null item clears every text field and gives the cover an empty path, so no text from
        // previously bound goods remains.
        if (data != null) {
            GlideLoadUtils.getInstance().glideLoad(getContext(), data.getThumb(), mCoverImageView);
            mTitleTextView.setText(data.getGoodsTitle());
            mPropertyTextView.setText(data.getSpecificationName());
            mPriceTextView.setText(NumberUtil.formatRMB(data.getPrice()));
            // Quantity gets a multiplication sign, e.g. 3 becomes ×3.
            mNumTextView.setText("×" + data.getNum());
        } else {
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", mCoverImageView);
            mTitleTextView.setText("");
            mPropertyTextView.setText("");
            mPriceTextView.setText("");
            mNumTextView.setText("");
        }
    }

    /**
     * 设置商品单位
     *
     * @param unit 单位
     */
    public void setUnit(String unit) {
        this.mUnit = unit;
        // The unit view is looked up in the constructor, so after construction the label updates
        // immediately.
        if (mUnitTextView != null) {
            mUnitTextView.setText(this.mUnit);
        }
    }
}
