/*
 * Shows a two-tab screen where a sliding tab strip drives one ViewPager, with news on the first
 * tab and bulletins on the second.
 */
package com.lanletix.ttk.mvp.me.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.discover.view.DiscoverFragment;

import java.util.ArrayList;

public class BulletinListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.news_and_information));
        setupTabLayout();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_bulletin_list;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        // False keeps the base class from putting the status bar into light mode over the dark
        // color set above.
        return false;
    }

    private void setupTabLayout() {
        // Titles and fragments are paired by index, so both must keep the same length and order:
        // index 0 is the news title with DiscoverFragment, index 1 the bulletin title with
        // BulletinListFragment.
        String[] mTitles = new String[]{getString(R.string.news), getString(R.string.bulletin)};
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(DiscoverFragment.newInstance());
        mFragments.add(BulletinListFragment.newInstance());
        tabLayout.setViewPager(viewPager, mTitles, this, mFragments);
    }

}
