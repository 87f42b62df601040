/*
 * Shows order tracking for one order. The order id is taken from the launch intent, and a
 * LogisticsListFragment for that id is placed in fl_container, where all loading and display
 * happen.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * Description: 物流信息界面
 */
public class LogisticsActivity extends BaseActivity {

    /**
     * Holds the "orderId" extra, or "" if the bundle lacks that key; it stays null when no bundle
     * arrives.
     */
    private String mOrderID;

    /**
     * open Logistics Page
     *
     * @param context
     * @param orderId
     */
    public static void openLogisticsActivity(Context context, String orderId) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        Bundle bundle = new Bundle();
        // The key "orderId" must match the one read in handleIntent.
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mall_activity_logistics;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.order_tracking), getResources().getColor(R.color.color262626));
        // After recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            initView();
        }
    }

    /**
     * 显示fragment
     */
    private void initView() {
        // mOrderID has to be set by handleIntent before this runs, since the fragment captures it
        // in its arguments.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, LogisticsListFragment.newInstance(mOrderID)).commit();
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // The empty-string default means the fragment gets "" rather than null when the extra
            // is missing.
            mOrderID = bundle.getString("orderId", "");//获取订单id
        }
    }
}
