/*
 * Hosts the user's C2C order screen as a CommonTabLayout with a single "my release" tab backed by
 * OrderMyReleaseFragment. The tab layout itself swaps the fragments into fl_container.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.widget.tablayout.TabEntity;

import java.util.ArrayList;

/**
 * C2C 我的发布：列出自己发布的广告，可撤销、删除，点击查看该广告的订单
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_order_list;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.c2c_order));

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        tabEntities.add(new TabEntity(getString(R.string.c2c_my_release)));
        fragments.add(OrderMyReleaseFragment.newInstance());
        // Tab titles and fragments are paired by index, so both lists must keep the same length
        // and order when a tab is added.
        tabLayout.setTabData(tabEntities, this, R.id.fl_container, fragments);
    }
}
