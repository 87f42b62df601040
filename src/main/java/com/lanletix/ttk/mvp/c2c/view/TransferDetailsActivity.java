/*
 * Shows the transfer in/out details screen: it supplies the layout, makes the status bar
 * translucent over the inherited toolbar container and sets the centered title.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;

import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 划转详情
 */
public class TransferDetailsActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_transfer_details;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        StatusBarTool.setTranslucentForImageView(this, mToolBarContainer);
        setNavigationCenter(getString(R.string.transfer_in_out_details));
    }
}
