/*
 * Entry screen that shows the welcome layout without a toolbar, on a white status bar, and waits
 * for its submit button.
 */
package com.lanletix.ttk;

import android.content.Intent;

import butterknife.OnClick;

import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.LoginRegisterActivity;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        startActivity(new Intent(WelcomeActivity.this, LoginRegisterActivity.class));
        // The activity finishes after starting the login and register screen, so pressing Back
        // there does not return to the welcome screen.
        finish();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean toolbarIsEnable() {
        return false;
    }

}
