/*
 * Pairs a view that receives a coin's balance total with a presenter that requests that balance by
 * coin id.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 类描述：c2c 获取币资产
 */
public interface C2CCoinBalanceContract {

    interface View extends BaseView {

        void bindCoinBalance(String coinId, double total);

    }

    interface Presenter extends RxPresenter {

        void fetchCoinBalance(String coinId);
    }
}
