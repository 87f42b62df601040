/*
 * Shows a paged list of comments for one goods item. onRequest, given a page number, creates the
 * presenter on first use and asks it for that page; the presenter answers through
 * bindGoodsComment, which hands the list to dispatchResult. Each row is drawn by onBindView, which
 * fills the author, text, time, avatar, rating and an image grid. The presenter's view is dropped
 * when the fragment's view is destroyed.
 */
package com.lanletix.ttk.mvp.mall.goods.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.request.RequestOptions;
import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.tools.DateTimeTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.mall.CommentBean;
import com.lanletix.ttk.mvp.mall.goods.contract.CommentListContract;
import com.lanletix.ttk.mvp.mall.goods.presenter.CommentListPresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.StringTools;
import com.lanletix.ttk.widget.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import xc.lanletix.lib_ninegridview.controller.NineGridViewClickAdapter;
import xc.lanletix.lib_ninegridview.data.ImageInfo;
import xc.lanletix.lib_ninegridview.view.NineGridView;

public class CommentListFragment extends BaseListFragment<CommentBean> implements CommentListContract.View {

    private String mSort = "";

    /**
     * Each CommentListFragment keeps its own goods id, set by its initView.
     */
    String mGoodsID;
    CommentListContract.Presenter commentPresenter;

    public static CommentListFragment newInstance(String id) {
        Bundle args = new Bundle();
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(args);
        // The id is read back under the same "id" key in initView.
        args.putString("id",id);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mGoodsID = arguments.getString("id", "");
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, CommentBean commentBean) {

    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mall_item_comment;
    }

    @Override
    public void onRequest(int page) {
        // The presenter is created lazily on the first request and reused for later pages.
        if (commentPresenter == null) {
            commentPresenter = new CommentListPresenter(this);
        }
        commentPresenter.fetchGoodsComment(mGoodsID, page);
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
    }

    @Override
    public void bindGoodsComment(List<CommentBean> commentBeans) {
        // Error pages arrive here as an empty list from the presenter, not as null.
        dispatchResult(commentBeans);
    }

    @Override
    public void onBindView(ViewHolder holder, CommentBean bean, int position) {
        ImageView imageAvatar = holder.getView(R.id.item_comment_circle_image_view);
        NineGridView nineGridView = holder.getView(R.id.nine_grid_view);
        if (bean != null) {
            // The author value is shown after passing through StringTools.phoneNumberFormat.
            holder.setText(R.id.item_comment_tv_name, StringTools.phoneNumberFormat(bean.getAuthor()));
            holder.setText(R.id.item_comment_tv_content, bean.getContent());
            // getInputtime must hold a decimal long; Long.parseLong throws on null or non-numeric
            // text, and the parsed number is then formatted by DateTimeTool.
            holder.setText(R.id.item_comment_tv_time, DateTimeTool.getYYYYMMDDHHMMSS(Long.parseLong(bean.getInputtime())));

            RequestOptions options = new RequestOptions();
            // If the avatar fails to load, Glide shows image_avatar_def instead.
            options.error(R.drawable.image_avatar_def);
            GlideLoadUtils.getInstance().glideLoad(getContext(), bean.getAvatar(), imageAvatar, options);

            RatingBar ratingBar = holder.getView(R.id.item_comment_rating_bar);
            ratingBar.setRating(bean.getSort1());
            bindImages(nineGridView,bean.getImg());
        } else {
            // A null bean clears every field, because RecyclerView reuses holders and the row
            // would otherwise keep the previous item's text, avatar, rating and images.
            holder.setText(R.id.item_comment_tv_name, "");
            holder.setText(R.id.item_comment_tv_content, "");
            holder.setText(R.id.item_comment_tv_time, "");

            RequestOptions options = new RequestOptions();
            options.error(R.drawable.image_avatar_def);
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", imageAvatar, options);
            RatingBar ratingBar = holder.getView(R.id.item_comment_rating_bar);
            ratingBar.setRating(0);
            bindImages(nineGridView,new ArrayList<>());
        }

    }

    private void bindImages(NineGridView nineGridView ,List<String> images){
        NineGridViewClickAdapter nineGridViewClickAdapter;
        List<ImageInfo> imageInfo = new ArrayList<>();
        // A null or empty list hides the grid with GONE, which removes it from layout, yet an
        // adapter is still set with the empty list.
        if (images != null && images.size() > 0) {
            for (String path : images) {
                ImageInfo info = new ImageInfo();
                // The same path serves as both the thumbnail and the full-size URL.
                info.setThumbnailUrl(path);
                info.setBigImageUrl(path);
                imageInfo.add(info);
            }
            nineGridView.setVisibility(View.VISIBLE);
        } else {
            nineGridView.setVisibility(View.GONE);
        }
        nineGridViewClickAdapter = new NineGridViewClickAdapter(getContext(), imageInfo);
        nineGridView.setAdapter(nineGridViewClickAdapter);
    }

    @Override
    public void onDestroyView() {
        // The presenter is still null if no page was ever requested; otherwise its view is dropped
        // before the fragment's view is destroyed.
        if (commentPresenter != null) {
            commentPresenter.dropView();
        }
        super.onDestroyView();
    }
}
