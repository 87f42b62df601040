/*
 * Shows the goods of one order in a RecyclerView, using a detailed single-item layout when the
 * list holds exactly one entry and a horizontal row of cover images otherwise. bindGoods swaps in
 * the list and refreshes. getItemViewType picks the layout from the list size, onCreateViewHolder
 * inflates the matching holder and onBindViewHolder fills it. Cover size and margins are computed
 * once in the constructor from the screen width. Taps are forwarded to an optional
 * OnGoodsClickListener.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.mall.Order;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.NumberUtil;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * View type used when the list has exactly one entry or no list is bound.
     */
    private static final int ITEM_TYPE_SINGLE = 1;
    private static final int ITEM_TYPE_MULTIPLE = 2;

    private Context mContext;
    private List<Order.OrderGoodsBean> mList;
    private int mDp2px10;
    private int mDp2px16;
    /**
     * Side length in pixels of the square cover, shared by both layouts.
     */
    private int mCoverSize;
    private OnGoodsClickListener mOnGoodsClickListener;

    public OrderGoodsAdapter(Context context) {
        mContext = context;
        mDp2px10 = DimensionTool.dp2px(context, 10);
        mDp2px16 = DimensionTool.dp2px(context, 16);
        // Screen width minus five 10dp gaps and one 16dp gap, divided by 3.4 so about three and a
        // half covers fit across. For example, at 1080px wide with 10dp = 30px and 16dp = 48px:
        // (1080 - 150 - 48) / 3.4 = 259.4, truncated to 259px.
        mCoverSize = (int) (((DimensionTool.getScreenWidth(context) - 5 * mDp2px10 - mDp2px16)) / 3.4);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener goodsClickListener) {
        this.mOnGoodsClickListener = goodsClickListener;
    }

    /**
     * The list is kept by reference. Passing null shows nothing, because getItemCount then returns
     * 0.
     */
    public void bindGoods(List<Order.OrderGoodsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder stays null for any other view type, but getItemViewType only returns the two
        // handled types.
        ViewHolder holder = null;
        if (viewType == ITEM_TYPE_SINGLE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_single, parent, false);
            holder = new SingleGoodsViewHolder(parent.getContext(), view);
        } else if (viewType == ITEM_TYPE_MULTIPLE) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_multiple, parent, false);
            holder = new MultipleGoodsViewHolder(parent.getContext(), view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Order.OrderGoodsBean goods = mList.get(position);
        // The cast requires the single layout's cover to sit inside a ConstraintLayout.
        if (holder != null && holder instanceof SingleGoodsViewHolder) {
            ImageView imageCover = holder.getView(R.id.cover_image_view);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageCover.getLayoutParams();
            layoutParams.height = mCoverSize;
            layoutParams.width = mCoverSize;
            imageCover.setLayoutParams(layoutParams);

            if (goods != null) {
                GlideLoadUtils.getInstance().glideLoad(mContext, goods.getThumb(), holder.getView(R.id.cover_image_view));
                holder.setText(R.id.title_text_view, goods.getTitle());
                holder.setText(R.id.price_text_view, NumberUtil.formatRMB(goods.getOrder_price()) + " " + mContext.getString(R.string.mall_unit));
                holder.setText(R.id.num_text_view, "×" + goods.getQuantity());
                // The property line is always blank, even for real goods.
                holder.setText(R.id.property_text_view, "");

                // mOnGoodsClickListener is read at click time, so a listener set after binding
                // still receives taps.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnGoodsClickListener != null) {
                            mOnGoodsClickListener.onGoodsClick(goods);
                        }
                    }
                });
            } else {
                // A null entry clears every field so that a recycled holder does not keep the
                // previous goods' data.
                GlideLoadUtils.getInstance().glideLoad(mContext, "", imageCover);
                holder.setText(R.id.title_text_view, "");
                holder.setText(R.id.price_text_view, "");
                holder.setText(R.id.num_text_view, "");
                holder.setText(R.id.property_text_view, "");
            }
        } else if (holder != null && holder instanceof MultipleGoodsViewHolder) {
            ImageView imageCover = holder.getView(R.id.cover_image_view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageCover.getLayoutParams();
            // The first cover gets a 16dp left margin, middle covers get 10dp gaps, and the last
            // gets 10dp left and 16dp right, giving 16dp at both ends of the row. Both margins are
            // set in every branch because holders are reused at other positions.
            if (position == 0) {
                layoutParams.leftMargin = mDp2px16;
                layoutParams.rightMargin = 0;
            } else {
                if (position != mList.size() - 1) {
                    layoutParams.leftMargin = mDp2px10;
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.leftMargin = mDp2px10;
                    layoutParams.rightMargin = mDp2px16;
                }
            }
            layoutParams.height = mCoverSize;
            layoutParams.width = mCoverSize;
            imageCover.setLayoutParams(layoutParams);

            if (goods != null) {
                GlideLoadUtils.getInstance().glideLoad(mContext, goods.getThumb(), imageCover);
            } else {
                GlideLoadUtils.getInstance().glideLoad(mContext, "", imageCover);
            }
            // Only the cover is clickable in this layout, and taps on a null entry are ignored.
            imageCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goods != null) {
                        if (mOnGoodsClickListener != null) {
                            mOnGoodsClickListener.onGoodsClick(goods);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the size of the whole list, not on the position, so every row uses
        // the same layout. A size of 1 gives single, while 0 or 2 and more give multiple.
        if (mList != null) {
            if (mList.size() == 1) {
                return ITEM_TYPE_SINGLE;
            } else {
                return ITEM_TYPE_MULTIPLE;
            }
        } else {
            return ITEM_TYPE_SINGLE;
        }
    }

    /**
     * These subclasses add nothing. They only let onBindViewHolder tell the layouts apart with
     * instanceof.
     */
    class SingleGoodsViewHolder extends ViewHolder {
        public SingleGoodsViewHolder(Context context, @NonNull View rootView) {
            super(context, rootView);
        }
    }

    class MultipleGoodsViewHolder extends ViewHolder {
        public MultipleGoodsViewHolder(Context context, @NonNull View rootView) {
            super(context, rootView);
        }
    }

    /**
     * Receives the goods entry behind the tapped item or cover.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(Order.OrderGoodsBean orderGoodsBean);
    }
}
