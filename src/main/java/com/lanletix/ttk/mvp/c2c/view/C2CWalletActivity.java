/*
 * Hosts the C2C wallet list: it sets the wallet layout, makes the status bar translucent over the
 * toolbar, sets a centered title and places a C2CWalletListFragment in the frame.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;

import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * c2c 钱包列表
 */

public class C2CWalletActivity extends BaseActivity {


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_wallet;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        /*
         沉浸式状态栏
         */
        StatusBarTool.setTranslucentForImageView(this, mToolBarContainer);

        setNavigationCenter("C2C钱包");


        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.c2c_wallet_frame, C2CWalletListFragment.newInstance()).commit();
        }

    }

}
