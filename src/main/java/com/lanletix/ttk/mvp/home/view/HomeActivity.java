/*
 * Hosts the five bottom tabs of the main screen and the fragment each tab shows. onCreateViewAfter
 * makes the status bar translucent and builds the tabs, then hands setupFragments a fragment list
 * in the same order as the tabs. Tab clicks switch the status bar to light mode for the mall tab
 * and to dark, translucent mode for every other tab. A back press shows a hint first, and the
 * process exits only when a second press comes within two seconds.
 */
package com.lanletix.ttk.mvp.home.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import butterknife.BindView;

import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.lib_bottomnavigation.BaseTab;
import com.lanletix.lib_bottomnavigation.ShowHiddenNavigation;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.c2c.view.C2CFragment;
import com.lanletix.ttk.mvp.mall.home.view.MallHomeFragment;
import com.lanletix.ttk.mvp.me.view.MeFragment;
import com.lanletix.ttk.mvp.wallet.view.WalletFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 mining、c2c、商城、资产、我的 在这个activity改变
 */
public class HomeActivity extends BaseActivity implements ShowHiddenNavigation.OnItemTabClickCallBack {

    @BindView(R.id.navigation_bar)
    ShowHiddenNavigation navigationBar;

    /**
     * Stays 0 until the first back press. Because the current time minus 0 is far above 2000, that
     * first press shows the hint rather than exiting.
     */
    private long exitTime = 0;//上次按返回键的时间

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }


    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        StatusBarTool.setTranslucentForImageView(this, null);
        setupNavigationBar();
    }

    /**
     * 添加底部tab
     */
    private void setupNavigationBar() {
        // Tabs are added in this order: mining, C2C, mall, wallet, me. buildFragmentList and
        // onItemTabClick, which treats index 2 as the mall tab, depend on this order.
        navigationBar.addTab(R.drawable.ic_nav_mining_unselected,
                R.drawable.ic_nav_mining_selected,
                getResources().getColor(R.color.colorNavigationNormal),
                getResources().getColor(R.color.colorNavigationChecked),
                R.string.minging);

        navigationBar.addTab(R.drawable.ic_nav_c2c_unselected,
                R.drawable.ic_nav_c2c_selected,
                getResources().getColor(R.color.colorNavigationNormal),
                getResources().getColor(R.color.colorNavigationChecked),
                R.string.c2c);

        navigationBar.addTab(R.drawable.ic_nav_mall_unselected,
                R.drawable.ic_nav_mall_selected,
                getResources().getColor(R.color.colorNavigationNormal),
                getResources().getColor(R.color.colorNavigationChecked),
                R.string.mall);

        navigationBar.addTab(R.drawable.ic_nav_wallet_unselected,
                R.drawable.ic_nav_wallet_selected,
                getResources().getColor(R.color.colorNavigationNormal),
                getResources().getColor(R.color.colorNavigationChecked),
                R.string.wallet);

        navigationBar.addTab(R.drawable.ic_nav_me_unselected,
                R.drawable.ic_nav_me_selected,
                getResources().getColor(R.color.colorNavigationNormal),
                getResources().getColor(R.color.colorNavigationChecked),
                R.string.me);

        // Fragments are registered before tab 0 is checked, and the click callback is attached
        // last.
        navigationBar.setupFragments(getSupportFragmentManager(), R.id.fl_container, buildFragmentList());
        navigationBar.setCheckedTab(0);
        navigationBar.setOnItemTabClickCallBack(this);
    }

    /**
     * 构建底部菜单列表
     */
    private List<Fragment> buildFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MiningFragment.newInstance());
        fragments.add(C2CFragment.newInstance());
        fragments.add(MallHomeFragment.newInstance());
        fragments.add(WalletFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        return fragments;
    }

    /**
     * 点击返回键，双击退出程序
     */
    @Override
    protected void onClickBack() {
        // Example: two presses 1.5 seconds apart exit the app. Presses 3 seconds apart show the
        // hint again and restart the two-second window from the newer press.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, R.string.exit_hint, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            super.onClickBack();
            // After the base back handling, the whole process ends, not only this activity.
            System.exit(0);
        }
    }


    /**
     * 操作改变tab
     */
    public void changeNavigationTab(int index) {
        // Takes the same tab indices as setupNavigationBar, from 0 for mining to 4 for me.
        navigationBar.setCheckedTab(index);
    }

    @Override
    public boolean onItemTabClick(int position, BaseTab tab) {
        // Index 2 is the mall tab. Other tabs return to dark mode and reapply translucency,
        // matching the setup done in onCreateViewAfter.
        if (position == 2) {//商城界面改变状态栏
            StatusBarTool.StatusBarLightMode(this);
        } else {
            StatusBarTool.StatusBarDarkMode(this);
            StatusBarTool.setTranslucentForImageView(this, null);
        }
        return false;
    }
}
