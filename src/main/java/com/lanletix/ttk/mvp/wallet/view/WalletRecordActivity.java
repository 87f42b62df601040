/*
 * Shows one coin's transaction records as three swipeable tabs: all, recharge and withdrawal.
 * openTransactionRecordActivity puts the coin id under "id", handleIntent reads it into mCoinID,
 * and setupTabLayout passes it to each WalletRecordFragment together with that tab's type filter.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

import java.util.ArrayList;

public class WalletRecordActivity extends BaseActivity {

    /**
     * Coin id taken from the intent. It is "" when the key is absent and stays null if
     * handleIntent receives a null bundle; either value is passed unchanged to every tab.
     */
    String mCoinID;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static void openTransactionRecordActivity(Context context, String coinID) {
        Intent intent = new Intent(context, WalletRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", coinID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wallet_activity_record;
    }


    @Override
    protected void onCreateViewAfter(Bundle saveInstanceState) {
        super.onCreateViewAfter(saveInstanceState);
        setNavigationCenter(getString(R.string.transaction_record));
        setupTabLayout();
    }

    private void setupTabLayout() {
        String[] titles = {getString(R.string.all), getString(R.string.recharge_record), getString(R.string.withdrawal_record)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The type filters pair by index with titles: "" for all records, "1,20,21" for recharge
        // and "2" for withdrawal. The order of the two arrays must stay the same.
        fragments.add(WalletRecordFragment.newInstance(mCoinID, ""));
        fragments.add(WalletRecordFragment.newInstance(mCoinID, "1,20,21"));
        fragments.add(WalletRecordFragment.newInstance(mCoinID, "2"));

        // SlidingTabLayout pairs each title with the fragment at the same index, so both lists
        // must keep the same length.
        tabLayout.setViewPager(viewPager, titles, this, fragments);

    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mCoinID = bundle.getString("id", "");
        }
    }
}
