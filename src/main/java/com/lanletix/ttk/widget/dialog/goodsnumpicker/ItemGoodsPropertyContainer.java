/*
 * Renders one property row as a title plus a flow of text chips, one per child value, and keeps at
 * most one chip per key checked. The chips are tagged with the ChildProperty model objects, so a
 * tap writes the checked flag straight into the data the adapter holds. After each change, the
 * listener is called with the row position, so the dialog can recompute the whole selection from
 * those flags.
 */
package com.lanletix.ttk.widget.dialog.goodsnumpicker;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.widget.FlowViewGroup;

import java.util.List;

public class ItemGoodsPropertyContainer extends LinearLayout implements View.OnClickListener {
    private TextView mTitleTextView;
    private FlowViewGroup mFlowViewGroup;
    private Property mProperty;
    /**
     * Eight dp converted to pixels once at setup; chips get 16dp of horizontal padding and 4dp of
     * vertical padding from it.
     */
    private int mDp2px8;
    private OnPropertyCheckedListener mOnPropertyCheckedListener;
    private int mPosition;
    private Property.ChildProperty mChildProperty;

    public ItemGoodsPropertyContainer(Context context) {
        this(context, null);
    }

    public ItemGoodsPropertyContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGoodsPropertyContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(R.layout.mall_view_item_goods_property_container, this, true);

        mTitleTextView = (TextView) findViewById(R.id.title_text_view);
        mFlowViewGroup = (FlowViewGroup) findViewById(R.id.flow_view_group);

        mDp2px8 = DimensionTool.dp2px(context, 8);
    }

    public void setOnPropertyCheckedListener(OnPropertyCheckedListener onPropertyCheckedListener) {
        mOnPropertyCheckedListener = onPropertyCheckedListener;
    }

    public void setData(Property property, int position) {
        mProperty = property;
        mPosition = position;
        bindProperty();
    }

    public int getPosition() {
        return mPosition;
    }

    private void bindProperty() {
        if (mProperty != null) {
            bindTitle(mProperty.getTitle());
            bindPropertyValue(mProperty.getChildPropertyList());
        } else {
            bindTitle("");
            bindPropertyValue(null);
        }
    }

    private void bindTitle(String title) {
        mTitleTextView.setText(title);
    }

    private void bindPropertyValue(List<Property.ChildProperty> childPropertyList) {
        TextView view;
        // Rows are reused by the RecyclerView, so earlier chips are removed before the new child
        // list is added.
        mFlowViewGroup.removeAllViews();
        if (childPropertyList != null && childPropertyList.size() > 0) {
            for (Property.ChildProperty childProperty : childPropertyList) {
                view = createCheckView(childProperty);
                if (view != null) {
                    mFlowViewGroup.addView(view);
                }
            }
        }
    }

    private TextView createCheckView(Property.ChildProperty property) {
        // Children with an empty title or key get no chip, so they can never be checked from this
        // row.
        if (property == null || TextUtils.isEmpty(property.getTitle()) || TextUtils.isEmpty(property.getKey())) {
            return null;
        }

        TextView view = new TextView(getContext());
        view.setText(property.getTitle());
        view.setTextColor(getResources().getColorStateList(R.color.color_goods_property_text));
        view.setTextSize(12f);
        view.setGravity(Gravity.CENTER);
        view.setBackground(getResources().getDrawable(R.drawable.mall_selector_goods_property_bg));
        view.setPadding(2 * mDp2px8, mDp2px8 / 2, 2 * mDp2px8, mDp2px8 / 2);
        // The tag links the chip to its model object; the click handling below reads it back to
        // toggle and compare keys.
        view.setTag(property);
        view.setOnClickListener(this);
        // The selected state drives the selector background and the color state list, so a chip
        // shows checked when its model flag is set.
        view.setSelected(property.isChecked());

        return view;
    }

    @Override
    public void onClick(View v) {
        if ((v instanceof TextView) && (v.getTag() != null) && (v.getTag() instanceof Property.ChildProperty)) {
            changeCheckedStatus(v);
        }
    }

    private void changeCheckedStatus(View v) {
        if ((v instanceof TextView) && (v.getTag() != null)
                && (v.getTag() instanceof Property.ChildProperty)) {
            int childCount = mFlowViewGroup.getChildCount();
            if (childCount > 0) {
                Property.ChildProperty property = (Property.ChildProperty) v.getTag();
                if (!TextUtils.isEmpty(property.getKey())) {
                    // Tapping toggles the chip, and the loop then copies that state to chips with
                    // the same key and clears all others; with A checked, tapping B checks B and
                    // clears A, and tapping B again leaves nothing checked.
                    property.setChecked(!property.isChecked());

                    for (int i = 0; i < childCount; i++) {
                        View child = mFlowViewGroup.getChildAt(i);
                        if ((child instanceof TextView) && (child.getTag() != null)
                                && (child.getTag() instanceof Property.ChildProperty)) {
                            Property.ChildProperty childProperty = (Property.ChildProperty) child.getTag();
                            if (property.getKey().equals(childProperty.getKey())) {
                                childProperty.setChecked(property.isChecked());
                            } else {
                                childProperty.setChecked(false);
                            }

                            child.setSelected(childProperty.isChecked());
                        }
                    }

                    // The listener is called on both check and uncheck, so the dialog also
                    // recomputes when a value is cleared.
                    if (mOnPropertyCheckedListener != null) {
                        mOnPropertyCheckedListener.onPropertyChecked(mPosition, mProperty, property);
                    }
                }
            }
        }
    }

    public interface OnPropertyCheckedListener {
        void onPropertyChecked(int position, Property property, Property.ChildProperty childProperty);
    }
}
