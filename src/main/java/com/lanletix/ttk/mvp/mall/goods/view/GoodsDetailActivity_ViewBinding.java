/*
 * Wires GoodsDetailActivity's bound views and click handler. The constructor looks up each id
 * under a root view, the window's decor view by default, and stores the result in the activity's
 * fields. It then gives comment_container, checked_num_container and buy_button debounced
 * listeners that all forward to onViewClicked. Those three views are kept so unbind can detach
 * their listeners after nulling every field. unbind can succeed only once.
 */
package com.lanletix.ttk.mvp.mall.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.common.view.CircleImageView;
import com.lanletix.lib_banner.Banner;
import com.lanletix.ttk.R;
import com.lanletix.ttk.widget.NoScrollWebView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * Hold the three clickable views so unbind can remove their listeners.
     */
    private View view2131230886;
    private View view2131230871;
    private View view2131230853;

    /**
     * Using the decor view as the root lets any view in the activity's window be found.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class raises an exception whose message includes the
        // quoted field description.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", Banner.class);
        target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'mPriceTextView'", TextView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
        target.mPostageTextView = Utils.findRequiredViewAsType(source, R.id.postage_text_view, "field 'mPostageTextView'", TextView.class);
        target.mSalesVolumeTextView = Utils.findRequiredViewAsType(source, R.id.sales_volume_text_view, "field 'mSalesVolumeTextView'", TextView.class);
        target.mNumTextView = Utils.findRequiredViewAsType(source, R.id.num_text_view, "field 'mNumTextView'", TextView.class);
        target.mNumCheckedTextView = Utils.findRequiredViewAsType(source, R.id.num_checked_text_view, "field 'mNumCheckedTextView'", TextView.class);
        target.mCommentItemContainer = Utils.findRequiredViewAsType(source, R.id.comment_item_container, "field 'mCommentItemContainer'", ConstraintLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", NoScrollWebView.class);
        // comment_container is both a field and a click target, so it is looked up once and then
        // cast to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.comment_container, "field 'mCommentTitleContainer' and method 'onViewClicked'");
        target.mCommentTitleContainer = Utils.castView(view, R.id.comment_container, "field 'mCommentTitleContainer'", RelativeLayout.class);
        view2131230886 = view;
        // The debouncing listener drops rapid repeat clicks, so one tap cannot open the comment
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commentCircleImageView = Utils.findRequiredViewAsType(source, R.id.comment_circle_image_view, "field 'commentCircleImageView'", CircleImageView.class);
        target.commentTvName = Utils.findRequiredViewAsType(source, R.id.comment_tv_name, "field 'commentTvName'", TextView.class);
        target.commentRatingBar = Utils.findRequiredViewAsType(source, R.id.comment_rating_bar, "field 'commentRatingBar'", RatingBar.class);
        target.commentTvTime = Utils.findRequiredViewAsType(source, R.id.comment_tv_time, "field 'commentTvTime'", TextView.class);
        target.commentTvContent = Utils.findRequiredViewAsType(source, R.id.comment_tv_content, "field 'commentTvContent'", TextView.class);
        // Only a click target: no activity field refers to this view.
        view = Utils.findRequiredView(source, R.id.checked_num_container, "method 'onViewClicked'");
        view2131230871 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same forwarding as the other buttons; onViewClicked tells the three apart by view id.
        view = Utils.findRequiredView(source, R.id.buy_button, "method 'onViewClicked'");
        view2131230853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerView = null;
        target.mPriceTextView = null;
        target.mTitleTextView = null;
        target.mPostageTextView = null;
        target.mSalesVolumeTextView = null;
        target.mNumTextView = null;
        target.mNumCheckedTextView = null;
        target.mCommentItemContainer = null;
        target.mWebView = null;
        target.mCommentTitleContainer = null;
        target.commentCircleImageView = null;
        target.commentTvName = null;
        target.commentRatingBar = null;
        target.commentTvTime = null;
        target.commentTvContent = null;

        // Each anonymous listener captures the activity, so removing the listeners keeps the views
        // from holding it.
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
        view2131230871.setOnClickListener(null);
        view2131230871 = null;
        view2131230853.setOnClickListener(null);
        view2131230853 = null;
    }
}
