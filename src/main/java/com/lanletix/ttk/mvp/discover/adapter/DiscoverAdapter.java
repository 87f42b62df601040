/*
 * Builds the discover feed. Position 0 is always a horizontal banner row. Every later position
 * shows the mData entry at position minus one, as either a category title or an article card
 * chosen by that entry's item type. The banner row hosts its own RecyclerView with a
 * BannerAdapter, which is given the banner list and click listener on each bind. setData and
 * setBannerData copy into lists owned by this adapter and redraw the whole feed, and taps go to
 * the two listeners set by the caller.
 */
package com.lanletix.ttk.mvp.discover.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.DiscoverBanner;
import com.lanletix.ttk.entity.DiscoverContent;
import com.lanletix.ttk.entity.DiscoverItemEntity;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view-type codes. onCreateViewHolder builds holders only for these three
     * values, so data entries are expected to report TITLE or ITEM from getItemType.
     */
    public static final int ITEM_TYPE_BANNER = 1;
    public static final int ITEM_TYPE_TITLE = 2;
    public static final int ITEM_TYPE_ITEM = 3;
    List<DiscoverItemEntity> mData;
    List<DiscoverBanner> mBannerData;
    OnDiscoverItemClickListener mItemClickListener;
    BannerAdapter.OnBannerItemClick mOnBannerItemClick;

    int mBannerImageWidth, mBannerImageHeight;

    public DiscoverAdapter(int width, int height) {
        this.mBannerImageWidth = width;
        this.mBannerImageHeight = height;
    }

    /**
     * Copies the given list into mData instead of keeping it, so later changes by the caller do
     * not reach the feed. Null or empty input leaves an empty list.
     */
    public void setData(List<DiscoverItemEntity> data) {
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

    /**
     * Follows the same clear-and-copy rule as setData. The copied list is handed to BannerAdapter
     * each time position 0 is bound.
     */
    public void setBannerData(List<DiscoverBanner> data) {
        if (mBannerData == null) {
            mBannerData = new ArrayList<>();
        } else {
            mBannerData.clear();
        }
        if (data != null && data.size() > 0) {
            mBannerData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnDiscoverItemClickListener(OnDiscoverItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnBannerItemClick(BannerAdapter.OnBannerItemClick listener) {
        this.mOnBannerItemClick = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder stays null for any view type other than the three codes.
        RecyclerView.ViewHolder holder = null;

        if (viewType == ITEM_TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_banner, parent, false);
            holder = new BannerHolder(view);
        } else if (viewType == ITEM_TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_title, parent, false);
            holder = new TitleHolder(view);
        } else if (viewType == ITEM_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_content, parent, false);
            holder = new ItemHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;

            // The holder's constructor installs a BannerAdapter, so normally this returns that
            // adapter and only its listener and data are refreshed.
            BannerAdapter adapter = (BannerAdapter) bannerHolder.recyclerView.getAdapter();

            if (adapter == null) {
                adapter = new BannerAdapter(mBannerImageWidth, mBannerImageHeight);

            }
            adapter.setOnBannerItemClick(mOnBannerItemClick);
            // BannerAdapter keeps this list by reference, so it shares mBannerData, which
            // setBannerData clears and refills in place.
            adapter.setData(mBannerData);
        } else if (holder != null && holder instanceof TitleHolder) {
            // Row positions are offset by one for the banner row. For example, position 3 reads
            // mData index 2.
            int dataIndex = position - 1;
            if (mData != null && dataIndex < mData.size() && mData.get(dataIndex) != null) {
                final TitleHolder titleHolder = (TitleHolder) holder;

                titleHolder.titleTextView.setText(mData.get(dataIndex).getTitle());

                // The tap handler reads mData at tap time using the bound position. Nothing
                // happens when the category ID is empty or no listener is set.
                titleHolder.allTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(mData.get(position - 1).getCatID()) && mItemClickListener != null) {
                            mItemClickListener.onAllButtonClick(mData.get(position - 1).getTitle(), mData.get(position - 1).getCatID());
                        }
                    }
                });
            } else {
                ((TitleHolder) holder).titleTextView.setText("");
            }

        } else if (holder != null && holder instanceof ItemHolder) {
            // The same one-row offset applies here. An entry counts only if both it and its
            // content are non-null; otherwise the card's texts are cleared and the loader gets an
            // empty path.
            int dataIndex = position - 1;
            if (mData != null && dataIndex < mData.size() && mData.get(dataIndex) != null && mData.get(dataIndex).getContent() != null) {
                final DiscoverContent content = mData.get(dataIndex).getContent();

                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.titleTextView.setText(content.getTitle());
                itemHolder.contentTextView.setText(content.getDescription());
                GlideLoadUtils.getInstance().glideLoad(holder.itemView.getContext(), content.getThumb(), itemHolder.coverImageView);

                // The content captured at bind time is what the listener receives, even if mData
                // changes before the tap.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (content != null && mItemClickListener != null) {
                            mItemClickListener.onItemContentClick(content);
                        }
                    }
                });
            } else {
                ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.titleTextView.setText("");
                itemHolder.contentTextView.setText("");
                GlideLoadUtils.getInstance().glideLoad(holder.itemView.getContext(), "", itemHolder.coverImageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the banner, which shows even when mData is null or empty.
        // Null data gives 1, and three entries give 4.
        return mData != null ? mData.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_BANNER;
        } else if (mData != null && mData.size() >= position) {
            DiscoverItemEntity entity = mData.get(position - 1);
            if (entity != null) {
                // 首页分类数据
                return entity.getItemType();
            }
        }
        // Null entries and out-of-range positions fall back to the default type, 0.
        return super.getItemViewType(position);
    }

    /**
     * banner列表
     */
    class BannerHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycler_view);

            // A horizontal layout with LinearSnapHelper makes the banner row settle with one card
            // snapped to the center after scrolling.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);

            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);

            // Each banner-row holder gets its own BannerAdapter, sized with this adapter's banner
            // dimensions.
            BannerAdapter adapter = new BannerAdapter(mBannerImageWidth, mBannerImageHeight);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 类目标题
     */
    class TitleHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        TextView allTextView;

        /**
         * Looks up the category title and the "all" button that opens the full category.
         */
        public TitleHolder(@NonNull View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.title_text_view);
            allTextView = itemView.findViewById(R.id.all_text_view);
        }
    }

    /**
     * 文章内容
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        SelectableRoundedImageView coverImageView;
        TextView titleTextView;
        TextView contentTextView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            coverImageView = itemView.findViewById(R.id.cover_image_view);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            contentTextView = itemView.findViewById(R.id.content_text_view);
        }
    }

    /**
     * Receives taps on an article card, and taps on a title row's "all" button with that
     * category's title and ID.
     */
    public interface OnDiscoverItemClickListener {
        void onItemContentClick(DiscoverContent content);

        void onAllButtonClick(String title, String catId);
    }

}
