/*
 * Pairs a presenter that submits a trade against a release id with coin amount, type, payment and
 * pay password, and a view receiving the new order id.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * 类描述：交易
 */
public interface C2CTransactionContract {

    interface View extends BaseView {

        void onSubmitTransactionSuccess(String orderId);
    }

    interface Presenter extends RxPresenter {

        void submitTransaction(String releaseId, String coinNum, String type, String payment, String payPassword);
    }
}
