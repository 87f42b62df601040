/*
 * Shows the real-name authentication choice screen with dark status bar and toolbar colors and a
 * centered title from a string resource. It has two clickable containers: the general one opens
 * GeneralCertificationActivity, and the smart one only shows a not-yet-opened toast. Clicks reach
 * onViewClicked through the listeners that RealNameActivity_ViewBinding attaches to those two ids.
 */
package com.lanletix.ttk.mvp.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

public class RealNameActivity extends BaseActivity {

    /**
     * Returns false, so the base class does not put the status bar into light mode over the dark
     * color34364D background.
     */
    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.real_name_authentication));
    }

    /**
     * Both containers share this handler and the view id picks the branch; any other id reaches
     * default and does nothing.
     */
    @OnClick({R.id.general_container, R.id.smart_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.general_container: {
                startActivity(new Intent(this, GeneralCertificationActivity.class));
                break;
            }
            case R.id.smart_container: {
                // Smart certification has no destination: it only toasts, and the user stays on
                // this screen.
                showToast(getString(R.string.not_yet_opened));
                break;
            }
            default: {
                break;
            }
        }
    }
}
