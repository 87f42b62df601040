/*
 * Pairs a presenter that submits the bank, alipay and wxpay account values with the pay password,
 * and a view told when it succeeds.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface C2CUpdatePayAccountContract {

    interface View extends BaseView {

        void onSubmitC2CPayAccountSuccess();

    }

    interface Presenter extends RxPresenter {

        void submitC2CPayAccount(String bank, String alipay, String wxpay, String payPassword);
    }
}
