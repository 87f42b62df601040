/*
 * Shows the order record of one release by hosting an OrderRecordFragment in fl_container.
 * openOrderRecordActivity packs the release id, coin name, transaction type and the two amounts
 * into the intent. onCreateViewAfter reads them back with empty or zero defaults and passes them
 * to the fragment.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 一条发布的订单记录，内容由 OrderRecordFragment 显示
 */
public class OrderRecordActivity extends BaseActivity {

    /**
     * 参数与 OrderRecordFragment.newInstance 相同、顺序相同
     */
    public static void openOrderRecordActivity(Context context, String releaseID, String coinName, String transactionType, double totalNum, double transactionNum) {
        Intent intent = new Intent(context, OrderRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("releaseID", releaseID);
        bundle.putString("coinName", coinName);
        bundle.putString("transactionType", transactionType);
        bundle.putDouble("totalNum", totalNum);
        bundle.putDouble("transactionNum", transactionNum);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_order_record;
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
        setNavigationCenter(getString(R.string.c2c_order_record));
        // Falls back to an empty bundle, so a launch without extras still builds the fragment from
        // the defaults instead of failing on null.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // On recreation the fragment manager restores the fragment already added; adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, OrderRecordFragment.newInstance(
                            bundle.getString("releaseID", ""),
                            bundle.getString("coinName", ""),
                            bundle.getString("transactionType", ""),
                            bundle.getDouble("totalNum", 0),
                            bundle.getDouble("transactionNum", 0)))
                    .commit();
        }
    }
}
