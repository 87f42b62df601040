/*
 * Hosts the mall home grid with three tabs and pull-to-refresh. initData starts an automatic
 * refresh, and onRefresh creates the presenter on first use and fetches. The presenter answers
 * with bindHomeData, which stores the entity, ends the refresh and rebuilds the list. Tab clicks
 * only change which tab view is selected and rebuild from the stored entity, so switching tabs
 * makes no network call. The selected flags on the tab views are the only record of the current
 * tab.
 */
package com.lanletix.ttk.mvp.mall.home.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseFragment;
import com.lanletix.ttk.entity.mall.MallHomeEntity;
import com.lanletix.ttk.mvp.mall.home.contract.HomeListContract;
import com.lanletix.ttk.mvp.mall.home.presenter.HomeListPresenter;
import com.lanletix.ttk.widget.itemdecoration.GridItemDecorationNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MallHomeFragment extends BaseFragment implements HomeListContract.View, OnRefreshListener {

  private static final String TAG = "HomeFragment";

  Unbinder unbinder;

  @BindView(R.id.view_status_bar)
  View statusBar;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_layout)
  SmartRefreshLayout refreshLayout;

  @BindView(R.id.tab_all)
  RelativeLayout tabAll;
  @BindView(R.id.tab_list)
  RelativeLayout tabList;
  @BindView(R.id.tab_good)
  RelativeLayout tabGood;
  @BindView(R.id.tab_container)
  LinearLayout tabContainer;
  @BindView(R.id.tab_line_view)
  View tabLineView;

  /**
   * Created lazily in onRefresh, so it stays null until the first refresh; onDestroyView checks
   * for that.
   */
  HomeListContract.Presenter mPresenter;

  MallHomeAdapter mMallHomeAdapter;
  /**
   * Last entity received; it is null before the first response and after a failed fetch, and in
   * either case every tab shows an empty list.
   */
  MallHomeEntity mMallHomeEntity;

  int mScreenWidth, mDp2px10;

  public static MallHomeFragment newInstance() {
    Bundle args = new Bundle();

    MallHomeFragment fragment = new MallHomeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getRootViewLayout() {
    return R.layout.mall_fragment_home;
  }

  @Override
  protected void initView(View rootView) {
    // Binds the annotated fields and tab clicks; the Unbinder is kept so onDestroyView can release
    // them.
    unbinder = ButterKnife.bind(this, rootView);
    StatusBarTool.setupStatusBar(getContext(), statusBar);

    mDp2px10 = DimensionTool.dp2px(getContext(), 10);
    mScreenWidth = DimensionTool.getScreenWidth(getContext());

    ClassicsHeader header = new ClassicsHeader(getContext());
    refreshLayout.setRefreshHeader(header);
    // Load-more is off, so each refresh shows one full response.
    refreshLayout.setEnableLoadMore(false);
    tabContainer.setVisibility(View.VISIBLE);
    tabLineView.setVisibility(View.VISIBLE);
    // Starts on the first tab; buildData reads these flags to pick which section to show.
    tabAll.setSelected(true);
    tabList.setSelected(false);
    tabGood.setSelected(false);
    refreshLayout.setOnRefreshListener(this);

    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
    recyclerView.setLayoutManager(gridLayoutManager);

    mMallHomeAdapter = new MallHomeAdapter(getContext());
    recyclerView.setAdapter(mMallHomeAdapter);
    // The spacing uses the same 10dp value the adapter subtracts when sizing covers.
    recyclerView.addItemDecoration(new GridItemDecorationNew(mDp2px10, mDp2px10, true));
  }

  @Override
  protected void initData() {
    // autoRefresh makes the refresh layout call onRefresh, which starts the first fetch.
    refreshLayout.autoRefresh();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @OnClick({R.id.tab_all, R.id.tab_list, R.id.tab_good})
  public void onViewClicked(View view) {
    // Each case selects exactly one tab and rebuilds from the cached entity.
    switch (view.getId()) {
      case R.id.tab_all:
        tabAll.setSelected(true);
        tabList.setSelected(false);
        tabGood.setSelected(false);
        buildData();
        break;
      case R.id.tab_list:
        tabAll.setSelected(false);
        tabList.setSelected(true);
        tabGood.setSelected(false);
        buildData();
        break;
      case R.id.tab_good:
        tabAll.setSelected(false);
        tabList.setSelected(false);
        tabGood.setSelected(true);
        buildData();
        break;
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    if (mPresenter == null) {
      mPresenter = new HomeListPresenter(this);
    }
    mPresenter.fetchHomeData();
  }

  @Override
  public void bindHomeData(MallHomeEntity mallHomeEntity) {
    mMallHomeEntity = mallHomeEntity;
    // Ends the spinner on both success and failure, since the presenter also calls this with null
    // on error.
    refreshLayout.finishRefresh();

    buildData();
  }

  /**
   * Builds a new list from the selected tab's section: the first tab uses getMayLike, the second
   * getFashion, and any other state getPlatform. Null sections and null items are skipped, so the
   * adapter gets an empty list when nothing is found.
   */
  private void buildData() {
    List<MallHomeEntity.TAbEntityBean.GoodsBean> list = new ArrayList<>();
    if (mMallHomeEntity != null) {
      if (tabAll.isSelected()) {//全部
        if (mMallHomeEntity.getMayLike() != null && mMallHomeEntity.getMayLike().getPro() != null && mMallHomeEntity.getMayLike().getPro().size() > 0) {
          for (int i = 0; i < mMallHomeEntity.getMayLike().getPro().size(); i++) {
            MallHomeEntity.TAbEntityBean.GoodsBean goodsBean = mMallHomeEntity.getMayLike().getPro().get(i);
            if (goodsBean != null) {
              list.add(goodsBean);
            }
          }
        }
      } else if (tabList.isSelected()) {
        if (mMallHomeEntity.getFashion() != null && mMallHomeEntity.getFashion().getPro() != null && mMallHomeEntity.getFashion().getPro().size() > 0) {
          for (int i = 0; i < mMallHomeEntity.getFashion().getPro().size(); i++) {
            MallHomeEntity.TAbEntityBean.GoodsBean goodsBean = mMallHomeEntity.getFashion().getPro().get(i);
            if (goodsBean != null) {
              list.add(goodsBean);
            }
          }
        }
      } else {
        if (mMallHomeEntity.getPlatform() != null && mMallHomeEntity.getPlatform().getPro() != null && mMallHomeEntity.getPlatform().getPro().size() > 0) {
          for (int i = 0; i < mMallHomeEntity.getPlatform().getPro().size(); i++) {
            MallHomeEntity.TAbEntityBean.GoodsBean goodsBean = mMallHomeEntity.getPlatform().getPro().get(i);
            if (goodsBean != null) {
              list.add(goodsBean);
            }
          }
        }
      }
    }

    mMallHomeAdapter.setData(list);
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before unbind, which sets the bound view fields to null.
    if (mPresenter != null) mPresenter.dropView();
    super.onDestroyView();
    unbinder.unbind();
  }
}
