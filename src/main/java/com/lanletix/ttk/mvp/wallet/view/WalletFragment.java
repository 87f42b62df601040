/*
 * Shows the user's total balance and a list of per-coin wallets, plus a popup menu whose three
 * entries open the scan, recharge and address screens. Each list request goes through a
 * WalletPresenter that is created on first use, and its result comes back in bindWallet, which
 * hands it to the base list through dispatchResult. Row clicks, the more button and the exchange,
 * recharge and withdraw buttons each check the stored authentication status first, and show a
 * toast instead when it is not the verified value. The popup and the presenter view are released
 * in onDestroyView before the ButterKnife bindings are cleared.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.common.tool.DimensionTool;
import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.Constant;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.entity.wallet.WalletEntity;
import com.lanletix.ttk.mvp.wallet.contract.WalletContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletPresenter;
import com.lanletix.ttk.tools.AppTool;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

/**
 * List fragment whose rows are WalletEntity.CoinWalletBean items. Clicks on the more button and on
 * the popup menu entries all go through one onClick.
 */
@SuppressWarnings({"NullableProblems", "Convert2Lambda"})
public class WalletFragment extends BaseListFragment<WalletEntity.CoinWalletBean> implements WalletContract.View {

    // 16dp converted to pixels in initView, used to offset the popup from the more button.
    int mDp2px16;

    // Created on first use by initActionMenu and reused afterwards, so it stays null until the
    // more button has been allowed to open it once.
    EasyPopup mActionMenu;
    // Created on the first onRequest and reused for every later fetch; onDestroyView calls
    // dropView on it.
    WalletContract.Presenter mWalletPresenter;
    Unbinder unbinder;
    @BindView(R.id.balance_text_view)
    TextView balanceTextView;
    @BindView(R.id.more_button)
    ImageView moreButton;

    // The arguments bundle is empty, and nothing in this class reads it.
    public static WalletFragment newInstance() {
        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);
        // Must run before moreButton is touched below, because the binding is what assigns that
        // field; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, convertView);
        mDp2px16 = DimensionTool.dp2px(getContext(), 16);
        moreButton.setOnClickListener(this);
        // Sets the more button's top margin to the status bar height, so the button sits below the
        // status bar. The cast assumes the parent uses margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) moreButton.getLayoutParams();
        layoutParams.topMargin = DimensionTool.getStatusBarHeight(getContext());
        moreButton.setLayoutParams(layoutParams);
    }

    // Builds the popup only once. Its three buttons send their clicks back to this fragment's
    // onClick, where each entry dismisses the menu before opening its screen.
    private void initActionMenu() {
        if (mActionMenu == null) {
            mActionMenu = EasyPopup.create(getContext())
                    .setContentView(R.layout.wallet_popup_action_menu)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .apply();
            mActionMenu.findViewById(R.id.scan_button).setOnClickListener(this);
            mActionMenu.findViewById(R.id.qr_button).setOnClickListener(this);
            mActionMenu.findViewById(R.id.address_button).setOnClickListener(this);
        }
    }

    private void showActionMenu() {
        // Makes sure mActionMenu is non-null before isShowing is checked; a second tap while the
        // menu is open does nothing.
        initActionMenu();
        if (!mActionMenu.isShowing()) {
            // The horizontal offset is the button width minus 16dp. For example, a 48px button at
            // a density where 16dp is 48px gives an offset of 0.
            mActionMenu.showAtAnchorView(moreButton, 2, 1, moreButton.getWidth() - mDp2px16, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own view ids first; ids not listed below pass through the
        // switch with no effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.more_button:
                String rank = MMKVTools.getAuthenticationStatus();
                // only status "3" counts as real-name verified
                if (!TextUtils.isEmpty(rank) && "3".equals(rank)) {
                    showActionMenu();
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
                break;
            case R.id.qr_button:
                if (mActionMenu != null) {
                    mActionMenu.dismiss();
                }
                // Opens recharge with an empty coin id and name, unlike the per-row recharge
                // button, which passes the row's coin.
                RechargeActivity.openRechargeActivity(getContext(), "", "");
                break;
            case R.id.scan_button:
                if (mActionMenu != null) {
                    mActionMenu.dismiss();
                }
                ScanActivity.openScan(getContext());
                break;
            case R.id.address_button:
                if (mActionMenu != null) {
                    mActionMenu.dismiss();
                }
                AddressActivity.openAddressActivity(getContext(), "");
                break;
        }
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.wallet_item_wallet;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.wallet_fragment_wallet;
    }

    @Override
    public boolean isSupportLoadMore() {
        // The whole wallet list comes from one request, so paging is off and onRequest ignores the
        // page number.
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, WalletEntity.CoinWalletBean data) {
        // Row clicks are gated the same way as the buttons; a null row opens nothing even when the
        // user is verified.
        String rank = MMKVTools.getAuthenticationStatus();
        // only status "3" counts as real-name verified
        if (!TextUtils.isEmpty(rank) && "3".equals(rank)) {
            if (data != null) {
                WalletDetailActivity.openWalletDetailActivity(getContext(), data);
            }
        } else {
            showToast(getString(R.string.has_not_real_name));
        }
    }

    @Override
    public void onRequest(int page) {
        fetchWalletData();
    }

    private void fetchWalletData() {
        if (mWalletPresenter == null) {
            mWalletPresenter = new WalletPresenter(this);
        }
        mWalletPresenter.fetchWallet();
    }

    @Override
    public void onBindView(final ViewHolder holder, final WalletEntity.CoinWalletBean coinWalletBean, int position) {
        final TextView titleTextView = holder.getView(R.id.title_text_view);
        final TextView numTextView = holder.getView(R.id.num_text_view);
        final TextView numTextView_tips = holder.getView(R.id.num_text_view_);
        final TextView priceTextView = holder.getView(R.id.price_text_view);
        final CircleImageView coverImageView = holder.getView(R.id.cover_image_view);
        final View divider_view = holder.getView(R.id.divider_view);
        final TextView exchange_button = holder.getView(R.id.exchange_button);
        final TextView recharge_button = holder.getView(R.id.recharge_button);
        final TextView withdraw_button = holder.getView(R.id.withdraw_button);

        // A null row shows "--" placeholders, loads an empty icon path and hides the divider and
        // all three action buttons.
        if (coinWalletBean != null) {
            numTextView.setText(NumberUtil.formatMoneyDown(coinWalletBean.getTotal()));
            numTextView_tips.setText("≈ $" + NumberUtil.formatRMBDown(coinWalletBean.getDollariteam()));
            titleTextView.setText(coinWalletBean.getCoinname());
            priceTextView.setText("$" + NumberUtil.formatRMB(coinWalletBean.getDollar()));
            GlideLoadUtils.getInstance().glideLoad(getContext(), coinWalletBean.getIcon(), coverImageView);

            // The platform currency offers only exchange. Every other coin offers recharge, and
            // withdraw only when getCash is "1". Exchange is made INVISIBLE rather than GONE
            // there, so it keeps its space in the row layout.
            if (Constant.PLATFORM_CURRENCY_ID.equals(coinWalletBean.getCoin_id())) {
                divider_view.setVisibility(View.VISIBLE);
                exchange_button.setVisibility(View.VISIBLE);
                recharge_button.setVisibility(View.GONE);
                withdraw_button.setVisibility(View.GONE);
            } else {
                divider_view.setVisibility(View.VISIBLE);
                exchange_button.setVisibility(View.INVISIBLE);
                recharge_button.setVisibility(View.VISIBLE);
                withdraw_button.setVisibility("1".equals(coinWalletBean.getCash()) ? View.VISIBLE : View.GONE);
            }
        } else {
            numTextView.setText("--");
            numTextView_tips.setText("--");
            titleTextView.setText("--");
            priceTextView.setText("--");
            GlideLoadUtils.getInstance().glideLoad(getContext(), "", coverImageView);

            divider_view.setVisibility(View.GONE);
            exchange_button.setVisibility(View.GONE);
            recharge_button.setVisibility(View.GONE);
            withdraw_button.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind because holders are recycled, and each one
        // captures the bean of the current position. Each listener repeats the coin-id check, so a
        // click does nothing unless the row's coin matches the kind that button serves.
        exchange_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rank = MMKVTools.getAuthenticationStatus();
                // only status "3" counts as real-name verified
                if (!TextUtils.isEmpty(rank) && "3".equals(rank)) {
                    if (coinWalletBean != null && Constant.PLATFORM_CURRENCY_ID.equals(coinWalletBean.getCoin_id())) {
                        WalletExchangeActivity.openExchangeActivity(getContext(), coinWalletBean.getCoin_id());
                    }
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
            }
        });

        recharge_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rank = MMKVTools.getAuthenticationStatus();
                // only status "3" counts as real-name verified
                if (!TextUtils.isEmpty(rank) && "3".equals(rank)) {
                    if (coinWalletBean != null && !Constant.PLATFORM_CURRENCY_ID.equals(coinWalletBean.getCoin_id())) {
                        RechargeActivity.openRechargeActivity(getContext(), coinWalletBean.getCoin_id(), coinWalletBean.getCoinname());
                    }
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
            }
        });

        withdraw_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rank = MMKVTools.getAuthenticationStatus();
                // only status "3" counts as real-name verified
                if (!TextUtils.isEmpty(rank) && "3".equals(rank)) {
                    if (coinWalletBean != null && !Constant.PLATFORM_CURRENCY_ID.equals(coinWalletBean.getCoin_id())) {
                        // Copies into a Coin the fields the withdraw screen receives; the row's
                        // dollar price is passed as the USDT rate.
                        Coin item = new Coin();
                        item.setCoinname(coinWalletBean.getCoinname());
                        item.setId(coinWalletBean.getId());
                        item.setIcon(coinWalletBean.getIcon());
                        item.setCash_fee(coinWalletBean.getCash_fee());
                        item.setCashfee_status(coinWalletBean.getCashfee_status());
                        item.setCashfee_min(coinWalletBean.getCashfee_min());
                        item.setUsdt_rate(coinWalletBean.getDollar());

                        WithdrawActivity.openWithdrawActivity(getContext(), item);
                    }
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
            }
        });
    }

    @Override
    public void bindWallet(WalletEntity data) {
        // A null result shows a dash placeholder and dispatches an empty list rather than null.
        if (data != null) {
            balanceTextView.setText(NumberUtil.formatRMBDown(data.getTotal()));
            dispatchResult(data.getCoin_wallet());
        } else {
            balanceTextView.setText("——");
            dispatchResult(new ArrayList<WalletEntity.CoinWalletBean>());
        }

        // Outside debug builds each bound result starts another fetch, so the wallet is requested
        // again as soon as a response has been bound.
        if (!AppTool.isApkInDebug(getContext())) {
            fetchWalletData();
        }

    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed and the presenter view dropped before super and unbind. unbind
        // sets balanceTextView and moreButton to null, so nothing may use them after this point.
        if (mActionMenu != null) {
            mActionMenu.dismiss();
        }
        if (mWalletPresenter != null) {
            mWalletPresenter.dropView();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
