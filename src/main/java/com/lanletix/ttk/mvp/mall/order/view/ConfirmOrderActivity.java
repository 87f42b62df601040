/*
 * Hosts the order-confirmation screen. A static launcher passes a list of ConfirmOrderEntity items
 * as a parcelable extra, handleIntent restores it, and onCreateViewAfter hands it to a
 * ConfirmOrderFragment placed in the container. The activity listens on the default EventBus from
 * creation until onDestroy and closes itself when an order-created event arrives.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.ConfirmOrderEntity;
import com.lanletix.ttk.event.mall.CreateOrderSuccessEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Null if no bundle was delivered; it is passed unchanged to the fragment.
     */
    ArrayList<ConfirmOrderEntity> mEntityList;

    public static void openConfirmOrderActivity(Context context, ArrayList<ConfirmOrderEntity> entityList) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("entityList", entityList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        EventBus.getDefault().register(this);
        setNavigationCenter(getString(R.string.confirmation_orders), getResources().getColor(R.color.color262626));
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids stacking a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, ConfirmOrderFragment.newInstance(mEntityList)).commit();
        }
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mEntityList = bundle.getParcelableArrayList("entityList");
        }
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateOrderSuccess(CreateOrderSuccessEvent event) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreateViewAfter, so the bus stops holding a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mall_activity_confirm_order;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }


}
