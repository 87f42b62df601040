/*
 * Shows one category's discover content as a paged list on top of BaseListFragment. The base class
 * calls onRequest with a page number, the presenter fetches that page for mCatID, and
 * bindDiscoverList hands the result back through dispatchResult. Each row shows a title, a
 * description and a thumbnail, and a click opens WebBrowser when the item's getLianjie() value is
 * not empty.
 */
package com.lanletix.ttk.mvp.discover.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.DiscoverContent;
import com.lanletix.ttk.mvp.WebBrowser;
import com.lanletix.ttk.mvp.discover.contract.DiscoverListContract;
import com.lanletix.ttk.mvp.discover.presenter.DiscoverListPresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;

import java.util.List;

public class DiscoverListFragment extends BaseListFragment<DiscoverContent> implements DiscoverListContract.View {
    DiscoverListContract.Presenter mPresenter;
    String mCatID;

    /**
     * The category ID is carried in the arguments Bundle so that initData can read it back.
     */
    public static DiscoverListFragment newInstance(String catID) {
        Bundle args = new Bundle();
        args.putString("catID", catID);
        DiscoverListFragment fragment = new DiscoverListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read before super.initData() so that mCatID is already set if the base class
            // requests a page during that call; with no arguments it stays null.
            mCatID = bundle.getString("catID");
        }
        super.initData();
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_discover_content;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, DiscoverContent discoverContent) {
        if (discoverContent != null) {
            if (!TextUtils.isEmpty(discoverContent.getLianjie())) {
                WebBrowser.openWebBrowser(getContext(), discoverContent.getLianjie(), discoverContent.getTitle());
            }
        }
    }

    @Override
    public void onRequest(int page) {
        // The presenter is created on the first page request and reused for later pages.
        if (mPresenter == null) {
            mPresenter = new DiscoverListPresenter(this);
        }
        mPresenter.fetchDiscoverList(mCatID, page);
    }

    @Override
    public void onBindView(ViewHolder holder, DiscoverContent item, int position) {
        if (item != null) {
            holder.setText(R.id.title_text_view, item.getTitle());
            holder.setText(R.id.content_text_view, item.getDescription());
            GlideLoadUtils.getInstance().glideLoad(getContext(), item.getThumb(), holder.getView(R.id.cover_image_view));
        } else {
            holder.setText(R.id.title_text_view, "");
            holder.setText(R.id.content_text_view, "");
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", holder.getView(R.id.cover_image_view));
        }
    }

    @Override
    public void bindDiscoverList(List<DiscoverContent> data) {
        dispatchResult(data);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Still null if onRequest has never run.
            mPresenter.dropView();
        }
        super.onDestroyView();
    }
}
