/*
 * Opens contract details for one product. openContractDetailActivity stores the id under the key
 * "id", handleIntent reads it into mProductID, and onCreateViewAfter passes it to a new
 * ContractDetailFragment in the container. The toolbar and the status bar share one dark color.
 */
package com.lanletix.ttk.mvp.mining.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 合同详情
 */

public class ContractDetailActivity extends BaseActivity {
    String mProductID;

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mining_activity_contract_detail;
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    public static void openContractDetailActivity(Context context, String productID) {
        Intent intent = new Intent(context, ContractDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", productID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(@Nullable Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // Defaults to an empty string when the extra is missing, while mProductID stays null
            // if no bundle arrives at all.
            mProductID = bundle.getString("id", "");
        }
    }

    @Override
    protected void onCreateViewAfter(@Nullable Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // The fragment gets mProductID as read by handleIntent. On recreation the fragment manager
        // restores the existing fragment with its own arguments, so no new one is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, ContractDetailFragment.newInstance(mProductID)).commit();
        }
        setNavigationCenter(getString(R.string.contract_details));
    }


}
