/*
 * Shows the withdrawal address list for one coin, either for browsing or for picking an address.
 * The two launchers differ only in isCheckAddress and in whether a result is expected.
 * handleIntent reads both values and onCreateViewAfter passes them to AddressFragment. In pick
 * mode the chosen CoinAddress comes back through setResult(CoinAddress), and the submit button
 * opens AddAddressActivity for the same coin.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.wallet.CoinAddress;

/**
 * 提币地址
 */
public class AddressActivity extends BaseActivity {

    public static void openAddressActivity(Context context, String id) {
        Intent intent = new Intent(context, AddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("coinID", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Pick mode: the caller receives the chosen address in onActivityResult under requestCode.
     */
    public static void openAddressPicker(AppCompatActivity activity, int requestCode, String id) {
        Intent intent = new Intent(activity, AddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("coinID", id);
        bundle.putBoolean("isCheckAddress", true);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    String mCoinID;
    boolean isCheckAddress;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wallet_activity_address;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.withdrawal_address));
        // A recreated activity gets its list fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, AddressFragment.newInstance(mCoinID, isCheckAddress)).commit();
        }

    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // Missing keys fall back to an empty id and browse mode.
            mCoinID = bundle.getString("coinID", "");
            isCheckAddress = bundle.getBoolean("isCheckAddress", false);
        }
    }

    /**
     * Overload of Activity.setResult. It puts the item under the key "address", returns RESULT_OK
     * and closes the screen. A caller receives it only when the screen was started through
     * openAddressPicker.
     */
    public void setResult(CoinAddress item) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", item);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        // Passes the coin id on, so the add screen preselects this coin.
        AddAddressActivity.openAddAddressActivity(this, mCoinID);
    }
}
