/*
 * Shows the screen reached after a payment succeeds: a static launcher packs the pay type and
 * total into the intent, handleIntent reads them back into fields, and the buttons leave the
 * screen. BaseActivity drives the lifecycle hooks and takes its colours, layout and navigation
 * icon from the overrides here.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {
    String mSumMoney;
    String mPayType;

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    /**
     * Both values travel as Bundle extras under "payType" and "sumMoney", the same keys that
     * handleIntent reads.
     */
    public static void openPaySuccessActivity(Context context, String payType,String sumMoney) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("payType",payType);
        bundle.putString("sumMoney",sumMoney);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // The right-hand "complete" text calls onClickBack, so it leaves the screen the same way
        // the inherited back action does.
        setNavigationRight(getString(R.string.complete),getResources().getColor(R.color.color9298B3), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaySuccessActivity.this.onClickBack();
            }
        });
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_pay_success_;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if(bundle != null){
            // getString returns the default when the key is absent or maps to null, so a launch
            // with sumMoney null stores "0.00" and a null payType stores "".
            mSumMoney = bundle.getString("sumMoney","0.00");
            mPayType = bundle.getString("payType","");
        }
    }

    @OnClick({R.id.continue_shopping_button, R.id.order_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.continue_shopping_button:
                finish();
                break;
            case R.id.order_button:
                // Finishing after starting the order list removes this screen from the back stack,
                // so going back from the list does not return here.
                startActivity(new Intent(this, OrderListActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
