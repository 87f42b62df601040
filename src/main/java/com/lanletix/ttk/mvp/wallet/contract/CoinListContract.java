/*
 * Pairs a presenter that requests the coin list, with no arguments, with a view that is handed the
 * resulting list of coins.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.Coin;

import java.util.List;

/**
 * 币种列表
 */

public interface CoinListContract {

    interface View extends BaseView {
        void bindCoinList(List<Coin> coins);
    }

    interface Presenter extends RxPresenter {
        void fetchCoinList();
    }
}
