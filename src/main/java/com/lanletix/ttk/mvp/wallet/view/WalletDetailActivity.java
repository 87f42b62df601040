/*
 * Shows the detail screen for one coin wallet. The wallet arrives as a Parcelable extra, is read
 * back in handleIntent, and then drives the whole screen. When a wallet is present, the screen
 * adds a WalletDetailFragment for its coin id and shows the withdraw and recharge buttons. Those
 * buttons and the navigation bar's right action each forward wallet data to another activity.
 * Every action returns early if no wallet was received.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.entity.wallet.WalletEntity;

public class WalletDetailActivity extends BaseActivity {

    @BindView(R.id.left_action_button)
    RelativeLayout leftActionButton;
    @BindView(R.id.right_action_button)
    RelativeLayout rightActionButton;
    @BindView(R.id.action_button)
    RelativeLayout actionButton;

    WalletEntity.CoinWalletBean mWalletBean;

    /**
     * The wallet is packed under the key "walletBean", which is the same key handleIntent reads,
     * so the two must change together.
     */
    public static void openWalletDetailActivity(Context context, WalletEntity.CoinWalletBean walletBean) {
        Intent intent = new Intent(context, WalletDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("walletBean", walletBean);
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
        return R.layout.wallet_activity_wallet_detail;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.asset_details));
        // The right navigation action opens the address screen for this wallet's coin id and does
        // nothing if no wallet was received.
        setNavigationRight(getString(R.string.withdrawal_address), -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWalletBean == null) {
                    return;
                }
                AddressActivity.openAddressActivity(WalletDetailActivity.this, mWalletBean.getCoin_id());
            }
        });
        // initView and the fragment transaction both read mWalletBean. When it is null, the screen
        // keeps only its title bar, with no action buttons and no fragment.
        initView();
        if (mWalletBean != null) {
            // The fragment gets only the coin id and fetches its own balance and records from it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, WalletDetailFragment.newInstance(mWalletBean.getCoin_id()))
                    .commit();
        }
    }

    /**
     * mWalletBean is read only from the intent's extras, under "walletBean". When that bundle
     * is null it keeps its current value.
     */
    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle == null) {
            return;
        }
        mWalletBean = bundle.getParcelable("walletBean");
    }

    private void initView() {
        // A wallet shows the left and right buttons. actionButton is set to GONE in both branches.
        if (mWalletBean != null) {
            leftActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else {
            leftActionButton.setVisibility(View.GONE);
            rightActionButton.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.left_action_button, R.id.right_action_button, R.id.action_button})
    public void onViewClicked(View view) {
        // Each case checks mWalletBean itself rather than relying on the buttons having been
        // hidden when it is null.
        switch (view.getId()) {
            case R.id.left_action_button:
                if (mWalletBean == null) {
                    return;
                }
                // The withdraw screen takes a Coin, so a new one is filled from the wallet. Its id
                // comes from getId() and its USDT rate from getDollar(), while the other actions
                // pass getCoin_id().
                Coin coin = new Coin();
                coin.setCoinname(mWalletBean.getCoinname());
                coin.setId(mWalletBean.getId());
                coin.setIcon(mWalletBean.getIcon());
                coin.setCash_fee(mWalletBean.getCash_fee());
                coin.setCashfee_status(mWalletBean.getCashfee_status());
                coin.setCashfee_min(mWalletBean.getCashfee_min());
                coin.setUsdt_rate(mWalletBean.getDollar());
                WithdrawActivity.openWithdrawActivity(WalletDetailActivity.this, coin);
                break;
            case R.id.right_action_button:
                if (mWalletBean == null) {
                    return;
                }
                // The recharge screen needs only the coin id and the coin name.
                RechargeActivity.openRechargeActivity(WalletDetailActivity.this, mWalletBean.getCoin_id(), mWalletBean.getCoinname());
                break;
            case R.id.action_button:
                if (mWalletBean == null) {
                    return;
                }
                // The exchange screen is opened with the coin id alone.
                WalletExchangeActivity.openExchangeActivity(WalletDetailActivity.this, mWalletBean.getCoin_id());
                break;
        }
    }
}
