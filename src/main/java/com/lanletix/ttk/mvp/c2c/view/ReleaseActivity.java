/*
 * Screen for publishing a C2C listing, with a buy tab (ReleaseBuyFragment) and a sell tab
 * (ReleaseSellFragment) that CommonTabLayout switches inside fl_container. The layout brings its
 * own back button, which simply finishes the activity.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.widget.tablayout.TabEntity;

import java.util.ArrayList;

/**
 * 发布C2C广告：购买、出售两个标签页
 */
public class ReleaseActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_release;
    }

    /**
     * 布局自带返回按钮和标签栏，不使用 toolbar
     */
    @Override
    protected boolean toolbarIsEnable() {
        return false;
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
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        tabEntities.add(new TabEntity(getString(R.string.buy)));
        tabEntities.add(new TabEntity(getString(R.string.sell)));
        fragments.add(ReleaseBuyFragment.newInstance());
        fragments.add(ReleaseSellFragment.newInstance());
        // Titles and fragments are paired by index: index 0 is buy and index 1 is sell, so the two
        // lists must be reordered together.
        tabLayout.setTabData(tabEntities, this, R.id.fl_container, fragments);
    }

    @OnClick(R.id.back_button)
    public void onViewClicked() {
        finish();
    }
}
