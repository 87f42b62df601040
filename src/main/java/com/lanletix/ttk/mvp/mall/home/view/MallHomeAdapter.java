/*
 * Shows goods in a two-column RecyclerView grid, each row with a title, price, sales count and a
 * square cover. The owner passes a list through setData, which replaces the held items and redraws
 * every row. Tapping a row opens the goods detail screen only when the stored authentication
 * status is exactly "3"; otherwise a toast is shown. Cover size is fixed per holder from the
 * screen width read in the constructor.
 */
package com.lanletix.ttk.mvp.mall.home.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.mall.MallHomeEntity;
import com.lanletix.ttk.mvp.mall.goods.view.GoodsDetailActivity;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.MMKVTools;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

/** @describe index fragment => recycler adapter */
public class MallHomeAdapter extends RecyclerView.Adapter<MallHomeAdapter.GoodsHolder> {

  private static final String TAG = "HomeAdapter";

  private Context mContext;

  /**
   * setData copies the caller's items into this list, so the adapter never holds the caller's list
   * itself.
   */
  private List<MallHomeEntity.TAbEntityBean.GoodsBean> mDataEntityList;

  /**
   * Screen width and 10dp in pixels, read once in the constructor and used by GoodsHolder to size
   * covers.
   */
  private int mScreenWidth, mDp2px10;

  public MallHomeAdapter(Context context) {
    this.mContext = context;

    mDataEntityList = new ArrayList<MallHomeEntity.TAbEntityBean.GoodsBean>();

    mScreenWidth = DimensionTool.getScreenWidth(mContext);
    mDp2px10 = DimensionTool.dp2px(mContext, 10);
  }

  /**
   * Replaces rather than appends: the list is cleared first, so null or empty data leaves the grid
   * empty.
   */
  public void setData(List<MallHomeEntity.TAbEntityBean.GoodsBean> data) {
    if (mDataEntityList == null) {
      mDataEntityList = new ArrayList<MallHomeEntity.TAbEntityBean.GoodsBean>();
    }
    mDataEntityList.clear();

    if (data != null && data.size() > 0) {
      mDataEntityList.addAll(data);
    }

    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.mall_item_home_goods, parent, false);
    return new GoodsHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
    final MallHomeEntity.TAbEntityBean.GoodsBean goods = mDataEntityList.get(position);

    if (goods != null) {
      holder.titleTextView.setText(goods.getTitle());
      holder.priceTextView.setText(goods.getOrder_price());
      holder.salesVolumeTextView.setText(String.format(mContext.getString(R.string._pieces_sold), goods.getOrder_volume()));

      GlideLoadUtils.getInstance().glideLoad(mContext, goods.getThumb(), holder.coverImageView);

      // goods is final, so the listener captures this row's item; each bind installs a fresh
      // listener, so a recycled holder opens the item it now shows.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (goods == null) {
            return;
          }

          // The status is read at tap time, so a change takes effect without rebinding.
          String status = MMKVTools.getAuthenticationStatus();
          if (!TextUtils.isEmpty(status) && "3".equals(status)) {
            GoodsDetailActivity.openProductDetail(mContext, goods.getId());
          } else {
            Toast.makeText(mContext, R.string.has_not_real_name, Toast.LENGTH_SHORT).show();
          }
        }
      });
    } else {
      // A null item blanks every field and loads an empty path, so a recycled holder keeps nothing
      // from its previous item.
      holder.titleTextView.setText("");
      holder.priceTextView.setText("");
      holder.salesVolumeTextView.setText("");

      GlideLoadUtils.getInstance().glideLoad(mContext, "", holder.coverImageView);
    }

  }

  @Override
  public int getItemCount() {
    return mDataEntityList == null ? 0 : mDataEntityList.size();
  }

  class GoodsHolder extends RecyclerView.ViewHolder {

    SelectableRoundedImageView coverImageView;
    TextView titleTextView, priceTextView, salesVolumeTextView;

    public GoodsHolder(@NonNull View itemView) {
      super(itemView);

      coverImageView = itemView.findViewById(R.id.cover_image_view);
      titleTextView = itemView.findViewById(R.id.title_text_view);
      priceTextView = itemView.findViewById(R.id.price_text_view);
      salesVolumeTextView = itemView.findViewById(R.id.sales_volume_text_view);

      LinearLayout.LayoutParams coverParams = (LinearLayout.LayoutParams) coverImageView.getLayoutParams();
      // Square cover of half the width left after three 10dp gaps; for example, 1080px at 3x
      // density gives (1080 - 90) / 2 = 495px a side. The cast assumes the cover's parent is a
      // LinearLayout.
      coverParams.width = (int) ((mScreenWidth - mDp2px10 * 3) / 2.F);
      coverParams.height = (int) ((mScreenWidth - mDp2px10 * 3) / 2.F);
      coverImageView.setLayoutParams(coverParams);
    }
  }
}
