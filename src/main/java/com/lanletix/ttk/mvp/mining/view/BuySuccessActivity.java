/*
 * Shows the result after a contract purchase. openBuySuccessActivity passes the product id under
 * the key "productID", and handleIntent reads it into mProductID. The right button uses that id to
 * open the contract details before closing this screen, while the left button and the navigation
 * action just close it.
 */
package com.lanletix.ttk.mvp.mining.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

public class BuySuccessActivity extends BaseActivity {
    /**
     * Empty when the extra is absent, and null if handleIntent receives no bundle.
     */
    String mProductID;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mining_activity_buy_success;
    }

    public static void openBuySuccessActivity(Context context, String productID) {
        Intent intent = new Intent(context, BuySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("productID", productID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(@Nullable Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.purchase_result), getResources().getColor(R.color.white));
        setNavigationRight(getString(R.string.complete), getResources().getColor(R.color.color9297B4), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getNavigationIcon() {
        return 0;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @OnClick({R.id.left_button, R.id.right_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                // Starts the details screen first and then finishes, so going back from details
                // skips this result screen.
                ContractDetailActivity.openContractDetailActivity(this, mProductID);
                finish();
                break;
        }
    }

    @Override
    protected void handleIntent(@Nullable Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mProductID = bundle.getString("productID", "");
        }
    }
}
