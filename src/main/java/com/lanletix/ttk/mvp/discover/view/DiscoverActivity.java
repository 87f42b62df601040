/*
 * Shows the discover screen as a pull-to-refresh list whose adapter holds a banner section and
 * category sections. Each refresh, including the automatic one at creation, creates the presenter
 * if needed and sends the banner and category requests. The results come back through bindBanner
 * and bindDiscover, which fill the adapter and close the refresh header. Categories are flattened
 * into title rows and content rows first, and clicks open WebBrowser or the category list screen.
 */
package com.lanletix.ttk.mvp.discover.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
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

public class DiscoverActivity extends BaseActivity implements DiscoverContract.View, OnRefreshListener, DiscoverAdapter.OnDiscoverItemClickListener, BannerAdapter.OnBannerItemClick {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    /**
     * Created on the first refresh, so it stays null until onRefresh runs.
     */
    DiscoverContract.Presenter mPresenter;

    DiscoverAdapter mAdapter;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.entertainment));
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        refreshView.setRefreshHeader(classicsHeader);
        // Only pull-down refresh is turned on; this screen does not page.
        refreshView.setEnableLoadMore(false);
        refreshView.setOnRefreshListener(this);
        // Item width is the screen width minus 16dp on each side, and height is that width times
        // the fixed ratio. For example, a 1080 px screen with dp2px returning 48 gives width 1080
        // - 96 = 984 and height (int)(984 * 0.5588235f) = 549.
        int width = DimensionTool.getScreenWidth(this) - DimensionTool.dp2px(this, 16) * 2;
        int height = (int) (width * 0.5588235f);
        mAdapter = new DiscoverAdapter(width, height);
        mAdapter.setOnBannerItemClick(this);
        mAdapter.setOnDiscoverItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The adapter and the listener must be set before this call, because the refresh reaches
        // onRefresh and then the bind methods, which use mAdapter.
        refreshView.autoRefresh();

    }

    @Override
    protected void onDestroy() {
        // The presenter exists only if a refresh has run, hence the null check.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroy();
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
            // Banners whose getLianjie() value is null or empty do nothing on click.
            if (!TextUtils.isEmpty(banner.getLianjie())) {
                WebBrowser.openWebBrowser(this, banner.getLianjie(), banner.getTitle());
            }
        }
    }

    @Override
    public void onAllButtonClick(String title, String catID) {
        DiscoverListActivity.openDiscoverListActivity(this, title, catID);
    }

    @Override
    public void onItemContentClick(DiscoverContent item) {
        if (item != null) {
            if (!TextUtils.isEmpty(item.getLianjie())) {
                WebBrowser.openWebBrowser(this, item.getLianjie(), item.getTitle());
            }
        }
    }

    @Override
    public void bindBanner(List<DiscoverBanner> banners) {
        mAdapter.setBannerData(banners);
        // Both bind methods call finishRefresh, so the header closes when the first of the two
        // responses arrives.
        refreshView.finishRefresh();
    }

    @Override
    public void bindDiscover(List<DiscoverEntity> data) {
        mAdapter.setData(buildItemEntityData(data));
        refreshView.finishRefresh();
    }

    /**
     * Returns null, not an empty list, when data is null or empty. Otherwise each category with a
     * non-empty ID and a non-empty list adds one title row with its ID and name, then one item row
     * for each non-null content. For example, {id "1", name "A", list [c1, null, c2]} and {id "",
     * list [c3]} give [title 1/A, item c1, item c2].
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
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_discover;
    }
}
