/*
 * Hosts the C2C trading screen: a coin picker in the title, two tabbed trade lists and a menu of
 * trade actions behind the more button. Once the views are bound, initData asks CoinListPresenter
 * for coins. bindCoinList then fills the picker dialog and, while no coin is chosen, selects the
 * first coin, and bindCheckedCoin pushes the chosen coin into the title and both list fragments.
 * The action menu opens only for a stored authentication status of "3", and its release entry
 * checks the payment accounts before opening ReleaseActivity. Presenters, dialog and popup are
 * created lazily and reused, and onDestroyView detaches the presenters and unbinds the views.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.lanletix.common.tool.StatusBarTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.base.BaseFragment;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.entity.c2c.C2CPayAccountInfo;
import com.lanletix.ttk.mvp.c2c.contract.C2CPayAccountContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CPayAccountPresenter;
import com.lanletix.ttk.mvp.wallet.contract.CoinListContract;
import com.lanletix.ttk.mvp.wallet.presenter.CoinListPresenter;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.widget.dialog.CoinListDialog;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.lanletix.ttk.widget.tablayout.CustomTabLayout;
import com.lanletix.ttk.widget.tablayout.TabEntity;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class C2CFragment extends BaseFragment implements
        CoinListContract.View,
        CoinListDialog.OnItemClickListener,
        C2CPayAccountContract.View {

    Unbinder unbinder;

    @BindView(R.id.status_bar_view)
    View statusBar;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    @BindView(R.id.more_button)
    ImageView moreButton;

    CoinListContract.Presenter mCoinListPresenter;
    CoinListDialog mCoinListDialog;
    EasyPopup mActionMenu;
    /**
     * The coin both child lists currently show. It is null until bindCoinList picks the first coin
     * or the user picks one, and it is shared by the title and both tabs through bindCheckedCoin.
     */
    Coin mCheckedCoin;

    C2CTransactionSellListFragment mSellListFragment;
    C2CTransactionBuyListFragment mBuyListFragment;
    C2CPayAccountContract.Presenter mPayAccountPresenter;

    public static C2CFragment newInstance() {
        Bundle args = new Bundle();
        C2CFragment fragment = new C2CFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_c2c;
    }

    @Override
    protected void initView(View rootView) {
        // Binding must come first because setupTabLayout and setupStatusBar read the bound fields,
        // and unbinder is released later in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        setupTabLayout();
        setupStatusBar();
    }


    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBar.setVisibility(View.VISIBLE);
            // The cast assumes the status bar view sits inside a LinearLayout. Its height is set
            // to the system status bar height so the screen content starts below it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = StatusBarTool.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(layoutParams);
        } else {
            statusBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        fetchCoinList();
    }

    private void setupTabLayout() {

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();

        tabEntities.add(new TabEntity(getString(R.string.i_want_to_buy)));
        tabEntities.add(new TabEntity(getString(R.string.i_want_to_sell)));

        mSellListFragment = C2CTransactionSellListFragment.newInstance();
        mBuyListFragment = C2CTransactionBuyListFragment.newInstance();

        fragments.add(mSellListFragment);
        fragments.add(mBuyListFragment);

        // Tabs and fragments pair by list index: the first tab shows mSellListFragment and the
        // second shows mBuyListFragment. Both fragments are kept in fields so bindCheckedCoin can
        // reach them.
        tabLayout.setTabData(tabEntities, getChildFragmentManager(), R.id.fl_container, fragments);

    }

    private void initActionMenu() {
        // The popup is built only once, and its four entries report their clicks to this
        // fragment's onClick.
        if (mActionMenu == null) {
            mActionMenu = EasyPopup.create(getContext())
                    .setContentView(R.layout.c2c_popup_action_menu)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .apply();

            mActionMenu.findViewById(R.id.release_button).setOnClickListener(this);
            mActionMenu.findViewById(R.id.order_button).setOnClickListener(this);
            mActionMenu.findViewById(R.id.address_button).setOnClickListener(this);
            mActionMenu.findViewById(R.id.wallet_button).setOnClickListener(this);
        }
    }


    private void showActionMenu() {
        initActionMenu();
        if (!mActionMenu.isShowing()) {
            // The horizontal offset is half the button width, so a 96-pixel button gives 48. The
            // two gravity arguments are passed to EasyPopup as they stand.
            mActionMenu.showAtAnchorView(moreButton, 2, 1,
                    (int) (moreButton.getWidth() / 2f), 0);
        }
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.release_button:
                // The presenter is created on first use. As the contract's view, this fragment
                // receives the accounts in bindC2CPayAccountInfo, which chooses between a warning
                // dialog and ReleaseActivity.
                if (mPayAccountPresenter == null) {
                    mPayAccountPresenter = new C2CPayAccountPresenter(this);
                }
                mPayAccountPresenter.fetchC2CPayAccountInfo();

                // Each branch dismisses the popup after starting its action.
                if (mActionMenu != null) {
                    mActionMenu.dismiss();
                }

                break;
            case R.id.order_button:

                startActivity(new Intent(getContext(), OrderListActivity.class));

                if (mActionMenu != null) {
                    mActionMenu.dismiss();
                }
                break;
            case R.id.address_button:
                // The cast requires the host context to be a BaseActivity.
                C2CPayAccountActivity.openActivity((BaseActivity) getContext(), C2CPayAccountActivity.class, null);
                if (mActionMenu != null) {
                    mActionMenu.dismiss();
                }
                break;
            case R.id.wallet_button:
                C2CWalletActivity.openActivity((BaseActivity) getContext(), C2CWalletActivity.class, null);

                if (mActionMenu != null) {
                    mActionMenu.dismiss();
                }
                break;
        }
    }

    private void initCoinListDialog() {
        // Lazy creation lets both showCoinListDialog and bindCoinList call this in either order
        // and share one dialog.
        if (mCoinListDialog == null) {
            mCoinListDialog = new CoinListDialog(getContext());
            mCoinListDialog.setOnItemClickListener(this);
        }
    }

    private void showCoinListDialog() {

        initCoinListDialog();

        if (!mCoinListDialog.isShowing()) {
            mCoinListDialog.show();
        }

    }

    @Override
    public void onItemClick(Coin coin) {
        bindCheckedCoin(coin);
    }

    private void fetchCoinList() {
        if (mCoinListPresenter == null) {
            mCoinListPresenter = new CoinListPresenter(this);
        }
        mCoinListPresenter.fetchCoinList();
    }

    /**
     * Accepts null: the title is then cleared and null is passed on to both lists.
     */
    private void bindCheckedCoin(Coin checkedCoin) {

        mCheckedCoin = checkedCoin;

        if (mCheckedCoin != null) {
            titleTextView.setText(mCheckedCoin.getCoinname());
        } else {
            titleTextView.setText("");
        }

        if (mSellListFragment != null) {
            mSellListFragment.bindCheckedCoin(checkedCoin);
        }

        if (mBuyListFragment != null) {
            mBuyListFragment.bindCheckedCoin(checkedCoin);
        }
    }


    @Override
    public void bindCoinList(List<Coin> data) {
        initCoinListDialog();

        // Only the first list that arrives with at least one coin picks a default. For example,
        // coins [A, B, C] with none chosen select A, while a later list keeps the current choice
        // and only refreshes the dialog. The dialog also receives a null or empty list unchanged.
        if (mCheckedCoin == null && data != null && data.size() > 0) {
            bindCheckedCoin(data.get(0));
        }
        mCoinListDialog.setCoinList(data);
    }


    @OnClick({R.id.title_text_view, R.id.more_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_text_view:
                showCoinListDialog();
                break;
            case R.id.more_button:

                String status = MMKVTools.getAuthenticationStatus();
                // The menu opens only when the stored authentication status equals "3"; any other
                // status, or an empty one, shows a toast instead.
                if (!TextUtils.isEmpty(status) && "3".equals(status)) {
                    showActionMenu();
                } else {
                    showToast(getString(R.string.has_not_real_name));
                }
                break;
        }
    }

    @Override
    public void bindC2CPayAccountInfo(C2CPayAccountInfo data) {
        // && binds tighter than ||, so the dialog appears when data is null or when all three
        // accounts are null. For example, data with only a bank account set goes straight to
        // ReleaseActivity.
        if (data == null || data.getAlipay() == null && data.getBank() == null && data.getWxpay() == null) {
            new MessageDialog(getContext())
                    .setMessage(getString(R.string.not_add_payment_account_hint))
                    .setOkText(getString(R.string.ok))
                    .setCancelText(getString(R.string.cancel))
                    .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(MessageDialog dialog) {
                            // OK closes the dialog and opens C2CPayAccountActivity so that an
                            // account can be added.
                            dialog.dismiss();
                            Intent intent = new Intent(getContext(), C2CPayAccountActivity.class);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else {
            startActivity(new Intent(getContext(), ReleaseActivity.class));
        }

    }


    @Override
    public void onDestroyView() {
        // Both presenters are checked for null because they are created lazily. dropView runs
        // before the views are unbound, and unbind throws if it was already called.
        if (mCoinListPresenter != null) {
            mCoinListPresenter.dropView();
        }

        if (mPayAccountPresenter != null) {
            mPayAccountPresenter.dropView();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
