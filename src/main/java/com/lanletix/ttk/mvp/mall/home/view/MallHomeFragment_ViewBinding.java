/*
 * Connects MallHomeFragment's fields to views in its layout and routes clicks on the three tabs to
 * onViewClicked; ButterKnife.bind returns an instance of it as the Unbinder. The constructor fills
 * the fields, and unbind undoes this once: it nulls the fields, removes the tab listeners, and
 * throws if called again.
 */
package com.lanletix.ttk.mvp.mall.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallHomeFragment_ViewBinding implements Unbinder {

  private MallHomeFragment target;

  /**
   * Kept so unbind can remove click listeners after the target's fields are cleared.
   */
  private View tabAllView;
  private View tabListView;
  private View tabGoodView;

  @UiThread
  public MallHomeFragment_ViewBinding(final MallHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, naming the field in the message.
    target.statusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'statusBar'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);

    View temp = Utils.findRequiredView(source, R.id.tab_all, "field 'tabAll' and method 'onViewClicked'");
    target.tabAll = Utils.castView(temp, R.id.tab_all, "field 'tabAll'", RelativeLayout.class);
    tabAllView = temp;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so rapid taps
    // on a tab reach onViewClicked once.
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    temp = Utils.findRequiredView(source, R.id.tab_list, "field 'tabList' and method 'onViewClicked'");
    target.tabList = Utils.castView(temp, R.id.tab_list, "field 'tabList'", RelativeLayout.class);
    tabListView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    temp = Utils.findRequiredView(source, R.id.tab_good, "field 'tabGood' and method 'onViewClicked'");
    target.tabGood = Utils.castView(temp, R.id.tab_good, "field 'tabGood'", RelativeLayout.class);
    tabGoodView = temp;
    temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", LinearLayout.class);
    target.tabLineView = Utils.findRequiredView(source, R.id.tab_line_view, "field 'tabLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.statusBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    target.tabAll = null;
    target.tabList = null;
    target.tabGood = null;
    target.tabContainer = null;
    target.tabLineView = null;

    // Listeners are removed through the stored views, since the target's fields are already null.
    tabAllView.setOnClickListener(null);
    tabAllView = null;

    tabListView.setOnClickListener(null);
    tabListView = null;

    tabGoodView.setOnClickListener(null);
    tabGoodView = null;
  }
}
