/*
 * Hosts the contribution screen with a dark, non-light status bar and a centered title.
 * MyContributionFragment supplies the content inside the container.
 */
package com.lanletix.ttk.mvp.contribution.view;

import android.os.Bundle;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 我的贡献
 */
public class MyContributionActivity extends BaseActivity {

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);

        setNavigationCenter(getString(R.string.my_contribution));

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, MyContributionFragment.newInstance())
                    .commit();
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.contri_activity_my_contribution;
    }
}
