/*
 * Shows a bottom-docked dialog where the user picks one value per property row and a quantity for
 * a goods item, then reports the choice together with the action the dialog was opened for.
 * setGoods stores the goods bean, and bindGoods fills the image, price, stock and property rows.
 * Row taps come back through onPropertyChecked, which gathers every checked value, matches the
 * joined key against the goods' group_val entries and resets the stock, price and chosen-spec
 * text. The working quantity lives in the number TextView, clamped to mStockNum; on submit it is
 * copied into mCheckedNum, validated and passed to OnNumCheckedListener before the dialog closes.
 */
package com.lanletix.ttk.widget.dialog.goodsnumpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.mall.GoodsDetailBean;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品规格和数量弹窗
 *
 */

public class GoodsNumPicker extends Dialog implements View.OnClickListener, ItemGoodsPropertyContainer.OnPropertyCheckedListener {

    /**
     * 查看属性
     */
    public static final int ACTION_CHECK_PROPERTY = 1;

    /**
     * 购买
     */
    public static final int ACTION_BUY = 2;

    /**
     * 加入购物车
     */
    public static final int ACTION_PUT_INTO_SHOPPING_CART = 3;

    private ImageView mCancelImageView;
    private ImageView mCoverImageView;
    private TextView mPriceTextView;
    private ImageView mLessButton;
    private ImageView mAddButton;
    private TextView mNumTextView;
    private TextView mSubmitButton;
    private RecyclerView mRecyclerView;
    private TextView mPropertyTextView;

    private GoodsDetailBean mGoods;

    private OnNumCheckedListener mOnNumCheckedListener;
    private PropertyAdapter mPropertyAdapter;
    /**
     * Upper bound for the quantity: the goods-level order quantity, or the matched combination's
     * quantity once a full spec is chosen; a value of 0 or 1 disables both the add and less
     * buttons.
     */
    private int mStockNum;
    /**
     * Quantity last confirmed by submit, starting at 1; show(int) redisplays it, so reopening the
     * dialog restores the last submitted amount, clamped to the current stock.
     */
    private int mCheckedNum = 1;
    private String mCheckedPropertyName;
    /**
     * Key of the matched group_val entry; when the goods has group_val entries, submit requires
     * both this and mCheckedPropertyName to be non-empty.
     */
    private String mCheckedPropertyValue;
    private final Context mContext;
    /**
     * Set on each show(int) and passed unchanged to the listener on submit.
     */
    private int mAction;

    public GoodsNumPicker(@NonNull Context context) {
        super(context, R.style.DialogNoFrame);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_dialog_goods_num_picker);
        // The window attributes are changed after setContentView, so the dialog sits at the bottom
        // and spans the full width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        initView();
        bindGoods();
    }

    public void show(int action) {
        // super.show() must come first because the first show runs onCreate, which creates the
        // views that changeDisplayCheckedNum writes to.
        super.show();
        mAction = action;
        changeDisplayCheckedNum(mCheckedNum);
    }

    private void initView() {
        mCancelImageView = (ImageView) findViewById(R.id.cancel_image_view);
        mCoverImageView = (ImageView) findViewById(R.id.cover_image_view);
        mPriceTextView = (TextView) findViewById(R.id.price_text_view);
        mLessButton = (ImageView) findViewById(R.id.less_image_view);
        mAddButton = (ImageView) findViewById(R.id.add_image_view);
        mNumTextView = (TextView) findViewById(R.id.num_text_view);
        mSubmitButton = (TextView) findViewById(R.id.submit_button);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mPropertyTextView = (TextView) findViewById(R.id.property_text_view);

        mCancelImageView.setOnClickListener(this);
        mLessButton.setOnClickListener(this);
        mAddButton.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);

        mPropertyAdapter = new PropertyAdapter();
        mPropertyAdapter.setOnPropertyCheckedListener(this);
        mRecyclerView.setAdapter(mPropertyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setOnNumCheckedListener(OnNumCheckedListener onNumCheckedListener) {
        mOnNumCheckedListener = onNumCheckedListener;
    }

    public void setGoods(GoodsDetailBean goods) {
        // Before the first show the views do not exist yet (mCoverImageView is still null), so
        // binding waits for onCreate; after that, a new bean is bound at once.
        mGoods = goods;
        if (mCoverImageView != null) {
            bindGoods();
        }
    }

    private void bindGoods() {
        // A new goods bean drops the spec chosen for the previous one.
        mCheckedPropertyName = "";
        mCheckedPropertyValue = "";
        mPropertyTextView.setText("");
        if (mGoods != null) {
            GlideLoadUtils.getInstance().glideLoad(getContext(), mGoods.getThumb().get(0), mCoverImageView);
            // The price string is formatted by NumberUtil.formatRMB, parsed back to a double and
            // formatted again for display.
            double p = Double.parseDouble(NumberUtil.formatRMB(mGoods.getOrder_price()));
            mPriceTextView.setText(NumberUtil.formatRMB(p));
            // Stock starts from the goods-level order quantity; bindInfoByProperty replaces it
            // when a combination matches.
            mStockNum = Integer.parseInt(mGoods.getOrder_quantity());
            setList(mGoods.getProperty());
        } else {
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", mCoverImageView);
            mPriceTextView.setText("");
            mStockNum = 0;
        }
    }

    private void setList(List<GoodsDetailBean.PropertyBean> properties) {
        List<Property> list = buildPropertyData(properties);
        mPropertyAdapter.setData(list);
    }

    /**
     * 按库存限制显示选中的数量，并更新加减按钮的可用状态
     */
    private void changeDisplayCheckedNum(int checkedNum) {
        // With stock 5, a request of 7 shows 5, a request of 0 or less shows 1 and a request of 3
        // shows 3; with stock 0 the counter reads 0.
        if (mStockNum > 0) {
            if (mStockNum <= checkedNum) {
                mNumTextView.setText(String.valueOf(mStockNum));
            } else {
                mNumTextView.setText(String.valueOf(checkedNum > 0 ? checkedNum : 1));
            }
        } else {
            mNumTextView.setText("0");
        }

        // Both checks read the counter text, so they must run after the text has been set above.
        mAddButton.setEnabled(isAddEnable());
        mLessButton.setEnabled(isLessEnable());
    }

    private boolean isLessEnable() {
        if (mStockNum <= 1) {
            return false;
        }

        int displayStockNum = 0;
        String num = mNumTextView.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            displayStockNum = Integer.parseInt(num);
        }

        // Less stays enabled only while the shown number is above 1, and add only while it is
        // below stock; with stock 5, less is disabled at 1 and add is disabled at 5.
        if (displayStockNum > 1) {
            return true;
        }
        return false;
    }

    private boolean isAddEnable() {
        if (mStockNum <= 1) {
            return false;
        }

        int displayStockNum = 0;
        String num = mNumTextView.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            displayStockNum = Integer.parseInt(num);
        }

        if (displayStockNum < mStockNum) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_image_view) {
            dismiss();
        } else if (v.getId() == R.id.submit_button) {
            // The counter text is copied before validation, so even a rejected submit keeps that
            // quantity for the next show.
            setCheckedNum();

            // A spec choice is required only when the goods has group_val entries; without them,
            // name and value stay empty and submit goes on.
            if ((mGoods != null) && (mGoods.getGroup_val() != null)
                    && (mGoods.getGroup_val().size() > 0)) {
                if (TextUtils.isEmpty(mCheckedPropertyName) || TextUtils.isEmpty(mCheckedPropertyValue)) {
                    Toast.makeText(mContext, "请选择商品规格", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (mStockNum <= 0) {
                Toast.makeText(mContext, "库存不足", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mCheckedNum <= 0) {
                Toast.makeText(mContext, "请选择选商品数量", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mOnNumCheckedListener != null) {
                mOnNumCheckedListener.onNumChecked(mAction, mCheckedNum, mCheckedPropertyName, mCheckedPropertyValue);
            }
            dismiss();
        } else if (v.getId() == R.id.less_image_view) {
            lessDisplayCheckedNum();
        } else if (v.getId() == R.id.add_image_view) {
            addDisplayCheckedNum();
        }
    }

    private void setCheckedNum() {
        mCheckedNum = getDisplayCheckedNum();
    }

    private void addDisplayCheckedNum() {
        // Steps from the shown number and lets changeDisplayCheckedNum clamp the result; with
        // stock 5, 5 + 1 stays 5, and 1 - 1 becomes 1 again.
        changeDisplayCheckedNum(getDisplayCheckedNum() + 1);
    }

    private void lessDisplayCheckedNum() {
        changeDisplayCheckedNum(getDisplayCheckedNum() - 1);
    }

    private int getDisplayCheckedNum() {
        String num = mNumTextView.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            return Integer.parseInt(num);
        }

        return 0;
    }

    /**
     * Turns the server property list into row models: each group becomes a row key and each name
     * its title, and each data entry's spec and name become a child key and title. Null beans are
     * skipped, and a bean without data still gives a row with an empty child list.
     */
    public List<Property> buildPropertyData(List<GoodsDetailBean.PropertyBean> properties) {
        List<Property> list = new ArrayList<>();
        if ((properties != null) && (properties.size() > 0)) {
            for (GoodsDetailBean.PropertyBean propertyBean : properties) {
                if (propertyBean != null) {
                    Property p = new Property();
                    p.setKey(propertyBean.getGroup());
                    p.setTitle(propertyBean.getName());

                    List<Property.ChildProperty> childPropertyList = new ArrayList<>();
                    if ((propertyBean.getData() != null) && (propertyBean.getData().size() > 0)) {
                        for (GoodsDetailBean.PropertyBean.DataBean dataBean : propertyBean.getData()) {
                            if (dataBean != null) {
                                Property.ChildProperty childProperty = new Property.ChildProperty();
                                childProperty.setTitle(dataBean.getName());
                                childProperty.setKey(dataBean.getSpec());

                                childPropertyList.add(childProperty);
                            }
                        }
                    }

                    p.setChildPropertyList(childPropertyList);

                    list.add(p);
                }
            }
        }
        return list;
    }

    @Override
    public void onPropertyChecked(int position, Property property, Property.ChildProperty childProperty) {
        List<Property.ChildProperty> list = new ArrayList<>();
        if ((mPropertyAdapter != null) && (mPropertyAdapter.getData() != null)
                && (mPropertyAdapter.getData().size() > 0)) {
            List<Property> data = mPropertyAdapter.getData();
            // Checked children are collected row by row in adapter order, and that order sets the
            // order of the parts in the combination key.
            for (int i = 0; i < data.size(); i++) {
                Property p = data.get(i);
                if ((p != null) && (p.getChildPropertyList() != null)
                        && (p.getChildPropertyList().size() > 0)) {
                    for (Property.ChildProperty child : p.getChildPropertyList()) {
                        if ((child != null) && child.isChecked()) {
                            list.add(child);
                        }
                    }
                }
            }
        }

        bindInfoByProperty(list);
    }

    /**
     * 当选中属性图成改变后，则重新更新库存量和单价的UI
     */
    private void bindInfoByProperty(List<Property.ChildProperty> childPropertyList) {
        mCheckedPropertyName = "";
        mCheckedPropertyValue = "";

        if ((childPropertyList != null) && (mGoods != null) && (mGoods.getGroup_val() != null)
                && (mGoods.getGroup_val().size() > 0)) {
            StringBuilder keyBuilder = new StringBuilder();
            StringBuilder titleBuilder = new StringBuilder();

            // Keys are joined with "_" and titles with ","; for example, checked keys 3 and 7 give
            // the key "3_7".
            for (int i = 0; i < childPropertyList.size(); i++) {
                Property.ChildProperty childProperty = childPropertyList.get(i);
                keyBuilder.append(childProperty.getKey());
                titleBuilder.append(childProperty.getTitle());

                if (i < childPropertyList.size() - 1) {
                    keyBuilder.append("_");
                    titleBuilder.append(",");
                }
            }

            String key = keyBuilder.toString();
            String title = titleBuilder.toString();

            // An empty selection gives an empty key, which the lookup rejects, so the unmatched
            // branch below restores the goods-level values.
            GoodsDetailBean.GroupValBean groupValBean = getGroupValBeanByProperty(key);
            if (groupValBean != null) {
                mCheckedPropertyValue = groupValBean.getKey();
                mCheckedPropertyName = title;
                mStockNum = groupValBean.getQuantity();
                double p = Double.parseDouble(NumberUtil.formatRMB(groupValBean.getPrice()));
                mPriceTextView.setText(NumberUtil.formatRMB(p));
                // The shown number is capped at the new stock: 4 shown with stock 2 becomes 2, and
                // stock 0 shows 0.
                changeDisplayCheckedNum(getDisplayCheckedNum() > mStockNum ? mStockNum : getDisplayCheckedNum());
            } else {
                // Without a match, the goods-level stock and price come back and the name stays
                // empty, which blocks submit.
                mStockNum = (mGoods != null) ? mGoods.getOrderQuantity() : 0;
                double p = Double.parseDouble(NumberUtil.formatRMB(mGoods.getOrder_price()));
                mPriceTextView.setText((mGoods == null) ? NumberUtil.formatRMB(0d) : NumberUtil.formatRMB(p));
                changeDisplayCheckedNum(getDisplayCheckedNum() > mStockNum ? mStockNum : getDisplayCheckedNum());

            }
        } else {
            // Goods without group_val entries, or no goods at all, use the goods-level stock and
            // price, or 0.
            mStockNum = (mGoods != null) ? mGoods.getOrderQuantity() : 0;
            mPriceTextView.setText((mGoods == null) ? NumberUtil.formatRMB(0d)
                    : NumberUtil.formatRMB(Double.parseDouble(NumberUtil.formatRMB(mGoods.getOrder_price()))));
            changeDisplayCheckedNum(getDisplayCheckedNum() > mStockNum ? mStockNum : getDisplayCheckedNum());
        }

        if (TextUtils.isEmpty(mCheckedPropertyName)) {
            mPropertyTextView.setText("");
        } else {
            mPropertyTextView.setText("已选：" + mCheckedPropertyName);
        }
    }

    /**
     * Returns the first non-null group_val entry whose key equals the joined key exactly; an empty
     * key, no goods or no entries give null.
     */
    private GoodsDetailBean.GroupValBean getGroupValBeanByProperty(String key) {
        if (!TextUtils.isEmpty(key) && (mGoods != null) && (mGoods.getGroup_val() != null)
                && (mGoods.getGroup_val().size() > 0)) {
            for (GoodsDetailBean.GroupValBean groupValBean : mGoods.getGroup_val()) {
                if ((groupValBean != null) && key.equals(groupValBean.getKey())) {
                    return groupValBean;
                }
            }
        }
        return null;
    }

    public interface OnNumCheckedListener {
        /**
         * 回调选择好的数量和属性
         *
         * @param action       执行的动作
         * @param num          用户选择的数量
         * @param propertyName 属性组合title的值
         * @param key          属性组合的key值
         */
        void onNumChecked(int action, int num, String propertyName, String key);
    }
}
