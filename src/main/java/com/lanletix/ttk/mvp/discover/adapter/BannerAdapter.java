/*
 * Binds the horizontal banner cards of the discover screen, sizing each image to the width and
 * height given at construction. setData replaces the list and redraws every card. Binding fills in
 * the title, description and thumbnail and forwards taps to the registered listener. The first
 * card gets a wider left inset and the last a wider right inset, so the row has 16dp outer margins
 * and 4dp + 4dp gaps between cards.
 */
package com.lanletix.ttk.mvp.discover.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.DiscoverBanner;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {

    List<DiscoverBanner> mData;
    int mBannerImageWidth, mBannerImageHeight;
    /**
     * These are the pixel sizes of 4dp and 16dp, computed from the first parent's context. Zero
     * means they have not been computed yet.
     */
    int dp2px4, dp2px16;
    OnBannerItemClick mOnBannerItemClick;

    public BannerAdapter(int width, int height) {
        this.mBannerImageWidth = width;
        this.mBannerImageHeight = height;
    }

    public void setOnBannerItemClick(OnBannerItemClick listener) {
        this.mOnBannerItemClick = listener;
    }

    public void setData(List<DiscoverBanner> data) {
        this.mData = data;
        // The caller's list is kept by reference rather than copied, so later changes to it show
        // up on the next bind.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_banner_content, parent, false);

        if (dp2px4 == 0) {
            dp2px4 = DimensionTool.dp2px(parent.getContext(), 4);
        }
        if (dp2px16 == 0) {
            dp2px16 = DimensionTool.dp2px(parent.getContext(), 16);
        }
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        // Example with 3 banners: position 0 pads 16 left and 4 right, position 1 pads 4 and 4,
        // and position 2 pads 4 and 16. With a single banner, position 0 takes the first branch
        // and gets 16 left, 4 right.
        if (position == 0) {
            holder.itemView.setPadding(dp2px16, 0, dp2px4, 0);
        } else if (position == mData.size() - 1) {
            holder.itemView.setPadding(dp2px4, 0, dp2px16, 0);
        } else {
            holder.itemView.setPadding(dp2px4, 0, dp2px4, 0);
        }

        // This guards against a null list, an out-of-range position and a null entry. In those
        // cases the fallback clears both texts and calls the loader with an empty path instead of
        // a thumbnail.
        if (mData != null && mData.size() > position && mData.get(position) != null) {
            final DiscoverBanner banner = mData.get(position);

            holder.contentTextView.setText(banner.getDescription());
            holder.titleTextView.setText(banner.getTitle());

            GlideLoadUtils.getInstance().glideLoad(holder.itemView.getContext(), banner.getThumb(), holder.coverImageView);
            // The listener field is read at tap time, so a listener set after binding is still
            // used.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnBannerItemClick != null && banner != null) {
                        mOnBannerItemClick.onBannerItemClick(banner);
                    }
                }
            });
        } else {
            holder.contentTextView.setText("");
            holder.titleTextView.setText("");

            GlideLoadUtils.getInstance().glideLoad(holder.itemView.getContext(), "", holder.coverImageView);
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives zero cards.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class BannerHolder extends RecyclerView.ViewHolder {

        SelectableRoundedImageView coverImageView;
        TextView titleTextView;
        TextView contentTextView;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);

            coverImageView = itemView.findViewById(R.id.banner_image_view);
            titleTextView = itemView.findViewById(R.id.title_text_view);
            contentTextView = itemView.findViewById(R.id.content_text_view);

            // The cast requires the image's parent to be a LinearLayout. Every new holder
            // overrides the image width and height with the adapter's sizes.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) coverImageView.getLayoutParams();
            layoutParams.width = mBannerImageWidth;
            layoutParams.height = mBannerImageHeight;
            coverImageView.setLayoutParams(layoutParams);
        }
    }

    public interface OnBannerItemClick {
        void onBannerItemClick(DiscoverBanner data);
    }

}
