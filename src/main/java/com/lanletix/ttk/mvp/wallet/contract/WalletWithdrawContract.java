/*
 * Declares the withdrawal pair: the presenter quotes a service charge for a coin and amount and
 * submits a withdrawal with address, memo, amount, code and trade password, and the view gets the
 * charge or a success signal.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.wallet.WithdrawServiceCharge;

/**
 * 提币接口
 */

public interface WalletWithdrawContract {

    interface View extends BaseView {

        void onWithdrawSuccess();

        void bindServiceCharge(WithdrawServiceCharge serviceCharge);
    }

    interface Presenter extends RxPresenter {

        void submitWithdraw(String coinID, String address, String addressID, String memo, String amount, String code, String tradePassword);

        void fetchServiceCharge(String coinID, String amount);
    }
}
