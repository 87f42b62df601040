/*
 * Hosts the contract purchase screen: it sets the title and a dark status bar, then places a
 * BuyContractFragment in the container, and that fragment does the listing and buying.
 */
package com.lanletix.ttk.mvp.mining.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

public class BuyContractActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mining_activity_buy_contract;
    }

    @Override
    protected void onCreateViewAfter(@Nullable Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.purchase_contract));
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, BuyContractFragment.newInstance()).commit();
        }
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }
}
