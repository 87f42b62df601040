package com.lanletix.ttk.mvp.me.view;

import android.os.Bundle;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 我的团队
 */
public class MyGroupActivity extends BaseActivity {
    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.my_team));
        // Hosts the team list in fl_container, added once: a recreated activity gets it back from the
        // saved state. This activity only sets the bar colours and the title.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, MyGroupFragment.newInstance()).commit();
        }
    }
}
