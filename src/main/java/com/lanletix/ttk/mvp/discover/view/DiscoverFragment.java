/*
 * Fragment form of the discover screen: the same pull-to-refresh list of a banner section and
 * category sections, built in initView. A refresh creates the presenter if needed and requests
 * banners and categories. bindBanner and bindDiscover fill the adapter, after the categories are
 * flattened into title and content rows, and close the header. The view bindings made in initView
 * are kept in unbinder and released in onDestroyView, after the presenter drops the view.
 */
package com.lanletix.ttk.mvp.discover.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseFragment;
import com.lanletix.ttk.entity.DiscoverBanner;
import com.lanletix.ttk.entity.DiscoverContent;
import com.lanletix.ttk.entity.DiscoverEntity;
import com.lanletix.ttk.entity.DiscoverItemEntity;
import com.lanletix.ttk.mvp.WebBrowser;
import com.lanletix.ttk.mvp.discover.adapter.BannerAdapter;
import com.lanletix.ttk.mvp.discover.adapter.DiscoverAdapter;
import com.lanletix.ttk.mvp.discover.contract.DiscoverContract;
import com.lanletix.ttk.mvp.discover.presenter.DiscoverPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DiscoverFragment extends BaseFragment implements DiscoverContract.View, OnRefreshListener, DiscoverAdapter.OnDiscoverItemClickListener, BannerAdapter.OnBannerItemClick {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    DiscoverContract.Presenter mPresenter;

    DiscoverAdapter mAdapter;


    /**
     * The arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the binding from initView so that onDestroyView can clear the bound views.
     */
    Unbinder unbinder;

    @Override
    protected void initView(View rootView) {
        // Binding must come first, because the next lines use refreshView and recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        refreshView.setRefreshHeader(classicsHeader);
        refreshView.setEnableLoadMore(false);
        refreshView.setOnRefreshListener(this);
        // Same sizing as the activity: screen width minus 16dp on each side, with height at the
        // fixed ratio. For example, 984 px wide gives a height of (int)(984 * 0.5588235f) = 549.
        int width = DimensionTool.getScreenWidth(getContext()) - DimensionTool.dp2px(getContext(), 16) * 2;
        int height = (int) (width * 0.5588235f);
        mAdapter = new DiscoverAdapter(width, height);
        mAdapter.setOnBannerItemClick(this);
        mAdapter.setOnDiscoverItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Starts a refresh at once, which reaches onRefresh and creates the presenter; mAdapter is
        // already set by then for the bind callbacks.
        refreshView.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mPresenter == null) {
            mPresenter = new DiscoverPresenter(this);
        }
        mPresenter.fetchBanner();
        mPresenter.fetchDiscover();
    }

    @Override
    public void onBannerItemClick(DiscoverBanner banner) {
        if (banner != null) {
            if (!TextUtils.isEmpty(banner.getLianjie())) {
                // Banners whose getLianjie() value is null or empty are ignored.
                WebBrowser.openWebBrowser(getContext(), banner.getLianjie(), banner.getTitle());
            }
        }
    }

    @Override
    public void onAllButtonClick(String title, String catID) {
        DiscoverListActivity.openDiscoverListActivity(getContext(), title, catID);
    }

    @Override
    public void onItemContentClick(DiscoverContent item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getLianjie())) {
                WebBrowser.openWebBrowser(getContext(), item.getLianjie(), item.getTitle());
            }
        }
    }

    @Override
    public void bindBanner(List<DiscoverBanner> banners) {
        mAdapter.setBannerData(banners);
        // Each of the two bind methods calls finishRefresh, so the header closes when the first
        // response comes back.
        refreshView.finishRefresh();
    }

    @Override
    public void bindDiscover(List<DiscoverEntity> data) {
        mAdapter.setData(buildItemEntityData(data));
        refreshView.finishRefresh();
    }

    /**
     * Returns null when data is null or empty. Otherwise a category adds a title row with its ID
     * and name only if it is non-null and has a non-empty ID and a non-empty list, and then adds
     * one item row for each non-null content. For example, {id "1", name "A", list [null]} still
     * gives one title row with no items.
     */
    private List<DiscoverItemEntity> buildItemEntityData(List<DiscoverEntity> data) {
        List<DiscoverItemEntity> result = null;
        if (data != null && data.size() > 0) {
            result = new ArrayList<>();
            DiscoverItemEntity item;
            for (DiscoverEntity category : data) {
                if (category != null) {
                    if (!TextUtils.isEmpty(category.getId())) {
                        if (category.getList() != null && category.getList().size() > 0) {
                            item = new DiscoverItemEntity();
                            item.setItemType(DiscoverAdapter.ITEM_TYPE_TITLE);
                            item.setCatID(category.getId());
                            item.setTitle(category.getName());
                            result.add(item);
                            for (DiscoverContent content : category.getList()) {
                                if (content != null) {
                                    item = new DiscoverItemEntity();
                                    item.setItemType(DiscoverAdapter.ITEM_TYPE_ITEM);
                                    item.setContent(content);
                                    result.add(item);
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // dropView runs before super.onDestroyView and the unbind, while the views are still
        // bound; if no refresh has run, there is no presenter to drop.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_discover;
    }
}
