/*
 * Pairs a presenter that requests the wallet with no arguments and a view that receives it as one
 * WalletEntity.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.wallet.WalletEntity;

/**
 * 钱包合约类
 */

public interface WalletContract {

    interface View extends BaseView {
        void bindWallet(WalletEntity wallet);

    }

    interface Presenter extends RxPresenter {
        void fetchWallet();

    }
}
