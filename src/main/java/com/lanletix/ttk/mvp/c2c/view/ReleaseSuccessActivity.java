/*
 * Confirmation screen shown after an ad is released, with a dark status bar and a centred success
 * title; its two buttons either just close it or open the order list.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 发布成功：左按钮返回，右按钮查看我的发布
 */
public class ReleaseSuccessActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_release_success;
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
        setNavigationCenter(getString(R.string.c2c_release_success));
    }

    @OnClick({R.id.left_button, R.id.right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                // The list is opened before finish(), so this screen leaves the back stack and
                // Back from the list does not return here.
                openActivity(this, OrderListActivity.class, null);
                finish();
                break;
        }
    }
}
