/*
 * Hosts the my-contract screen: with the toolbar disabled and no light status bar mode, it makes
 * the status bar translucent over the toolbar container and places MyContractFragment in
 * fl_container.
 */
package com.lanletix.ttk.mvp.mining.view;

import android.os.Bundle;

import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 我的合约
 */
public class MyContractActivity extends BaseActivity {


    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        StatusBarTool.setTranslucentForImageView(this, mToolBarContainer);
        // On recreation the fragment manager restores the existing fragment itself, so adding only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, MyContractFragment.newInstance()).commit();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mining_activity_my_contract;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }
}
