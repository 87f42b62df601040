/*
 * Pairs a presenter that requests one coin's USDT ratio with a view receiving the ratio plus that
 * coin's ID.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 币种对usdt的兑换比例
 */

public interface Coin2USDTRatioContract {

    interface View extends BaseView {
        void bindCoin2USDTRatio(double ratio, String coinID);
    }

    interface Presenter extends RxPresenter {
        void fetchCoin2USDTRatio(String coinID);
    }
}
