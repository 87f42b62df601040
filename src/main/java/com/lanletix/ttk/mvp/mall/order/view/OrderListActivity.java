/*
 * Shows the user's orders under five tabs, each backed by an OrderListFragment created with a
 * status argument that CommonTabLayout swaps into a container. openOrderActivity passes the
 * starting tab index as "subscript", handleIntent stores it in mPageIndex, and onCreateViewAfter
 * builds the tabs and then selects that index.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.widget.tablayout.TabEntity;

import java.util.ArrayList;

public class OrderListActivity extends BaseActivity {
    /**
     * Starting tab. It stays 0, the first tab, unless handleIntent reads a value.
     */
    int mPageIndex;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    public static void openOrderActivity(Context context, int pageIndex) {
        Intent intent = new Intent(context, OrderListActivity.class);
        // If this activity is already in the task, the activities above it are finished rather
        // than a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("subscript", pageIndex);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        setNavigationCenter(getString(R.string.my_order), getResources().getColor(R.color.color262626));

        setupTabLayout();

        // The tabs must be set up before this call, and the index is expected to be 0 to 4.
        tabLayout.setCurrentTab(mPageIndex);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mPageIndex = bundle.getInt("subscript", 0);
        }
    }

    private void setupTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getString(R.string.all)));
        tabEntities.add(new TabEntity(getString(R.string.unpaid_mall)));
        tabEntities.add(new TabEntity(getString(R.string.unshipped)));
        tabEntities.add(new TabEntity(getString(R.string.unreceived)));
        tabEntities.add(new TabEntity(getString(R.string.unevaluated)));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments pair with titles by position: "" for all orders, then "1" to "4" for the four
        // status tabs. Both lists must stay in the same order.
        fragments.add(OrderListFragment.newInstance(""));
        fragments.add(OrderListFragment.newInstance("1"));
        fragments.add(OrderListFragment.newInstance("2"));
        fragments.add(OrderListFragment.newInstance("3"));
        fragments.add(OrderListFragment.newInstance("4"));
        tabLayout.setTabData(tabEntities, this, R.id.fl_container, fragments);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }
}
