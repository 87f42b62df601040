/*
 * Form view for reviewing one ordered item: it shows the item's cover and title, and reads back
 * the review text, three ratings and the uploaded image list. Picking and uploading images happen
 * outside this view: a tap in the AddImageLayout is relayed as onAddImageClick with this view as
 * argument, so a page holding several of these knows which one to fill, and the page then calls
 * addImagePath with the result. getGoods returns the bound item, or null if none was bound.
 */
package com.lanletix.ttk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.mall.Order;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.widget.addimagelayout.AddImageLayout;

import java.util.List;

/**
 * 评价一件订单商品：商品信息、描述/物流/服务三项评分、评价内容和最多 3 张图片。
 * 图片由页面选择并上传后通过 addImagePath 加入。
 */
public class CreateCommentOrderView extends LinearLayout implements AddImageLayout.OnAddImageViewClickListener {

    public interface OnAddImageClickListener {
        void onAddImageClick(CreateCommentOrderView view);
    }

    private ImageView mCoverImageView;
    private TextView mTitleTextView;
    private RatingBar mDescriptionRatingBar;
    private RatingBar mLogisticsRatingBar;
    private RatingBar mServiceRatingBar;
    private EditText mContentEditText;
    private AddImageLayout mAddImageLayout;

    private Order.OrderGoodsBean mGoods;
    private OnAddImageClickListener mOnAddImageClickListener;

    public CreateCommentOrderView(Context context) {
        this(context, null);
    }

    public CreateCommentOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with attachToRoot true puts the layout's children directly under this vertical
        // LinearLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.mall_view_create_comment_order, this, true);
        mCoverImageView = findViewById(R.id.cover_image_view);
        mTitleTextView = findViewById(R.id.title_text_view);
        mDescriptionRatingBar = findViewById(R.id.description_rating_bar);
        mLogisticsRatingBar = findViewById(R.id.logistics_rating_bar);
        mServiceRatingBar = findViewById(R.id.service_rating_bar);
        mContentEditText = findViewById(R.id.content_edit_text);
        mAddImageLayout = findViewById(R.id.add_image_layout);
        // This view listens to its own image layout and relays each tap through
        // onAddImageViewClick.
        mAddImageLayout.setOnAddImageViewClickListener(this);
    }

    public void bindGoods(Order.OrderGoodsBean goods) {
        mGoods = goods;
        // A null item clears the title and loads an empty path; the null is still stored, so
        // getGoods then returns null.
        GlideLoadUtils.getInstance().glideLoad(getContext(), goods == null ? "" : goods.getThumb(), mCoverImageView);
        mTitleTextView.setText(goods == null ? "" : goods.getTitle());
    }

    public Order.OrderGoodsBean getGoods() {
        return mGoods;
    }

    public void setOnAddImageClickListener(OnAddImageClickListener listener) {
        mOnAddImageClickListener = listener;
    }

    @Override
    public void onAddImageViewClick(AddImageLayout layout) {
        // Without a listener set, a tap on the add-image cell does nothing.
        if (mOnAddImageClickListener != null) {
            mOnAddImageClickListener.onAddImageClick(this);
        }
    }

    /**
     * 已上传图片的地址（先加入的在前）
     */
    public List<String> getImagePath() {
        return mAddImageLayout.getImagePathList();
    }

    /**
     * @param url      上传后的图片地址
     * @param uploadId 上传返回的图片ID
     */
    public void addImagePath(String url, String uploadId) {
        mAddImageLayout.addImagePath(url, uploadId);
    }

    public String getCommentContent() {
        return mContentEditText.getText().toString();
    }

    public int getDescriptionRating() {
        // Math.round turns half-star ratings into whole numbers: 3.5 becomes 4 and 2.5 becomes 3.
        return Math.round(mDescriptionRatingBar.getRating());
    }

    public int getLogisticsRating() {
        return Math.round(mLogisticsRatingBar.getRating());
    }

    public int getServiceRatingRating() {
        return Math.round(mServiceRatingBar.getRating());
    }
}
