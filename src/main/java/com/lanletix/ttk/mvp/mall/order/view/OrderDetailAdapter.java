/*
 * Renders an order's detail screen as a RecyclerView list of OrderEntity rows, each of which
 * reports through getItemType whether it is the header, a shop row, a goods row or the footer.
 * setData replaces the list. getItemViewType reads each entity's type, onCreateViewHolder inflates
 * the matching layout and holder class, and onBindViewHolder fills the row from the entity's
 * header, shop, goods or footer bean, blanking the fields when that bean is absent. Taps are
 * forwarded to an optional OnItemViewClickListener. The footer's amount breakdown opens and closes
 * with a height animation whose state lives in adapter fields and is shared by every footer that
 * gets bound.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.mall.OrderEntity;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.tools.StringTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Used to resolve string resources while binding.
     */
    private Context mContext;
    /**
     * Adapter-owned list that is null until the first setData; getItemCount treats null as zero
     * rows.
     */
    private List<OrderEntity> mData;
    /**
     * Row types. The value comes back from OrderEntity.getItemType and selects both the layout and
     * the holder class.
     */
    public final static int ITEM_TYPE_HEADER = 1;
    public final static int ITEM_TYPE_SHOP = 2;
    public final static int ITEM_TYPE_GOODS = 3;
    public final static int ITEM_TYPE_FOOTER = 4;
    /**
     * Most recent toggle animation, kept so that a tap during a running animation can be ignored.
     */
    private ValueAnimator mExpandedAnim;
    /**
     * Open height in pixels of the amount breakdown, converted from 140 dp in the constructor.
     */
    private int mExpandedHeight;
    /**
     * Zero, so a collapsing breakdown shrinks to no height before it is hidden.
     */
    private int mUnexpandedHeight;
    /**
     * Open state of the amount breakdown. It flips only when an animation ends or is cancelled,
     * and every footer bind reapplies it.
     */
    private boolean isExpanded;
    /**
     * May stay null; every click handler checks it before calling it.
     */
    private OnItemViewClickListener mOnItemViewClickListener;

    public OrderDetailAdapter(Context context) {
        this.mContext = context;
        mExpandedHeight = DimensionTool.dp2px(context, 140);
        mUnexpandedHeight = 0;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.mOnItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Clears the current rows and copies the given references into the adapter's own list, so null
     * or empty input leaves zero rows. Later changes to the caller's list are not seen until
     * setData is called again. The full refresh then redraws every row.
     */
    public void setData(List<OrderEntity> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (viewType == ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_header_order_detail, parent, false);
            holder = new HeaderHolder(parent.getContext(), view);
        } else if (viewType == ITEM_TYPE_SHOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_shop, parent, false);
            holder = new ShopHolder(parent.getContext(), view);
        } else if (viewType == ITEM_TYPE_GOODS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_goods, parent, false);
            holder = new GoodsHolder(parent.getContext(), view);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_order_detail, parent, false);
            holder = new FooterHolder(parent.getContext(), view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The entity may be null. Each branch below checks it and otherwise clears its views,
        // which also wipes text left over from a recycled row.
        final OrderEntity entity = mData.get(position);
        if (holder != null && holder instanceof HeaderHolder) {
            if (entity != null && entity.getHeaderData() != null) {
                final OrderEntity.HeaderBean headerData = entity.getHeaderData();
                holder.setText(R.id.status_text_view, headerData.getOrderStatus());
                holder.setText(R.id.name_text_view, headerData.getShippingName());
                holder.setText(R.id.phone_text_view, StringTools.phoneNumberFormat(headerData.getShippingPhone()));
                // The shipping address is inserted into the address_ format string.
                holder.setText(R.id.address_text_view, String.format(mContext.getString(R.string.address_), headerData.getShippingAddress()));
                // Tip text and logistics visibility depend on the order status, so they are
                // handled separately.
                bindOrderStatus(holder, headerData);
            } else {
                // With no header data, all texts are cleared and the logistics row and its divider
                // are hidden.
                holder.setText(R.id.status_text_view, "");
                holder.setText(R.id.tip_text_view, "");
                holder.setText(R.id.logistics_title_text_view, "");
                holder.setText(R.id.logistics_no_text_view, "");

                holder.setText(R.id.name_text_view, "");
                holder.setText(R.id.phone_text_view, "");
                holder.setText(R.id.address_text_view, "");
                holder.setVisible(R.id.logistics_info_container, false);
                holder.setVisible(R.id.divider_view, false);
            }
            // Attached on every bind, with or without header data. The callback always receives an
            // empty string as the order id.
            holder.setOnClickListener(R.id.logistics_info_container, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemViewClickListener != null) {
                        mOnItemViewClickListener.onLogisticsViewClick("");
                    }
                }
            });
        } else if (holder != null && holder instanceof ShopHolder) {
            if (entity != null && entity.getShop() != null) {
                final OrderEntity.ShopBean shop = entity.getShop();
                holder.setText(R.id.title_text_view, shop.getShopName());
                // The listener is replaced on each bind so that it captures this row's shop rather
                // than one from an earlier binding of the recycled view.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemViewClickListener != null) {
                            if (shop == null) {
                                return;
                            }
                            mOnItemViewClickListener.onShopClick(shop.getShopID());
                        }
                    }
                });
            } else {
                holder.setText(R.id.title_text_view, "");
            }
        } else if (holder != null && holder instanceof GoodsHolder) {
            // Fetched before the null check because both branches set its visibility.
            TextView returnButton = holder.getView(R.id.action_button);
            if (entity != null && entity.getGoods() != null) {
                final OrderEntity.GoodsBean goods = entity.getGoods();
                holder.setText(R.id.title_text_view, goods.getGoodsName());
                holder.setText(R.id.property_text_view, goods.getSpecName());
                // The price is shown as the formatted amount, a space, then the mall unit string.
                holder.setText(R.id.price_text_view, NumberUtil.formatRMB(goods.getPrice()) + " " + mContext.getString(R.string.mall_unit));
                holder.setText(R.id.num_text_view, "× " + goods.getNum());
                GlideLoadUtils.getInstance().glideLoad(holder.itemView.getContext(), goods.getThumb(), holder.getView(R.id.cover_image_view));

                // 退货状态：0申请退货，1审核中，2审核通过，3审核不通过，99申请退款
                if ("0".equals(goods.getReturnStatus())) {
                    // Writing the comparison as "0".equals(...) keeps a null status from throwing.
                    // A null or unlisted code, for example "5", falls through to the last branch,
                    // which hides the button and clears its label.
                    returnButton.setVisibility(View.VISIBLE);
                    returnButton.setText(R.string.application_for_return);
                } else if ("1".equals(goods.getReturnStatus())) {
                    returnButton.setVisibility(View.VISIBLE);
                    returnButton.setText(R.string.under_review);
                } else if ("2".equals(goods.getReturnStatus())) {
                    returnButton.setVisibility(View.VISIBLE);
                    returnButton.setText(R.string.passed);
                } else if ("3".equals(goods.getReturnStatus())) {
                    returnButton.setVisibility(View.VISIBLE);
                    returnButton.setText(R.string.rejected);
                } else if ("99".equals(goods.getReturnStatus())) {
                    returnButton.setVisibility(View.VISIBLE);
                    returnButton.setText(R.string.request_a_refund);
                } else {
                    returnButton.setVisibility(View.GONE);
                    returnButton.setText("");
                }
                // A tap on the row opens the goods by its id. The action button has its own
                // listener and receives the whole goods bean, so a tap on the button goes to
                // onReturnButtonClick instead of this handler.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemViewClickListener != null) {
                            mOnItemViewClickListener.onGoodsClick(goods.getGoodsID());
                        }
                    }
                });
                holder.setOnClickListener(R.id.action_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemViewClickListener != null) {
                            mOnItemViewClickListener.onReturnButtonClick(goods);
                        }
                    }
                });

            } else {
                holder.setText(R.id.title_text_view, "");
                holder.setText(R.id.property_text_view, "");
                holder.setText(R.id.price_text_view, "");
                holder.setText(R.id.num_text_view, "");
                returnButton.setVisibility(View.GONE);
                // With no goods, the texts are cleared, the button is hidden and the cover is
                // loaded from an empty path.
                GlideLoadUtils.getInstance().glideLoad(holder.itemView.getContext(), "", holder.getView(R.id.cover_image_view));
            }
        } else if (holder != null && holder instanceof FooterHolder) {
            if (entity != null && entity.getFooterData() != null) {
                final OrderEntity.FooterBean footerData = entity.getFooterData();

                // All three amounts use the same pattern: the formatted value, a space, then the
                // mall unit string.
                holder.setText(R.id.total_amount_text_view, NumberUtil.formatRMB(footerData.getOrderMoney()) + " " + mContext.getString(R.string.mall_unit));
                holder.setText(R.id.goods_amount_text_view, NumberUtil.formatRMB(footerData.getGoodsMoney()) + " " + mContext.getString(R.string.mall_unit));
                holder.setText(R.id.postage_text_view, NumberUtil.formatRMB(footerData.getFreightMoney()) + " " + mContext.getString(R.string.mall_unit));
                holder.setText(R.id.order_no_text_view, footerData.getOrderNo());
                holder.setText(R.id.time_text_view, footerData.getOrderTime());
                // 支付方式：1支付宝，2微信，3银联，4显示商城单位
                if ("1".equals(footerData.getPayType())) {
                    // Pay type codes are compared as strings, so a null or unlisted code leaves
                    // the field empty.
                    holder.setText(R.id.pay_type_text_view, "支付宝");
                } else if ("2".equals(footerData.getPayType())) {
                    holder.setText(R.id.pay_type_text_view, "微信");
                } else if ("3".equals(footerData.getPayType())) {
                    holder.setText(R.id.pay_type_text_view, "银联");
                } else if ("4".equals(footerData.getPayType())) {
                    holder.setText(R.id.pay_type_text_view, mContext.getString(R.string.mall_unit));
                } else {
                    holder.setText(R.id.pay_type_text_view, "");
                }
            } else {
                holder.setText(R.id.total_amount_text_view, "");
                holder.setText(R.id.goods_amount_text_view, "");
                holder.setText(R.id.postage_text_view, "");
                holder.setText(R.id.pay_type_text_view, "");
                holder.setText(R.id.order_no_text_view, "");
                holder.setText(R.id.time_text_view, "");
            }

            // Runs on every footer bind whether or not data exists, so a rebound footer shows the
            // breakdown, and the selected state of the total text, matching isExpanded.
            RelativeLayout totalAmountContainer = holder.getView(R.id.total_amount_container);
            final TextView totalTextView = holder.getView(R.id.total_amount_text_view);
            final LinearLayout amountContainer = holder.getView(R.id.amount_detail_container);
            totalTextView.setSelected(isExpanded);
            amountContainer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            // The tap passes the breakdown container and the total text so the animation can
            // resize the first and toggle the selected state of the second.
            totalAmountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExpandedAnim(amountContainer, totalTextView);
                }
            });
        }
    }

    /**
     * Sets the tip line and the logistics row from the status text, and each recognised status
     * returns from its own branch. The two branches whose tip is create_order_success_wait_pay or
     * pay_success_wait_post_goods always hide logistics. Every other case, including an
     * unrecognised status, shows logistics only when both the shipping type and the shipping
     * number are non-empty.
     */
    private void bindOrderStatus(ViewHolder holder, OrderEntity.HeaderBean headerData) {
        // The only caller checks for null first, but a null bean still clears the tip and hides
        // logistics here.
        if (headerData == null) {
            holder.setText(R.id.tip_text_view, "");
            holder.setVisible(R.id.logistics_info_container, false);
            holder.setVisible(R.id.divider_view, false);
            return;
        }
        String status = headerData.getOrderStatus();
        // TextUtils.equals accepts a null status. A null status matches no branch and reaches the
        // default handling at the end.
        if(TextUtils.equals("已失效", status)){
            holder.setText(R.id.tip_text_view, "");
            // Both shipping fields must be non-empty. For example, a type with an empty number
            // hides the row and the divider, and the old logistics texts stay as they were but are
            // not visible.
            if(!TextUtils.isEmpty(headerData.getShippingType())&&!TextUtils.isEmpty(headerData.getShippingNo())){
                holder.setVisible(R.id.logistics_info_container, true);
                holder.setVisible(R.id.divider_view, true);
                holder.setText(R.id.logistics_title_text_view, headerData.getShippingType());
                // The number line is the freight_bill_no_ string with the shipping number appended
                // directly after it.
                holder.setText(R.id.logistics_no_text_view, mContext.getString(R.string.freight_bill_no_)+headerData.getShippingNo());
            }else{
                holder.setVisible(R.id.logistics_info_container, false);
                holder.setVisible(R.id.divider_view, false);
            }
            return;
        }
        if(TextUtils.equals("待付款", status)){
            // Sets the tip resource, and logistics stay hidden whatever the shipping fields
            // contain.
            holder.setText(R.id.tip_text_view, mContext.getString(R.string.create_order_success_wait_pay));
            holder.setVisible(R.id.logistics_info_container, false);
            holder.setVisible(R.id.divider_view, false);
            return;
        }
        if(TextUtils.equals("退款中", status)){
            // Sets a tip resource, and logistics appear when both shipping fields are present.
            holder.setText(R.id.tip_text_view, mContext.getString(R.string.apply_success_wait_review));
            if(!TextUtils.isEmpty(headerData.getShippingType())&&!TextUtils.isEmpty(headerData.getShippingNo())){
                holder.setVisible(R.id.logistics_info_container, true);
                holder.setVisible(R.id.divider_view, true);
                holder.setText(R.id.logistics_title_text_view, headerData.getShippingType());
                holder.setText(R.id.logistics_no_text_view, mContext.getString(R.string.freight_bill_no_)+headerData.getShippingNo());
            }else{
                holder.setVisible(R.id.logistics_info_container, false);
                holder.setVisible(R.id.divider_view, false);
            }
            return;
        }
        if(TextUtils.equals("已退款", status)){
            holder.setText(R.id.tip_text_view, "");
            if(!TextUtils.isEmpty(headerData.getShippingType())&&!TextUtils.isEmpty(headerData.getShippingNo())){
                holder.setVisible(R.id.logistics_info_container, true);
                holder.setVisible(R.id.divider_view, true);
                holder.setText(R.id.logistics_title_text_view, headerData.getShippingType());
                holder.setText(R.id.logistics_no_text_view, mContext.getString(R.string.freight_bill_no_)+headerData.getShippingNo());
            }else{
                holder.setVisible(R.id.logistics_info_container, false);
                holder.setVisible(R.id.divider_view, false);
            }
            return;
        }
        if(TextUtils.equals("待发货", status)){
            // Sets the tip resource, and logistics stay hidden whatever the shipping fields
            // contain.
            holder.setText(R.id.tip_text_view, mContext.getString(R.string.pay_success_wait_post_goods));
            holder.setVisible(R.id.logistics_info_container, false);
            holder.setVisible(R.id.divider_view, false);
            return;
        }
        if(TextUtils.equals("已完成", status)){
            holder.setText(R.id.tip_text_view, "");
            if(!TextUtils.isEmpty(headerData.getShippingType())&&!TextUtils.isEmpty(headerData.getShippingNo())){
                holder.setVisible(R.id.logistics_info_container, true);
                holder.setVisible(R.id.divider_view, true);
                holder.setText(R.id.logistics_title_text_view, headerData.getShippingType());
                holder.setText(R.id.logistics_no_text_view, mContext.getString(R.string.freight_bill_no_)+headerData.getShippingNo());
            }else{
                holder.setVisible(R.id.logistics_info_container, false);
                holder.setVisible(R.id.divider_view, false);
            }
            return;
        }
        if(TextUtils.equals("待收货", status)){
            // Sets a tip resource, and logistics appear when both shipping fields are present.
            holder.setText(R.id.tip_text_view, mContext.getString(R.string.the_seller_has_shipped_please_wait_patiently_for_express_delivery));
            if(!TextUtils.isEmpty(headerData.getShippingType())&&!TextUtils.isEmpty(headerData.getShippingNo())){
                holder.setVisible(R.id.logistics_info_container, true);
                holder.setVisible(R.id.divider_view, true);
                holder.setText(R.id.logistics_title_text_view, headerData.getShippingType());
                holder.setText(R.id.logistics_no_text_view, mContext.getString(R.string.freight_bill_no_)+headerData.getShippingNo());
            }else{
                holder.setVisible(R.id.logistics_info_container, false);
                holder.setVisible(R.id.divider_view, false);
            }
            return;
        }
        if(TextUtils.equals("交易关闭", status)){
            holder.setText(R.id.tip_text_view, "");
            if(!TextUtils.isEmpty(headerData.getShippingType())&&!TextUtils.isEmpty(headerData.getShippingNo())){
                holder.setVisible(R.id.logistics_info_container, true);
                holder.setVisible(R.id.divider_view, true);
                holder.setText(R.id.logistics_title_text_view, headerData.getShippingType());
                holder.setText(R.id.logistics_no_text_view, mContext.getString(R.string.freight_bill_no_)+headerData.getShippingNo());
            }else{
                holder.setVisible(R.id.logistics_info_container, false);
                holder.setVisible(R.id.divider_view, false);
            }
            return;
        }
        // Fallback for any other status, handled the same way as the branches with an empty tip.
        holder.setText(R.id.tip_text_view, "");
        if(!TextUtils.isEmpty(headerData.getShippingType())&&!TextUtils.isEmpty(headerData.getShippingNo())){
            holder.setVisible(R.id.logistics_info_container, true);
            holder.setVisible(R.id.divider_view, true);
            holder.setText(R.id.logistics_title_text_view, headerData.getShippingType());
            holder.setText(R.id.logistics_no_text_view, mContext.getString(R.string.freight_bill_no_)+headerData.getShippingNo());
        }else{
            holder.setVisible(R.id.logistics_info_container, false);
            holder.setVisible(R.id.divider_view, false);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has run once.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the base adapter's type only for an empty list or a null entity. Otherwise
        // the entity decides the row type.
        if (mData != null && mData.size() > 0) {
            OrderEntity entity = mData.get(position);
            if (entity != null) {
                return entity.getItemType();
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * These holder subclasses add nothing beyond the base holder; their class alone marks the row
     * kind for the instanceof checks in onBindViewHolder.
     */
    class HeaderHolder extends ViewHolder {
        public HeaderHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    class ShopHolder extends ViewHolder {
        public ShopHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    class GoodsHolder extends ViewHolder {
        public GoodsHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    class FooterHolder extends ViewHolder {
        public FooterHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * Supplied through setOnItemViewClickListener. Each of the four callbacks is invoked from a
     * tap inside a bound row.
     */
    interface OnItemViewClickListener {
        // 物流
        void onLogisticsViewClick(String orderId);

        // 店铺
        void onShopClick(String shopID);

        // 商品
        void onGoodsClick(String goodsID);

        // 退货、退款
        void onReturnButtonClick(OrderEntity.GoodsBean goods);
    }

    /**
     * Animates the height of the breakdown container between 0 and mExpandedHeight over 500 ms, in
     * the direction opposite to isExpanded. For example, from the collapsed state a tap runs 0 to
     * mExpandedHeight. The container becomes visible at the start, and at the end isExpanded turns
     * true and the total text is selected. The next tap runs the height back down and ends with
     * the container gone.
     */
    private void showExpandedAnim(final View view, final View icon) {
        // Taps made while an animation is running are dropped, so isExpanded flips once per
        // finished or cancelled run.
        if (mExpandedAnim != null && mExpandedAnim.isRunning()) {
            return;
        }
        if (isExpanded) {
            // A new animator is built on every toggle and replaces the previous one.
            mExpandedAnim = ValueAnimator.ofInt(mExpandedHeight, mUnexpandedHeight);
        } else {
            mExpandedAnim = ValueAnimator.ofInt(mUnexpandedHeight, mExpandedHeight);
        }
        mExpandedAnim.setDuration(500);
        mExpandedAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The cast expects the container to sit in a LinearLayout. Setting the height and
                // reassigning the params requests a layout pass with the new height on every
                // frame.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = value;
                view.setLayoutParams(params);
            }
        });
        mExpandedAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Shown before the first frame so the growing height is visible. On collapse it
                // stays visible until the end.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The state flips only here and on cancel, after the height has stopped changing.
                isExpanded = !isExpanded;
                view.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                icon.setSelected(isExpanded);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel is handled like completion, so a cancelled run still toggles the state
                // and the icon.
                isExpanded = !isExpanded;
                view.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
                icon.setSelected(isExpanded);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Started on each accepted tap.
        mExpandedAnim.start();
    }
}
