/*
 * Shows the C2C freeze-details page: a fixed layout with a translucent status bar over the toolbar
 * container and a centered title, with no data loading in this class.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;

import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * C2C 的冻结明细
 */

public class FreezeDetailsActivity extends BaseActivity {


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_freeze_details;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        /*
         沉浸式状态栏
         */
        StatusBarTool.setTranslucentForImageView(this, mToolBarContainer);

        // The title text is hard-coded here, not taken from string resources.
        setNavigationCenter("冻结明细");

    }
}
