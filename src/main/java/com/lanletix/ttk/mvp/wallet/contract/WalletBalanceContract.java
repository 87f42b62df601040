/*
 * Pairs a presenter that requests the balance of a single coin by ID with a view that receives the
 * resulting CoinBalance object.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.wallet.CoinBalance;

/**
 * 币种余额
 */

public interface WalletBalanceContract {

    interface View extends BaseView {
        void bindCoinBalance(CoinBalance balance);
    }

    interface Presenter extends RxPresenter {
        void fetchCoinBalance(String coinID);
    }
}
