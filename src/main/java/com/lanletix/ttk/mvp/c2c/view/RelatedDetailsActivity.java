/*
 * Screen with a five-tab strip (freeze, buy, sell, transfer, transfer out) above a frame that
 * holds one RelatedDetailsListFragment. The tabLayout field is injected by the matching binding
 * class before onCreateViewAfter uses it.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;

import butterknife.BindView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.widget.tablayout.CustomTabLayout;
import com.lanletix.ttk.widget.tablayout.TabEntity;

import java.util.ArrayList;

public class RelatedDetailsActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_related_details;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        StatusBarTool.setTranslucentForImageView(this, mToolBarContainer);
        setNavigationCenter("XX明细");

        // Same order as the five row positions handled in RelatedDetailsListFragment.onItemClick.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity(getString(R.string.freeze)));
        tabs.add(new TabEntity(getString(R.string.buy)));
        tabs.add(new TabEntity(getString(R.string.sell)));
        tabs.add(new TabEntity(getString(R.string.transfer)));
        tabs.add(new TabEntity(getString(R.string.transfer_out)));
        tabLayout.setTabData(tabs);

        // 添加明细列表页面
        if (savedInstanceState == null) {
            // Added only on first creation; after recreation the fragment manager restores the
            // existing fragment, and adding it again would stack a second copy.
            getSupportFragmentManager().beginTransaction().add(R.id.related_details_frame, RelatedDetailsListFragment.newInstance()).commit();
        }
    }
}
